/*
 * Click handler for a TutorialScene that plays sound 47, sets g false on both buttons, then passes
 * exitCallback to z6.a_2.u.c if it is set.
 */
package app.dailyreward;

public final class ResetAction extends m3.e_2 {
    public final TutorialScene owner;
    public ResetAction(TutorialScene scene) { this.owner = scene; }

    @Override
    public final void i() {
        TutorialScene scene = owner;
        scene.game.overlay.playSound(47);
        scene.firstButton.g = false;
        scene.secondButton.g = false;
        Runnable cb = scene.exitCallback;
        if (cb != null) z6.a_2.u.c(cb);
    }
}
