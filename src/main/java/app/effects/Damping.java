/*
 * Static helpers for frame-scaled stepping and for vertical offsets by a height over a divisor.
 * One more helper requests a sound before returning the screen's asset holder. None of them keep
 * state: each returns or applies one arithmetic result, or makes one load request.
 */
package app.effects;

import app.collision.SoundManager;
import app.scene.Actor;
import contacts.PairSlot;
import game.level.GameConfig;
import game.level.GameScreen2;

/**
 * Small computations of the game that the shrinker moved into one class: the per-frame step of
 * timers and angles, vertical placement by an actor's or a widget's height, and the sound loader.
 */
public final class Damping {
    /**
     * Private, so the helpers are only ever used statically.
     */
    private Damping() {
    }

    /**
     * t advanced by step per frame at 60 fps, scaled by the frame's real length (the other
     * version's counter += getDeltaTimeCorrection() * step).
     */
    public static float advance(float step, float t) {
        // The delta scale multiplies the step before t is added: step 0.5, t 10 and a scale of 2
        // give 11.
        return GameConfig.getDeltaScale() * step + t;
    }

    /**
     * y less the actor's scaled height over divisor; 2 centres the actor on y.
     */
    public static float computeCenteredY(Actor actor, float divisor, float y) {
        // Example: y 100, scaled height 40 and divisor 2 give 80.
        return y - actor.getScaledHeight() / divisor;
    }

    /**
     * y plus the held actor's scaled height over divisor; 2 gives its centre.
     */
    public static float centerY(PairSlot pair, float divisor, float y) {
        // Adds where computeCenteredY subtracts: y 100, height 40 and divisor 2 give 120, using
        // the actor the pair holds at call time.
        return pair.get().getScaledHeight() / divisor + y;
    }

    /**
     * y less height over divisor.
     */
    public static float offsetY(float height, float divisor, float y) {
        return y - height / divisor;
    }

    /**
     * Puts the widget's bottom at y less the given share of height; 0.5 centres it on y.
     */
    public static void placeY(float height, float share, float y, com.badlogic.gdx.scenes.scene2d.Actor widget) {
        // Example: height 40, share 0.5 and y 100 set the widget's y to 80.
        widget.setY(y - height * share);
    }

    /**
     * Makes sure the sound base + extension is loaded and returns the loader that holds it.
     */
    public static k2.d_2 resolve(String base, String extension, SoundManager sounds, Class type, GameScreen2 screen) {
        // The name is base and extension joined with no separator, and the request is made before
        // the holder is returned.
        sounds.ensureLoaded(type, base + extension);
        return screen.getAtlasSet().state.assets;
    }
}
