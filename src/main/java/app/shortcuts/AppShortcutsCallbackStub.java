/*
 * Dispatches incoming binder transactions for the shortcuts callback by code. Code 1 turns a
 * Status into an ApiException and completes this object's completer as a TaskCallback. Code 2
 * passes a ShortcutBundle to onShortcutList, code 3 passes an Intent to onShortcutIntent, and any
 * other code returns false.
 */
package app.shortcuts;

import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import app.games.ParcelUtils;
import app.games.RemoteBinder;

public abstract class AppShortcutsCallbackStub extends RemoteBinder implements AppShortcutsCallback {
    public AppShortcutsCallbackStub() {
        super("com.google.android.gms.games.internal.v2.appshortcuts.IAppShortcutsServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
            ParcelUtils.enforceNoDataAvail(parcel);
            // Code 1 works only when this stub is a TaskCallback; any other subclass fails this
            // cast.
            TaskCallback taskCallback = (TaskCallback) this;
            ApiException exception = reflection.StatusConverter.fromStatus(status);
            taskCallback.completer.c(exception);
        } else if (code == 2) {
            ShortcutBundle shortcutBundle = (ShortcutBundle) ParcelUtils.readParcelable(parcel, ShortcutBundle.CREATOR);
            ParcelUtils.enforceNoDataAvail(parcel);
            onShortcutList(shortcutBundle);
        } else {
            if (code != 3) {
                return false;
            }
            Intent intent = (Intent) ParcelUtils.readParcelable(parcel, Intent.CREATOR);
            ParcelUtils.enforceNoDataAvail(parcel);
            onShortcutIntent(intent);
        }
        return true;
    }
}
