// Stand-in for the UMP SDK's OnConsentInfoUpdateSuccessListener (com.google.android.ump.ConsentInformation) under the name consent.InfoUpdateSuccessListener.
package consent;

public interface InfoUpdateSuccessListener {
    void onConsentInfoUpdated();
}
