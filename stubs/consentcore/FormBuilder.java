// Stand-in for the UMP SDK's consent form loader (com.google.android.gms.internal.consent_sdk) under the name consentcore.FormBuilder: formSourceRef (= c) holds the form source, d the privacy options form, b its executor.
package consentcore;

import android.app.Application;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import consent.MessageForm;
import inject.ComponentBuilder;

public final class FormBuilder {
    public final AtomicReference<FormSource> formSourceRef = new AtomicReference<>();
    public final AtomicReference<FormSource> c = formSourceRef;
    public final AtomicReference<MessageForm> d = new AtomicReference<>();
    public final Executor b = Runnable::run;
    public final inject.Provider componentBuilderProvider;

    public FormBuilder(Application application) {
        FormComponent component = new FormComponent(application);
        this.componentBuilderProvider = () -> new ComponentBuilder(component);
    }
}
