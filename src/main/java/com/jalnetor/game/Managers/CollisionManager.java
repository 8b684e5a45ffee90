/*
 * Resolves gameplay reactions to Box2D contacts and to per-frame bounding-box overlaps.
 * beginContact, endContact, preSolve and postSolve first find the player sprite among a contact's
 * two bodies, or the mount sprite while riding. They then match the other body by sprite id or by
 * a substring of its tag, and apply bounces, hits, landing animations, pickups, score and per-step
 * contact disabling. When neither body is the player, preSolve handles sprite-against-sprite cases
 * instead, such as shells, the BOME sprite, pieces, PESO weights and falling blocks.
 * processCollisions and the other process methods run rectangle-overlap tests outside the physics
 * callbacks, and processCollisions also advances the brick-piece throttle that preSolve consumes.
 * The callbacks share the actor field and reusable Usable holders, and every sprite lookup goes
 * through the single usable_getSprite holder.
 */
package com.jalnetor.game.Managers;

import OBGSDK.GameSprite;
import OBGSDK.OBGBasics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.jalnetor.game.GamePlay;
import com.jalnetor.game.MathAnimations.MathAnimation;
import com.jalnetor.game.Mounts;
import com.jalnetor.game.OBGSpritesID;
import com.jalnetor.game.OBGSpritesTag;
import com.jalnetor.game.SpriteConstants.ActorConstants;
import com.jalnetor.game.SpriteConstants.Mammoth;
import com.jalnetor.game.SpriteConstants.Spider;
import com.jalnetor.game.SpriteConstants.Tiki;
import com.jalnetor.game.Usable;

import java.util.Random;

/**
 * The four callbacks take the same arguments as Box2D's ContactListener methods. Helpers such as
 * getLinearYspeedCorrection, maskContains, getDefaultHeight, getDeltaTimeCorrection and pLerp are
 * called unqualified and come from OBGBasics or its chain.
 */
public class CollisionManager extends OBGBasics {

    /**
     * Every game object and service used here is reached through this GamePlay reference: player,
     * mount, animation controller, sound manager, HUD, effects and boss handlers.
     */
    private final GamePlay gp;
    /**
     * Reassigned at the start of each contact callback, usually to the player sprite or, while
     * riding, to the mount sprite; in a few preSolve cases the rider is chosen instead.
     * forceSimpleJump and isBelowPlatform read this field, so they give meaningful results only
     * after the current callback has set it. processCollisions takes a parameter of the same name
     * that hides it.
     */
    GameSprite actor;
    /**
     * Random source for dropItem and its variants; nextInt bounds there are exclusive, so
     * nextInt(5) yields 0 to 4.
     */
    private final Random rnd = new Random();
    /**
     * preSolve's pair: usable holds the first matched sprite and subUsable the second one in
     * sprite-against-sprite cases.
     */
    private Usable usable = new Usable();
    private Usable subUsable = new Usable();
    /**
     * Each other callback has its own holder pair and frees it on entry. A path that returns
     * without freeing therefore leaves nothing behind for the next call, and the callbacks never
     * share a holder.
     */
    private Usable usable_begin = new Usable();
    private Usable subUsable_begin = new Usable();
    private Usable usable_end = new Usable();
    private Usable subUsable_end = new Usable();
    private Usable usable_post = new Usable();
    private Usable subUsable_post = new Usable();
    /**
     * Scratch holder written by every sprite lookup helper. Each lookup frees it, tries fixture
     * A's sprite, and then, if A does not match, fixture B's.
     */
    private Usable usable_getSprite = new Usable();
    /**
     * Used only by spritesHasTheSameTag, which must hold both contact sprites at once instead of
     * one at a time.
     */
    private Usable usableA = new Usable(), usableB = new Usable();
    /**
     * Attached sprite of the door, temple door or tunnel that overlaps otherSprite in
     * processCollisions, or null once none does; read through getPorta.
     */
    GameSprite porta;
    /**
     * Gate for the PESO ground sound. It is set when the sound plays, and a timer task clears it
     * 0.2 s later, so contacts inside that window stay silent.
     */
    private boolean playingPesoSound = false;
    /**
     * Name of gp.getActor()'s current track-0 animation, refreshed by each isCurrentJumpingOnAir
     * call.
     */
    private String currentAnimation = "";
    /**
     * Last body position of the actor, multiplied by 100 to match the units of the bones
     * rectangles compared elsewhere. It is captured only while the actor's center x is over a
     * ground, slab, tutorial or platform sprite whose tag lacks FALL.
     */
    private Vector3 continueLastPosition = new Vector3();
    /**
     * Throttle for the sound when the BOME sprite touches a GROUND-tagged sprite: cleared when the
     * sound plays and restored by a 0.2 s timer task.
     */
    private boolean playBomehit = true;
    GameSprite currentBoss;
    /**
     * Accumulates while canPlayBrick is false and is advanced only by processCollisions; the flag
     * returns at 1.2.
     */
    private float canPlayBrickPieceCounter = 0f;
    /**
     * While false, breaking a slab still plays its sound and adds score but skips
     * gp.getBrickPieces().play, so several quick breaks share one piece effect.
     */
    private boolean canPlayBrick = true;

    /**
     * Returns the field itself, not a copy, so a caller holding it sees later landings overwrite
     * it. When the field is null, a zero vector is created first.
     */
    public Vector3 getContinueLastPosition(){
        if(continueLastPosition == null)
            continueLastPosition = new Vector3();

        return continueLastPosition;
    }

    public void setPlayingPesoSound(boolean playingPesoSound) {
        this.playingPesoSound = playingPesoSound;
    }

    /**
     * Only stores the GamePlay reference; all other state starts from its field initializers, with
     * both throttles open and no door held.
     */
    public CollisionManager(GamePlay gp) {
        this.gp = gp;
    }

    /**
     * Called when two fixtures start touching. Only contacts with the actor react: a MUSH sprite
     * bounces the actor, and GROUND, SLAB or TUTORIAL sprites are treated as a landing, recording
     * the continue position and resetting jump animations. Everything else is left to the other
     * callbacks.
     */
    public void beginContact(Contact contact) {
        // Frees before looking anything up, so no sprite from an earlier contact is still held.
        usable_begin.free();
        subUsable_begin.free();

        // Cleared first so a contact without the actor leaves it null. While riding, the actor is
        // looked up as a BLUEDINO sprite with the current mount's skin and isMount true; otherwise
        // the player sprite is looked up by ActorConstants.actorID.
        actor = null;

        //player collision

        if(!gp.isActorOnMount())
            actor = getSpriteFromContact(ActorConstants.actorID, contact);
        else
            actor = geSpriteFromContactBySkin(OBGSpritesID.BLUEDINO.getSpriteID(), contact, gp.getCurrentMount().getSkinName(), true, false);


        if (actor != null) {

            // The bounce fires only when the actor's bottom is at or above 40% of the mush's
            // height. For a mush at y 100 with height 50, the actor needs y ≥ 120, so side touches
            // do nothing.
            if (usable_begin.init(getSpriteFromContact(OBGSpritesID.MUSH.getSpriteID(), contact))) {
                if (actor.getBones().y >= usable_begin.getTemp().getBones().y + usable_begin.getTemp().getBones().height * .4f) {
                    // Validation is a one-shot latch: it is cleared here and restored in
                    // endContact when the actor leaves the mush, so one landing gives exactly one
                    // bounce.
                    if (usable_begin.getTemp().isValidationForCollision()) {
                        // Horizontal speed becomes zero and vertical speed becomes
                        // getLinearYspeedCorrection() + 15, a higher launch than forceSimpleJump's
                        // 7.8.
                        actor.getBody().setLinearVelocity(0f, getLinearYspeedCorrection() + 15f);

                        usable_begin.getTemp().setValidForCollision(false);
                        usable_begin.getTemp().resetElapsedTime();

                        usable_begin.getTemp().setAnimation(1);

                        // Resets jump state and sets the jump counter back to zero, as a landing
                        // does, before switching to idle and playing sound 12.
                        gp.getAnimationActor().resetJumpState(true);
                        gp.getAnimationActor().setNumberOfJumps(0);
                        gp.getAnimationActor().animationIdle(true);
                        gp.getMgdx().getSoundManager().play(12);
                    }
                }
            } else if (subUsable_begin.init(getSpriteFromContactByTag("GROUND", contact))
                    || subUsable_begin.init(getSpriteFromContactByTag("SLAB", contact))
                    || (subUsable_begin.init(getSpriteFromContact(OBGSpritesID.TUTORIAL.getSpriteID(), contact)) && gp.getAnimationActor() != null)) {

                // Tags are matched by substring, so a sprite whose tag also contains FALL is
                // skipped here. The position is recorded only when isSpriteWithin finds the
                // actor's center x inside the sprite's span. The TUTORIAL alternative also
                // requires an animation controller to exist.
                if(!subUsable_begin.getTemp().getTag().contains("FALL"))
                    if(isSpriteWithin(actor, subUsable_begin.getTemp()))
                        continueLastPosition.set(actor.getBody().getPosition().x * 100f,
                                actor.getBody().getPosition().y * 100f, 0f);


                // stopActor marks the four brick ids, TUTORIAL and SORTEO. For these, landing is
                // decided by comparing vertical centers instead of by the shaped-ground rule.
                boolean stopActor = false;

                if (subUsable_begin.getIdSprite() == OBGSpritesID.BRICK1.getId()
                        || subUsable_begin.getIdSprite() == OBGSpritesID.BRICK2.getId()
                        || subUsable_begin.getIdSprite() == OBGSpritesID.BRICK3.getId()
                        || subUsable_begin.getIdSprite() == OBGSpritesID.BRICK4.getId()
                        || subUsable_begin.getIdSprite() == OBGSpritesID.TUTORIAL.getId()
                        || subUsable_begin.getIdSprite() == OBGSpritesID.SORTEO.getId()) {
                    stopActor = true;
                }

                // Horizontal overlap of the two bones rectangles, edges included. With actor x 90,
                // width 20 and a sprite at x 100, the left test holds because 110 ≥ 100.
                boolean withinTileRangeXLeft = actor.getBones().x + actor.getBones().width * 1f >= subUsable_begin.getTemp().getBones().x;
                boolean withinTileRangeXRight = actor.getBones().x <= subUsable_begin.getTemp().getBones().x + subUsable_begin.getTemp().getBones().width;

                boolean withinRef = withinTileRangeXLeft && withinTileRangeXRight;
                // Both flags start true, so a sprite that is neither a stop sprite nor a shaped
                // ground always counts as landed on.
                boolean stopBelow = true;
                boolean aboveRef = true;

                //conditions
                if (stopActor) {
                    // The actor counts as above a stop sprite unless its vertical center is lower
                    // than the sprite's. Actor y 100 with height 40 has center 120; against a
                    // brick center of 110 stopBelow is true. A head-butt from below leaves it
                    // false and skips the landing reset.
                    stopBelow = !(actor.getBones().y + actor.getBones().height * .5f < subUsable_begin.getTemp().getBones().y + subUsable_begin.getTemp().getBones().height * .5f);
                } else {
                    // ground shapes only count when the actor's center is above theirs
                    if(maskContains(subUsable_begin.getTemp().getMaskTag(), OBGSpritesTag.GROUND.getId())){
                        // Only ground-masked sprites built with getBodyAsShape apply the center
                        // rule; other ground-masked sprites keep aboveRef true.
                        if(subUsable_begin.getTemp().getBodyAsShape())
                            aboveRef = actor.getBones().y + actor.getBones().height * .5f >= subUsable_begin.getTemp().getBones().y + subUsable_begin.getTemp().getBones().height * .5f;
                    }
                }


                //animation
                if (isCurrentJumpingOnAir()) {
                    // Touching a stop sprite during an air jump switches to idle even when the
                    // landing test below fails, as long as the actor overlaps the sprite
                    // horizontally.
                    if (stopActor && withinRef) {
                        gp.getAnimationActor().animationIdle(true);
                    }
                }


                // The landing reset needs both flags. Each is true unless its own rule applies, so
                // only a stop sprite hit from below or a shaped ground touched from below skips
                // it.
                if (stopBelow && aboveRef) {
                    // Animation flags 1, 2 and 11 are replaced by idle with the jump state reset;
                    // with any other animation only the controller's listeners are removed.
                    if (gp.getAnimationActor().isThisCurrentAnimation(1)
                            || gp.getAnimationActor().isThisCurrentAnimation(2)
                            || gp.getAnimationActor().isThisCurrentAnimation(11)) {
                        gp.getAnimationActor().animationIdle(true);
                        gp.getAnimationActor().resetJumpState(true);
                    }
                    else{
                        gp.getAnimationActor().cleanListeners();
                    }

                    // Flags 4, 6, 7 and 8 also end in idle with a jump reset, and the dust effect
                    // is reset as well.
                    if (gp.getAnimationActor().isThisCurrentAnimation(4)
                            || gp.getAnimationActor().isThisCurrentAnimation(7)
                            || gp.getAnimationActor().isThisCurrentAnimation(6)
                            || gp.getAnimationActor().isThisCurrentAnimation(8)) {
                        gp.getAnimationActor().animationIdle(true);
                        gp.getAnimationActor().resetJumpState(true);
                        gp.getDust().reset(false);
                    }

                    // Clears actor boolean 4, which preSolve's rope branch reads as on_air_rope,
                    // so after landing the actor can grab a rope again.
                    actor.setBoolean(4, false);

                    gp.getAnimationActor().setNumberOfJumps(0);

                    // touchGround runs only for the GROUND id, and only when the actor's bottom is
                    // at or above the ground's top edge; a side hit does not count.
                    if (subUsable_begin.getIdSprite() == OBGSpritesID.GROUND.getId() && actor.getBones().y >= subUsable_begin.getTemp().getBones().y + subUsable_begin.getTemp().getBones().height) {
                        gp.getAnimationActor().touchGround();
                    }
                }

                // Freed here before leaving; the MUSH path above leaves its holder set, and the
                // next beginContact frees it on entry.
                subUsable_begin.free();
                usable_begin.free();
            }
        }
    }

    /**
     * Called when fixtures stop touching. It undoes state set while the actor touched a MOTION,
     * SLIDE, PATROL, MUSH or ZIGZAG sprite. The first matching lookup wins and returns, so later
     * kinds are not checked for the same contact.
     */
    public void endContact(Contact contact) {
        usable_end.free();
        subUsable_end.free();

        actor = null;

        if(!gp.isActorOnMount())
            actor = getSpriteFromContact(ActorConstants.actorID, contact);
        else
            actor = geSpriteFromContactBySkin(OBGSpritesID.BLUEDINO.getSpriteID(), contact, gp.getCurrentMount().getSkinName(), true, false);


        if (actor != null) {

            // Leaving a MOTION sprite clears actor boolean 0, which postSolve sets while the actor
            // pushes, and switches back to idle.
            if (usable_end.init(getSpriteFromContactByTag("MOTION", contact))) {

                    gp.getAnimationActor().animationIdle(false);

                    actor.setBoolean(0, false);

                    usable_end.free();
                    subUsable_end.free();

                    return;
            } else if (usable_end.init(getSpriteFromContactByTag("SLIDE", contact))) {

                // Restores the normal gravity scale that preSolve halves while the actor slides
                // down a SLIDE's side.
                if(actor.getBody() != null)
                    actor.getBody().setGravityScale(gp.getAnimationActor().ACTOR_GRAVITY_NORMAL);

                // If the actor has dropped fully below the slide's bottom while in animation 4 or
                // 7, it switches to idle.
                if(actor.getBones().y + actor.getBones().height < usable_end.getTemp().getBones().y){
                    if(gp.getAnimationActor().isThisCurrentAnimation(4)
                            || gp.getAnimationActor().isThisCurrentAnimation(7)){

                        gp.getAnimationActor().animationIdle(true);

                    }
                }

                usable_end.free();
                subUsable_end.free();

                return;
            } else if (usable_end.init(getSpriteFromContactByTag("PATROL", contact))) {
                // Clears the patrol's boolean 0, which applyHitOnPatrol sets. While it is true,
                // preSolve disables contact with that patrol, so each separate landing registers
                // at most one hit.
                usable_end.getTemp().setBoolean(0, false);

                usable_end.free();
                subUsable_end.free();

                return;
            }else if(usable_end.init(getSpriteFromContact(OBGSpritesID.MUSH.getSpriteID(), contact))){
                // Re-arms the mush's bounce latch that beginContact cleared.
                usable_end.getTemp().setValidForCollision(true);
                usable_end.free();
                subUsable_end.free();
                return;
            }else if(usable_end.init(getSpriteFromContactByTag("ZIGZAG", contact))){
                // Drops the horizontal carry speed that preSolve copied from the ZIGZAG sprite,
                // and adds getLinearYspeedCorrection() to the current vertical speed.
                actor.getBody().setLinearVelocity(0f, actor.getBody().getLinearVelocity().y + getLinearYspeedCorrection());
                usable_end.free();
                subUsable_end.free();
            }
        }
    }

