/*
 * Stateless layout helpers that subtract a share of an actor's or frame's scaled size from a
 * coordinate, and draw text with its y raised by a share of the text height.
 */
package androidx.fragment.app;

import app.scene.Actor;
import app.ui.Frame;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Small computations of the game that the shrinker moved into one class: positions that place a
 * thing by the share of its size, and a text draw whose y is raised by a share of the text height.
 */
public final class u0 {
    private u0() {
    }

    /**
     * x minus the given share of the actor's scaled width; 0.5 centres the actor on x.
     */
    public static float l(Actor actor, float share, float x) {
        // For a scaled width of 60, share 0.5 and x 100, the actor's left edge lands at 70.
        return x - actor.getScaledWidth() * share;
    }

    /**
     * y minus the given share of the frame's scaled height; 0.5 centres the frame on y.
     */
    public static float k(Frame frame, float share, float y) {
        return y - frame.scaledHeight() * share;
    }

    /**
     * Draws text at x, with its top at y plus the given share of the text height.
     */
    public static void m(float textHeight, float share, float y, BitmapFont font, Batch batch, CharSequence text, float x) {
        // With a text height of 20, share 0.5 and y 300, the text is drawn at y 310.
        font.draw(batch, text, x, textHeight * share + y);
    }
}
