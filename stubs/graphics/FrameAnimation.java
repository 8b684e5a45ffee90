// Stand-in for libGDX's Animation (com.badlogic.gdx.graphics.g2d.Animation) under the name graphics.FrameAnimation.
package graphics;

public class FrameAnimation<T> extends s2.a_2<T> {

    public FrameAnimation(float frameDuration, Iterable<? extends T> keyFrames) {
        super(frameDuration, keyFrames);
    }
}
