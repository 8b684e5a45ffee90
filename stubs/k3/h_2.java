// Stand-in for libGDX's Stage (com.badlogic.gdx.scenes.scene2d.Stage) under the shrunk name k3.h_2.
package k3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/** The callers read the viewport as s, the batch as t and the root group as u. */
public class h_2 extends Stage {

    public final q3.d_2 s;
    public final s2.b_2 t;
    public final e_2 u = new e_2();

    public h_2(q3.d_2 viewport, s2.b_2 batch) {
        super(viewport, batch);
        s = viewport;
        t = batch;
        setRoot(u);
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
