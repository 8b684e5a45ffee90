// Stand-in for the UMP SDK's component entry (UserMessagingPlatform's holder, com.google.android.gms.internal.consent_sdk) under the name consentcore.ConsentComponents: one consent info and form loader per application; a(ctx) = from, b() = consentInfo(), c() = formBuilder().
package consentcore;

import android.app.Application;
import android.content.Context;

import di.ApplicationModule;

public final class ConsentComponents {
    private static ConsentComponents instance;

    private final Application application;
    private final ConsentInfo info;
    private final FormBuilder builder;

    private ConsentComponents(Application application) {
        this.application = application;
        this.builder = new FormBuilder(application);
        this.info = new ConsentInfo(new ApplicationModule(application), builder);
    }

    public static synchronized ConsentComponents from(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentComponents(application);
        }
        return instance;
    }

    public static ConsentComponents a(Context context) {
        return from(context);
    }

    public ConsentInfo consentInfo() {
        return info;
    }

    public ConsentInfo b() {
        return info;
    }

    public FormBuilder formBuilder() {
        return builder;
    }

    public FormBuilder c() {
        return builder;
    }
}
