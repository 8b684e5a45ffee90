// Stand-in for the Play Games v2 SDK's GamesApiManager (games_v2 internal) under the name app.games.GameScreen: never signed in; every call answers SIGN_IN_REQUIRED.
package app.games;

import android.app.Application;

import api.StatusCodes;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.e41;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import games.callbacks.ClientRegistry;

public final class GameScreen implements GamesClientApi {
    public final Application application;
    public final ClientRegistry registry;
    public final SlotView connector;
    private volatile AuthState state = AuthState.UNINITIALIZED;

    public GameScreen(Application application, ClientRegistry registry, SlotView connector) {
        this.application = application;
        this.registry = registry;
        this.connector = connector;
    }

    private static ApiException signInRequired() {
        return new ApiException(new Status(4, StatusCodes.getStatusCodeString(4), null, null));
    }

    /** A silent sign-in that finds no signed-in player: the task answers false. */
    @Override
    public Task connect() {
        state = AuthState.AUTHENTICATION_FAILED;
        return Tasks.completed(Boolean.FALSE);
    }

    @Override
    public AuthState getConnectionState() {
        return state;
    }

    /** Runs a call once signed in: never, so the call fails with SIGN_IN_REQUIRED. */
    @Override
    public Task signInSilently(e41 call) {
        state = AuthState.AUTHENTICATION_FAILED;
        return Tasks.forException(signInRequired());
    }

    /** isAuthenticated: answers not authenticated. */
    public Task c() {
        TaskCompletionSource source = new TaskCompletionSource();
        connect().addOnCompleteListener(new BooleanCallback(source));
        return source.task;
    }

    public void deliverSuccess(TaskCompletionSource source, InternalAttempt attempt) {
        source.trySetResult(attempt);
    }

    public void deliverFailure(TaskCompletionSource source, int requestCode, Exception failure, boolean resolvable, boolean canceled) {
        source.trySetException(failure != null ? failure : signInRequired());
    }
}
