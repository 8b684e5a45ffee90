/*
 * Client contract: start a connection, read the auth state, and sign in silently.
 */
package app.games;

import com.google.android.gms.internal.ads.e41;

import com.google.android.gms.tasks.Task;

public interface GamesClientApi {
    Task connect();

    AuthState getConnectionState();

    Task signInSilently(e41 e41Var);
}
