// Stand-in for the UMP SDK's OnConsentInfoUpdateFailureListener (com.google.android.ump.ConsentInformation) under the name consent.InfoUpdateFailureListener (its FormError argument dropped).
package consent;

public interface InfoUpdateFailureListener {
    void onConsentInfoUpdateFailed();
}
