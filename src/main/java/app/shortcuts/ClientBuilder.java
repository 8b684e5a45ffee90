/*
 * Builds the service client that ResultReporter and ServiceCallback later cast to
 * AppShortcutsServiceClient when they run their requests.
 */
package app.shortcuts;

import android.content.Context;
import android.os.Looper;

import client.ClientSettings;
import api.ClientCallbacks;
import api.ClientFailureListener;

public final class ClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public com.google.android.gms.common.api.a_2.e_2 b(final Context context,
                                                                 final Looper looper,
                                                                 final ClientSettings cs,
                                                                 final com.google.android.gms.common.api.a_2.c_2 options,
                                                                 final ClientCallbacks callbacks,
                                                                 final ClientFailureListener failureListener) {
        // Only five of the six arguments are passed on: options is not used, so whatever it holds
        // has no effect on the client that is built.
        return new AppShortcutsServiceClient(
                context,
                looper,
                cs,
                callbacks,
                failureListener);
    }
}
