/*
 * With step 5 a full turn takes 72 frames, so cycles 2 starts over after 144; Emitter.reset clears
 * angle, value, delayTimer and running but keeps owner and the caller's settings.
 */
package app.motion;

/**
 * State of the type-3 motion, the swing: rotation = amplitude × sin(angle), the angle growing by
 * step degrees a frame and starting over after cycles turns. A delayed swing waits about three
 * seconds between its runs. Callers set amplitude, step, cycles and delayed.
 *
 * @param <T> the kind of actor that swings
 */
public final class RopeParams<T> {
    public float amplitude;
    public float step;
    public int cycles = 1;
    public boolean delayed;
    public float angle;
    public float value;
    public float delayTimer;
    public boolean running;
    public T owner;
}
