/*
 * Click handler for a TutorialScene that plays sound 47, sets g false on both buttons, then passes
 * pendingCallback to z6.a_2.u.c if it is set.
 */
package app.dailyreward;

public final class ContinueAction extends m3.e_2 {
    public final TutorialScene owner;
    public ContinueAction(TutorialScene scene) { this.owner = scene; }

    @Override
    public final void i() {
        TutorialScene s = owner;
        s.game.overlay.playSound(47);
        s.firstButton.g = false;
        s.secondButton.g = false;
        Runnable cb = s.pendingCallback;
        if (cb != null) z6.a_2.u.c(cb);
    }
}
