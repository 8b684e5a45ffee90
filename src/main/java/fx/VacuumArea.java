package fx;

import com.badlogic.gdx.math.Rectangle;

/**
 * The reach of the vacuum power: while its button is held, an eligible actor overlapping the
 * bounds is grabbed by the level's VacuumHook; the button is let go once the hook launches or a
 * catch ends, so each press grabs once.
 */
public final class VacuumArea {
    public final Rectangle bounds = new Rectangle();
    public final Button button = new Button();

    public Rectangle getBounds() {
        return this.bounds;
    }

    /** The on-screen button that fires the vacuum. */
    public static final class Button {
        public boolean pressed;

        public void release() {
            this.pressed = false;
        }
    }
}
