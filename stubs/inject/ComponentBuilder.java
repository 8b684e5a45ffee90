// Stand-in for the UMP SDK's internal DI component builder (com.google.android.gms.internal.consent_sdk) under the name inject.ComponentBuilder.
package inject;

import consentcore.FormComponent;
import consentcore.FormSource;

public final class ComponentBuilder {
    public FormSource formSource;
    public final FormComponent component;

    public ComponentBuilder(FormComponent component) {
        this.component = component;
    }
}
