// Stand-in for libGDX's 2D ParticleEffect (com.badlogic.gdx.graphics.g2d.ParticleEffect) under the name particles.BurstEffect.
package particles;

/** A ParticleEffect as s2.g_2 is, so its emitters are s2.h_2 and readable as s (LevelScreen). */
public class BurstEffect extends s2.g_2 {

    /** scaleEffect(scaleX, scaleY, motionScale). */
    public void scale(float scaleX, float scaleY, float motionScale) {
        scaleEffect(scaleX, scaleY, motionScale);
    }
}
