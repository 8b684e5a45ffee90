/*
 * Base for an action that waits a short time and then calls onFinished with its owning screen.
 * start or reset arms it; tick, called once per frame, adds the frame time to progress until
 * progress reaches GameConfig.particleRate, and on the tick after that it disarms the action and
 * calls onFinished.
 */
package game.level;

import core.App;

public abstract class TimedAction extends GameConfig {
    public final GameScreen2 owner;
    public boolean active = false;
    public float progress = 0;

    public Object payloadA;
    public Object payloadB;
    public Object payloadC;
    public Object payloadD;
    public Object payloadE;

    public TimedAction(GameScreen2 owner) {
        this.owner = owner;
    }

    /**
     * Clears only payloadA and payloadE; payloadB, payloadC and payloadD keep what the last start
     * gave them.
     */
    public final void reset() {
        payloadA = null;
        payloadE = null;
        active = true;
        progress = 0;
    }

    /** Rearms the action, as reset() does, under the name the buttons call. */
    public final void trigger() {
        reset();
    }

    public final void start(Object a, Object b, Integer c1, Integer c2, Integer c3) {
        payloadA = a;
        payloadB = b;
        payloadC = c1;
        payloadD = c2;
        payloadE = c3;
        active = true;
        progress = 0;
    }

    public final void tick() {
        if (active) {
            // At 60 fps with particleRate 0.1, progress reaches 0.1 after about six ticks, and the
            // tick after that fires onFinished.
            if (progress < GameConfig.particleRate) {
                progress += App.state.deltaTime;
            } else {
                progress = 0;
                active = false;
                onFinished(owner);
            }
        }
    }

    public abstract void onFinished(GameScreen2 owner);
}
