/*
 * Builds a GamesApiClient from the context, looper, settings and connection listeners passed in,
 * and hands the generic options object to it as ApiOptions.
 */
package app.games;

import android.content.Context;
import android.os.Looper;
import r6.ConnectionFailureListener;
import r6.ConnectionListener;
import t6.ClientSettings;

public final class GamesApiClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.e_2 b(Context context, Looper looper, ClientSettings clientSettings, com.google.android.gms.common.api.a_2.c_2 apiOptions, ConnectionListener connectionCallbacks, ConnectionFailureListener connectionFailedListener) {
        // Options of any other type fail this cast with ClassCastException.
        return new GamesApiClient(context, looper, clientSettings, (ApiOptions) apiOptions, connectionCallbacks, connectionFailedListener);
    }
}
