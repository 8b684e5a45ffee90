// Stand-in for the UMP SDK's internal DI instance factory (com.google.android.gms.internal.consent_sdk) under the name consentcore.InstanceProvider: supplies the instance it was given.
package consentcore;

public final class InstanceProvider implements Provider {
    private final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object supply() {
        return instance;
    }
}
