package app.collision;

/**
 * How the player is moving: running and sliding (dust is raised while either holds), the speed
 * boost level (0 none, 1 boosted) and the run speed that ending a boost restores.
 */
public final class PlayerMotion {
    public boolean running;
    public boolean sliding;
    public int boostLevel;
    public float baseSpeed;
}
