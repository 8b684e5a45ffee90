/*
 * Consent manager for AndroidLauncher: when the consent flow completes it marks the game
 * launch-ready and, only if hasConsent reports true, calls applyAdConfiguration with false.
 */
package com.jalnetor.game;

import game.level.ConsentManager;

public final class Callback extends ConsentManager {
   public final AndroidLauncher host;

   public Callback(AndroidLauncher launcher, AndroidLauncher context) {
      super(context);
      this.host = launcher;
   }

   @Override
   public final void onConsentFlowDone() {
      AndroidLauncher launcher = this.host;
      launcher.gameHost.launchReady = true;
      if (launcher.backCallback.hasConsent()) {
         AndroidLauncher.applyAdConfiguration(launcher, false);
      }

   }
}
