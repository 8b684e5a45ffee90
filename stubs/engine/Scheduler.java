// Stand-in for libGDX's Timer (com.badlogic.gdx.utils.Timer) under the invented name engine.Scheduler: schedules on the real Timer.
package engine;

import com.badlogic.gdx.utils.Timer;

public final class Scheduler {
    private Scheduler() {
    }

    /** Stand-in for Timer.Task. */
    public abstract static class Task extends Timer.Task {
    }
}
