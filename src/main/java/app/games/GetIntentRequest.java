/*
 * Fetches an Intent from the games service in one synchronous Binder call and completes the task
 * with it. The account name, code and flags are written in that order after the interface token,
 * and the Intent is read from the reply.
 */
package app.games;

import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.api.a_2;

import games.callbacks.GamesClientImpl;
import games.callbacks.GamesServiceInterface;
import requests.ApiRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetIntentRequest implements ApiRequest {
    public final String accountName;
    public final int requestCode;
    public final int requestFlags;

    public GetIntentRequest(String str, int i, int i2) {
        this.accountName = str;
        this.requestCode = i;
        this.requestFlags = i2;
    }

    @Override
    public final void execute(a_2.e_2 apiClient, TaskCompletionSource taskCompletionSource) {
        try {
            String str = this.accountName;
            int i = this.requestCode;
            int i2 = this.requestFlags;
            // The client must be a GamesClientImpl whose service is a GamesServiceInterface, or
            // the casts throw.
            GamesServiceInterface service = (GamesServiceInterface) ((GamesClientImpl) apiClient).getService();
            ServiceProxy serviceProxy = service;
            Parcel createRequestParcel = serviceProxy.createRequestParcel();
            createRequestParcel.writeString(str);
            createRequestParcel.writeInt(i);
            createRequestParcel.writeInt(i2);
            Parcel obtain = Parcel.obtain();
            // The request parcel is recycled in every case. The reply is recycled here only on a
            // RuntimeException, which is then rethrown.
            try {
                serviceProxy.binder.transact(18001, createRequestParcel, obtain, 0);
                obtain.readException();
            } catch (RuntimeException e) {
                obtain.recycle();
                throw e;
            } finally {
                createRequestParcel.recycle();
            }
            // The Intent is read from the reply before the reply is recycled.
            Intent intent = (Intent) ParcelUtils.readParcelable(obtain, Intent.CREATOR);
            obtain.recycle();
            // The task receives the Intent itself, not an IntentResult wrapper.
            taskCompletionSource.setResult(intent);
        } catch (Throwable th) {
            // Any failure, including checked Binder exceptions, propagates to the caller instead
            // of failing the task.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