    /**
     * Called for touching contacts before the solver runs. Box2D re-enables each contact every
     * step, so setEnabled(false) here lets the bodies pass through each other for the current step
     * only, and the decision is made again on the next step. The first half handles contacts with
     * the actor; the else branch handles contacts between two other sprites. Checks run in a fixed
     * order and most return on the first match, so a sprite matching several tags is handled by
     * the earliest check.
     */
    public void preSolve(Contact contact) {
        usable.free();
        subUsable.free();

        actor = null;

        // Set when the rider's own sprite, rather than the mount, is to be treated as the actor.
        boolean hitWhithActor = false;

        if(!gp.isActorOnMount()) {

            // On foot, a contact between the player sprite and the mount sprite with the current
            // mount skin is disabled, so the player passes through the unridden mount.
            if(getSpriteFromContact(ActorConstants.actorID, contact) != null
                    && geSpriteFromContactBySkin(gp.getCurrentMount().getSpriteID(), contact, gp.getCurrentMount().getSkinName(), true, false) != null)
                hitWhithActor = true;


            if(hitWhithActor) {
                contact.setEnabled(false);
                return;
            }

            // With no mount involved, the player sprite is the actor; it stays null when the
            // player is not in this contact.
            actor = getSpriteFromContact(ActorConstants.actorID, contact);
        }else {

            // While riding, the rider sprite takes the actor role for SLAB and TUTORIAL contacts,
            // so these react to the rider's own bones.
            if(getSpriteFromContactByTag("SLAB", contact) != null
                    && getSpriteFromContact(ActorConstants.actorID, contact) != null)
                hitWhithActor = true;

            if(getSpriteFromContact(OBGSpritesID.TUTORIAL.getSpriteID(), contact) != null
                    && getSpriteFromContact(ActorConstants.actorID, contact) != null)
                hitWhithActor = true;

            // For pickups and PSPIKE, the flag is set from the rider's presence, so a pickup can
            // be collected and a spike can hit through the rider's body as well as the mount's.
            if(getSpriteFromContact(OBGSpritesID.HEART.getSpriteID(), contact) != null
                    || getSpriteFromContact(OBGSpritesID.TIMER.getSpriteID(), contact) != null
                    || getSpriteFromContact(OBGSpritesID.FIREMASK.getSpriteID(), contact) != null
                    || getSpriteFromContact(OBGSpritesID.GREENMASK.getSpriteID(), contact) != null
                    || getSpriteFromContact(OBGSpritesID.YELLOWMASK.getSpriteID(), contact) != null
                    || getSpriteFromContact(OBGSpritesID.PURPLEMASK.getSpriteID(), contact) != null
                    || getSpriteFromContact(OBGSpritesID.PSPIKE.getSpriteID(), contact) != null
                    || getSpriteFromContact(OBGSpritesID.BLUEMASK.getSpriteID(), contact) != null)
                hitWhithActor = getSpriteFromContact(ActorConstants.actorID, contact) != null;

            // Otherwise the mount sprite itself, matched by the current mount skin with isMount
            // true, becomes the actor.
            if(hitWhithActor)
                this.actor = getSpriteFromContact(ActorConstants.actorID, contact);
            else
                actor = geSpriteFromContactBySkin(OBGSpritesID.BLUEDINO.getSpriteID(), contact, gp.getCurrentMount().getSkinName(), true, false);
        }


        // DART contacts are disabled before anything else, but processing continues, so the DART
        // branch further down can still hit the actor.
        if(getSpriteFromContact(OBGSpritesID.DART.getSpriteID(), contact) != null)
            contact.setEnabled(false);


        // Two PATROL sprites always pass through each other; this return comes before any actor
        // handling.
        if (spritesHasTheSameTag("PATROL", contact)) {
            contact.setEnabled(false);

            return;
        }

        if (actor != null) {

            // Stops the mount colliding with its own rider: the player sprite in the contact is
            // ignored whenever the actor's skin equals the current mount's skin.
            if(gp.isActorOnMount() && usable.init(getSpriteFromContact(ActorConstants.actorID, contact))){

                if(actor.getSkinName().equals(gp.getCurrentMount().getSkinName())){

                    contact.setEnabled(false);

                    return;
                }
            }

            //player floor

            if (usable.init(getSpriteFromContactByTag("GROUND", contact))) {

                // Ends an air jump on GROUND contact. This branch does not return, so the same
                // contact goes on to the checks below, for example a sprite tagged both GROUND and
                // SLAB.
                if (isCurrentJumpingOnAir()) {

                    // Java precedence groups this as (not below and shaped) or not shaped. Grounds
                    // without getBodyAsShape always land the actor; shaped grounds land it only
                    // when isBelowPlatform is false.
                    if(!isBelowPlatform(usable.getTemp())
                            && usable.getTemp().getBodyAsShape()
                            || !usable.getTemp().getBodyAsShape()){

                        // Forces the idle loop on track 0 directly, besides animationIdle, and
                        // then calls touchGround and resetJumpState.
                        gp.getAnimationActor().cleanListeners();
                        gp.getAnimationActor().animationIdle(true);
                        gp.getAnimationActor().setCurrentAnimationFlag(0);
                        actor.getAnimationState().setAnimation(0,"idle", true);
                        gp.getAnimationActor().touchGround();
                        gp.getAnimationActor().resetJumpState(true);
                    }
                }
            }

            // A SLAB is a breakable block hit from below. Once destroyed, it no longer collides
            // with the actor.
            if (usable.init(getSpriteFromContactByTag("SLAB", contact))) {
                if (!usable.getTemp().getDestroyed()) {

                    // A is true when the actor is under the slab. On foot the actor's top (y plus
                    // height) must be below the slab's bottom; while riding, only the actor's
                    // bottom y is compared.
                    boolean A = gp.isActorOnMount() ?
                            actor.getBones().y < usable.getTemp().getBones().y :
                            actor.getBones().y + actor.getBones().height < usable.getTemp().getBones().y;

                    // B requires the actor's horizontal center to be inside the slab. Actor x 95
                    // with width 10 has center 100, which is inside a slab spanning 90 to 130.
                    boolean B = actor.getBones().x + actor.getBones().width * .5f >= usable.getTemp().getBones().x
                            && actor.getBones().x + actor.getBones().width * .5f <= usable.getTemp().getBones().x + usable.getTemp().getBones().width;

                    boolean finalBool = A && B;

                    // A centered hit from below breaks the slab once. The body bounces back at
                    // half its vertical speed with the sign flipped (up 10 becomes down 5), the
                    // jump is blocked, and a SORTEO slab drops a random item through dropItem.
                    if (finalBool) {
                        if (!usable.getTemp().getDestroyed()) {

                            usable.getTemp().setDestroyed(true);

                            // The velocity is written to gp.getActor() or gp.getMount(), depending
                            // on the mode, but read from the current actor in both cases.
                            if(!gp.isActorOnMount())
                                gp.getActor().getBody().setLinearVelocity(actor.getBody().getLinearVelocity().x, -actor.getBody().getLinearVelocity().y * .5f);
                            else
                                gp.getMount().getBody().setLinearVelocity(actor.getBody().getLinearVelocity().x, -actor.getBody().getLinearVelocity().y * .5f);

                            gp.getAnimationActor().setBrickBlock(true);

                            gp.getAnimationActor().blockJump();

                            // Brick pieces play only while canPlayBrick is set, and the counter
                            // restarts at zero. processCollisions reopens the gate once the
                            // counter passes 1.2.
                            if(canPlayBrick) {
                                canPlayBrickPieceCounter = 0f;
                                canPlayBrick = false;
                                gp.getBrickPieces().play(usable.getTemp().getX(), usable.getTemp().getY());
                            }

                            gp.getMgdx().getSoundManager().play(7);
                            usable.getTemp().startTimer1(0.0167f, .2f);

                            usable.getTemp().setBoolean(7, true);

                            if(usable.getTemp().getId() == OBGSpritesID.SORTEO.getId())
                                dropItem(usable.getTemp());

                            // Score comes from the slab's sprite type through calcAndAddScore.
                            calcAndAddScore(usable.getTemp());

                            usable.free();

                            return;

                        }
                    } else if (A) {

                        // Under the slab but off its center: returns with the contact still
                        // enabled, so the slab blocks the actor as a solid body.
                        usable.free();

                        return;
                    }
                }else{
                    // A destroyed slab lets the actor through; there is no return here, so the
                    // checks below still run for this contact.
                    contact.setEnabled(false);
                }
            }

            // WALK sprites store a stage in integer 0: 0 at first and 1 after the first stomp. A
            // second stomp destroys the walker and launches a shell.
            if (usable.init(getSpriteFromContactByTag("WALK", contact))) {
                if (!usable.getTemp().getDestroyed()) {

                    // A top collision means the actor's bottom is at or above 60% of the walker's
                    // height. For a walker at y 100 with height 40, the actor needs y ≥ 124.
                    boolean topCollision = actor.getBones().getY() >= usable.getTemp().getBones().y + usable.getTemp().getBones().height * .6f;

                    int walkCode = usable.getTemp().getInteger(0);

                    // A stomp needs a top collision, stage 0 or 1, a falling actor and no fire
                    // buff. With the fire buff, the last branch destroys the walker from any side
                    // instead.
                    if (topCollision && walkCode <= 1 && actor.getBody().getLinearVelocity().y < 0f && !gp.getFrameManager().isFirePlaying()) {

                        // Bounces the actor with forceSimpleJump, giving a vertical speed of
                        // getLinearYspeedCorrection() + 7.8.
                        forceSimpleJump(0f);

                        if (walkCode == 0) {

                            gp.getMgdx().getSoundManager().play(8);

                            // Stage 0 becomes 1: the walker switches to animation 1 and its math
                            // animations stop.
                            usable.getTemp().setInteger(0, 1);
                            usable.getTemp().setAnimation(1);

                            usable.getTemp().stopMathAnimations();

                        } else if (walkCode == 1) {
                            gp.getMgdx().getSoundManager().play(8);

                            // Stage 1 is destroyed and scored. The shell starts at the walker's x,
                            // or at its middle when the walker is flipped, centered vertically on
                            // it, with horizontal speed 50 × 4 = 200, negative when the actor is
                            // flipped.
                            calcAndAddScore(usable.getTemp());

                            usable.getTemp().setDestroyed(true);

                            if(!gp.isActorOnMount()) {

                                gp.getShell().play(
                                        !usable.getTemp().isXFlipped() ?
                                                usable.getTemp().getX() : usable.getTemp().getX() + usable.getTemp().getWidth() * .5f,
                                        usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getShell().getHeight() / 2f,
                                        this.actor.isXFlipped() ? -50f * 4f : 50f * 4f, 0f);
                            }else{
                                // While riding, the sign test is written the other way round, so a
                                // flipped mount sends the shell at +200 and an unflipped one at
                                // −200.
                                gp.getShell().play(
                                        !usable.getTemp().isXFlipped() ?
                                                usable.getTemp().getX() : usable.getTemp().getX() + usable.getTemp().getWidth() * .5f,
                                        usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getShell().getHeight() / 2f,
                                                !this.actor.isXFlipped() ? -50f * 4f : 50f * 4f, 0f);
                            }
                        }
                    } else if (!topCollision && !gp.getFrameManager().isFirePlaying()) {
                        //se o player encostar pelo lado

                        if (gp.getAnimationActor().isThisCurrentAnimation(2)
                                || gp.getAnimationActor().isThisCurrentAnimation(1)) {

                            // A side touch during animation 2 or 1 passes through with no hit.
                            contact.setEnabled(false);
                            usable.free();

                            return;
                        }

                        // Other side touches also pass through. A valid actor touching a stage-0
                        // walker is stopped and hit; a stage-1 walker only lets it pass.
                        contact.setEnabled(false);

                        if (actor.isValidationForCollision() && walkCode == 0) {

                            // The actor is pushed at 5 away from the side it came from; an actor
                            // whose x lies within the walker's span stays at zero speed.
                            actor.getBody().setLinearVelocity(0f, 0f);

                            if(this.actor.getBones().x  < usable.getTemp().getBones().x) {

                                this.actor.getBody().setLinearVelocity(-5f, 0f);
                            }else if(this.actor.getBones().x  > usable.getTemp().getBones().x + usable.getTemp().getBones().getWidth()) {
                                this.actor.getBody().setLinearVelocity(5f, 0f);
                            }

                            gp.hitActor(1, false);

                        }
                    } else if (gp.getFrameManager().isFirePlaying()) {

                        // With the fire buff, any contact destroys the walker with a puff centered
                        // on it, and the actor bounces as on a stomp.
                        forceSimpleJump(0f);

                        gp.getMgdx().getSoundManager().play(8);

                        gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                        usable.getTemp().setDestroyed(true);

                        calcAndAddScore(usable.getTemp());
                    }
                }else{
                    // A destroyed walker lets the actor through until it is removed.
                    contact.setEnabled(false);
                }

                usable.free();

                return;
            }

            if (usable.init(getSpriteFromContactByTag("PIECES", contact))) {

                // Pieces never collide with the actor.
                contact.setEnabled(false);

                usable.free();

                return;
            }

            if (usable.init(getSpriteFromContactByTag("PLATAFORM", contact))) {
                // One-way platform: the contact is disabled while isBelowPlatform is true, so the
                // actor can jump up through it and land on it from above.
                if(isBelowPlatform(usable.getTemp())){
                    contact.setEnabled(false);
                }else{
                    // Landing on a platform updates the continue position under the same FALL and
                    // center rules as in beginContact.
                    if(!usable.getTemp().getTag().contains("FALL"))
                        if(isSpriteWithin(actor, usable.getTemp()))
                            continueLastPosition.set(actor.getBody().getPosition().x * 100f,
                                    actor.getBody().getPosition().y * 100f, 0f);

                    // Lands an air jump. Animation 1 on the platform ends with
                    // animationIdle(false) instead of true.
                    if (isCurrentJumpingOnAir()) {
                        gp.getAnimationActor().animationIdle(true);
                        gp.getAnimationActor().resetJumpState(true);
                    } else if (gp.getAnimationActor().isThisCurrentAnimation(1)) {
                        gp.getAnimationActor().animationIdle(false);
                        gp.getAnimationActor().resetJumpState(true);
                    }
                }

                usable.free();

                return;
            }

            if (usable.init(getSpriteFromContact(OBGSpritesID.BOME.getSpriteID(), contact))) {

                // The actor's own BOME sprite never collides with it.
                contact.setEnabled(false);

                usable.free();

                return;
            }

            // Patrol enemies. Without the fire buff, the contact is always disabled and the
            // outcome depends on the sprite type; with it, any patrol is destroyed on touch.
            if (usable.init(getSpriteFromContactByTag("PATROL", contact))) {

                if (!usable.getTemp().getDestroyed()) {

                    // fromID can return null for an unknown sprite type; the switch is then
                    // skipped, leaving only the disabled contact.
                    OBGSpritesID id = OBGSpritesID.fromID(usable.getTemp().getSpriteType());

                    if (!gp.getFrameManager().isFirePlaying()) {

                        contact.setEnabled(false);

                        if (id != null) {
                            switch (id) {
                                case BLUEDINO:
                                case TIKIONE:
                                    // A stomp needs the actor's bottom at or above half a
                                    // TIKIONE's height or a fifth of a BLUEDINO's. For an enemy at
                                    // y 100 with height 60, the thresholds are 130 and 112.
                                    if (isSpriteAbove(usable.getTemp(), actor, id == OBGSpritesID.TIKIONE ? .5f : .2f)) {
                                        gp.getMgdx().getSoundManager().play(8);
                                        calcAndAddScore(usable.getTemp());
                                        forceSimpleJump(0f);
                                        usable.getTemp().setDestroyed(true);
                                        gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                                usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                                        // Yellow and purple warrior skins add sound 20 to the
                                        // stomp.
                                        if(id == OBGSpritesID.TIKIONE && usable.getTemp().getSkinID().equals(Tiki.SKIN_YELLOW_WARRIOR_ID)){
                                            gp.getMgdx().getSoundManager().play(20);
                                        }else if(id == OBGSpritesID.TIKIONE && usable.getTemp().getSkinID().equals(Tiki.SKIN_PURPLE_WARRIOR_ID)) {
                                            gp.getMgdx().getSoundManager().play(20);
                                        }

                                    } else if (actor.isValidationForCollision() && !usable.getTemp().getDestroyed()) {

                                        // An unstomped Tiki attacks. The purple warrior hits with
                                        // 2, plays its attack at double speed, calls gp.shake and
                                        // knocks the actor back; other Tikis hit with 1. Each
                                        // completion listener returns the Tiki to its run loop,
                                        // and for purple also to normal speed.
                                        if(id == OBGSpritesID.TIKIONE) {

                                            // Kept in a final local so the anonymous listener can
                                            // reach it when the attack finishes.
                                            final AnimationState tiki = usable.getTemp().getAnimationState();

                                            if(id == OBGSpritesID.TIKIONE && usable.getTemp().getSkinID().equals(Tiki.SKIN_PURPLE_WARRIOR_ID)){

                                                gp.getMgdx().getSoundManager().play(34);
                                                tiki.setTimeScale(2f);
                                                gp.shake(5f, 50f, .06f);

                                                gp.hitActor(2, false);

                                                boolean dir = usable.getTemp().isXFlipped();

                                                gp.getMgdx().getSoundManager().play(11);

                                                // A flipped Tiki gives +6 and an unflipped one −6,
                                                // so the knockback follows the Tiki's flip flag
                                                // rather than the actor's position; vertical speed
                                                // is the correction plus 8.
                                                actor.getBody().setLinearVelocity(dir ? 6f : -6f,
                                                        getLinearYspeedCorrection() + 8f);

                                                tiki.setAnimation(0, "atack", false).setListener(new AnimationState.AnimationStateAdapter(){
                                                    @Override
                                                    public void complete(AnimationState.TrackEntry entry) {

                                                        tiki.setAnimation(0, "run", true);
                                                        tiki.setTimeScale(1f);
                                                    }
                                                });
                                            }else {

                                                gp.hitActor(1, false);

                                                tiki.setAnimation(0, "atack", false).setListener(new AnimationState.AnimationStateAdapter() {
                                                    @Override
                                                    public void complete(AnimationState.TrackEntry entry) {
                                                        tiki.setAnimation(0, "run", true);
                                                    }
                                                });
                                            }
                                        }else{

                                            // Non-Tiki types here (BLUEDINO) just hit the actor
                                            // with 1.
                                            gp.hitActor(1, false);
                                        }
                                    }

                                    break;
                                case SCORPION:

                                    // A scorpion can be stomped only when its integer 0 is
                                    // non-zero. In this class only the BOME patrol branch raises
                                    // it for scorpions, so a scorpion must be hit by the BOME
                                    // sprite before it can be stomped.
                                    if (isSpriteAbove(usable.getTemp(), actor, .5f) && usable.getTemp().getInteger(0) != 0) {
                                        gp.getMgdx().getSoundManager().play(8);

                                        forceSimpleJump(0f);

                                        usable.getTemp().setDestroyed(true);

                                        gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                                usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                                        calcAndAddScore(usable.getTemp());

                                    } else if (actor.isValidationForCollision() && !usable.getTemp().getDestroyed()) {

                                        // On the BLUEDINO mount, the sting calls hitActor with 2
                                        // instead of 1; in both cases the actor gets an upward
                                        // speed of the correction plus 7.
                                        boolean isBlueDino = isMountEquals(Mounts.BLUEDINO.getId());

                                        if(isBlueDino)
                                            gp.hitActor(2, false);
                                        else
                                            gp.hitActor(1, false);


                                        actor.getBody().setLinearVelocity(actor.getBody().getLinearVelocity().x, getLinearYspeedCorrection() + 7f);
                                    }

                                    break;
                                case MAMMOTH:

                                    // The MAMMOTH patrol logic runs only on map type 0; elsewhere
                                    // the contact is just disabled.
                                    if(gp.isMapType(0)){

                                        if (isSpriteAbove(usable.getTemp(), actor, .65f)) {

                                            forceSimpleJump(0f);

                                            // While isBlinkRed is true, a stomp only bounces the
                                            // actor, so one blink absorbs repeated contacts from
                                            // the same landing.
                                            if(!usable.getTemp().isBlinkRed()) {

                                                gp.getMgdx().getSoundManager().play(8);
                                                gp.getMgdx().getSoundManager().play(22);

                                                usable.getTemp().blinkRed(3);

                                                // Stomps count in Mammoth.NUMBER_OF_COLLISIONS and
                                                // each one speeds the mammoth up. From 0, the first
                                                // stomp stores 1 and sets speed to twice the
                                                // original, the second stores 2 and three times; the
                                                // third reaches 3 and destroys it with score.
                                                int collisions = usable.getTemp().getInteger(Mammoth.NUMBER_OF_COLLISIONS) + 1;

                                                if(collisions < 3){

                                                    usable.getTemp().setInteger(Mammoth.NUMBER_OF_COLLISIONS, collisions);
                                                    float s = usable.getTemp().getOriginalFixedSpeedX() * (collisions + 1);
                                                    usable.getTemp().setFixedSpeed(s, 0f);
                                                }else {

                                                    calcAndAddScore(usable.getTemp());
                                                    usable.getTemp().setDestroyed(true);
                                                    gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                                            usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);
                                                }
                                            }

                                        } else if (actor.isValidationForCollision() && !usable.getTemp().getDestroyed()) {

                                            // A side hit pauses the mammoth's type-2 math
                                            // animation during its attack; the completion listener
                                            // restarts it together with the run loop.
                                            gp.getMgdx().getSoundManager().play(21);
                                            gp.hitActor(1, false);

                                            final AnimationState mammoth = usable.getTemp().getAnimationState();

                                            MathAnimation patrol = usable.getTemp().getMathAnimationByType(2);

                                            if(patrol != null)
                                                patrol.getPatrolAnimation().pause();

                                            mammoth.setAnimation(0, "atack", false).setListener(new AnimationState.AnimationStateAdapter() {
                                                @Override
                                                public void complete(AnimationState.TrackEntry entry) {
                                                    mammoth.setAnimation(0, "run", true);

                                                    if(patrol != null)
                                                        patrol.getPatrolAnimation().play();

                                                }
                                            });
                                        }

                                    }
                                    break;
                                default:

                                    // Generic patrols pass through unless all of these hold: the
                                    // actor's body position (scaled by 100) is at or above their
                                    // top, their booleans 0 and 6 are clear, and they are valid.
                                    // Boolean 0 is the hit latch that applyHitOnPatrol sets and
                                    // endContact clears.
                                    if (!(actor.getBody().getPosition().y * 100f >= usable.getTemp().getBones().y + usable.getTemp().getBones().height)
                                            || usable.getTemp().getBoolean(0)
                                            || usable.getTemp().getBoolean(6)
                                            || !usable.getTemp().isValidationForCollision()) {
                                        contact.setEnabled(false);
                                    } else {
                                        // Unless animation 2 is playing, the actor's velocity is
                                        // zeroed and a fresh jump starts from the patrol.
                                        if (!gp.getAnimationActor().isThisCurrentAnimation(2)) {

                                            gp.getAnimationActor().setCurrentAnimationFlag(0);

                                            this.actor.getBody().setLinearVelocity(0f, 0f);
                                            gp.getAnimationActor().animationJump();
                                            gp.getAnimationActor().setNumberOfJumps(1); // so um pulo apos o impacto
                                        }

                                        // HIT1-masked patrols register one hit (only while the
                                        // counter in integer 0 is 0), and HIT2-masked ones two
                                        // (while it is below 2). Past that limit the actor still
                                        // bounces, but nothing is scored.
                                        if (maskContains(usable.getTemp().getMaskTag(), OBGSpritesTag.HIT1.getId())) {
                                            if (usable.getTemp().getInteger(0) == 0) {
                                                applyHitOnPatrol(usable.getTemp());
                                                usable.free();
                                                return;
                                            }
                                        }

                                        if (maskContains(usable.getTemp().getMaskTag(), OBGSpritesTag.HIT2.getId())) {
                                            if (usable.getTemp().getInteger(0) < 2) {
                                                applyHitOnPatrol(usable.getTemp());
                                                usable.free();
                                                return;
                                            }
                                        }
                                    }

                                    break;
                            }
                        }
                    } else {

                        // With the fire buff, every patrol is destroyed and scored on touch. id
                        // may be null here; then only the type-specific extra sounds are skipped.
                        forceSimpleJump(0f);

                        calcAndAddScore(usable.getTemp());

                        gp.getMgdx().getSoundManager().play(8);

                        usable.getTemp().setDestroyed(true);

                        gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);



                        if(id == OBGSpritesID.TIKIONE){

                            gp.getMgdx().getSoundManager().play(20);

                        }else if(id == OBGSpritesID.MAMMOTH){

                            gp.getMgdx().getSoundManager().play(22);
                        }
                    }

                } else {
                    contact.setEnabled(false);
                }

                usable.free();

                return;
            }

