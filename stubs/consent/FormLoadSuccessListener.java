// Stand-in for the UMP SDK's OnConsentFormLoadSuccessListener (com.google.android.ump.UserMessagingPlatform) under the name consent.FormLoadSuccessListener.
package consent;

import consentcore.ConsentFormImpl;

public interface FormLoadSuccessListener {
    void onConsentFormLoaded(ConsentFormImpl form);
}
