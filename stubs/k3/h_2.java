// Stand-in for libGDX's Stage (com.badlogic.gdx.scenes.scene2d.Stage) under the shrunk name k3.h_2.
package k3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import gfx.SpriteBatcher;
import view.ScreenView;

/**
 * The callers read the viewport as s, the batch as t and the root group as u. It is also the
 * stage that readable files hold as scene2.Layer.
 */
public class h_2 extends scene2.Layer {

    public final q3.d_2 s;
    public final s2.b_2 t;
    public final e_2 u;

    public h_2(ScreenView viewport, SpriteBatcher batch) {
        this(viewport, batch, new e_2());
    }

    private h_2(ScreenView viewport, SpriteBatcher batch, e_2 root) {
        super(viewport, batch, root);
        s = viewport;
        t = batch;
        u = root;
    }

    /** addActor. */
    public void U(Actor actor) {
        addActor(actor);
    }

    /** clear. */
    public void W() {
        clear();
    }

    /** act. */
    public void T() {
        act();
    }

    /** draw. */
    public void Y() {
        draw();
    }

    /** dispose. */
    public void e() {
        dispose();
    }
}
