/*
 * Runnable that clears a MemoryGameScene's exiting flag, marks its dialog as showing and then
 * closes the screen.
 */
package app.dailyreward;

public final class ScreenShowRunnable implements Runnable {
    public final MemoryGameScene screen;

    public ScreenShowRunnable(MemoryGameScene screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.exiting = false;
        screen.dialogShowing = true;
        screen.closeScreen();
    }
}
