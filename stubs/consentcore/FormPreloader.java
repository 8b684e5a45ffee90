// Stand-in for the UMP SDK's internal form preloader factory (com.google.android.gms.internal.consent_sdk) under the name consentcore.FormPreloader: nothing is preloaded.
package consentcore;

public final class FormPreloader {
    public FormPreloader(InstanceProvider application, Provider settings, Provider network, ExecutorProvider executor, DelegateProvider client, Provider dependencies) {
    }
}
