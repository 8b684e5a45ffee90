/*
 * Binder proxy for the app-shortcuts service, bound to the same interface descriptor the client
 * queries.
 */
package app.shortcuts;

import android.os.IBinder;

import app.games.ServiceProxy;

public final class AppShortcutsServiceProxy extends ServiceProxy {
    public AppShortcutsServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.games.internal.v2.appshortcuts.IAppShortcutsService");
    }
}
