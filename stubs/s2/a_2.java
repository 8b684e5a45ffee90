// Stand-in for libGDX's Animation (com.badlogic.gdx.graphics.g2d.Animation) under the shrunk name s2.a_2.
package s2;

import com.badlogic.gdx.graphics.g2d.Animation;
import java.util.Arrays;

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

    public a_2(float frameDuration, n3.a_2<? extends T> keyFrames) {
        super(frameDuration, Arrays.copyOf(keyFrames.s, keyFrames.t));
        a = getKeyFrames();
        b = getFrameDuration();
        c = getAnimationDuration();
        f = getPlayMode().ordinal() + 1;
    }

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
