/*
 * Sets up the games SDK once per process and then exposes the Application. initialize uses
 * double-checked locking on instance: it resolves the Application, gets or creates the shared
 * GamesContext and client, and picks a shortcut initializer by API level. It then publishes the
 * SDK and starts lifecycle watching and the client registry. getApplication may only be called
 * after initialize has returned.
 */
package app.games;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.atomic.AtomicReference;

import games.callbacks.ClientRegistry;
import common.Preconditions;
import app.shortcuts.AppShortcutsApi;
import app.shortcuts.BaseInitializer;
import app.shortcuts.ShortcutInitializer;

public final class PlayGamesSdk {
    public static final AtomicReference<PlayGamesSdk> instance = new AtomicReference<>();
    /**
     * Set at the end of every initialize call, including repeat calls that skip setup.
     */
    public static boolean initialized = false;
    public final Application application;

    public PlayGamesSdk(Application application, GamesContext gamesContext, ClientRegistry clientRegistry, BaseInitializer baseInitializer) {
        this.application = application;
    }

    public static Application getApplication() {
        // Before initialize, this throws with the message above instead of reading a null
        // instance.
        Preconditions.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.", initialized);
        return instance.get().application;
    }

    public static void initialize(Context context) {
        if (instance.get() == null) {
            synchronized (instance) {
                if (instance.get() == null) {
                    // The application context is preferred; the context itself is used only when
                    // that is null. Either one must be an Application, or the cast throws.
                    Context applicationContext = context.getApplicationContext();
                    Application application;
                    if (applicationContext != null) {
                        application = (Application) applicationContext;
                    } else {
                        application = (Application) context;
                    }
                    AtomicReference<GamesContext> atomicReference = GamesContext.instance;
                    GamesContext gamesContext = atomicReference.get();
                    if (gamesContext == null) {
                        // Same publish loop as in GamesClientProvider: if another thread stored a
                        // context first, that one is used and this candidate is dropped.
                        GamesContext newGamesContext = new GamesContext(application, GamesClientProvider.getClient(application));
                        while (true) {
                            boolean stored;
                            if (atomicReference.compareAndSet(null, newGamesContext)) {
                                stored = true;
                            } else if (atomicReference.get() == null) {
                                continue;
                            } else {
                                stored = false;
                            }
                            if (stored || atomicReference.get() != null) {
                                gamesContext = atomicReference.get();
                                Preconditions.checkNotNull(gamesContext);
                                break;
                            }
                        }
                    }
                    ClientRegistry clientRegistry = ClientRegistry.getInstance(application);
                    // Devices below API level 25 get AppShortcutsApi; later ones get a
                    // ShortcutInitializer for the context.
                    BaseInitializer baseInitializer = Build.VERSION.SDK_INT < 25 ? new AppShortcutsApi() : new ShortcutInitializer(context);
                    PlayGamesSdk playGamesSdk = new PlayGamesSdk(application, gamesContext, clientRegistry, baseInitializer);
                    // Once this is set, later callers find a non-null instance and skip the locked
                    // block.
                    instance.set(playGamesSdk);
                    baseInitializer.initialize();
                    GamesLog.debug("AutomaticGamesAuthenticator", "startWatching()");
                    ActivityCallbacks activityCallbacks = gamesContext.lifecycleCallbacks;
                    // The registered flag keeps the callbacks from being added to the Application
                    // twice.
                    if (!activityCallbacks.registered) {
                        activityCallbacks.application.registerActivityLifecycleCallbacks(activityCallbacks);
                        activityCallbacks.registered = true;
                    }
                    clientRegistry.start();
                }
            }
        }
        initialized = true;
    }
}
