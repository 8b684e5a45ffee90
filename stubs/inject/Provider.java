// Stand-in for a DI provider interface of the UMP SDK (com.google.android.gms.internal.consent_sdk) under the name inject.Provider.
package inject;

public interface Provider {
    Object get();
}
