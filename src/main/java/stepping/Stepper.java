/*
 * The single static method has an empty body, so a call returns at once whatever speedScale is.
 */
package stepping;

/**
 * TikiController calls this with the frame's speed scale at the start of each actor update and
 * uses no result; the code shows nothing it changes.
 */
public final class Stepper {
    private Stepper() {
    }

    public static void stepDownSpeed(float speedScale) {
    }
}
