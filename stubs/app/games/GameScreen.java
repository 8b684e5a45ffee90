// Stand-in for the Play Games v2 SDK's GamesApiManager (games_v2 internal) under the name app.games.GameScreen: the player is not authenticated (connect answers false, c() = isAuthenticated answers NEGATIVE), and a games call given to signInSilently is answered at once: an intent call with an ordinary Intent, an achievement unlock with nothing.
package app.games;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.internal.ads.e41;
import com.google.android.gms.internal.drive.t1_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import games.callbacks.ClientRegistry;

public final class GameScreen implements GamesClientApi {
    public final Application application;
    public final ClientRegistry registry;
    public final SlotView connector;
    private final b_2 api = new b_2();
    private volatile AuthState state = AuthState.UNINITIALIZED;

    public GameScreen(Application application, ClientRegistry registry, SlotView connector) {
        this.application = application;
        this.registry = registry;
        this.connector = connector;
    }

    @Override
    public Task connect() {
        state = AuthState.AUTHENTICATION_FAILED;
        return Tasks.completed(Boolean.FALSE);
    }

    @Override
    public AuthState getConnectionState() {
        return state;
    }

    /** An ApiCall (the leaderboard intent) runs against the games service stand-in; any other target of kind 11 is the achievements intent call. */
    @Override
    public Task signInSilently(e41 call) {
        Object target = call.target;
        if (target instanceof ApiCall) {
            return ((ApiCall) target).call(api);
        }
        if (target instanceof t1_2) {
            return Tasks.completed(null);
        }
        return Tasks.completed(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }

    /** isAuthenticated. */
    public Task c() {
        TaskCompletionSource source = new TaskCompletionSource();
        connect().addOnCompleteListener(new BooleanCallback(source));
        return source.task;
    }

    public void deliverSuccess(TaskCompletionSource source, InternalAttempt attempt) {
        source.trySetResult(attempt);
    }

    public void deliverFailure(TaskCompletionSource source, int requestCode, Exception failure, boolean resolvable, boolean canceled) {
        source.trySetException(failure != null ? failure : new Exception("Resolution failed for request " + requestCode));
    }
}
