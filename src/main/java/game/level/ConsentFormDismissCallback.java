/*
 * On dismissal, whatever the error, requests and loads the consent form again, so the status is
 * rechecked and the form is shown again while it stays 2.
 */
package game.level;

import consent.FormFailure;
import consent.MessageForm;

public final class ConsentFormDismissCallback implements MessageForm.DismissListener {
    public final ConsentManager owner;

    public ConsentFormDismissCallback(ConsentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onConsentFormDismissed(FormFailure formError) {
        owner.requestConsent();
    }
}
