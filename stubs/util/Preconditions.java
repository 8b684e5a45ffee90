// Stand-in for the DI Preconditions shaded into a Google SDK (dagger.internal.Preconditions) under the name util.Preconditions.
package util;

public final class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
