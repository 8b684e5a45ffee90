// Stand-in for the UMP SDK's internal DI component (com.google.android.gms.internal.consent_sdk) under the name consentcore.FormComponent; settingsStore supplies the Application, no provider reaches a network.
package consentcore;

import android.app.Application;

public final class FormComponent {
    public final InstanceProvider settingsStore;
    public final Provider networkProvider = new InstanceProvider(null);
    public final ExecutorProvider cacheExecutor = new ExecutorProvider();
    public final Provider dependencyProvider = new InstanceProvider(null);
    public final Provider componentProvider = new InstanceProvider(this);

    public FormComponent(Application application) {
        this.settingsStore = new InstanceProvider(application);
    }
}
