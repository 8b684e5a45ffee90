// Stand-in for the UMP SDK's internal DI provider interface (com.google.android.gms.internal.consent_sdk) under the name consentcore.Provider.
package consentcore;

public interface Provider {
    Object supply();
}
