// Stand-in for libGDX's AssetManager (com.badlogic.gdx.assets.AssetManager) under the shrunk name k2.d_2.
package k2;

/**
 * The loading screen reads getProgress's counters as fields under the manager's lock: A loaded,
 * B toLoad, C peakTasks and z the task list. The real counters are private, so update() keeps
 * them so that they give getProgress: B is 1 and A the fraction loaded while assets are queued.
 */
public class d_2 extends assets.AssetManager {

    public float A;
    public int B;
    /**
     * Never written here, so C stays 0 and z stays empty, unlike the real counters they stand for,
     * which follow the loading queue.
     */
    public int C;
    public final n3.a_2<Object> z = new n3.a_2<>();

    @Override
    public synchronized boolean update() {
        boolean done = super.update();
        B = done ? 0 : 1;
        A = getProgress();
        return done;
    }

    /** load(fileName, type). */
    public <T> void load(Class<T> type, String fileName) {
        load(fileName, type);
    }

    /** isLoaded(fileName, type). */
    public boolean isLoaded(Class<?> type, String fileName) {
        return isLoaded(fileName, type);
    }

    /** get(fileName, type). */
    public <T> T get(Class<T> type, String fileName) {
        return get(fileName, type);
    }

    /** get(fileName): the asset, once loaded. */
    public <T> T load(String fileName) {
        return get(fileName);
    }

    /** update. */
    public boolean h0() {
        return update();
    }
}
