/*
 * At speed 2 the angle reaches 90 after 45 frames, value is 1, and with amplitudeX 0.01 offsetX is
 * 1 × 1280 × 0.01 = 12.8; Emitter.reset zeroes angle, value and both offsets but keeps speed and
 * the amplitudes.
 */
package app.motion;

/**
 * State of the type-1 motion, the pulse: value = sin(angle), the angle growing by speed degrees
 * a frame; the actor grows by offsetX on each side (value × Emitter.stepX × amplitudeX) and by
 * offsetY above and below. Callers set amplitudeX, amplitudeY and speed.
 */
public final class EmitterConfig {
    public float angle;
    public float value;
    public float speed = 1F;
    public float amplitudeX;
    public float amplitudeY;
    public float offsetX;
    public float offsetY;
}
