// Stand-in for libGDX's Animation (com.badlogic.gdx.graphics.g2d.Animation) under the shrunk name s2.a_2.
package s2;

import com.badlogic.gdx.graphics.g2d.Animation;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Callers use its fields under shrunk names: a the key frames, b the frame duration, c the
 * animation duration, f the play mode (its ordinal + 1). Callers set b, c and f directly; b and f
 * go to the real animation before a frame is looked up.
 */
public class a_2<T> extends Animation<T> {

    public T[] a;
    public float b;
    public float c;
    public int f;

    /** keyFrames: an n3.a_2 or another of the program's arrays. */
    public a_2(float frameDuration, Iterable<? extends T> keyFrames) {
        super(frameDuration, typed(keyFrames));
        a = getKeyFrames();
        b = getFrameDuration();
        c = getAnimationDuration();
        f = getPlayMode().ordinal() + 1;
    }

    /** The frames in an array of their closest common class, as libGDX's Animation makes from a typed Array. */
    @SuppressWarnings("unchecked")
    private static <T> T[] typed(Iterable<? extends T> keyFrames) {
        List<T> items = new ArrayList<>();
        Class<?> type = null;
        for (T item : keyFrames) {
            items.add(item);
            if (item == null) {
                continue;
            }
            Class<?> c = item.getClass();
            if (type == null) {
                type = c;
            }
            while (!type.isAssignableFrom(c)) {
                type = type.getSuperclass();
            }
        }
        return items.toArray((T[]) Array.newInstance(type == null ? Object.class : type, items.size()));
    }

    /**
     * Only b and f reach libGDX before the lookup, so a caller's c never changes which frame is
     * chosen, and a new b leaves c stale, unlike libGDX's setFrameDuration, which recomputes the
     * duration.
     */
    public T a(float stateTime) {
        if (b != getFrameDuration()) {
            setFrameDuration(b);
        }
        if (f != getPlayMode().ordinal() + 1) {
            setPlayMode(PlayMode.values()[f - 1]);
        }
        return getKeyFrame(stateTime);
    }

    public T frameAt(float stateTime) {
        return a(stateTime);
    }
}
