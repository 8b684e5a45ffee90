// Stand-in for the UMP SDK's internal DI module holding the Application (com.google.android.gms.internal.consent_sdk) under the name modules.AppModule.
package modules;

import android.app.Application;

public final class AppModule {
    public final Application app;

    public AppModule(Application app) {
        this.app = app;
    }
}
