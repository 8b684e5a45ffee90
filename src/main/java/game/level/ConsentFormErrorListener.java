/*
 * Passed by requestConsent as the load error callback; a failed form load changes no state and
 * ends nothing.
 */
package game.level;

import consent.FormFailure;
import consent.FormLoadFailureListener;

/**
 * Ignores consent form load failures.
 */
public final class ConsentFormErrorListener implements FormLoadFailureListener {
    @Override
    public final void onConsentFormLoadFailure(FormFailure formError) {}
}
