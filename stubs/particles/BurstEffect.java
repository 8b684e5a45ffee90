// Stand-in for libGDX's 2D ParticleEffect (com.badlogic.gdx.graphics.g2d.ParticleEffect) under the name particles.BurstEffect.
package particles;

public class BurstEffect extends com.badlogic.gdx.graphics.g2d.ParticleEffect {

    /** scaleEffect(scaleX, scaleY, motionScale). */
    public void scale(float scaleX, float scaleY, float motionScale) {
        scaleEffect(scaleX, scaleY, motionScale);
    }
}
