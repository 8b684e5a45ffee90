/*
 * Pairs the games client with activity lifecycle callbacks created for this context and
 * application. PlayGamesSdk publishes the single shared context through instance.
 */
package app.games;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

public final class GamesContext {
    public static final AtomicReference<GamesContext> instance = new AtomicReference<>();
    public final ActivityCallbacks lifecycleCallbacks;
    public final GamesClientApi client;

    public GamesContext(Application application, GamesClientApi gamesClientApi) {
        this.lifecycleCallbacks = new ActivityCallbacks(this, application);
        this.client = gamesClientApi;
    }
}
