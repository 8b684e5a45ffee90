/*
 * Starts the leaderboard screen when a Play Games task delivers its intent. It launches from the
 * session's activity with the leaderboard request code, so the result comes back to that activity.
 */
package game.level;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

/** Shows a Play Games leaderboard once its intent has been fetched. */
public final class LeaderboardIntentSender implements OnSuccessListener<Intent> {

    public final PlayGamesSession session;

    public LeaderboardIntentSender(PlayGamesSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(Intent intent) {
        // A null intent is skipped, so nothing is launched.
        if (intent != null) {
            session.activity.startActivityForResult(intent, PlayGamesSession.LEADERBOARD_REQUEST);
        }
    }
}
