// Stand-in for the UMP SDK's internal DI delegate factory (com.google.android.gms.internal.consent_sdk) under the name consentcore.DelegateProvider: a provider whose delegate is set later.
package consentcore;

public final class DelegateProvider implements Provider {
    public Provider delegate;

    @Override
    public Object supply() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.supply();
    }

    public Object get() {
        return supply();
    }
}
