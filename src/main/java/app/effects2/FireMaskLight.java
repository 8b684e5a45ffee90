/*
 * Keeps a red light sprite and a round physics mask sized from the fire element, which the level
 * attaches to the world and then turns on and off. ignite places the mask at a point, resets its
 * counters and makes it visible; extinguish hides it, deactivates its body and restarts the
 * emitter. burning is the flag both methods change, while timeLeft and fade are only set by
 * ignite.
 */
package app.effects2;

import game.level.Element;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import app.motion.Emitter;
import app.scene.SkeletonActor;
import a0.n_2;

public final class FireMaskLight extends GameConfig {
    public final GameScreen2 game;
    public final SkeletonActor light;
    public final SkeletonActor mask;
    public boolean burning = false;
    public float timeLeft;
    public float fade;
    public boolean ready = true;
    public final Emitter emitter;

    public FireMaskLight(GameScreen2 game) {
        this.game = game;
        light = (SkeletonActor)game.getAtlasSet().getSprites().getSprite(TileType.fromLabel("LIGHT"));
        light.x = n_2.g(light, 0, 1, 0.44140625f, 0.7326389f, 0.5f);
        light.y = light.getScaledHeight() * 0.5f;
        light.setColorRgba(1f, 0f, 0f, 1f);
        light.frameIndex = 0;
        mask = (SkeletonActor)game.getAtlasSet().getSprites().getSprite(TileType.fromLabel("MASK"));
        mask.setAnimationMode(0, 1);
        // Half of Element.FIRE's width and height, so the mask covers a quarter of the fire
        // element's area.
        mask.setSize(Element.FIRE.width * 0.5f, Element.FIRE.height * 0.5f);
        mask.gravity = scaleByRows(256) * 0.5f;
        mask.drag = scaleByColumns(256) * 0.5f;
        mask.x = mask.getScaledWidth() / 2f;
        mask.y = mask.getScaledHeight() / 2f;
        mask.frameIndex = 0;
        mask.removeRequested = true;
        mask.dirty = true;
        mask.shapeType = "SPHEERE";
        mask.hovered = false;
        mask.sensor = false;
        mask.fixedRotation = true;
        mask.gravityScale = 1f;
        mask.density = 0.6f;
        mask.friction = 1.5f;
        mask.stopped = true;
        emitter = new Emitter(3);
        emitter.rope.amplitude = 15f;
        emitter.rope.step = 10f;
        emitter.rope.cycles = 2;
        emitter.rope.delayed = true;
        mask.render(emitter);
    }

    /** attach under the shrunk name the level calls. */
    public final void q() {
        attach();
    }

    public void attach() {
        game.getAtlasSet().getSprites().put(game.levelScreen.gameManager.getWorld(), mask);
    }

    public void ignite(float x, float y, float width, float height){
        burning = true;
        ready = true;
        // fade starts at 225 and timeLeft at 200 on every call, so igniting an already burning
        // mask restarts both counters.
        fade = 225;
        timeLeft = 200;
        mask.x2 = x;
        mask.y2 = y;
        mask.setColorRgba(1f, 1f, 1f, 1f);
        mask.enabled = true;
        // Zeroing velocity stops leftover motion from a previous burn; it is skipped while the
        // mask has no body.
        if(mask.body != null)mask.body.setLinearVelocity(0, 0);
        mask.drawable = true;
        // needsUpdate is cleared so a value left from the previous use is not carried into this
        // burn.
        mask.needsUpdate = false;
    }

    /**
     * The body call runs only when a body exists, and resetting the emitter restarts its swing.
     * ready, fade and timeLeft are left unchanged.
     */
    public void extinguish(){
        burning = false;
        if(mask.body != null) mask.body.setActive(false);
        if(emitter != null)emitter.reset();
        mask.enabled = false;
        mask.drawable = false;
    }

}
