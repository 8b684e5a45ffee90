/*
 * Receives the connect result over Binder and completes a task with it. Transaction 2 carries a
 * Status and then a GameRunToken, and a null token fails the task with that status. Subclasses
 * must also be TaskSourceHolder, because the task source is read through a cast of this.
 */
package app.games;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ConnectCallbacksStub extends RemoteBinder {
    public ConnectCallbacksStub() {
        super("com.google.android.gms.games.internal.connect.IGamesConnectCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Any other transaction code is reported as not handled by returning false.
        if (i != 2) {
            return false;
        }
        Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
        GameRunToken gameRunToken = (GameRunToken) ParcelUtils.readParcelable(parcel, GameRunToken.CREATOR);
        ParcelUtils.finish(parcel);
        TaskCompletionSource taskSource = ((TaskSourceHolder) this).taskSource;
        if (gameRunToken == null) {
            taskSource.trySetException(new ApiException(status));
        } else {
            taskSource.setResult(gameRunToken);
        }
        return true;
    }
}
