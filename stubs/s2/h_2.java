// Stand-in for libGDX's ParticleEmitter (com.badlogic.gdx.graphics.g2d.ParticleEmitter) under the shrunk name s2.h_2.
package s2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import java.io.BufferedReader;
import java.io.IOException;

/** Callers set the transparency's high range through field m; it goes to the emitter on each update and draw. */
public class h_2 extends ParticleEmitter {

    public final f_2 m = new f_2();

    public h_2(BufferedReader reader) throws IOException {
        super(reader);
        m.g = getTransparency().getHighMin();
        m.h = getTransparency().getHighMax();
    }

    private void pull() {
        // A high range set through getTransparency().setHigh is overwritten by m on the next n, e
        // or d, while plain update and draw skip this copy.
        getTransparency().setHigh(m.g, m.h);
    }

    public void m(float x, float y) {
        setPosition(x, y);
    }

    public void n(float delta) {
        pull();
        update(delta);
    }

    public void e(Batch batch, float delta) {
        pull();
        draw(batch, delta);
    }

    public void d(Batch batch) {
        pull();
        draw(batch);
    }

    public boolean h() {
        return isComplete();
    }

    public void k() {
        reset();
    }

    /** Stand-in for ParticleEmitter.ScaledNumericValue's high range (g highMin, h highMax) under the shrunk name s2.h_2.f_2. */
    public static class f_2 {
        public float g;
        public float h;
    }
}
