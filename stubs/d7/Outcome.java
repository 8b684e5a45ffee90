// Stand-in for Play Games' AuthenticationResult (com.google.android.gms.games.AuthenticationResult) under the name d7.Outcome: a = isAuthenticated.
package d7;

public final class Outcome {
    public static final Outcome POSITIVE = new Outcome(true);
    public static final Outcome NEGATIVE = new Outcome(false);

    public final boolean a;

    private Outcome(boolean authenticated) {
        this.a = authenticated;
    }
}
