/*
 * Lazily builds and caches one process-wide GamesClientApi: a GameScreen wired to the shared
 * ClientRegistry and to a ServiceBinding for the app's package. Every call after the first returns
 * the cached object.
 */
package app.games;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import binding.ServiceBinding;
import games.callbacks.ClientRegistry;
import common.Preconditions;

public final class GamesClientProvider {
    public static final AtomicReference<GamesClientApi> cachedInstance = new AtomicReference<>();

    public static GamesClientApi getClient(Application application) {
        boolean stored;
        AtomicReference<GamesClientApi> atomicReference = cachedInstance;
        GamesClientApi gamesClientApi = atomicReference.get();
        if (gamesClientApi != null) {
            return gamesClientApi;
        }
        String packageName = application.getPackageName();
        ClientIdentity clientIdentity = new ClientIdentity(9, packageName);
        ClientRegistry clientRegistry = ClientRegistry.getInstance(application);
        // The candidate is built before it is published, so concurrent first calls may each build
        // one; only the one stored by compareAndSet is returned to every caller.
        GameScreen gameScreen = new GameScreen(application, clientRegistry, new SlotView(application, clientRegistry, new ServiceBinding(application, 9, clientIdentity)));
        while (true) {
            // If another thread stored first, compareAndSet fails and the loop returns that
            // thread's client; it only retries while the reference still reads null.
            boolean compareAndSet = atomicReference.compareAndSet(null, gameScreen);
            stored = true;
            if (!compareAndSet) {
                if (atomicReference.get() == null) {
                    continue;
                } else {
                    stored = false;
                }
            }
            if (stored || atomicReference.get() != null) {
                GamesClientApi storedClient = atomicReference.get();
                Preconditions.checkNotNull(storedClient);
                return storedClient;
            }
        }
    }
}
