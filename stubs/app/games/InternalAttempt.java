// Stand-in for the Play Games v2 SDK's resolution attempt result (games_v2 internal) under the name app.games.InternalAttempt: a request code and its result.
package app.games;

public final class InternalAttempt {
    public final int requestCode;
    public final IntentResult result;

    public InternalAttempt(int requestCode, IntentResult result) {
        this.requestCode = requestCode;
        this.result = result;
    }
}
