// Stand-in for libGDX's Timer (com.badlogic.gdx.utils.Timer) under the shrunk name n3.l0_2: schedules on the real Timer.
package n3;

import com.badlogic.gdx.utils.Timer;

public final class l0_2 {
    private l0_2() {
    }

    /** Timer.schedule(task, delaySeconds) */
    public static Timer.Task d(Timer.Task task, float delaySeconds) {
        return Timer.schedule(task, delaySeconds);
    }

    /** Stand-in for Timer.Task. */
    public abstract static class a_2 extends Timer.Task {
    }
}
