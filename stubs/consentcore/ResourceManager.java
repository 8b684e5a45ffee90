// Stand-in for the UMP SDK's internal form resource factory (com.google.android.gms.internal.consent_sdk) under the name consentcore.ResourceManager: no resource is fetched.
package consentcore;

public final class ResourceManager {
    public ResourceManager(Provider settings, FormPreloader preloader) {
    }
}
