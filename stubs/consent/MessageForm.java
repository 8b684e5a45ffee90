// Stand-in for the UMP SDK's ConsentForm (com.google.android.ump.ConsentForm) under the name consent.MessageForm; a = show.
package consent;

import android.app.Activity;

public interface MessageForm {
    void show(Activity activity, DismissListener listener);

    default void a(Activity activity, DismissListener listener) {
        show(activity, listener);
    }

    /** ConsentForm.OnConsentFormDismissedListener: the error is null when the form closed normally. */
    interface DismissListener {
        void onConsentFormDismissed(FormFailure formError);
    }
}
