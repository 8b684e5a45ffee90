/*
 * Ties a Play Games sign-in client to the activity that opens the Play Games screens. The
 * constructor builds the client and registers a FlagSyncListener on it straight away.
 */
package game.level;

import android.app.Activity;

import com.google.android.gms.games.GamesSignInClient;

/**
 * The game's Play Games v2 session: holds the sign-in client and whether the player is signed in
 * (hasPremium, kept up to date by FlagSyncListener on start and on every resume). The intent
 * senders open the achievements and leaderboard screens from this session's activity.
 */
public final class PlayGamesSession {

    /** Request codes of the Play Games screens started for a result. */
    static final int ACHIEVEMENTS_REQUEST = 9003;
    static final int LEADERBOARD_REQUEST = 9004;

    public final Activity activity;
    public final GamesSignInClient gamesClient;
    public boolean hasPremium;

    /**
     * The client is built from context, while the screens are started from activity.
     */
    public PlayGamesSession(Activity context, Activity activity) {
        this.activity = activity;
        this.gamesClient = new GamesSignInClient(context);
        // The listener gets this session so it can write hasPremium back; until it runs,
        // hasPremium stays false.
        gamesClient.a.c().d(new FlagSyncListener(this));
    }
}
