/*
 * Keeps each drop's position, length and speed in parallel arrays indexed by drop. render first
 * moves and recycles every drop, then draws them all as lines in one pass with blending on.
 */
package weather;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

/**
 * Rain over the screen: count drops, each a short slanted streak falling fast at its own speed;
 * a drop that leaves the bottom comes back above the top at a new x. render moves them by the
 * frame's time and draws them; the sprite batch must be ended around it.
 */
public final class ParticleSwarm {
    /** Sideways drift per unit of fall: the rain leans a little to the left. */
    private static final float SLANT = -0.15F;

    private final int width;
    private final int height;
    private final float[] x;
    private final float[] y;
    private final float[] length;
    private final float[] speed;

    public ParticleSwarm(int count, int width, int height) {
        this.width = width;
        this.height = height;
        this.x = new float[count];
        this.y = new float[count];
        this.length = new float[count];
        this.speed = new float[count];
        for (int i = 0; i < count; i++) {
            x[i] = MathUtils.random(width);
            y[i] = MathUtils.random(height);
            // Sizes scale with height against a 720 design height: at 1440 a streak is 24 to 56
            // long and falls 1400 to 2000 per second.
            length[i] = MathUtils.random(12F, 28F) * height / 720F;
            speed[i] = MathUtils.random(700F, 1000F) * height / 720F;
        }
    }

    public void render(ShapeRenderer shapes) {
        float delta = Gdx.graphics.getDeltaTime();
        for (int i = 0; i < x.length; i++) {
            float fall = speed[i] * delta;
            y[i] -= fall;
            // Every step moves x by -0.15 times the fall, so a drop falling 20 drifts 3 to the
            // left.
            x[i] += fall * SLANT;
            if (y[i] < -length[i]) {
                // Respawning up to one length above the top staggers the returning drops instead
                // of bringing them in as a row.
                y[i] = height + MathUtils.random(length[i]);
                x[i] = MathUtils.random(width);
            }
            // Drift is only leftward, so only the left edge needs wrapping; an x of -5 becomes
            // width - 5.
            if (x[i] < 0F) {
                x[i] += width;
            }
        }
        // Blending is needed for the 0.6 alpha to show; it is switched off again afterwards for
        // the drawing that follows.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        shapes.begin(ShapeRenderer.ShapeType.Line);
        shapes.setColor(0.75F, 0.85F, 1F, 0.6F);
        for (int i = 0; i < x.length; i++) {
            // The top end sits 0.15 of the length to the right, so the streak trails back along
            // its leftward path.
            shapes.line(x[i], y[i], x[i] - length[i] * SLANT, y[i] + length[i]);
        }
        shapes.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }
}