            // A shell touching the actor hits it once, and only while the actor, the shell and its
            // not-destroyed state all allow it.
            if (usable.init(getSpriteFromContact(OBGSpritesID.SHELL.getSpriteID(), contact))) {

                if (actor.isValidationForCollision() && usable.getTemp().isValidationForCollision() && !usable.getTemp().getDestroyed()) {

                    gp.hitActor(1, false);

                    // Stops the shell's spin. The contact stays enabled because the shell's
                    // validation is true inside this branch.
                    usable.getTemp().getBody().setAngularVelocity(0f);

                    contact.setEnabled(usable.getTemp().isValidationForCollision());

                    gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                            usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                    usable.getTemp().setDestroyed(true);
                }

                usable.free();

                return;
            }


            // A top contact (actor bottom at or above 40% of the sprite's height) on a valid
            // ONEHIT sprite disables it for good. A side touch passes through and hits the actor.
            // The fire buff destroys the sprite.
            if (usable.init(getSpriteFromContactByTag("ONEHIT", contact))) {

                if (!usable.getTemp().getDestroyed()) {

                    boolean topCollision = actor.getBones().getY() >= usable.getTemp().getBones().y + usable.getTemp().getBones().height * .4f;

                    if (topCollision && usable.getTemp().isValidationForCollision() && !gp.getFrameManager().isFirePlaying()) {

                        // Clearing validation makes later top contacts fall into the final else,
                        // and side touches stop hitting the actor.
                        usable.getTemp().setValidForCollision(false);
                        usable.getTemp().setAnimation(1);
                        usable.getTemp().stopMathAnimations();

                        // forceSimpleJump(1) gives a vertical speed of the correction plus 8.8,
                        // slightly higher than a normal stomp.
                        forceSimpleJump(1f);

                        gp.getMgdx().getSoundManager().play(8);

                        calcAndAddScore(usable.getTemp());

                    } else if (!topCollision && !gp.getFrameManager().isFirePlaying()) {

                        contact.setEnabled(false);

                        if (actor.isValidationForCollision() && usable.getTemp().isValidationForCollision()) {

                            gp.hitActor(1, false);

                        }
                    } else if (gp.getFrameManager().isFirePlaying()) {

                        forceSimpleJump(0f);

                        gp.getMgdx().getSoundManager().play(8);

                        gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                        usable.getTemp().setDestroyed(true);

                        calcAndAddScore(usable.getTemp());
                    } else {
                        // Reached only by a top collision on a spent ONEHIT sprite without the
                        // fire buff, which lets the actor through.
                        contact.setEnabled(false);
                    }
                }else{
                    contact.setEnabled(false);
                }

                usable.free();

                return;
            }

            // A PESO passes through a valid actor and hits it unless the fire buff is on. While
            // the actor is not valid, the contact stays enabled and the weight collides normally.
            if (usable.init(getSpriteFromContact(OBGSpritesID.PESO.getSpriteID(), contact))) {

                if(actor.isValidationForCollision()) {

                    contact.setEnabled(false);

                    if (!gp.getFrameManager().isFirePlaying()) {

                        gp.hitActor(1, false);
                    }
                }

                usable.free();

                return;
            }

            // Landing on a valid FALL sprite at or above 40% of its height stops the actor, sets
            // the sprite's boolean 0 and invalidates it. A side touch passes through. Once the
            // sprite is invalid, contacts stay enabled and collide normally.
            if (usable.init(getSpriteFromContactByTag("FALL", contact))) {
                if(usable.getTemp().isValidationForCollision())  {

                    boolean topCollision = actor.getBones().getY() >= usable.getTemp().getBones().y + usable.getTemp().getBones().height * .4f;

                    if (topCollision) {

                        usable.getTemp().setValidForCollision(false);

                        actor.getBody().setLinearVelocity(0f, 0f);

                        usable.getTemp().setBoolean(0, true);
                    } else {
                        contact.setEnabled(false);
                    }
                }

                usable.free();

                return;
            }

            // Each step, the actor takes the ZIGZAG sprite's horizontal speed with zero vertical
            // speed; endContact removes that carry. The first call's zero is overwritten by the
            // second.
            if (usable.init(getSpriteFromContactByTag("ZIGZAG", contact))) {

                actor.getBody().setLinearVelocity(0f, 0f);
                actor.getBody().setLinearVelocity(usable.getTemp().getBody().getLinearVelocity().x, 0f);

                usable.free();

                return;
            }

            // Wall slide on a SLIDE sprite's side, with the actor moving down it.
            if (usable.init(getSpriteFromContactByTag("SLIDE", contact))) {

                // initialCollision: the actor's top is above the slide's bottom.
                // verticalCollision: the actor's vertical center is below the slide's top.
                // horizontalCollision: the bones overlap in x with strict bounds.
                boolean initialCollision = actor.getBones().y + actor.getBones().height > usable.getTemp().getBones().y;
                boolean verticalCollision = actor.getBones().y + actor.getBones().height * .5f < usable.getTemp().getBones().y + usable.getTemp().getBones().height;
                boolean horizontalCollision = actor.getBones().x + actor.getBones().width > usable.getTemp().getBones().x
                        && actor.getBones().x < usable.getTemp().getBones().x + usable.getTemp().getBones().width;

                // A side contact is vertical overlap without x overlap, which happens when the
                // bones only meet at an edge.
                boolean finalState = verticalCollision && initialCollision && !horizontalCollision;

                // Sliding needs a held left or right direction; with neither, nothing changes.
                if (gp.getControlManager().isMovingLeft() || gp.getControlManager().isMovingRight()) {
                    if (finalState) {
                        // While falling faster than 1 and not in animation 0, the actor slides:
                        // dust moves near its feet, vertical speed halves (−6 becomes −3) and
                        // gravity scale drops to 0.5. At exactly zero vertical speed, idle and
                        // normal gravity return.
                        if (actor.getBody().getLinearVelocity().y < -1f && !gp.getAnimationActor().isThisCurrentAnimation(0)) {

                            gp.getDust().setPosition(actor.getX() + actor.getWidth() * .3f, actor.getY() - actor.getHeight() * .2f);

                            actor.getBody().setLinearVelocity(actor.getBody().getLinearVelocity().x, actor.getBody().getLinearVelocity().y / 2f);
                            actor.getBody().setGravityScale(.5f);

                            // Actor boolean 1 suppresses the slide animation. The aim variant is
                            // used while the boomerang aim is moving, and the jump counter resets
                            // so the actor can jump off.
                            if (!actor.getBoolean(1)) {

                                if(!gp.getProcManager().isBoomerangAimMoving())
                                    gp.getAnimationActor().animationSlideDown(false, false);
                                else
                                    gp.getAnimationActor().animationSlideDownAim();

                                gp.getAnimationActor().setNumberOfJumps(0);
                            }
                        } else if (actor.getBody().getLinearVelocity().y == 0f) {
                            gp.getAnimationActor().animationIdle(false);
                            actor.getBody().setGravityScale(gp.getAnimationActor().ACTOR_GRAVITY_NORMAL);
                        }
                    }
                }

                usable.free();

                return;
            }

            // Bumping a TUTORIAL sprite from below with the actor's right edge inside it bounces
            // the actor down and shows the tutorial through showTutorial.
            if (usable.init(getSpriteFromContact(OBGSpritesID.TUTORIAL.getSpriteID(), contact))) {

                boolean A = gp.isActorOnMount() ? actor.getBones().y < usable.getTemp().getBones().y
                        : actor.getBones().y + actor.getBones().height < usable.getTemp().getBones().y;

                // B tests the actor's right edge strictly inside the sprite, not the center used
                // for slabs.
                boolean B = actor.getBones().x + actor.getBones().width > usable.getTemp().getBones().x
                        && actor.getBones().x + actor.getBones().width < usable.getTemp().getBones().x + usable.getTemp().getBones().width;

                if (A && B) {

                    if (usable.getTemp().isValidationForCollision()) {

                        if (!usable.getTemp().getDestroyed()) {

                            // On foot with upward speed 10 and correction c, the new speed is −(10
                            // + c) × 0.5. The mount uses −vy × 0.5 without the correction.
                            if(!gp.isActorOnMount())
                                actor.getBody().setLinearVelocity(actor.getBody().getLinearVelocity().x,  - (actor.getBody().getLinearVelocity().y + getLinearYspeedCorrection()) * .5f);
                            else
                                gp.getMount().getBody().setLinearVelocity(actor.getBody().getLinearVelocity().x,  - actor.getBody().getLinearVelocity().y * .5f);


                            showTutorial(usable.getTemp());
                        }
                    }
                }

                usable.free();

                return;
            }

            // Pickups pass through and are collected once per validation: destroyed, invalidated,
            // handed to their HUD collect animation and scored. Clearing validation keeps the next
            // preSolve steps of the same touch from collecting again.
            if (usable.init(getSpriteFromContact(OBGSpritesID.HEART.getSpriteID(), contact))) {

                contact.setEnabled(false);

                if(usable.getTemp().isValidationForCollision()) {

                    gp.getMgdx().getSoundManager().play(17);
                    usable.getTemp().setDestroyed(true);
                    usable.getTemp().setValidForCollision(false);

                    gp.getHud().getLifeManager().playCollectAnimation(usable.getTemp().getX(), usable.getTemp().getY(), false);
                    calcAndAddScore(usable.getTemp());

                }

                usable.free();

                return;
            }

