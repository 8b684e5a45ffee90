/*
 * Sends a revoke request for a key and ticket to the games service. The reply comes back through a
 * CallbackHolder that wraps the task source.
 */
package app.games;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a_2;

import api.StatusCodes;
import games.callbacks.CallbackHolder;
import games.callbacks.GamesClientImpl;
import games.callbacks.GamesServiceInterface;
import common.GamesClientBase;
import requests.ApiRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RevokeAccessRequest implements ApiRequest {
    public final String key;
    public final long ticket;

    public RevokeAccessRequest(String str, long j) {
        this.key = str;
        this.ticket = j;
    }

    @Override
    public final void execute(a_2.e_2 apiClient, TaskCompletionSource taskCompletionSource) {
        GamesClientBase gamesClientBase = (GamesClientImpl) apiClient;
        String str = this.key;
        long j = this.ticket;
        try {
            ServiceProxy serviceProxy = (GamesServiceInterface) gamesClientBase.getService();
            // The parcel is written in this order: the callback binder, the key, the ticket, then
            // a null string.
            CallbackHolder callbackHolder = new CallbackHolder(taskCompletionSource);
            Parcel parcel = serviceProxy.createRequestParcel();
            ParcelUtils.writeBinder(parcel, callbackHolder);
            parcel.writeString(str);
            parcel.writeLong(j);
            parcel.writeString(null);
            // transact recycles the request parcel, so the parcel must not be used after this
            // call.
            serviceProxy.transact(parcel, 7002);
        } catch (SecurityException e) {
            if (taskCompletionSource != null) {
                taskCompletionSource.setException(new ApiException(new Status(4, StatusCodes.getStatusCodeString(4), null, null)));
            }
        }
    }
}
