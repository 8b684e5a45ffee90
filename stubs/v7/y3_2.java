// Stand-in for the measurement SDK's core object (shrunk, com.google.android.gms.measurement.internal) under the shrunk name v7.y3_2.
package v7;

public final class y3_2 {
    // The utilities component (shrunk field D).
    public final b7_2 D;
    // The data-collection flag the app set, or null when it set none (shrunk field S).
    public Boolean S;

    public y3_2(b7_2 utils) {
        this.D = utils;
    }

    // Checks that a component was created.
    public static void e(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
