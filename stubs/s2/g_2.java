// Stand-in for libGDX's ParticleEffect (com.badlogic.gdx.graphics.g2d.ParticleEffect) under the shrunk name s2.g_2.
package s2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import java.io.BufferedReader;
import java.io.IOException;

/** Its emitters are made as s2.h_2; callers read them as the array s, refreshed on every load. */
public class g_2 extends gfx.Particles {

    public final n3.a_2<h_2> s = new n3.a_2<>();

    @Override
    protected ParticleEmitter newEmitter(BufferedReader reader) throws IOException {
        return new h_2(reader);
    }

    @Override
    public void loadEmitters(FileHandle effectFile) {
        super.loadEmitters(effectFile);
        // s is refilled from getEmitters() on each load, and emitters added to getEmitters()
        // afterwards are not copied into it.
        s.clear();
        for (ParticleEmitter emitter : getEmitters()) {
            s.f((h_2) emitter);
        }
    }

    public void g(FileHandle effectFile, FileHandle imagesDir) {
        load(effectFile, imagesDir);
    }

    public void o() {
        start();
    }

    public void n(float scaleX, float scaleY, float motionScale) {
        scaleEffect(scaleX, scaleY, motionScale);
    }

    /** reset(resetScaling) less its constant argument (false). */
    public void h() {
        reset(false);
    }

    public void c(Batch batch) {
        draw(batch);
    }

    public void e() {
        dispose();
    }
}
