// Stand-in for the Play Games v2 SDK's client registry (games_v2 internal) under the name games.callbacks.ClientRegistry: one per application; start() connects to nothing.
package games.callbacks;

import android.app.Application;

public final class ClientRegistry {
    private static ClientRegistry instance;

    public final Application application;
    public boolean started;

    private ClientRegistry(Application application) {
        this.application = application;
    }

    public static synchronized ClientRegistry getInstance(Application application) {
        if (instance == null || instance.application != application) {
            instance = new ClientRegistry(application);
        }
        return instance;
    }

    public void start() {
        started = true;
    }
}