            // Same one-shot collection as the heart, but through the HUD time manager's collect
            // animation.
            if (usable.init(getSpriteFromContact(OBGSpritesID.TIMER.getSpriteID(), contact))) {

                contact.setEnabled(false);

                if(usable.getTemp().isValidationForCollision()) {

                    gp.getMgdx().getSoundManager().play(17);
                    usable.getTemp().setDestroyed(true);
                    usable.getTemp().setValidForCollision(false);


                    gp.getHud().getTimeManager().playCollectAnimation(usable.getTemp().getX(), usable.getTemp().getY(), false);
                    calcAndAddScore(usable.getTemp());
                }

                usable.free();

                return;
            }

            // The masks follow the same pattern. An added not-destroyed check guards the
            // collection, and sound 18 plays instead of 17.
            if (usable.init(getSpriteFromContact(OBGSpritesID.FIREMASK.getSpriteID(), contact))) {

                contact.setEnabled(false);

                if(usable.getTemp().isValidationForCollision()) {

                    if (!usable.getTemp().getDestroyed()) {

                        usable.getTemp().setDestroyed(true);
                        usable.getTemp().setValidForCollision(false);


                        gp.getMgdx().getSoundManager().play(18);

                        // Only the FIREMASK collect call passes a third argument, true.
                        gp.getHud().getItemsTray().playCollectFireMaskAnimation(usable.getTemp().getX(), usable.getTemp().getY(), true);
                        calcAndAddScore(usable.getTemp());
                    }
                }

                usable.free();

                return;
            }

            // Green mask: passes through and is collected once into the items tray.
            if (usable.init(getSpriteFromContact(OBGSpritesID.GREENMASK.getSpriteID(), contact))) {

                contact.setEnabled(false);

                if(usable.getTemp().isValidationForCollision()) {

                    if (!usable.getTemp().getDestroyed()) {

                        usable.getTemp().setDestroyed(true);
                        usable.getTemp().setValidForCollision(false);

                        gp.getMgdx().getSoundManager().play(18);

                        gp.getHud().getItemsTray().playCollectGreenMaskAnimation(usable.getTemp().getX(), usable.getTemp().getY());
                        calcAndAddScore(usable.getTemp());
                    }
                }

                usable.free();

                return;
            }

            // Yellow mask: same one-shot collection as the other masks.
            if (usable.init(getSpriteFromContact(OBGSpritesID.YELLOWMASK.getSpriteID(), contact))) {

                contact.setEnabled(false);

                if(usable.getTemp().isValidationForCollision()) {
                    if (!usable.getTemp().getDestroyed()) {

                        usable.getTemp().setDestroyed(true);
                        usable.getTemp().setValidForCollision(false);

                        gp.getMgdx().getSoundManager().play(18);

                        gp.getHud().getItemsTray().playCollectYellowMaskAnimation(usable.getTemp().getX(), usable.getTemp().getY());

                        calcAndAddScore(usable.getTemp());
                    }
                }

                usable.free();

                return;
            }

            // Blue mask: same one-shot collection as the other masks.
            if (usable.init(getSpriteFromContact(OBGSpritesID.BLUEMASK.getSpriteID(), contact))) {

                contact.setEnabled(false);

                if(usable.getTemp().isValidationForCollision()) {
                    if (!usable.getTemp().getDestroyed()) {

                        usable.getTemp().setDestroyed(true);
                        usable.getTemp().setValidForCollision(false);

                        gp.getMgdx().getSoundManager().play(18);

                        gp.getHud().getItemsTray().playCollectBlueMaskAnimation(usable.getTemp().getX(), usable.getTemp().getY());
                        calcAndAddScore(usable.getTemp());
                    }
                }

                usable.free();

                return;
            }

            // Purple mask: collected like the others, but its tray animation is
            // playCollectWhiteMaskAnimation.
            if (usable.init(getSpriteFromContact(OBGSpritesID.PURPLEMASK.getSpriteID(), contact))) {


                contact.setEnabled(false);

                if(usable.getTemp().isValidationForCollision()) {

                    if (!usable.getTemp().getDestroyed()) {

                        usable.getTemp().setDestroyed(true);
                        usable.getTemp().setValidForCollision(false);

                        gp.getMgdx().getSoundManager().play(18);

                        gp.getHud().getItemsTray().playCollectWhiteMaskAnimation(usable.getTemp().getX(), usable.getTemp().getY());
                        calcAndAddScore(usable.getTemp());
                    }
                }

                usable.free();

                return;
            }

            // PSPIKE passes through and hits a valid actor unless the fire buff is on, like PESO
            // but with the contact disabled in every case.
            if (usable.init(getSpriteFromContact(OBGSpritesID.PSPIKE.getSpriteID(), contact))) {

                contact.setEnabled(false);

                if(actor.isValidationForCollision()) {

                    if (!gp.getFrameManager().isFirePlaying()) {

                        gp.hitActor(1, false);
                    }
                }

                usable.free();

                return;
            }

