// Stand-in for the UMP SDK's OnConsentFormLoadFailureListener (com.google.android.ump.UserMessagingPlatform) under the name consent.FormLoadFailureListener.
package consent;

public interface FormLoadFailureListener {
    void onConsentFormLoadFailure(FormFailure formError);
}
