// Stand-in for libGDX's Timer (com.badlogic.gdx.utils.Timer) under the invented name util.Scheduler: schedules on the real Timer.
package util;

import com.badlogic.gdx.utils.Timer;

public final class Scheduler {
    private static final Scheduler INSTANCE = new Scheduler();

    private Scheduler() {
    }

    /** Timer.schedule(task, delaySeconds) */
    public static Timer.Task schedule(Timer.Task task, float delaySeconds) {
        return Timer.schedule(task, delaySeconds);
    }

    /** The handle on Timer.instance(). */
    public static Scheduler getInstance() {
        return INSTANCE;
    }

    /** Timer.instance().clear() */
    public void clear() {
        Timer.instance().clear();
    }

    /** Timer.instance().clear() */
    public void clearAll() {
        clear();
    }

    /** Stand-in for Timer.Task. */
    public abstract static class Task extends Timer.Task {
    }
}
