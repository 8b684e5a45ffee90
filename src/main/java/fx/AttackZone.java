package fx;

import com.badlogic.gdx.math.Rectangle;

/**
 * The area the player's attack reaches: while it is enabled and active, enemies overlapping the
 * bounds are hit (ContactHandler.handleDamageOverlap). A charged attack deals less to a boss and
 * leaves some enemies standing.
 */
public final class AttackZone {
    public final Rectangle bounds = new Rectangle();
    public boolean enabled;
    public boolean active;
    public boolean charged;
}
