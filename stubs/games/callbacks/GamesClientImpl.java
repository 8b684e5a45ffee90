// Stand-in for the Play Games SDK's GmsClient subclass (games internal) under the name games.callbacks.GamesClientImpl: its service is an in-process stand-in that answers an intent request (18001) with an ordinary Intent naming the leaderboard.
package games.callbacks;

import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.a_2;

public class GamesClientImpl implements a_2.e_2 {
    private static final String DESCRIPTOR = "com.google.android.gms.games.internal.IGamesService";

    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code != 18001) {
                return false;
            }
            data.enforceInterface(DESCRIPTOR);
            String leaderboardId = data.readString();
            // The two ints after the leaderboard id are read only to step past them, and nothing
            // in the reply depends on them.
            data.readInt();
            data.readInt();
            Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES");
            intent.putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
            reply.writeNoException();
            reply.writeInt(1);
            intent.writeToParcel(reply, 0);
            return true;
        }
    };

    public IInterface getService() {
        return new GamesServiceInterface(service);
    }
}
