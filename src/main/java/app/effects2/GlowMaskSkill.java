/*
 * Builds two actors from the level's atlas and keeps them for the level to use. The light sprite
 * gets its x from n_2.g and its y from half its scaled height, and is tinted green. The green mask
 * actor has its physics fields (shape, sensor, rotation, density, friction) preset before any body
 * exists. An Emitter built with 3 has its rope parameters set and is passed to the mask's render
 * call. Physics starts only once addToWorld attaches a body. reset turns that body off, resets the
 * emitter, hides the mask and clears active.
 */
package app.effects2;

import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import a0.n_2;
import app.motion.Emitter;
import app.motion.RopeParams;

public final class GlowMaskSkill extends GameConfig {
    public boolean active = false;
    public boolean enabled = true;
    public final SkeletonActor lightSprite;
    public final GameScreen2 game;
    public final SkeletonActor greenMaskSprite;
    public final Emitter lightEmitter;

    public GlowMaskSkill(GameScreen2 game) {
        this.game = game;
        this.lightSprite = (SkeletonActor) game.getAtlasSet().getActorFactory().create(TileType.fromLabel("LIGHT"));
        // The light's x is whatever n_2.g returns for this sprite and these fixed arguments; its y
        // is set separately from its own height below.
        var y= n_2.g(lightSprite,0,1,0.2825f,0.4688889f,0.5f);

        float f= lightSprite.getScaledHeight() * 0.5f;

        lightSprite.x = y;
        lightSprite.y = f;
        this.lightSprite.setColorRgba(0, 1, 0, 1f);
        this.lightSprite.frameIndex = 0;

        // Green mask sprite
        this.greenMaskSprite = (SkeletonActor) game.getAtlasSet().getActorFactory().create(TileType.fromLabel("GREENMASK"));
        greenMaskSprite.setAnimationMode(0, 1);
        greenMaskSprite.setSize(0.066875f, 0.22222224f);
        greenMaskSprite.frameIndex = 0;
        // gravity and drag take the same two numbers just passed to setSize.
        greenMaskSprite.gravity =0.066875f;
        greenMaskSprite.drag =0.22222224f;

        // The position is read from the scaled size, so it must come after setSize; read earlier,
        // it would use the sprite's previous size.
        var x = greenMaskSprite.getScaledWidth() / 2;
       var  z =  greenMaskSprite.getScaledHeight() / 2;

       greenMaskSprite.x = x;
       greenMaskSprite.y = z;
        greenMaskSprite.frameIndex = 0;
        // These flags and the physics fields below are only read when a body is attached, so they
        // must be in place before addToWorld runs.
        greenMaskSprite.removeRequested = true;
        greenMaskSprite.dirty = true;

        greenMaskSprite.shapeType = "SPHEERE";
        greenMaskSprite.hovered = false;
        greenMaskSprite.sensor = false;
        greenMaskSprite.fixedRotation = true;
        greenMaskSprite.gravityScale = 1;
        greenMaskSprite.density = 0.6f;
        greenMaskSprite.friction = 1.5f;
        greenMaskSprite.stopped = true;

        // Initialize emitter
        this.lightEmitter = new Emitter<>(3);

        // rope is changed in place, so these settings belong to the emitter itself rather than to
        // a copy.
        RopeParams emitterParams = this.lightEmitter.rope;
        emitterParams.amplitude = 15;
        emitterParams.step = 10;
        emitterParams.cycles = 2;
        emitterParams.delayed =true;

        // The emitter is handed to the mask once, after its rope settings are filled in.
        greenMaskSprite.render(lightEmitter);
    }


    /**
     * Adds the green mask sprite to the worldScreen and initializes its physics body.
     */
    /** addToWorld under the shrunk name the level calls. */
    public final void q() {
        addToWorld();
    }

    /**
     * The world is looked up through game.levelScreen.gameManager at call time, so this must run
     * after that chain exists; the factory builds the body from the fields preset in the
     * constructor.
     */
    public final void addToWorld() {

         var app = this.game.getAtlasSet();
         var g  = this.game.levelScreen.gameManager.getWorld();
        app.getActorFactory().attachBody(g,greenMaskSprite);
    }

    /**
     * Resets the power-up to its initial state.
     */
    public final void reset() {
        active = false;
        // body stays null until addToWorld has run, so reset can be called before the mask joins
        // the world.
        if (this.greenMaskSprite.body != null)
        {
            this.greenMaskSprite.body.setActive(false);
        }
        if (this.lightEmitter != null)
        {
            this.lightEmitter.reset();
        }
        // Hiding and disabling the mask does not destroy its body, so a later reuse works with the
        // same deactivated body.
        this.greenMaskSprite.drawable = false;
        this.greenMaskSprite.enabled = false;
    }

}
