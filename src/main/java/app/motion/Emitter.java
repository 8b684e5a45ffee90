/*
 * An emitter holds a type number and ten state objects, all final and created with it, so the same
 * instances last for its whole life. Only the object its type reads matters; the others sit unused
 * but exist, so no field is ever null. stepX and stepY are static, so changing them rescales every
 * emitter at once.
 */
package app.motion;

/**
 * One procedural motion of an actor, picked by type number. SkeletonActor.update runs it every
 * frame: 1 pulses the size, 2 patrols between the x limits, 3 swings, 4 travels along a slope,
 * 5 patrols by body velocity, 6 patrols between the y limits, 7 waves up and down, 9 spins,
 * 10 rocks, 11 patrols in eased steps. Each type keeps its state in its own object; all of them
 * exist from the start, so a caller fills in the one its type reads before handing the emitter
 * to an actor (addEmitter).
 *
 * @param <T> the kind of actor it drives, as callers write it; the swing records its actor
 */
public class Emitter<T> {

    /**
     * The design size the motions are measured in: limits, speeds and pulse sizes are fractions
     * of it. It is the level's 1280 × 720 layout.
     */
    public static float stepX = 1280F;
    public static float stepY = 720F;

    /**
     * Set only in the constructor; a different motion needs a new emitter.
     */
    public final int type;
    public final EmitterConfig wave = new EmitterConfig();
    public final Mover mover = new Mover();
    public final RopeParams<T> rope = new RopeParams<>();
    public final Bouncer bouncer = new Bouncer();
    public final Oscillator oscillator = new Oscillator();
    public final Bobber bobber = new Bobber();
    public final Spinner spinner = new Spinner();
    public final Rotator rotator = new Rotator();
    public final Wobbler wobbler = new Wobbler();
    public final Sweeper sweeper = new Sweeper();

    public Emitter(int type) {
        this.type = type;
    }

    /**
     * Puts every motion back at its start, as when the actor is reset; what callers set up
     * (sizes, speeds, cycles, offsets) stays, and a paused patrol moves again.
     */
    public void reset() {
        // Only phases, timers and running flags are zeroed; the patrols' positions and hit flags
        // in mover, oscillator, bobber and sweeper are left as they are.
        wave.angle = 0F;
        wave.value = 0F;
        wave.offsetX = 0F;
        wave.offsetY = 0F;
        mover.stopped = false;
        rope.angle = 0F;
        rope.value = 0F;
        // The delayed swing's wait starts over and it is marked as not running.
        rope.delayTimer = 0F;
        rope.running = false;
        // The bouncer's coordinates are not zeroed; setting the flag only makes its slope angle be
        // worked out again.
        bouncer.needsAngle = true;
        spinner.phase = 0F;
        rotator.angle = 0F;
        wobbler.phase = 0F;
    }
}
