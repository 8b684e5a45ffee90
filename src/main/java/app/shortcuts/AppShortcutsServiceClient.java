/*
 * Service client that binds to the games app-shortcuts service and hands back a proxy for it,
 * declaring APP_SHORTCUTS as the feature the API needs.
 */
package app.shortcuts;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import client.ClientSettings;
import client.ServiceClient;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

import feature.Feature;

import gamesapi.GamesFeatures;

public final class AppShortcutsServiceClient extends ServiceClient {
    public AppShortcutsServiceClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        super(context, looper, 1, clientSettings, callbacks, failedListener);
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.games.internal.appshortcuts.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.games.internal.v2.appshortcuts.IAppShortcutsService";
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null. A same-process object that is already an
        // AppShortcutsServiceProxy is reused, and anything else is wrapped in a new proxy. The
        // descriptor queried here matches the one used by getServiceDescriptor and
        // AppShortcutsServiceProxy, so the lookup finds the local interface.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.games.internal.v2.appshortcuts.IAppShortcutsService");
        return localInterface instanceof AppShortcutsServiceProxy ? (AppShortcutsServiceProxy) localInterface : new AppShortcutsServiceProxy(binder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return new Feature[]{GamesFeatures.APP_SHORTCUTS};
    }
}
