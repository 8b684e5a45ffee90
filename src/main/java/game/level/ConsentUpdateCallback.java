/*
 * After a successful consent info update, loads the form when a form source exists. Otherwise it
 * applies the same status handling as a loaded form, except that status 2 cannot show a form and
 * falls through to onConsentFlowDone.
 */
package game.level;

import com.jalnetor.game.AndroidLauncher;
import consent.InfoUpdateSuccessListener;
import consentcore.ConsentInfo;

public final class ConsentUpdateCallback implements InfoUpdateSuccessListener {
    public final ConsentManager manager;

    public ConsentUpdateCallback(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConsentInfoUpdated() {
        // A form is available: load it.
        if (manager.consentInfo.formBuilder.formSourceRef.get() != null) {
            manager.requestConsent();
            return;
        }

        ConsentInfo info = manager.consentInfo;
        // Status 3 only marks the host ready, while status 1 also sets pendingStart; in both cases
        // ad configuration is applied only if the back callback reports consent.
        if (info.getConsentStatus() == 3) {
            AndroidLauncher activity = manager.activity;
            activity.gameHost.launchReady = true;
            if (activity.backCallback.hasConsent()) {
                AndroidLauncher.applyAdConfiguration(activity, true);
            }
        } else if (info.getConsentStatus() == 1) {
            AndroidLauncher activity = manager.activity;
            GameScreen2 state = activity.gameHost;
            state.launchReady = true;
            state.pendingStart = true;
            if (activity.backCallback.hasConsent()) {
                AndroidLauncher.applyAdConfiguration(activity, true);
            }
        } else {
            manager.onConsentFlowDone();
        }
    }
}
