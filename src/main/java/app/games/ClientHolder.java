/*
 * Keeps one GamesClientApi in a final field that is set once, at construction.
 */
package app.games;

public final class ClientHolder {
    public final GamesClientApi client;

    public ClientHolder(GamesClientApi gamesClientApi) {
        this.client = gamesClientApi;
    }
}
