/*
 * Dismiss handler for a TutorialScene: i() plays overlay sound 47, calls d0(false) and clears g on
 * mainLabel, then passes exitCallback, if set, to z6.a_2.u.c.
 */
package app.dailyreward;

public final class DismissAction extends m3.e_2 {
    public final TutorialScene screen;

    public DismissAction(TutorialScene screen) {
        this.screen = screen;
    }

    @Override
    public final void i() {
        TutorialScene screen = this.screen;
        screen.game.overlay.playSound(47);
        screen.mainLabel.d0(false);
        screen.mainLabel.g = false;
        Runnable runnable = screen.exitCallback;
        if (runnable != null) {
            z6.a_2.u.c(runnable);
        }
    }
}
