// Stand-in for the UMP SDK's internal store built from the Application (com.google.android.gms.internal.consent_sdk) under the name di.ApplicationModule: preferences (= b) keep the consent state.
package di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class ApplicationModule {
    public final SharedPreferences preferences;
    public final SharedPreferences b;

    public ApplicationModule(Application application) {
        this.preferences = application.getSharedPreferences("user_messaging_platform", Context.MODE_PRIVATE);
        this.b = preferences;
    }
}
