/*
 * Stores each flake's position, radius, speed and sway phase in parallel arrays. render updates
 * every flake, wrapping and recycling it, then draws them all as filled circles with blending on.
 */
package weather;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

/**
 * Snow over the screen: count flakes, each a small white dot falling at its own speed and
 * swaying sideways; a flake that leaves the bottom comes back above the top at a new x. render
 * moves them by the frame's time and draws them; the sprite batch must be ended around it.
 */
public final class ParticleSystem {
    private final int width;
    private final int height;
    private final float[] x;
    private final float[] y;
    private final float[] radius;
    private final float[] speed;
    private final float[] phase;

    public ParticleSystem(int count, int width, int height) {
        this.width = width;
        this.height = height;
        this.x = new float[count];
        this.y = new float[count];
        this.radius = new float[count];
        this.speed = new float[count];
        this.phase = new float[count];
        for (int i = 0; i < count; i++) {
            x[i] = MathUtils.random(width);
            y[i] = MathUtils.random(height);
            // Against a 720 design height: at 1080, radii run from 2.25 to 6 and speeds from 60 to
            // 135 per second.
            radius[i] = MathUtils.random(1.5F, 4F) * height / 720F;
            speed[i] = MathUtils.random(40F, 90F) * height / 720F;
            // Random starting phases keep the flakes from swaying in step.
            phase[i] = MathUtils.random(MathUtils.PI2);
        }
    }

    public void render(ShapeRenderer shapes) {
        float delta = Gdx.graphics.getDeltaTime();
        for (int i = 0; i < x.length; i++) {
            phase[i] += delta * 1.5F;
            y[i] -= speed[i] * delta;
            // Sideways speed peaks at 0.3 of the fall speed, and its sign follows the sine of the
            // phase, which advances 1.5 radians per second.
            x[i] += MathUtils.sin(phase[i]) * speed[i] * 0.3F * delta;
            if (y[i] < -radius[i]) {
                y[i] = height + radius[i];
                x[i] = MathUtils.random(width);
            }
            // The radius margin lets a flake leave fully before it reappears: with width 1280 and
            // radius 3, an x of -4 becomes 1282, just past the right edge.
            if (x[i] < -radius[i]) {
                x[i] += width + radius[i] * 2F;
            } else if (x[i] > width + radius[i]) {
                x[i] -= width + radius[i] * 2F;
            }
        }
        Gdx.gl.glEnable(GL20.GL_BLEND);
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(1F, 1F, 1F, 0.8F);
        for (int i = 0; i < x.length; i++) {
            // Every flake uses a fixed 8 segments, so the drawing cost grows only with count.
            shapes.circle(x[i], y[i], radius[i], 8);
        }
        shapes.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }
}
