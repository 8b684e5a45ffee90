/*
 * Clears PlayerState.jumping; PlayerState.jump schedules it through RunnableTask with a 0.1 delay.
 */
package player.state;

public final class ClearJumpFlagTask implements Runnable {

    public final PlayerState state;

    public ClearJumpFlagTask(PlayerState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.jumping = false;
    }
}
