/*
 * Callback for the intent fetch: on success it starts the intent from the session's activity with
 * the achievements request code, so the result comes back tagged with it; a null intent is
 * ignored.
 */
package game.level;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

/** Shows the Play Games achievements screen once its intent has been fetched. */
public final class AchievementIntentSender implements OnSuccessListener<Intent> {

    public final PlayGamesSession session;

    public AchievementIntentSender(PlayGamesSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(Intent intent) {
        if (intent != null) {
            session.activity.startActivityForResult(intent, PlayGamesSession.ACHIEVEMENTS_REQUEST);
        }
    }
}
