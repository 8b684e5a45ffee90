// Stand-in for the Play Games v2 SDK's service binding helper (games_v2 internal) under the name binding.ServiceBinding: binds to no service.
package binding;

import android.app.Application;

import app.games.ClientIdentity;

public final class ServiceBinding {
    public final Application application;
    public final int apiVersion;
    public final ClientIdentity identity;

    public ServiceBinding(Application application, int apiVersion, ClientIdentity identity) {
        this.application = application;
        this.apiVersion = apiVersion;
        this.identity = identity;
    }
}
