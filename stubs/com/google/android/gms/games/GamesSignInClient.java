// Stand-in for Play Games v2's GamesSignInClient (com.google.android.gms.games.GamesSignInClient, from PlayGames.getGamesSignInClient): a = the games client, whose c() = isAuthenticated.
package com.google.android.gms.games;

import android.app.Activity;

import app.games.GameScreen;
import app.games.GamesClientProvider;
import app.games.PlayGamesSdk;

public final class GamesSignInClient {
    public final GameScreen a;

    public GamesSignInClient(Activity activity) {
        this.a = (GameScreen) GamesClientProvider.getClient(PlayGamesSdk.getApplication());
    }
}
