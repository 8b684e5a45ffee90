// Stand-in for the UMP SDK's internal consent form factory (com.google.android.gms.internal.consent_sdk) under the name consentcore.FormProvider: supplies a form writing to the store that settings supplies.
package consentcore;

import di.ApplicationModule;

public final class FormProvider implements Provider {
    private final Provider settings;

    public FormProvider(InstanceProvider application, Provider component, Provider settings, Provider dependencies, InstanceProvider formSource, ResourceManager resources) {
        this.settings = settings;
    }

    @Override
    public Object supply() {
        return new ConsentFormImpl((ApplicationModule) settings.supply());
    }
}
