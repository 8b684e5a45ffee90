package fx;

/**
 * Launches the pickup a stomped walker drops: spawn places it (x, y its corner) and gives it its
 * velocity; height is the pickup's height, which callers use to centre it.
 */
public final class FruitSpawner {
    public float height;
    public float x;
    public float y;
    public float velocityX;
    public float velocityY;
    public boolean launched;

    public void spawn(float x, float y, float velocityX, float velocityY) {
        this.x = x;
        this.y = y;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.launched = true;
    }
}
