// Stand-in for the UMP SDK's internal DI double-check provider (com.google.android.gms.internal.consent_sdk) under the name consentcore.SingletonProvider: asks its delegate once and keeps the answer.
package consentcore;

public final class SingletonProvider implements Provider {
    private Provider delegate;
    private Object instance;

    private SingletonProvider(Provider delegate) {
        this.delegate = delegate;
    }

    public static Provider of(Provider delegate) {
        return delegate instanceof SingletonProvider ? delegate : new SingletonProvider(delegate);
    }

    @Override
    public synchronized Object supply() {
        if (delegate != null) {
            instance = delegate.supply();
            delegate = null;
        }
        return instance;
    }
}