            // Boss levels: each map type from 1 to 12 routes its boss sprite to the matching boss
            // handler, which decides the outcome and may change the contact itself. A destroyed
            // boss is let through first.
            if(gp.isMapType(1)) {
                if (usable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {
                    if (usable.getTemp().getDestroyed())
                        contact.setEnabled(false);

                    gp.getProcManager().getBoss1().processBodyCollision(usable.getTemp(), actor, contact);

                    usable.free();

                    return;
                }
            }


            if(gp.isMapType(2)) {
                if (usable.init(getSpriteFromContact(OBGSpritesID.MAMMOTH.getSpriteID(), contact))) {
                    if (usable.getTemp().getDestroyed())
                        contact.setEnabled(false);


                    gp.getProcManager().getBoss2().processBodyCollision(usable.getTemp(), actor, contact);


                    usable.free();

                    return;
                }
            }

            if(gp.isMapType(3)) {
                // Map type 3's boss is a BLUEDINO with the BLUEDINO mount skin but isMount false,
                // so the ridden mount is not mistaken for it.
                if (usable.init(geSpriteFromContactBySkin(OBGSpritesID.BLUEDINO.getSpriteID(), contact, Mounts.BLUEDINO.getSkinName(), false, false))) {
                    if (usable.getTemp().getDestroyed())
                        contact.setEnabled(false);


                    gp.getProcManager().getBoss3().processBodyCollision(usable.getTemp(), actor, contact);

                    usable.free();

                    return;
                }
            }

            if(gp.isMapType(4)) {
                if (usable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {
                    if (usable.getTemp().getDestroyed())
                        contact.setEnabled(false);

                    gp.getProcManager().getBoss4().processBodyCollision(usable.getTemp(), actor, contact);

                    usable.free();

                    return;
                }
            }

            if(gp.isMapType(5)) {
                if (usable.init(getSpriteFromContact(OBGSpritesID.TARANTULA.getSpriteID(), contact))) {
                    if (usable.getTemp().getDestroyed())
                        contact.setEnabled(false);

                    gp.getProcManager().getBoss5().processBodyCollision(usable.getTemp(), actor, contact);

                    usable.free();

                    return;
                }
            }

            if(gp.isMapType(6)) {
                if (usable.init(getSpriteFromContact(OBGSpritesID.BOSSBEE.getSpriteID(), contact))) {
                    if (usable.getTemp().getDestroyed())
                        contact.setEnabled(false);

                    gp.getProcManager().getBoss6().processBodyCollision(usable.getTemp(), actor, contact);

                    usable.free();

                    return;
                }
            }


            if(gp.isMapType(7)) {
                if (usable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {
                    // From map type 7 on, a boss whose alpha is below 0.5 also passes through; at
                    // alpha 0.3 the actor goes through it.
                    if (usable.getTemp().getDestroyed() || usable.getTemp().getColor(false).a < .5f)
                        contact.setEnabled(false);

                    gp.getProcManager().getBoss7().processBodyCollision(usable.getTemp(), actor, contact);

                    usable.free();

                    return;
                }
            }

            if(gp.isMapType(8)) {
                if (usable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {
                    if (usable.getTemp().getDestroyed() || usable.getTemp().getColor(false).a < .5f)
                        contact.setEnabled(false);

                    gp.getProcManager().getBoss8().processBodyCollision(usable.getTemp(), actor, contact);

                    usable.free();

                    return;
                }
            }

            if(gp.isMapType(9)) {
                if (usable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {
                    if (usable.getTemp().getDestroyed() || usable.getTemp().getColor(false).a < .5f)
                        contact.setEnabled(false);

                    gp.getProcManager().getBoss9().processBodyCollision(usable.getTemp(), actor, contact);

                    usable.free();

                    return;
                }
            }

            if(gp.isMapType(10)) {
                if (usable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {
                    if (usable.getTemp().getDestroyed() || usable.getTemp().getColor(false).a < .5f)
                        contact.setEnabled(false);

                    gp.getProcManager().getBoss10().processBodyCollision(usable.getTemp(), actor, contact);

                    usable.free();

                    return;
                }
            }

            if(gp.isMapType(11)) {
                if (usable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {
                    if (usable.getTemp().getDestroyed() || usable.getTemp().getColor(false).a < .5f)
                        contact.setEnabled(false);

                    gp.getProcManager().getBoss11().processBodyCollision(usable.getTemp(), actor, contact);

                    usable.free();

                    return;
                }
            }

            if(gp.isMapType(12)) {
                if (usable.init(getSpriteFromContact(OBGSpritesID.DEMONTREE.getSpriteID(), contact))) {
                    if (usable.getTemp().getDestroyed() || usable.getTemp().getColor(false).a < .5f)
                        contact.setEnabled(false);

                    gp.getProcManager().getBoss12().processBodyCollision(usable.getTemp(), actor, contact);

                    usable.free();

                    return;
                }
            }

            // IGNORE-tagged sprites never collide with the actor.
            if (usable.init(getSpriteFromContactByTag("IGNORE", contact))) {

                contact.setEnabled(false);

                usable.free();

                return;
            }

            // Grabbing a rope needs the actor on foot and neither clipped (boolean 3) nor
            // on_air_rope (boolean 4). Otherwise the rope passes through.
            if (usable.init(getSpriteFromContactByTag("ROPE", contact)) && !gp.isActorOnMount()) {

                boolean clipped = actor.getBoolean(3);
                boolean on_air_rope = actor.getBoolean(4);

                if (!clipped && !on_air_rope) {

                    gp.getMgdx().getSoundManager().play(43);

                    actor.setBoolean(3, true);
                    // Anchors to the segment chosen by getBodyFromList; when the rope sprite has
                    // fewer than four bodies, that is null.
                    actor.setAnchor(getBodyFromList(usable.getTemp(), contact));

                    // Pushes the rope sprite's main body with force getRopeForce() ×
                    // getDefaultWidth() × getForceCorrection(), negative when the actor is
                    // flipped, and wakes it.
                    usable.getTemp().getBody().applyForceToCenter(actor.isXFlipped() ? -gp.getAnimationActor().getRopeForce() * getDefaultWidth() * getForceCorrection() : gp.getAnimationActor().getRopeForce() * getDefaultWidth() * getForceCorrection(), 0f, true);


                }else{
                    contact.setEnabled(false);
                }

                usable.free();

                return;
            }

            // The spinning spike hits a valid actor unless the fire buff is on. With the buff the
            // contact is disabled; otherwise the spike stays solid.
            if (usable.init(getSpriteFromContact(OBGSpritesID.ROTSPIKE.getSpriteID(), contact))) {

                if (actor.isValidationForCollision() && !gp.getFrameManager().isFirePlaying()) {

                    gp.hitActor(1, false);
                }

                if (gp.getFrameManager().isFirePlaying())
                    contact.setEnabled(false);

                subUsable.free();

                usable.free();

                return;
            }

            // A WINTERBALL passes through. A valid ball hits a valid actor once, then is
            // invalidated and destroyed with a puff.
            if (usable.init(getSpriteFromContact(OBGSpritesID.WINTERBALL.getSpriteID(), contact))) {

                contact.setEnabled(false);

                if(actor.isValidationForCollision() && usable.getTemp().isValidationForCollision()) {

                    gp.hitActor(1, false);

                    usable.getTemp().setValidForCollision(false);
                    usable.getTemp().setDestroyed(true);

                    gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                            usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);
                }

                subUsable.free();

                usable.free();

                return;
            }

            // Without the fire buff, a swing hits a valid actor and flings it at three times the
            // swing's velocity. On every such contact, the swing's timer 1 starts and its spin is
            // stopped. With the buff, it passes through.
            if (usable.init(getSpriteFromContact(OBGSpritesID.SWING.getSpriteID(), contact))) {

                if (!gp.getFrameManager().isFirePlaying()) {

                    if(actor.isValidationForCollision()) {

                        gp.hitActor(1, false);

                        actor.getBody().setLinearVelocity(usable.getTemp().getBody().getLinearVelocity().x * 3f, usable.getTemp().getBody().getLinearVelocity().y * 3f);
                    }
                    usable.getTemp().startTimer1(0.0167f, 3f);
                    usable.getTemp().getBody().setAngularVelocity(0f);

                } else {
                    contact.setEnabled(false);
                }

                subUsable.free();
                usable.free();

                return;
            }


            // KILL sprites call hitActor with true as the second argument, unlike every other hit
            // here; they stay solid.
            if (usable.init(getSpriteFromContactByTag("KILL", contact))) {
                if(actor.isValidationForCollision())
                    gp.hitActor(1, true);

                subUsable.free();

                usable.free();

                return;
            }

            // Outside map type 0, a TIKIONE contact falls through this check to the ones below
            // without reacting.
            if (usable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {
                if(gp.isMapType(0)) {

                    if (!usable.getTemp().getDestroyed()) {

                        // Only the six warrior skins react; other Tiki skins collide with no
                        // effect.
                        if ((usable.getTemp().getSkinID().equals(Tiki.SKIN_CYAN_WARRIOR_ID)
                                || usable.getTemp().getSkinID().equals(Tiki.SKIN_GREEN_WARRIOR_ID)
                                || usable.getTemp().getSkinID().equals(Tiki.SKIN_ORANGE_WARRIOR_ID)
                                || usable.getTemp().getSkinID().equals(Tiki.SKIN_RED_WARRIOR_ID)
                                || usable.getTemp().getSkinID().equals(Tiki.SKIN_WHITE_WARRIOR_ID)
                                || usable.getTemp().getSkinID().equals(Tiki.SKIN_PURPLE_WARRIOR_ID))) {

                            if (usable.getTemp().isValidationForCollision()) {

                                if (!gp.getFrameManager().isFirePlaying()) {

                                    // Stomp at half the Tiki's height. Otherwise a valid actor is
                                    // hit with 1. With the fire buff, the Tiki is destroyed from
                                    // any side.
                                    if (isSpriteAbove(usable.getTemp(), actor, .5f)) {

                                        gp.getMgdx().getSoundManager().play(8);

                                        calcAndAddScore(usable.getTemp());

                                        forceSimpleJump(0f);

                                        usable.getTemp().setDestroyed(true);

                                        gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                                usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                                        gp.getMgdx().getSoundManager().play(20);

                                    } else {

                                        if (actor.isValidationForCollision() && !usable.getTemp().getDestroyed())
                                            gp.hitActor(1, false);
                                    }
                                } else {

                                    forceSimpleJump(0f);
                                    gp.getMgdx().getSoundManager().play(8);

                                    usable.getTemp().setDestroyed(true);

                                    gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                            usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                                    gp.getMgdx().getSoundManager().play(20);

                                    calcAndAddScore(usable.getTemp());
                                }
                            }
                        }
                    } else {
                        contact.setEnabled(false);
                    }

                    subUsable.free();

                    usable.free();

                    return;
                }
            }

            if (usable.init(getSpriteFromContact(OBGSpritesID.DART.getSpriteID(), contact))) {

                if (actor.isValidationForCollision() && !gp.getFrameManager().isFirePlaying()) {

                    if(usable.getTemp().isValidationForCollision()) {

                        // Riding the GREEN mount doubles the dart's hit from 1 to 2.
                        boolean isActorMounted = isMountEquals(Mounts.GREEN.getId());

                        if(isActorMounted)
                            gp.hitActor(2, false);
                        else
                            gp.hitActor(1, false);


                        usable.getTemp().setDestroyed(true);




                        // The dart's puff is tinted pure green (red 0, green 1, blue 0, alpha 1).
                        gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f).setColor(0f, 1f, 0f, 1f);
                    }

                }

                subUsable.free();

                usable.free();

                return;
            }

            if (usable.init(getSpriteFromContact(OBGSpritesID.CAIXA.getSpriteID(), contact))) {

                // CAIXA never collides with the actor. On map 0 the fire buff breaks it; on map 6
                // it hits a valid actor.
                contact.setEnabled(false);

                if(gp.isMapType(0)) {

                    if (!usable.getTemp().getDestroyed()) {

                        if (gp.getFrameManager().isFirePlaying()) {
                            gp.getMgdx().getSoundManager().play(8);


                            usable.getTemp().setDestroyedAll(true);

                            // The puff plays at the holder's attached sprite when there is one,
                            // not at the box itself.
                            if (usable.hasAttachement()) {
                                gp.getPuffSmoke().play(usable.getAttached().getX() + usable.getAttached().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                        usable.getAttached().getY() + usable.getAttached().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);
                            }

                            calcAndAddScore(usable.getTemp());
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                }else if(gp.isMapType(6)){

                    if(actor.isValidationForCollision()) {
                        gp.hitActor(1, false);
                    }
                }

                subUsable.free();

                usable.free();

                return;
            }

        } else {

            //objetos destrutiveis

            if (usable.init(getSpriteFromContact(OBGSpritesID.SHELL.getSpriteID(), contact))) {

                // A thrown shell meeting a WALK sprite in stage 0 turns it to stage 1, pops the
                // shell up at the correction plus 8, destroys the shell and scores the walker.
                // Walkers past stage 0 let shells through.
                if (subUsable.init(getSpriteFromContactByTag("WALK", contact))) {

                    if (!subUsable.getTemp().getDestroyed()) {

                        int walkCode = subUsable.getTemp().getInteger(0);

                        if(walkCode != 0){

                            contact.setEnabled(false);

                        }else if (walkCode == 0) {

                            gp.getMgdx().getSoundManager().play(8);

                            subUsable.getTemp().setInteger(0, 1);
                            subUsable.getTemp().setAnimation(1);

                            subUsable.getTemp().stopMathAnimations();

                            usable.getTemp().getBody().setLinearVelocity(0f, getLinearYspeedCorrection() + 8f);
                            usable.getTemp().setValidForCollision(false);

                            gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                    usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                            usable.getTemp().setDestroyed(true);

                            calcAndAddScore(subUsable.getTemp());
                        }
                    } else {
                        contact.setEnabled(false);
                    }

                    usable.free();

                    subUsable.free();

                    return;

                } else if (subUsable.init(getSpriteFromContactByTag("SLAB", contact))) {
                    if (!subUsable.getTemp().getDestroyed()) {

                        // A shell breaks a slab when the point 20% up from its bottom is below the
                        // slab's top. Shell y 190 with height 50 gives 200; below a slab top of
                        // 210, the slab breaks and the shell passes on.
                        boolean finalState = usable.getTemp().getBones().y + usable.getTemp().getBones().height * .2f < subUsable.getTemp().getBones().y + subUsable.getTemp().getBones().height;

                        if (finalState) {
                            contact.setEnabled(false);

                            subUsable.getTemp().setDestroyed(true);

                            // Uses the same brick-piece throttle as the actor's head-butt.
                            if(canPlayBrick) {
                                canPlayBrickPieceCounter = 0f;
                                canPlayBrick = false;
                                gp.getBrickPieces().play(subUsable.getTemp().getX(), subUsable.getTemp().getY());
                            }

                            gp.getMgdx().getSoundManager().play(7);

                            calcAndAddScore(subUsable.getTemp());

                        }
                    }else{
                        contact.setEnabled(false);
                    }

                    usable.free();

                    subUsable.free();

                    return;
                } else if (subUsable.init(getSpriteFromContactByTag("PLATAFORM", contact)) || subUsable.init(getSpriteFromContact(OBGSpritesID.ROTSPIKE.getSpriteID(), contact)) || subUsable.init(getSpriteFromContactByTag("FALL", contact))) {

                    // Platforms, ROTSPIKE and FALL sprites hold a shell only while its bottom is
                    // at or above 30% of their height. For a platform at y 100 with height 20, the
                    // shell needs y ≥ 106.
                    if(!isSpriteAbove(subUsable.getTemp(), usable.getTemp(), .3f)){
                        contact.setEnabled(false);
                    }

                    usable.free();

                    subUsable.free();

                    return;
                } else if (subUsable.init(getSpriteFromContact(OBGSpritesID.MUSH.getSpriteID(), contact))) {

                        // Shells never collide with a MUSH.
                        contact.setEnabled(false);

                        usable.free();

                        subUsable.free();

                        return;

                } else if (subUsable.init(getSpriteFromContactByTag("PATROL", contact))) {

                    if (!subUsable.getTemp().getDestroyed()) {

                        // Shell and patrol destroy each other. The puff appears on the shell,
                        // except for SCORPION, where it appears on the scorpion.
                        final OBGSpritesID id = OBGSpritesID.fromID(subUsable.getSpriteID());

                        switch (id) {
                            case BLUEDINO:

                                gp.getMgdx().getSoundManager().play(8);
                                subUsable.getTemp().setDestroyed(true);
                                gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                        usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                                usable.getTemp().setDestroyed(true);

                                calcAndAddScore(subUsable.getTemp());
                                break;

                            case TIKIONE:


                                gp.getMgdx().getSoundManager().play(8);
                                subUsable.getTemp().setDestroyed(true);
                                gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                        usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                                gp.getMgdx().getSoundManager().play(20);
                                usable.getTemp().setDestroyed(true);

                                calcAndAddScore(subUsable.getTemp());
                                break;

                            case SCORPION:

                                gp.getMgdx().getSoundManager().play(8);

                                // For a scorpion the shell also pops up and is invalidated before
                                // being destroyed.
                                usable.getTemp().getBody().setLinearVelocity(0f, getLinearYspeedCorrection() + 8f);

                                usable.getTemp().setValidForCollision(false);

                                gp.getPuffSmoke().play(subUsable.getTemp().getX() + subUsable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                        subUsable.getTemp().getY() + subUsable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                                usable.getTemp().setDestroyed(true);
                                subUsable.getTemp().setDestroyed(true);


                                calcAndAddScore(subUsable.getTemp());
                                break;

                            case MAMMOTH:

                                gp.getMgdx().getSoundManager().play(8);
                                subUsable.getTemp().setDestroyed(true);
                                gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                        usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                                usable.getTemp().setDestroyed(true);

                                calcAndAddScore(subUsable.getTemp());

                                gp.getMgdx().getSoundManager().play(22);

                                break;
                        }
                    } else {
                        contact.setEnabled(false);
                    }

                    usable.free();

                    subUsable.free();

                    return;


                } else if (subUsable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {

                    if (!subUsable.getTemp().getDestroyed()) {

                        // Only four warrior skins react to shells, while the actor and BOME
                        // branches accept six.
                        if ((subUsable.getTemp().getSkinID().equals(Tiki.SKIN_CYAN_WARRIOR_ID)
                                || subUsable.getTemp().getSkinID().equals(Tiki.SKIN_GREEN_WARRIOR_ID)
                                || subUsable.getTemp().getSkinID().equals(Tiki.SKIN_ORANGE_WARRIOR_ID)
                                || subUsable.getTemp().getSkinID().equals(Tiki.SKIN_RED_WARRIOR_ID))) {

                            if (subUsable.getTemp().isValidationForCollision()) {

                                gp.getMgdx().getSoundManager().play(8);
                                subUsable.getTemp().setDestroyed(true);
                                gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                        usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);


                                gp.getMgdx().getSoundManager().play(20);
                                calcAndAddScore(subUsable.getTemp());

                                usable.getTemp().setDestroyed(true);
                            }
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                }

                // HILL54 lets shells through. This check is also reached after the TIKIONE branch
                // above, which does not return.
                if (subUsable.init(getSpriteFromContact(OBGSpritesID.HILL54.getSpriteID(), contact))) {

                    contact.setEnabled(false);

                    subUsable.free();

                    usable.free();

                    return;
                }

                subUsable.free();

                usable.free();
            }if (usable.init(getSpriteFromContactByTag("PIECES", contact))) {
                //elementos que destroem outros elementos

                if (subUsable.init(getSpriteFromContactByTag("PIECES", contact))) {

                    // A piece meeting another piece, a walker, shell, slab, platform or patrol
                    // passes through and has its fixed rotation released, so Box2D lets it spin
                    // from then on.
                    contact.setEnabled(false);

                    usable.getTemp().getBody().setFixedRotation(false);

                    subUsable.free();

                    usable.free();

                    return;

                } else if (subUsable.init(getSpriteFromContactByTag("WALK", contact))) {

                    contact.setEnabled(false);

                    usable.getTemp().getBody().setFixedRotation(false);

                    subUsable.free();

                    usable.free();

                    return;

                } else if (subUsable.init(getSpriteFromContact(OBGSpritesID.SHELL.getSpriteID(), contact))) {

                    contact.setEnabled(false);

                    usable.getTemp().getBody().setFixedRotation(false);

                    subUsable.free();

                    usable.free();

                    return;

                } else if (subUsable.init(getSpriteFromContactByTag("SLAB", contact))) {

                    contact.setEnabled(false);

                    usable.getTemp().getBody().setFixedRotation(false);

                    subUsable.free();

                    usable.free();

                    return;

                } else if (subUsable.init(getSpriteFromContactByTag("PLATAFORM", contact))) {

                    contact.setEnabled(false);

                    usable.getTemp().getBody().setFixedRotation(false);

                    subUsable.free();

                    usable.free();

                    return;

                } else if (subUsable.init(getSpriteFromContactByTag("PATROL", contact))) {

                    contact.setEnabled(false);

                    usable.getTemp().getBody().setFixedRotation(false);

                    subUsable.free();

                    usable.free();

                    return;

                }

                subUsable.free();

                usable.free();

            }

            // The BOME sprite's boolean 0 makes it pass through everything. This return does not
            // free the holder; the next preSolve frees it on entry.
            if (usable.init(getSpriteFromContact(OBGSpritesID.BOME.getSpriteID(), contact))) {

                if (usable.getTemp().getBoolean(0)) {
                    contact.setEnabled(false);
                    return;
                } else {

                    // Integer 0 counts the BOME's contacts, one per preSolve step. For counts 0 to
                    // 4 the boomerang timer and aim angle reset to zero, so the first five contact
                    // steps reset them and later ones do not.
                    int count = usable.getTemp().getInteger(0);

                    if (count <= 4) {
                        gp.getProcManager().setBoomerangTimer(0f);
                        gp.getProcManager().setBoomerangAimAngle(0f);
                    }

                    usable.getTemp().setInteger(0, count + 1);

                }

                // The BOME passes through the ridden BLUEDINO mount and the player sprite.
                if (subUsable.init(getSpriteFromContact(OBGSpritesID.BLUEDINO.getSpriteID(), contact)) && subUsable.getTemp().isMount()) {

                    contact.setEnabled(false);

                    subUsable.free();

                    usable.free();

                    return;

                } if (subUsable.init(getSpriteFromContact(OBGSpritesID.ACTOR.getSpriteID(), contact))) {

                    contact.setEnabled(false);

                    subUsable.free();

                    usable.free();

                    return;

                } if(playBomehit){
                    // The ground-hit sound plays at most once per 0.2 s. The timer task restores
                    // the flag, and processing continues into the checks below.
                    if(subUsable.init(getSpriteFromContactByTag("GROUND", contact))){
                        playBomehit = false;

                        Timer.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                playBomehit = true;
                            }
                        }, .2f);

                        gp.getMgdx().getSoundManager().play(52);
                    }
                }


                 if (subUsable.init(getSpriteFromContactByTag("PIECES", contact))) {

                    contact.setEnabled(false);

                    // Releases rotation on the piece, not on the BOME.
                    subUsable.getTemp().getBody().setFixedRotation(false);

                    subUsable.free();

                    usable.free();

                    return;

                } else if (subUsable.init(getSpriteFromContactByTag("PLATAFORM", contact))) {

                    contact.setEnabled(false);

                    subUsable.free();

                    usable.free();

                    return;

                } else if (subUsable.init(getSpriteFromContactByTag("PATROL", contact))) {

                    if (!subUsable.getTemp().getDestroyed()) {

                        // A scorpion is not destroyed by the BOME: its counter in integer 0 rises,
                        // which allows the actor to stomp it, and a 10-count blink starts unless
                        // one is already running.
                        if(subUsable.getIdSprite() == OBGSpritesID.SCORPION.getId()) {

                            int counter = subUsable.getTemp().getInteger(0);
                            counter++;

                            subUsable.getTemp().setInteger(0, counter);

                            if (!subUsable.getTemp().isBlinkRed()) {
                                subUsable.getTemp().blinkRed(10);
                                gp.getMgdx().getSoundManager().play(8);
                            }

                            usable.free();

                            subUsable.free();

                            return;
                        }else if(subUsable.getIdSprite() == OBGSpritesID.TIKIONE.getId()) {
                            gp.getMgdx().getSoundManager().play(8);

                            subUsable.getTemp().setDestroyed(true);
                            gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                    usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                            gp.getMgdx().getSoundManager().play(20);

                            calcAndAddScore(subUsable.getTemp());
                        }else if(subUsable.getIdSprite() == OBGSpritesID.BLUEDINO.getId()){
                            gp.getMgdx().getSoundManager().play(8);
                            subUsable.getTemp().setDestroyed(true);
                            calcAndAddScore(subUsable.getTemp());
                            gp.getPuffSmoke().play(usable.getTemp().getX() + usable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                    usable.getTemp().getY() + usable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                        }else if(subUsable.getIdSprite() == OBGSpritesID.MAMMOTH.getId() && gp.isMapType(0)){


                            // The mammoth takes the same three-stomp path as in the actor branch:
                            // a speed increase on hits 1 and 2, destruction on hit 3, and no count
                            // while it blinks.
                            if(!subUsable.getTemp().isBlinkRed()) {
                                gp.getMgdx().getSoundManager().play(8);
                                gp.getMgdx().getSoundManager().play(22);

                                subUsable.getTemp().blinkRed(3);

                                int collisions = subUsable.getTemp().getInteger(Mammoth.NUMBER_OF_COLLISIONS) + 1;

                                if(collisions < 3){

                                    subUsable.getTemp().setInteger(Mammoth.NUMBER_OF_COLLISIONS, collisions);
                                    float s = subUsable.getTemp().getOriginalFixedSpeedX() * (collisions + 1);
                                    subUsable.getTemp().setFixedSpeed(s, 0f);
                                }else {

                                    calcAndAddScore(subUsable.getTemp());
                                    subUsable.getTemp().setDestroyed(true);
                                    gp.getPuffSmoke().play(subUsable.getTemp().getX() + subUsable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                            subUsable.getTemp().getY() + subUsable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);
                                }
                            }
                        }

                        else {
                            // Other patrols use applyHitOnPatrol, with the same counter and latch
                            // as a stomp.
                            applyHitOnPatrol(subUsable.getTemp());
                        }

                    } else {
                        contact.setEnabled(false);
                    }

                    subUsable.free();

                    usable.free();

                    return;

                } else if (subUsable.init(getSpriteFromContactByTag("SLAB", contact))) {
                    // The BOME breaks an intact slab on touch, with the shared brick-piece
                    // throttle, and a SORTEO slab drops an item. The contact itself stays enabled.
                    if (!subUsable.getTemp().getDestroyed()) {

                        if (!usable.getTemp().getBoolean(0)) {

                            if(canPlayBrick) {
                                canPlayBrickPieceCounter = 0f;
                                canPlayBrick = false;

                                gp.getBrickPieces().play(subUsable.getTemp().getX(), subUsable.getTemp().getY());
                            }
                            gp.getMgdx().getSoundManager().play(7);

                            subUsable.getTemp().setDestroyed(true);

                            if(subUsable.getTemp().getId() == OBGSpritesID.SORTEO.getId())
                                dropItem(subUsable.getTemp());

                            calcAndAddScore(subUsable.getTemp());

                        }
                    } else {
                        contact.setEnabled(false);
                    }

                    subUsable.free();

                    usable.free();

                    return;

                } else if (subUsable.init(getSpriteFromContactByTag("WALK", contact))) {

                    if (!subUsable.getTemp().getDestroyed()) {


                        int walkCode = subUsable.getTemp().getInteger(0);

                        // Boolean 2 on gp.getBome() is a 0.2 s lock started when a walker turns to
                        // stage 1. During the lock no sound plays and no walker advances, so one
                        // pass cannot both turn and destroy a walker.
                        boolean playingFlash = gp.getBome().getBoolean(2);

                        if(!playingFlash)
                            gp.getMgdx().getSoundManager().play(8);

                        if (walkCode == 0 && !playingFlash) {

                            gp.getBome().setBoolean(2, true);

                            Timer.schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    gp.getBome().setBoolean(2, false);
                                }
                            }, .2f);

                            subUsable.getTemp().setInteger(0, 1);
                            subUsable.getTemp().setAnimation(1);

                            subUsable.getTemp().stopMathAnimations();

                        } else if (walkCode == 1 && !playingFlash) {

                            // A stage-1 walker hit outside the lock is destroyed with a puff and
                            // scored.
                            gp.getPuffSmoke().play(subUsable.getTemp().getX() + subUsable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                    subUsable.getTemp().getY() + subUsable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                            subUsable.getTemp().setDestroyed(true);

                            calcAndAddScore(subUsable.getTemp());
                        }
                    } else {
                        contact.setEnabled(false);
                    }

                    subUsable.free();

                    usable.free();

                    return;
                }

                // On boss maps, the BOME goes to the boss handler in place of the actor. Each map
                // branch returns, so the rope, lever, Tiki and CAIXA checks after them run only
                // when none of map types 1 to 12 match.
                if (gp.isMapType(1)){

                    if (subUsable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {

                        gp.getProcManager().getBoss1().processBodyCollision(subUsable.getTemp(), usable.getTemp(), contact);

                    }

                    subUsable.free();

                    usable.free();

                    return;

                } else if (gp.isMapType(2)){

                    if(subUsable.init(getSpriteFromContact(OBGSpritesID.MAMMOTH.getSpriteID(), contact))){

                        gp.getProcManager().getBoss2().processBodyCollision(subUsable.getTemp(), usable.getTemp(), contact);
                    }if(subUsable.init(getSpriteFromContact(OBGSpritesID.WINTERBALL.getSpriteID(), contact))){

                        // On map type 2, WINTERBALL sprites pass through the BOME.
                        contact.setEnabled(false);
                    }

                    subUsable.free();

                    usable.free();

                    return;

                }else if (gp.isMapType(3)){

                    if(subUsable.init(getSpriteFromContact(OBGSpritesID.BLUEDINO.getSpriteID(), contact))){

                        gp.getProcManager().getBoss3().processBodyCollision(subUsable.getTemp(), usable.getTemp(), contact);
                    }

                    subUsable.free();

                    usable.free();

                    return;

                }else if(gp.isMapType(4)){

                    if (subUsable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {

                        gp.getProcManager().getBoss4().processBodyCollision(subUsable.getTemp(), usable.getTemp(), contact);

                    }

                    subUsable.free();

                    usable.free();

                    return;

                }else if(gp.isMapType(5)){

                    if (subUsable.init(getSpriteFromContact(OBGSpritesID.TARANTULA.getSpriteID(), contact))) {

                        gp.getProcManager().getBoss5().processBodyCollision(subUsable.getTemp(), usable.getTemp(), contact);

                    }

                    subUsable.free();

                    usable.free();

                    return;

                }else if(gp.isMapType(6)){

                    if (subUsable.init(getSpriteFromContact(OBGSpritesID.BOSSBEE.getSpriteID(), contact))) {

                        gp.getProcManager().getBoss6().processBodyCollision(subUsable.getTemp(), usable.getTemp(), contact);
                    }
                    // On map type 6, the BOME breaks a CAIXA with a puff and score, whatever its
                    // state.
                    if (subUsable.init(getSpriteFromContact(OBGSpritesID.CAIXA.getSpriteID(), contact))) {

                        gp.getMgdx().getSoundManager().play(8);


                        subUsable.getTemp().setDestroyedAll(true);

                        gp.getPuffSmoke().play(subUsable.getTemp().getX() + subUsable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                subUsable.getTemp().getY() + subUsable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                        calcAndAddScore(subUsable.getTemp());
                    }

                    subUsable.free();

                    usable.free();

                    return;

                }else if(gp.isMapType(7)){

                    if (subUsable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {

                        gp.getProcManager().getBoss7().processBodyCollision(subUsable.getTemp(), usable.getTemp(), contact);

                    }

                    subUsable.free();

                    usable.free();

                    return;

                }else if(gp.isMapType(8)) {

                    if (subUsable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {

                        gp.getProcManager().getBoss8().processBodyCollision(subUsable.getTemp(), usable.getTemp(), contact);

                    }

                    subUsable.free();

                    usable.free();

                    return;

                }else if(gp.isMapType(9)){

                    if (subUsable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {

                        gp.getProcManager().getBoss9().processBodyCollision(subUsable.getTemp(), usable.getTemp(), contact);

                    }

                    subUsable.free();

                    usable.free();

                    return;

                }else if(gp.isMapType(10)) {

                    if (subUsable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {

                        gp.getProcManager().getBoss10().processBodyCollision(subUsable.getTemp(), usable.getTemp(), contact);

                    }

                    subUsable.free();

                    usable.free();

                    return;

                }else if(gp.isMapType(11)){

                    if (subUsable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))) {

                        gp.getProcManager().getBoss11().processBodyCollision(subUsable.getTemp(), usable.getTemp(), contact);

                    }

                    subUsable.free();

                    usable.free();

                    return;

                }else if(gp.isMapType(12)){

                    if (subUsable.init(getSpriteFromContact(OBGSpritesID.DEMONTREE.getSpriteID(), contact))) {

                        gp.getProcManager().getBoss12().processBodyCollision(subUsable.getTemp(), usable.getTemp(), contact);

                    }

                    subUsable.free();

                    usable.free();

                    return;

                }if (subUsable.init(getSpriteFromContactByTag("ROPE", contact))) {

                    // The BOME passes through ropes.
                    contact.setEnabled(false);

                    subUsable.free();

                    usable.free();

                    return;

                }if (subUsable.init(getSpriteFromContact(OBGSpritesID.LEVER.getSpriteID(), contact))) {

                    // A lever works once: validation is cleared, and its opening animation plays.
                    if(subUsable.getTemp().isValidationForCollision()){

                        gp.getMgdx().getSoundManager().play(51);

                        subUsable.getTemp().setValidForCollision(false);
                        subUsable.getTemp().getAnimationState().setAnimation(0, "opening", false);

                        if(subUsable.getTemp().getAttached() != null){
                            if(subUsable.getTemp().getAttached().getBody() != null){

                                // The attached sprite is hidden down with getYFrom() ×
                                // getDefaultHeight() and getDefaultHeight() × 0.007 as arguments.
                                // The same call appears in processCollisions' OPEN branch.
                                subUsable.getTemp().getAttached().hideDown(subUsable.getTemp().getAttached().getYFrom() * getDefaultHeight(),
                                        (getDefaultHeight() * .007f));
                            }
                        }
                    }

                    subUsable.free();

                    usable.free();

                    return;

                }if (subUsable.init(getSpriteFromContact(OBGSpritesID.TIKIONE.getSpriteID(), contact))){

                    // On map type 0 the BOME destroys a valid warrior Tiki of any of the six
                    // skins; a destroyed Tiki passes through.
                    if(gp.isMapType(0)){

                        if (!subUsable.getTemp().getDestroyed()) {

                            if ((subUsable.getTemp().getSkinID().equals(Tiki.SKIN_CYAN_WARRIOR_ID)
                                    || subUsable.getTemp().getSkinID().equals(Tiki.SKIN_GREEN_WARRIOR_ID)
                                    || subUsable.getTemp().getSkinID().equals(Tiki.SKIN_ORANGE_WARRIOR_ID)
                                    || subUsable.getTemp().getSkinID().equals(Tiki.SKIN_RED_WARRIOR_ID)
                                    || subUsable.getTemp().getSkinID().equals(Tiki.SKIN_WHITE_WARRIOR_ID)
                                    || subUsable.getTemp().getSkinID().equals(Tiki.SKIN_PURPLE_WARRIOR_ID))) {

                                if (subUsable.getTemp().isValidationForCollision()) {

                                    gp.getMgdx().getSoundManager().play(8);
                                    subUsable.getTemp().setDestroyed(true);
                                    gp.getPuffSmoke().play(subUsable.getTemp().getX() + subUsable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                            subUsable.getTemp().getY() + subUsable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);


                                    gp.getMgdx().getSoundManager().play(20);
                                    calcAndAddScore(subUsable.getTemp());

                                }
                            }
                        }else{
                            contact.setEnabled(false);
                        }

                    }
                }

                if(subUsable.init(getSpriteFromContact(OBGSpritesID.CAIXA.getSpriteID(), contact))){

                    if(!subUsable.getTemp().getDestroyed()) {
                        if (gp.isMapType(0)) {

                            // On map type 0, the BOME breaks a valid, intact CAIXA without needing
                            // the fire buff that the actor needs; the puff appears at its attached
                            // sprite when it has one.
                            if(subUsable.getTemp().isValidationForCollision()) {
                                gp.getMgdx().getSoundManager().play(8);

                                subUsable.getTemp().setDestroyedAll(true);

                                if (subUsable.getTemp().getAttached() != null)
                                    gp.getPuffSmoke().play(subUsable.getTemp().getAttached().getX() + subUsable.getTemp().getAttached().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                            subUsable.getTemp().getAttached().getY() + subUsable.getTemp().getAttached().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                                calcAndAddScore(subUsable.getTemp());
                            }
                        }
                    }else{

                        contact.setEnabled(false);
                    }

                    subUsable.free();

                    usable.free();

                }
            }

            // Shells and BOME sprites defeat a valid ONEHIT sprite like a stomp. The shell is
            // destroyed as well, the BOME is not. A spent ONEHIT sprite lets everything through.
            if (usable.init(getSpriteFromContactByTag("ONEHIT", contact))) {

                if (usable.getTemp().isValidationForCollision()) {

                    if (subUsable.init(getSpriteFromContact(OBGSpritesID.SHELL.getSpriteID(), contact)) || subUsable.init(getSpriteFromContact(OBGSpritesID.BOME.getSpriteID(), contact))) {

                        usable.getTemp().setValidForCollision(false);
                        usable.getTemp().setAnimation(1);
                        usable.getTemp().stopMathAnimations();

                        gp.getMgdx().getSoundManager().play(8);

                        if (subUsable.getIdSprite() == OBGSpritesID.SHELL.getId()) {


                            gp.getPuffSmoke().play(subUsable.getTemp().getX() + subUsable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                    subUsable.getTemp().getY() + subUsable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                            subUsable.getTemp().setDestroyed(true);
                        }

                        calcAndAddScore(usable.getTemp());

                        subUsable.free();

                        usable.free();

                        return;

                    } else {

                        subUsable.free();

                        usable.free();
                    }
                }else{
                    contact.setEnabled(false);

                    subUsable.free();

                    usable.free();

                    return;
                }
            }

            //peso

            if (usable.init(getSpriteFromContact(OBGSpritesID.PESO.getSpriteID(), contact))) {

                // A PESO passes through TETO sprites.
                if (subUsable.init(getSpriteFromContact(OBGSpritesID.TETO.getSpriteID(), contact))) {

                    contact.setEnabled(false);

                    subUsable.free();

                    usable.free();

                    return;

                } else if (subUsable.init(getSpriteFromContactByTag("GROUND", contact)) || subUsable.init(getSpriteFromContactByTag("PLATAFORM", contact))) {

                    // On GROUND or PLATAFORM, integer 0 counts contact steps. Counts 0 and 1 call
                    // gp.shake and may play the sound; count 1 also starts timer 1; from 2 on, the
                    // count only grows.
                    int counter = usable.getTemp().getInteger(0);

                    if(counter < 2) {
                        gp.shake(5f, 50f, .03f);

                        if (!playingPesoSound) {
                            playingPesoSound = true;
                            gp.getMgdx().getSoundManager().play(11);
                        }

                        // The flag is always true at this point, so every contact step with a
                        // count below 2 schedules its own 0.2 s reset task.
                        if (playingPesoSound) {
                            Timer.schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    playingPesoSound = false;
                                }
                            }, .2f);
                        }
                    }

                    if (counter == 1)
                        usable.getTemp().startTimer1(0.0167f, 3f);

                    usable.getTemp().setInteger(0, counter + 1);

                } if (subUsable.init(getSpriteFromContact(OBGSpritesID.SHELL.getSpriteID(), contact))) {

                    // This is a separate if, not part of the chain above, so a shell touching a
                    // PESO is destroyed with a puff even after the ground check.
                    gp.getPuffSmoke().play(subUsable.getTemp().getX() + subUsable.getTemp().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                            subUsable.getTemp().getY() + subUsable.getTemp().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                    subUsable.getTemp().setDestroyed(true);

                }

                subUsable.free();

                usable.free();

            }

            //fall

            if (usable.init(getSpriteFromContactByTag("FALL", contact))) {

                // Tags are matched by substring, so a FALL sprite can also be found by the GROUND
                // lookup. The identity test makes sure a different ground sprite is involved
                // before the FALL sprite passes through it.
                if (subUsable.init(getSpriteFromContactByTag("GROUND", contact))) {
                    if(subUsable.getTemp() != usable.getTemp()) {
                        contact.setEnabled(false);

                        subUsable.free();

                        usable.free();

                        return;
                    }
                }
            }

            //espinhos
            if (usable.init(getSpriteFromContact(OBGSpritesID.PSPIKE.getSpriteID(), contact))) {

                if (subUsable.init(getSpriteFromContactByTag("GROUND", contact))) {

                    // A PSPIKE landing on ground or a platform starts its timer 1 only if it is
                    // not already running, so repeated contact steps do not restart it.
                    if (!usable.getTemp().isTimer1Enabled())
                        usable.getTemp().startTimer1(0.0167f, 1f);

                    subUsable.free();

                    usable.free();

                    return;

                } else if (subUsable.init(getSpriteFromContactByTag("PLATAFORM", contact))) {

                    if (!usable.getTemp().isTimer1Enabled())
                        usable.getTemp().startTimer1(0.0167f, 1f);

                    subUsable.free();

                    usable.free();

                    return;
                }else if (subUsable.init(getSpriteFromContactByTag("ZIGZAG", contact))) {

                    // Passing a ZIGZAG, the spike goes through and starts the zigzag's timer 1
                    // instead of its own.
                    contact.setEnabled(false);

                    if (!subUsable.getTemp().isTimer1Enabled())
                        subUsable.getTemp().startTimer1(0.0167f, 1f);

                    subUsable.free();

                    usable.free();

                    return;
                }
            }

            // Covers hearts, timers and four masks; PURPLEMASK is not in this list.
            if (usable.init(getSpriteFromContact(OBGSpritesID.HEART.getSpriteID(), contact))
                    || usable.init(getSpriteFromContact(OBGSpritesID.TIMER.getSpriteID(), contact))
                    || usable.init(getSpriteFromContact(OBGSpritesID.FIREMASK.getSpriteID(), contact))
                    || usable.init(getSpriteFromContact(OBGSpritesID.GREENMASK.getSpriteID(), contact))
                    || usable.init(getSpriteFromContact(OBGSpritesID.YELLOWMASK.getSpriteID(), contact))
                    || usable.init(getSpriteFromContact(OBGSpritesID.BLUEMASK.getSpriteID(), contact))) {


                // Pickups pass through shells, pieces, BOME, ONEHIT, PESO and WALK sprites. They
                // rest on a platform only while their bottom is at or above 90% of its height; at
                // y 100 with height 20, that means ≥ 118.
                if (subUsable.init(getSpriteFromContact(OBGSpritesID.SHELL.getSpriteID(), contact))
                        || subUsable.init(getSpriteFromContactByTag("PIECES", contact))
                        || subUsable.init(getSpriteFromContact(OBGSpritesID.BOME.getSpriteID(), contact))
                        || subUsable.init(getSpriteFromContactByTag("ONEHIT", contact))
                        || subUsable.init(getSpriteFromContact(OBGSpritesID.PESO.getSpriteID(), contact))
                        || subUsable.init(getSpriteFromContactByTag("PLATAFORM", contact))
                        || subUsable.init(getSpriteFromContactByTag("WALK", contact))) {

                    if(!subUsable.getTemp().getTag().contains("PLATAFORM")){
                        contact.setEnabled(false);
                    } else if(!isSpriteAbove(subUsable.getTemp(), usable.getTemp(), .9f)){
                        contact.setEnabled(false);
                    }

                    // Returns without freeing the holders; the next preSolve frees them on entry.
                    return;
                } else {

                    subUsable.free();

                    usable.free();

                }
            }

            // Ropes pass through every non-actor sprite.
            if(usable.init(getSpriteFromContactByTag("ROPE", contact))){

                contact.setEnabled(false);

                subUsable.free();

                usable.free();

                return;
            }

            if (usable.init(getSpriteFromContact(OBGSpritesID.WINTERBALL.getSpriteID(), contact))) {

                // A ball fades out and stops colliding when it reaches a GROUND-tagged sprite,
                // unless that sprite has the MAMMOTH id.
                if (subUsable.init(getSpriteFromContactByTag("GROUND", contact))
                        && !subUsable.getSpriteID().equals(OBGSpritesID.MAMMOTH.getSpriteID())) {

                    usable.getTemp().setValidForCollision(false);
                    usable.getTemp().fadeOut(false);

                    subUsable.free();

                    usable.free();

                    return;

                }

                // On map type 2, a ball touching the mammoth fades and is passed to the boss
                // handler. Other contacts of the ball on that map return here without further
                // checks.
                if(gp.isMapType(2)){

                    if (subUsable.init(getSpriteFromContact(OBGSpritesID.MAMMOTH.getSpriteID(), contact))) {

                        usable.getTemp().fadeOut(false);

                        gp.getProcManager().getBoss2().processBodyCollision(subUsable.getTemp(), usable.getTemp(), contact);

                    }

                    subUsable.free();

                    usable.free();

                    return;

                }
            }

            // SWING and CAIXA sprites pass through every other non-actor sprite that reaches these
            // checks.
            if (usable.init(getSpriteFromContact(OBGSpritesID.SWING.getSpriteID(), contact))) {
                contact.setEnabled(false);
            }

            if (usable.init(getSpriteFromContact(OBGSpritesID.CAIXA.getSpriteID(), contact))) {
                contact.setEnabled(false);
            }
        }
    }

    /**
     * Runs after the solver for contacts that stayed enabled. It starts a push against MOTION
     * sprites and settles landings on platforms. The impulse argument is not read.
     */
    public void postSolve(Contact contact, ContactImpulse impulse) {
        usable_post.free();
        subUsable_post.free();

        actor = null;

        if(!gp.isActorOnMount())
            actor = getSpriteFromContact(ActorConstants.actorID, contact);
        else
            actor = geSpriteFromContactBySkin(OBGSpritesID.BLUEDINO.getSpriteID(), contact, gp.getCurrentMount().getSkinName(), true, false);


        if (actor != null) {

            if (usable_post.init(getSpriteFromContactByTag("MOTION", contact))) {

                // Pushing starts only when the point 40% up the actor is below the MOTION sprite's
                // top. Actor y 100 with height 50 gives 120, below a top of 150; endContact ends
                // the push.
                if (actor.getBones().y + actor.getBones().height * .4f < usable_post.getTemp().getBones().y + usable_post.getTemp().getBones().height) {

                    actor.setBoolean(0, true);
                    gp.getAnimationActor().animationRunPush(null);
                }
                usable_post.free();
                subUsable_post.free();

                return;

            } else if (usable_post.init(getSpriteFromContactByTag("PLATAFORM", contact))) {

                // Skipped entirely while the double-jump animation lock is on, so a double jump is
                // not cut short by a platform.
                if(!gp.getAnimationActor().isLockInDoubleJumpAnimation()) {

                    // A: the actor is at or above the platform's top. While riding, the body
                    // position scaled by 100 is used; on foot, the sprite's y.
                    boolean A = gp.isActorOnMount() ?
                            actor.getBody().getPosition().y * 100f >= usable_post.getTemp().getBones().y + usable_post.getTemp().getBones().height
                            : actor.getY() >= usable_post.getTemp().getBones().y + usable_post.getTemp().getBones().height;

                    contact.setEnabled(A);

                    // B excludes eight animation flags. From any other animation, standing on the
                    // platform switches to idle, and from an air jump to idle with true.
                    boolean B = !gp.getAnimationActor().isThisCurrentAnimation(3)
                            && !gp.getAnimationActor().isThisCurrentAnimation(9)
                            && !gp.getAnimationActor().isThisCurrentAnimation(1)
                            && !gp.getAnimationActor().isThisCurrentAnimation(0)
                            && !gp.getAnimationActor().isThisCurrentAnimation(6)
                            && !gp.getAnimationActor().isThisCurrentAnimation(7)
                            && !gp.getAnimationActor().isThisCurrentAnimation(11)
                            && !gp.getAnimationActor().isThisCurrentAnimation(8);

                    // roll covers animation 1 while on top, which B excludes, and ends it with
                    // animationIdle(false).
                    boolean roll = gp.getAnimationActor().isThisCurrentAnimation(1) && A;

                    if (B && A) {
                        gp.getAnimationActor().animationIdle(false);
                        gp.getAnimationActor().resetJumpState(true);

                        if(isCurrentJumpingOnAir()) {
                            gp.getAnimationActor().animationIdle(true);
                            gp.getAnimationActor().resetJumpState(true);
                        }
                    } else if(roll){
                        gp.getAnimationActor().animationIdle(false);
                        gp.getAnimationActor().resetJumpState(true);
                    }

                    usable_post.free();

                    subUsable_post.free();
                }
            }
        }
    }

    /**
     * True when the actor's center x lies within the object's x span, edges included. An object at
     * x 100 with width 50 accepts centers from 100 to 150.
     */
    public boolean isSpriteWithin(GameSprite actor, GameSprite object) {
        return actor.getCenter().x >= object.getX() && actor.getCenter().x <= object.getX() + object.getWidth();
    }

    /**
     * Bounces the actor held in the field, so it needs the current callback to have set it.
     */
    public void forceSimpleJump(float forceA) {
        // Zeroing first means the horizontal speed read back on the next line is always 0. With
        // forceA 1, vertical speed is getLinearYspeedCorrection() + 8.8.
        actor.getBody().setLinearVelocity(0f, 0f);
        actor.getBody().setLinearVelocity(actor.getBody().getLinearVelocity().x, getLinearYspeedCorrection() + 7.8f + forceA);

        // Sets animation flag 1 and calls resetJumpState(false), unlike the landing paths, which
        // pass true.
        gp.getAnimationActor().setCurrentAnimationFlag(1);
        gp.getAnimationActor().resetJumpState(false);
    }

    private boolean isSpriteAbove(Contact contact) {

        if (contact.getFixtureA().getBody().getUserData() == null)
            return true;
        else if (contact.getFixtureB().getBody().getUserData() == null)
            return true;
        else
            return ((GameSprite) contact.getFixtureA().getBody().getUserData()).getId() == ((GameSprite) contact.getFixtureB().getBody().getUserData()).getId();
    }

    /**
     * True when other's bottom is at or above current's y plus factor × height. For current at y
     * 100 with height 40 and factor 0.5, other needs y ≥ 120.
     */
    private boolean isSpriteAbove(GameSprite current, GameSprite other, float factor) {
        return other.getBones().y >= current.getBones().y + current.getBones().height * factor;
    }

    /**
     * Always reads gp.getActor(), even while the mount is the actor. It compares track 0's current
     * animation name with jump_one_air ignoring case, and caches the name in currentAnimation.
     */
    private boolean isCurrentJumpingOnAir() {

        currentAnimation = gp.getActor().getAnimationState().getCurrent(0).getAnimation().getName();

        return currentAnimation.equalsIgnoreCase("jump_one_air");
    }

    /**
     * The actor counts as below unless the point 20% up from its bottom is at or above the
     * platform's top. Actor y 195 with height 50 gives 205 against a top of 200, so it is not
     * below.
     */
    private boolean isBelowPlatform(GameSprite platform) {
        return !(actor.getBones().y + actor.getBones().height * .2f >= platform.getBones().y + platform.getBones().height);
    }

    /**
     * Sets the hit latch in boolean 0, which endContact clears, and increments the hit counter in
     * integer 0. preSolve compares that counter with the HIT1 and HIT2 limits before calling here.
     */
    private void applyHitOnPatrol(GameSprite object) {
        object.setBoolean(0, true);

        int count = object.getInteger(0);
        count++;

        gp.getMgdx().getSoundManager().play(8);
        object.setInteger(0, count);

        calcAndAddScore(object);
    }

    /**
     * Returns the sprite whose sprite id equals id, checking fixture A's body first, so when both
     * match, A's sprite wins.
     */
    private GameSprite getSpriteFromContact(String id, Contact contact) {

        usable_getSprite.free();

        // Both bodies must carry a GameSprite as user data. If either does not, the result is
        // null, even when the other one would match.
        boolean A = contact.getFixtureA().getBody() != null && contact.getFixtureA().getBody().getUserData() != null && contact.getFixtureA().getBody().getUserData() instanceof GameSprite;
        boolean B = contact.getFixtureB().getBody() != null && contact.getFixtureB().getBody().getUserData() != null && contact.getFixtureB().getBody().getUserData() instanceof GameSprite;

        if (A && B) {

            usable_getSprite.init((GameSprite) contact.getFixtureA().getBody().getUserData());

            if (usable_getSprite.getSpriteID().equals(id))
                return usable_getSprite.getTemp();
            else {
                usable_getSprite.free();
                usable_getSprite.init((GameSprite) contact.getFixtureB().getBody().getUserData());

                if (usable_getSprite.getSpriteID().equals(id))
                    return usable_getSprite.getTemp();
            }
        }

        return null;
    }

    /**
     * Like getSpriteFromContact, but the sprite must also have the given skin name and an isMount
     * value equal to criteria. With useDebug, each tested skin is logged through Gdx.app.log.
     */
    private GameSprite geSpriteFromContactBySkin(String id, Contact contact, String skinID, boolean criteria, boolean useDebug) {

        usable_getSprite.free();

        if ((contact.getFixtureA().getBody() != null && contact.getFixtureA().getBody().getUserData() != null && contact.getFixtureA().getBody().getUserData() instanceof GameSprite) &&
                (contact.getFixtureB().getBody() != null && contact.getFixtureB().getBody().getUserData() != null && contact.getFixtureB().getBody().getUserData() instanceof GameSprite)) {

            usable_getSprite.init((GameSprite) contact.getFixtureA().getBody().getUserData());

            if(useDebug)
                Gdx.app.log("testing A", "skin: " + usable_getSprite.getTemp().getSkinName());

            if (usable_getSprite.getSpriteID().equals(id) && (usable_getSprite.getTemp().getSkinName().equals(skinID)) && usable_getSprite.getTemp().isMount() == criteria)
                return usable_getSprite.getTemp();
            else {
                usable_getSprite.free();
                usable_getSprite.init((GameSprite) contact.getFixtureB().getBody().getUserData());

                if(useDebug)
                    Gdx.app.log("testing B", "skin: " + usable_getSprite.getTemp().getSkinName());

                if (usable_getSprite.getSpriteID().equals(id) && (usable_getSprite.getTemp().getSkinName().equals(skinID)) && usable_getSprite.getTemp().isMount() == criteria)
                    return usable_getSprite.getTemp();
            }
        }

        return null;
    }

    private GameSprite getOtherSpriteFromContact(String id, Contact contact) {

        usable_getSprite.free();

        if ((contact.getFixtureA().getBody() != null && contact.getFixtureA().getBody().getUserData() != null && contact.getFixtureA().getBody().getUserData() instanceof GameSprite) &&
                (contact.getFixtureB().getBody() != null && contact.getFixtureB().getBody().getUserData() != null && contact.getFixtureB().getBody().getUserData() instanceof GameSprite)) {

            usable_getSprite.init((GameSprite) contact.getFixtureA().getBody().getUserData());

            if (!usable_getSprite.getSpriteID().equals(id))
                return usable_getSprite.getTemp();
            else {
                usable_getSprite.free();
                usable_getSprite.init((GameSprite) contact.getFixtureB().getBody().getUserData());

                if (!usable_getSprite.getSpriteID().equals(id))
                    return usable_getSprite.getTemp();
            }
        }

        return null;
    }

    private GameSprite getSameTypeNotMountFromContact(String id, Contact contact) {

        usable_getSprite.free();

        if ((contact.getFixtureA().getBody() != null && contact.getFixtureA().getBody().getUserData() != null && contact.getFixtureA().getBody().getUserData() instanceof GameSprite) &&
                (contact.getFixtureB().getBody() != null && contact.getFixtureB().getBody().getUserData() != null && contact.getFixtureB().getBody().getUserData() instanceof GameSprite)) {

            usable_getSprite.init((GameSprite) contact.getFixtureA().getBody().getUserData());

            if (usable_getSprite.getSpriteID().equals(id) && !usable_getSprite.getTemp().getSkinName().equals(gp.getCurrentMount().getSkinName()))
                return usable_getSprite.getTemp();
            else {
                usable_getSprite.free();
                usable_getSprite.init((GameSprite) contact.getFixtureB().getBody().getUserData());

                if (usable_getSprite.getSpriteID().equals(id) && !usable_getSprite.getTemp().getSkinName().equals(gp.getCurrentMount().getSkinName()))
                    return usable_getSprite.getTemp();
            }
        }

        return null;
    }

    /**
     * Substring match on the tag: passing GROUND finds any sprite whose tag contains that text, so
     * one sprite can satisfy several tag lookups. As with the id lookup, fixture A is tried first,
     * and both bodies must hold sprites.
     */
    private GameSprite getSpriteFromContactByTag(String id, Contact contact) {

        usable_getSprite.free();

        if ((contact.getFixtureA().getBody() != null && contact.getFixtureA().getBody().getUserData() != null && contact.getFixtureA().getBody().getUserData() instanceof GameSprite) &&
                (contact.getFixtureB().getBody() != null && contact.getFixtureB().getBody().getUserData() != null && contact.getFixtureB().getBody().getUserData() instanceof GameSprite)) {

            usable_getSprite.init((GameSprite) contact.getFixtureA().getBody().getUserData());

            if (usable_getSprite.getTemp().getTag().contains(id))
                return usable_getSprite.getTemp();
            else {
                usable_getSprite.free();
                usable_getSprite.init((GameSprite) contact.getFixtureB().getBody().getUserData());

                if (usable_getSprite.getTemp().getTag().contains(id))
                    return usable_getSprite.getTemp();
            }
        }

        return null;
    }

    /**
     * Chooses the rope body the actor anchors to.
     */
    private Body getBodyFromList(GameSprite object, Contact contact) {

        Body sel = null;

        if(object.getBodies() == null)
            return null;

        // Returns null when the sprite has no body list or fewer than four bodies.
        if(object.getBodies().size < 4)
            return null;

        // Keeps whichever listed body is one of the contact's two bodies; if both match, B's is
        // kept because it is checked second.
        for(Body current : object.getBodies()){

            if(current.equals(contact.getFixtureA().getBody()))
                sel = contact.getFixtureA().getBody();

            if(current.equals(contact.getFixtureB().getBody()))
                sel = contact.getFixtureB().getBody();
        }

        // With no match, sel is null and indexOf gives −1; that case and indices 0 and 1 are all
        // replaced by the body at index 2. With bodies b0 to b5, touching b4 returns b4 and
        // touching b1 returns b2.
        if (object.getBodies().indexOf(sel, true) < 2) {
            return object.getBodies().get(2);
        } else
            return sel;
    }

    /**
     * True only when both contact sprites' tags contain id; false if either body lacks a
     * GameSprite.
     */
    private boolean spritesHasTheSameTag(String id, Contact contact) {

        usableA.free();
        usableB.free();

        boolean A = contact.getFixtureA().getBody() != null
                && contact.getFixtureA().getBody().getUserData() != null
                && contact.getFixtureA().getBody().getUserData() instanceof GameSprite;
        boolean B = contact.getFixtureB().getBody() != null
                && contact.getFixtureB().getBody().getUserData() != null
                && contact.getFixtureB().getBody().getUserData() instanceof GameSprite;

        if (A && B) {

            usableA.init((GameSprite) contact.getFixtureA().getBody().getUserData());
            usableB.init((GameSprite) contact.getFixtureB().getBody().getUserData());

            return usableA.getTemp().getTag().contains(id)
                    && usableB.getTemp().getTag().contains(id);

        }

        return false;
    }

    /**
     * Overlap checks for one sprite (this actor parameter, which hides the field) against
     * otherSprite, run outside the physics callbacks. The brick-piece throttle is advanced first,
     * so it recovers only while this method is being called. Destroyed sprites return right after
     * that.
     */
    public void processCollisions(GameSprite actor, GameSprite otherSprite){

        if(!canPlayBrick){
            // Each call adds getDeltaTimeCorrection() × 0.0167. With a correction of 1, about 72
            // calls (1.2 / 0.0167 ≈ 71.9) reopen the brick-piece gate.
            if(canPlayBrickPieceCounter < 1.2f)
                canPlayBrickPieceCounter += getDeltaTimeCorrection() * 0.0167f;
            else {
                canPlayBrickPieceCounter = 0f;
                canPlayBrick = true;
            }
        }


        if(actor.getDestroyed())
            return;


        if(otherSprite != null  && actor != null && !actor.getDestroyed()) {

            // Unless sub-screen 4 is showing, HILL66 ends the level when its bones overlap
            // otherSprite. The level-completed screen gets stars, lives, time, bones and score
            // from the HUD.
            if (!gp.getMgdx().getWindowsManager().isCurrentSubScreen(4)) {
                if (actor.getId() == OBGSpritesID.HILL66.getId()) {
                    if (Intersector.overlaps(actor.getBones(), otherSprite.getBones()) && actor.isValidationForCollision()) {
                        // Invalidating first keeps showLevelCompleted from being called again on
                        // later frames while the overlap lasts.
                        actor.setValidForCollision(false);

                        gp.getMgdx().getWindowsManager().showLevelCompleted(gp.getCurrentMap(), gp.getHud().getStarManager().getNumberOfStars(),
                                gp.getHud().getLifeManager().getTotalNumberOfLifes(), gp.getHud().getTimeManager().getTime(), gp.getHud().getBonesCollection().getNumberOfBones(),
                                gp.getHud().getScoreManager().getScore());
                    }
                }
            }

            // An ALLSTAR overlapping otherSprite is destroyed along with its attachments, scored
            // and shown in the star manager's collect animation.
            if (actor.getId() == OBGSpritesID.ALLSTAR.getId()) {
                if (Intersector.overlaps(actor.getBones(), otherSprite.getBones()) && !actor.getDestroyed()) {

                    actor.setDestroyedAll(true);

                    calcAndAddScore(actor);
                    gp.getHud().getStarManager().playCollectAnimation(actor.getX(), actor.getY(), true);
                    gp.getMgdx().getSoundManager().play(1);

                    gp.shake(5f, 50f, .03f);
                }
            }
        }
        // This chain runs even when the null check above fails, so it relies on otherSprite being
        // non-null.
        if(actor.getId() == OBGSpritesID.FIREMASK.getId()) {

            if (!actor.getDestroyed()) {

                if (Intersector.overlaps(actor.getBones(), otherSprite.getBones())) {

                    actor.setDestroyedAll(true);

                    gp.shake(5f, 50f, .03f);

                    // Starts the fire buff at otherSprite's position, with the HUD buff bar shown
                    // and filled to 1.
                    gp.getFrameManager().setFireStartPoint(new Vector3(otherSprite.getX(), otherSprite.getY(), 0f));
                    gp.getFrameManager().setFirePlay(true);

                    gp.getHud().getFireBuffBar().setVisible(true);
                    gp.getHud().getFireBuffBar().setPercent(1f);

                    gp.getMgdx().getSoundManager().play(3);
                }
            }
        } else if (actor.getId() == OBGSpritesID.BONES.getId()) {

            if (!actor.getDestroyed()) {

                if (Intersector.overlaps(actor.getBones(), otherSprite.getBones())) {

                    actor.setDestroyed(true);
                    calcAndAddScore(actor);
                    gp.getMgdx().getSoundManager().play(6);

                    // Bones collected: +2 while the yellow buff plays, otherwise +1; the count is
                    // read before adding.
                    int later = gp.getHud().getBonesCollection().getNumberOfBones();

                    boolean buffA = gp.getMgdx().getWindowsManager().getGamePlay().getFrameManager().isYellowBuffPlaying();

                    if(buffA)
                        gp.getHud().getBonesCollection().setNumberOfBones(later + 2);
                    else
                        gp.getHud().getBonesCollection().setNumberOfBones(later + 1);

                    gp.getHud().getBonesCollection().playCollectAnimation(actor.getX(), actor.getY(), true);

                }
            }
        }else if(actor.getId() == OBGSpritesID.PSPIKE.getId() && !actor.getDestroyed()){


            // A PSPIKE whose collider 0 overlaps otherSprite changes from a static to a dynamic
            // body, so Box2D starts moving it under gravity. The type check makes the sound play
            // only on the change.
            if(actor.getCollider(0) != null && Intersector.overlaps(actor.getCollider(0), otherSprite.getBones())){

                if(actor.getBody() != null){
                    if(actor.getBody().getType() == BodyDef.BodyType.StaticBody){
                        actor.getBody().setType(BodyDef.BodyType.DynamicBody);

                        gp.getMgdx().getSoundManager().play(16);
                    }
                }
            }
        }else if(actor.getId() == OBGSpritesID.INTDOOR.getId()
                || actor.getId() == OBGSpritesID.TEMPLEDOOR.getId()
                || actor.getId() == OBGSpritesID.TUNEL.getId()){

            // Door-type sprites that overlap otherSprite and have an attached sprite set porta to
            // it, and set boolean 5 on the mount or actor; without that overlap both are cleared
            // again.
            if(Intersector.overlaps(actor.getBones(), otherSprite.getBones()) && actor.getAttached() != null){

                setPorta(actor.getAttached());

                if(gp.isActorOnMount())
                    gp.getMount().setBoolean(5, true);
                else
                    gp.getActor().setBoolean(5, true);

            }else{

                setPorta(null);

                if(gp.isActorOnMount())
                    gp.getMount().setBoolean(5, false);
                else
                    gp.getActor().setBoolean(5, false);

            }
        }

        // An OPEN-masked sprite opens once, when its attached sprite overlaps it. Validation is
        // cleared, the attached fades out, and the attached's own attached sprite is hidden down
        // as the lever does.
        if(maskContains(actor.getMaskTag(), OBGSpritesTag.OPEN.getId()) && actor.getAttached() != null
                && actor.getAttached().getAttached() != null
                && actor.isValidationForCollision()){


            if(Intersector.overlaps(actor.getAttached().getBones(), actor.getBones())) {

                actor.setValidForCollision(false);

                actor.getAttached().fadeOut(false);

                actor.getAttached().getAttached().hideDown(actor.getAttached().getAttached().getYFrom() * getDefaultHeight(),
                        (getDefaultHeight() * .007f));
            }
        }

        //greenbuff

        if(gp.getMgdx().getWindowsManager().getGamePlay().getFrameManager().isGreenBuffPlaying() && actor.getId() != OBGSpritesID.GREENMASK.getId() && !actor.getDestroyed()){

            // While the green buff plays, bones and stars inside the effect's collider are drawn
            // through the green-buff front list instead of normally. Each call they are moved by
            // pLerp with factor 0.12, toward otherSprite's bones center as the target.
            if(Intersector.overlaps(actor.getBones(), gp.getMgdx().getWindowsManager().getGamePlay().getFrameManager().getGreenBuffEffect().getCollider(0))){

                if(actor.getId() == OBGSpritesID.BONES.getId() || actor.getId() == OBGSpritesID.ALLSTAR.getId()){

                    actor.setIgnoreDraw(true);

                    float x = actor.getX();
                    float y = actor.getY();

                    x = pLerp(x, otherSprite.getBones().x + otherSprite.getBones().width * .5f, .12f);
                    y = pLerp(y, otherSprite.getBones().y + otherSprite.getBones().height * .5f, .12f);

                    actor.setX(x);
                    actor.setY(y);

                    // An ALLSTAR's attached sprite is hidden from normal drawing too and kept
                    // centered on the star after each move.
                    if(actor.getId() == OBGSpritesID.ALLSTAR.getId()){
                        if(actor.getAttached() != null){

                            actor.getAttached().setIgnoreDraw(true);

                            actor.getAttached().setX(actor.getX() + actor.getWidth() * .5f
                                    - actor.getAttached().getWidth() * .5f);
                            actor.getAttached().setY(actor.getY() + actor.getHeight() * .5f
                                    - actor.getAttached().getHeight() * .5f);

                        }
                    }

                    gp.getFrameManager().getGreenBuffBringToFront().add(actor);

                }
            }
        }

        //bluebuff

        if(gp.getMgdx().getWindowsManager().getGamePlay().getFrameManager().isBlueBuffPlaying()){
            // While the blue buff plays, a bolt fires at an eligible sprite in the spark's
            // collider, once spark timer 1 has expired and no bolt target is set. Resetting the
            // timer afterward spaces out the shots.
            if(!actor.getDestroyed() && Intersector.overlaps(actor.getBones(), gp.getSparkActor().getCollider())
                    && gp.getSparkActor().getSprite().isTimer1Expired()
                    && gp.getActorBolt().getTarget() == null){

                // Eligible targets: sprites masked PATROL, WALK or FLY1, plus CAIXA, SPIDER,
                // TIKIONE and FLYBLUE ids.
                if(maskContains(actor.getMaskTag(), OBGSpritesTag.PATROL.getId())
                        || maskContains(actor.getMaskTag(), OBGSpritesTag.WALK.getId())
                        || maskContains(actor.getMaskTag(), OBGSpritesTag.FLY1.getId())
                        || actor.getId() == OBGSpritesID.CAIXA.getId()
                        || actor.getId() == OBGSpritesID.SPIDER.getId()
                        || actor.getId() == OBGSpritesID.TIKIONE.getId()
                        || actor.getId() == OBGSpritesID.FLYBLUE.getId()
                ){

                    gp.getActorBolt().play(actor);

                    gp.shake(5f, 50f, .03f);

                    gp.getMgdx().getSoundManager().play(27);

                    gp.getSparkActor().getSprite().resetTimer1Valute();
                }

            }else if(gp.getActorBolt().isBoltAnimationCompleted() && gp.getActorBolt().getTarget() != null){

                // After the bolt animation completes, the target is resolved by type, scored and
                // cleared, and the spark timer is reset, so the next shot can start.
                OBGSpritesID sprites = OBGSpritesID.fromID(gp.getActorBolt().getTarget().getSpriteType());

                float offSetX = gp.getActorBolt().getTarget().getX() + gp.getActorBolt().getTarget().getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f;
                float offSetY = gp.getActorBolt().getTarget().getY() + gp.getActorBolt().getTarget().getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f;

                if(sprites != null){

                    switch (sprites){
                        case TIKIONE:


                            // A green warrior that is casting is first stopped: its casting flag
                            // and animation are reset, gp.stopVigente runs, otherSprite's tint
                            // returns to white, both cast effects stop and its timer 1 stops.
                            if(gp.getActorBolt().getTarget().getSkinID().equals(Tiki.SKIN_GREEN_WARRIOR_ID)){

                                gp.getActorBolt().getTarget().setBoolean(Tiki.SKIN_GREEN_CASTING, false);
                                gp.getActorBolt().getTarget().getAnimationState().setAnimation(0, "idle", true);
                                gp.getActorBolt().getTarget().getAnimationState().setTimeScale(1f);

                                gp.stopVigente();

                                otherSprite.setSpriteColor(1f, 1f, 1f, 1f);

                                gp.getCast1().stop();
                                gp.getCast2().stop();
                                gp.getActorBolt().getTarget().stopTimer1();
                            }

                            gp.getMgdx().getSoundManager().play(20);

                            gp.getPuffSmoke().play(offSetX, offSetY);
                            gp.getActorBolt().getTarget().setDestroyedAll(true);

                            break;
                        // A mammoth target is destroyed with setDestroyed rather than
                        // setDestroyedAll, and plays sound 22.
                        case MAMMOTH:
                            gp.getActorBolt().getTarget().setDestroyed(true);
                            gp.getPuffSmoke().play(offSetX, offSetY);
                            gp.getMgdx().getSoundManager().play(22);
                            break;

                            default:
                        gp.getPuffSmoke().play(offSetX, offSetY);
                        gp.getActorBolt().getTarget().setDestroyedAll(true);
                        break;
                    }
                }

                calcAndAddScore(gp.getActorBolt().getTarget());

                gp.getActorBolt().setTarget(null);

                gp.getSparkActor().getSprite().resetTimer1Valute();

            }
        }
    }


    /****Collisions with static sprites****/

    public void processCollisionsStaticSprites(GameSprite dragon){


        // Nothing happens while the game is paused.
        if(!gp.isGamePaused())
            if(dragon.getId() == OBGSpritesID.JUMPINGFIRE.getId()){

                // A JUMPINGFIRE sprite hits the valid player when their bones overlap and the fire
                // is valid. The fire is then no longer drawn, with a puff where it was.
                if(gp.getActor().isValidationForCollision()){
                    if(Intersector.overlaps(gp.getActor().getBones(), dragon.getBones())){
                        if(dragon.isValidationForCollision()){

                            gp.hitActor(1, false);

                            gp.getPuffSmoke().play(dragon.getX() + dragon.getWidth() / 2f - gp.getPuffSmoke().getWidth() / 2f,
                                    dragon.getY() + dragon.getHeight() / 2f - gp.getPuffSmoke().getHeight() / 2f);

                            dragon.setDrawMain(false);
                        }
                    }
                }
            }

    }

    /**
     * When the first sprite has the SPIDER id, is not destroyed and overlaps the second, it
     * switches to Spider.ANIMATION_DIE, plays sound 8 and is scored.
     */
    public void processBomerangCollisions(GameSprite boomerang, GameSprite mammoth){
        if(boomerang.getId() == OBGSpritesID.SPIDER.getId()){

            if(!boomerang.getDestroyed()){

                if(Intersector.overlaps(boomerang.getBones(), mammoth.getBones())){

                    boomerang.setAnimation(Spider.ANIMATION_DIE);

                    gp.getMgdx().getSoundManager().play(8);

                    calcAndAddScore(boomerang);
                }
            }
        }

    }

    public void dispose(){

    }

    public GameSprite getPorta() {
        return porta;
    }

    public void setPorta(GameSprite porta) {
        this.porta = porta;
    }

    private boolean isSpriteCenterBelow(GameSprite actor, GameSprite object){
        return actor.getBones().y + actor.getBones().height * .4f < object.getBones().y + object.getBones().height;
    }

    /**
     * With GamePlay.debug_drop_buffs set, it picks one of five masks uniformly (nextInt(5) gives 0
     * to 4). Otherwise it uses dropItemAboveLevel45's seven-way choice. Items start on top of the
     * brick.
     */
    public void dropItem(GameSprite brick){
        if(GamePlay.debug_drop_buffs){
            int max = 4;

            max++; // porque comeco de ZERO

            switch (rnd.nextInt(max)){
                case 0:

                    // The last two arguments differ by item: ±25 and 100 for most masks, ±100 and
                    // 170 for the green mask. All of them are negative when the player is flipped,
                    // though the green mask's test is written the other way round.
                    gp.getFireMask().play(brick.getX(), brick.getY() + brick.getHeight(), !gp.getActor().isXFlipped() ? 25f : -25f, 100f);

                    break;
                case 1:

                    gp.getGreenMask().play(brick.getX(), brick.getY() + brick.getHeight(), gp.getActor().isXFlipped() ? -100f : 100f, 170f);

                    break;
                case 2:

                    gp.getYellowMask().play(brick.getX(), brick.getY() + brick.getHeight(), !gp.getActor().isXFlipped() ? 25f : -25f, 100f);

                    break;
                case 3:

                    gp.getBlueMask().play(brick.getX(), brick.getY() + brick.getHeight(), !gp.getActor().isXFlipped() ? 25f : -25f, 100f);

                    break;
                case 4:

                    gp.getWhiteMask().play(brick.getX(), brick.getY() + brick.getHeight(), !gp.getActor().isXFlipped() ? 25f : -25f, 100f);

                    break;

            }
        }else{

            dropItemAboveLevel45(brick);
        }

    }

    public void dropItemBelowLevel45(GameSprite brick){

        int max = 4;

        max++; // porque comeco de ZERO

        int drop = rnd.nextInt(max);

        switch (drop){
            case 0:

                gp.getClock().play(brick.getX(), brick.getY() + brick.getHeight(), gp.getActor().isXFlipped() ? -45f : 45f, 100f);

                break;
            case 1:

                gp.getGreenMask().play(brick.getX(), brick.getY() + brick.getHeight(), gp.getActor().isXFlipped() ? -100f : 100f, 170f);

                break;
            case 2:

                gp.getYellowMask().play(brick.getX(), brick.getY() + brick.getHeight(), !gp.getActor().isXFlipped() ? 25f: -25f, 100f);

                break;
            case 3:

                gp.getWhiteMask().play(brick.getX(), brick.getY() + brick.getHeight(), !gp.getActor().isXFlipped() ? 25f : -25f, 100f);

                break;
            case 4:

                gp.getHeart().play(brick.getX(), brick.getY() + brick.getHeight(), !gp.getActor().isXFlipped() ? 30f : -30f, 80f);

                break;
            default:

                gp.getHeart().play(brick.getX(), brick.getY() + brick.getHeight(), !gp.getActor().isXFlipped() ? 30f : -30f, 80f);

                break;

        }
    }

    /**
     * nextInt(7) gives 0 to 6, each equally likely: heart, clock, then the fire, green, yellow,
     * blue and white masks.
     */
    public void dropItemAboveLevel45(GameSprite brick){

        int max = 6;

        max++; // porque comeco de ZERO

        switch (rnd.nextInt(max)){
            case 0:

                gp.getHeart().play(brick.getX(), brick.getY() + brick.getHeight(), !gp.getActor().isXFlipped() ? 30f : -30f, 80f);

                break;
            case 1:

                gp.getClock().play(brick.getX(), brick.getY() + brick.getHeight(), gp.getActor().isXFlipped() ? -45f : 45f, 100f);

                break;

            case 2:

                gp.getFireMask().play(brick.getX(), brick.getY() + brick.getHeight(), !gp.getActor().isXFlipped() ? 25f : -25f, 100f);

                break;
            case 3:

                gp.getGreenMask().play(brick.getX(), brick.getY() + brick.getHeight(), gp.getActor().isXFlipped() ? -100f : 100f, 170f);

                break;
            case 4:

                gp.getYellowMask().play(brick.getX(), brick.getY() + brick.getHeight(), !gp.getActor().isXFlipped() ? 25f : -25f, 100f);

                break;
            case 5:

                gp.getBlueMask().play(brick.getX(), brick.getY() + brick.getHeight(), !gp.getActor().isXFlipped() ? 25f : -25f, 100f);

                break;
            case 6:

                gp.getWhiteMask().play(brick.getX(), brick.getY() + brick.getHeight(), !gp.getActor().isXFlipped() ? 25f : -25f, 100f);

                break;

        }
    }

    /**
     * One-shot: the first call with a valid sprite cancels the control flags, invalidates the
     * sprite and plays sound 14; later calls do nothing.
     */
    public void showTutorial(GameSprite object){
        if(object.isValidationForCollision()){

            gp.getControlManager().cancelFlags();

            object.setValidForCollision(false);

            gp.getMgdx().getSoundManager().play(14);
        }
    }

    /**
     * Looks up the score by the sprite's type. A null sprite, an unknown type or a score of zero
     * adds nothing.
     */
    public void calcAndAddScore(GameSprite object){
        if(object != null) {

            OBGSpritesID scoreID = OBGSpritesID.fromID(object.getSpriteType());

            if(scoreID != null) {
                if (scoreID.getScoreValue() != 0)
                    gp.getHud().getScoreManager().addScore(scoreID.getScoreValue());
            }
        }
    }

    /**
     * Uses gp.isActorMounted rather than the isActorOnMount used elsewhere in this class. It needs
     * a mount and a current mount to exist, and compares the current mount's id with id.
     */
    private boolean isMountEquals(int id){
        return gp.isActorMounted() && gp.getMount() != null
                && gp.getCurrentMount() != null
                && gp.getCurrentMount().getId() == id;
    }

}
