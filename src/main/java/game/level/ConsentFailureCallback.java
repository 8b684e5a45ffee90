/*
 * A failed consent info update ends the consent flow at once by calling the manager's
 * onConsentFlowDone, without loading any form.
 */
package game.level;

import consent.InfoUpdateFailureListener;

/**
 * Invoked when the consent information fails to update.
 */
public final class ConsentFailureCallback implements InfoUpdateFailureListener {
    public final ConsentManager manager;

    public ConsentFailureCallback(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConsentInfoUpdateFailed() {
        manager.onConsentFlowDone();
    }
}
