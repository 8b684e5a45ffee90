/*
 * Applies game rules to physics contacts and rectangle overlaps between skeleton actors.
 * handleContact resolves actorBody, the player or in duo mode the player's mount, then runs a
 * fixed chain of label and tile-type tests where the first match acts and usually returns; without
 * a player it runs a second chain for shells, pieces, bombs, weights and pickups hitting the
 * world. handlePostSolve and handleDamageOverlap test overlaps for level ends, stars, bones,
 * magnets, the hook and the flame zone. groundPair, secondPair and lookupPair are shared scratch
 * slots refilled by each lookup and cleared before most returns, so calls must not interleave.
 */
package app.collision;

import androidx.fragment.app.u0;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.google.android.gms.internal.ads.y0_2;

import app.scene.Actor;
import app.scene.SkeletonActor;
import enemy.EnemyBase;
import contacts.PairSlot;
import player.state.PlayerState;
import app.dailyreward.TutorialScene;
import app.motion.Emitter;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import app.effects2.FlameTrail;
import app.effects2.PuffSkill;
import app.effects2.ShellSkill;
import app.effects2.SparkSkill;
import app.effects2.LightningStrike;
import app.level.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import app.effects.Damping;
import jalrinia.PerfHelper;
import app.effects.FileEntryAdapter;
import app.effects.StarEffect;
import game.level.CharacterType2;
import game.level.EffectDesc;
import game.level.Element;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.Hud;
import game.level.GameScreen2;
import game.level.TileType;
import game.level.TutorialItem;

import java.util.Locale;
import java.util.Random;

public final class ContactHandler extends GameConfig {

    /**
     * The player side of the current contact, set at the start of each handleContact call; null
     * sends the call into the branch for contacts without the player. jumpActor and the
     * single-player case of isAboveGround dereference it, so they are only valid while it is set.
     */
    public SkeletonActor actorBody;
    /**
     * Set by handlePostSolve to the parent of an actor of type 37, 46 or 60 while that actor
     * overlaps the other one, and set back to null on the first call where it does not.
     */
    public SkeletonActor bubble;
    /**
     * Source of the random vertical speed given to a bomb bounced off an enemy: (nextInt(2) + 2)
     * times a random sign, so one of -3, -2, 2 or 3.
     */
    public final Random random2 = new Random();
    /**
     * Primary result slot of handleContact: each test fills it with the matched actor and the
     * branch then reads that actor through get(). It is cleared at the start of every call and
     * before most returns, so nothing carries over between contacts.
     */
    public final PairSlot groundPair = new PairSlot(1);
    /**
     * Second slot for contacts between two non-player actors, holding what the actor in groundPair
     * hit; the two are cleared together.
     */
    public final PairSlot secondPair = new PairSlot(1);
    public final PairSlot slabPair = new PairSlot(1);
    public final PairSlot walkPair = new PairSlot(1);
    public final PairSlot platformPair = new PairSlot(1);
    public final PairSlot patrolPair = new PairSlot(1);
    public final PairSlot specialPair = new PairSlot(1);
    public final PairSlot pieceBodies = new PairSlot(1);
    /**
     * Scratch slot overwritten by every findBody call. After a lookup it holds the last actor
     * examined, which is not necessarily the match, so callers keep the returned actor instead of
     * reading this slot.
     */
    public final PairSlot lookupPair = new PairSlot(1);
    /**
     * isPatrolPair fills this with the actor of fixture A and pairB with the actor of fixture B.
     */
    public final PairSlot pairA = new PairSlot(1);
    public final PairSlot pairB = new PairSlot(1);
    /**
     * Throttle for the weight landing sound: set when sound 11 plays and reset by a 0.2 second
     * timer, so landings inside that window still shake the screen but stay silent.
     */
    public boolean pacingFlag = false;
    /**
     * Point recorded when the actor stands on the top of a GROUND or PLATAFORM actor: its body
     * position scaled by 100, raised by a tenth of the actor's height. getCameraOffset,
     * getPosition and getVelocity all return this same object.
     */
    public geom.Vec3 cameraOffset = new geom.Vec3();
    /**
     * Throttle for sound 52 when a bomb touches GROUND: cleared when the sound plays and restored
     * by a timer 0.2 seconds later.
     */
    public boolean groundCooldown = true;
    /**
     * slabTimer counts up in handlePostSolve only while slabReady is false. Once it reaches
     * GameConfig.airDensity, slabReady returns to true, so at most one slab effect and sound
     * play per cooldown, however many slabs break.
     */
    public float slabTimer = 0.0F;
    public boolean slabReady = true;
    /**
     * First-time flags, one per pickup kind and the rope: true means the first collection is still
     * ahead. Each is loaded in the constructor from the preference key named there; the branch
     * that consumes it sets it to false, shows its tutorial once and calls d then a on the
     * preference store with the same key.
     */
    public boolean fireMaskCollected = true;
    public boolean magneticMaskCollected = true;
    public boolean weathyMaskCollected = true;
    public boolean thunderMaskCollected = true;
    public boolean speedMaskCollected = true;
    public boolean bonesCollected = true;
    public boolean starCollected = true;
    /**
     * In handleContact the rope branch consumes this, and only on the stage numbered like
     * Stage.level12 while GameConfig.loopWorld is set and GameConfig.fastMode is not.
     */
    public boolean ropeTutorialPending = true;
    /**
     * Level this handler serves; every branch reaches sounds, the HUD, the controller and the boss
     * handlers through it.
     */
    public final GameLevel game;

    /**
     * Builds the handler for one level; the level's screen and its save data must already exist,
     * since all eight first-time flags are read here.
     */
    public ContactHandler(GameLevel game) {
        this.game = game;
        // Each flag is read under its own key, and the key later passed to d on the first-pickup
        // path must be this same string, or the flag comes back true on the next load.
        fireMaskCollected = ((n2.PreferenceStore) game.getScreen().getSaveData().getPreferences()).b("fistFireMaskCollect");
        GameScreen2 screen = game.getScreen();
        magneticMaskCollected = ((n2.PreferenceStore) screen.getSaveData().getPreferences()).b("fistMagneticMaskCollect");
        weathyMaskCollected = ((n2.PreferenceStore) screen.getSaveData().getPreferences()).b("fistWeathyMaskCollect");
        thunderMaskCollected = ((n2.PreferenceStore) screen.getSaveData().getPreferences()).b("fistThunderMaskCollect");
        speedMaskCollected = ((n2.PreferenceStore) screen.getSaveData().getPreferences()).b("fistSpeedMaskCollect");
        bonesCollected = ((n2.PreferenceStore) screen.getSaveData().getPreferences()).b("fistBonesCollect");
        starCollected = ((n2.PreferenceStore) screen.getSaveData().getPreferences()).b("fistStarCollect");
        ropeTutorialPending = ((n2.PreferenceStore) screen.getSaveData().getPreferences()).b("firstTimeOnRope");
    }

    /**
     * Returns true when actor's bottom edge is at or above the point portion of the way up
     * target's height. Example: target y 100 and height 40 with portion 0.5 give a threshold of
     * 120, so an actor bottom at 125 counts as landing and one at 110 does not. Callers pass 0.2
     * to 0.9 to loosen or tighten a stomp or a resting test.
     */
    public static boolean isLandingOn(SkeletonActor target, SkeletonActor actor, float portion) {
        if (actor.getBounds().x + actor.getBounds().width >= target.getBounds().x) {
            float left = actor.getBounds().x;
            float targetLeft = target.getBounds().x;
            float targetWidth = target.getBounds().width;
        }
        float bottom = actor.getBounds().y;
        float targetBottom = target.getBounds().y;
        return bottom >= target.getBounds().height * portion + targetBottom;
    }

    /**
     * True when the value d_2.g returns for a and a.x2, kept as centerX, lies between b.x2 and
     * b.x2 plus b's width, inclusive at both ends. The same value, with a y derived from a.y2, is
     * also written into a.tempVector, so each call overwrites a's temporary vector.
     */
    public static boolean isWithinXRange(SkeletonActor a, SkeletonActor b) {
        float centerX = androidx.activity.result.d_2.g(a, 0.5F, a.x2);
        float y = a.y2;
        Vector2 center = a.tempVector;
        center.x = centerX;
        center.y = y * 0.5F + y;
        if (centerX >= b.x2) {
            float centerX2 = androidx.activity.result.d_2.g(a, 0.5F, a.x2);
            float y2 = a.y2;
            Vector2 center2 = a.tempVector;
            center2.x = centerX2;
            center2.y = 0.5F * y2 + y2;
            float left = b.x2;
            if (centerX2 <= b.getWidth() + left) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the rope segment the contact touched, for the actor to hang from. Returns null when
     * the rope has no body list or fewer than 4 bodies. Every body is compared with both fixtures,
     * so when both match, the fixture B body wins. A hit on index 0 or 1 is replaced by the body
     * at index 2: touching index 1 returns index 2, while touching index 5 returns index 5.
     */
    public static Body findRopeBody(SkeletonActor actor, Contact collision) {
        n3.a_2<Body> ropeBodies = actor.getBodies();
        Body ropeBody = null;
        if (ropeBodies == null) {
            return null;
        }
        // With at least 4 bodies, the get(2) fallback below always has a body to return.
        if (ropeBodies.size < 4) {
            return null;
        }
        java.util.Iterator<Body> iterator = ropeBodies.iterator();
        while (iterator.hasNext()) {
            Body b = (Body) iterator.next();
            if (b.equals(collision.getFixtureA().getBody())) {
                ropeBody = collision.getFixtureA().getBody();
            }
            if (b.equals(collision.getFixtureB().getBody())) {
                ropeBody = collision.getFixtureB().getBody();
            }
        }
        // the first two segments are too close to the anchor to hang from
        if (actor.getBodies().indexOf(ropeBody, true) < 2) {
            return actor.getBodies().get(2);
        }
        return ropeBody;
    }

    /**
     * Entry point for a new physics contact. After resolving actorBody it tests the contact
     * against labels and tile types in a fixed order: the first branch that matches acts, often
     * calling contact.setEnabled(false) so the bodies pass through each other, and then returns.
     * Because an actor whose text matches several labels is handled by the earliest test,
     * reordering the blocks changes behaviour.
     */
    public final void handleContact(Contact contact) {
        // Both slots and actorBody start empty, so the tests below see only this contact and a
        // contact without the player leaves actorBody null.
        groundPair.clear();
        secondPair.clear();
        this.actorBody = null;
        // Boxed keys for the counter and flag calls: zero is the key of the hit counter and of
        // flag 0, and one is the value stored after a first hit.
        Integer one = 1;
        Integer zero = 0;
        // In single-player, ACTOR is the player. A contact between ACTOR and the player's own
        // character body (partnerOwned == true) gets contact.setEnabled(false) and nothing else.
        if (!game.isDuoMode()) {
            if (findBodyByName("ACTOR", contact) != null && findBodyByTagAndType(game.getCharacter().getTag(), contact,
                    game.getCharacter().getTypeName(), true) != null) {
                contact.setEnabled(false);
                return;
            }
            // Any other contact involving ACTOR makes ACTOR the actor side; contacts without ACTOR
            // leave it null.
            this.actorBody = findBodyByName("ACTOR", contact);
        } else {
            // In duo mode the actor side depends on what is touched: ACTOR for slabs, tutorial
            // blocks and pickups, and otherwise the partner-owned BLUEDINO body whose type name
            // matches the current character.
            boolean actorOnSlab = findBodyWithLabel("SLAB", contact) != null
                    && findBodyByName("ACTOR", contact) != null;
            boolean actorOnTutorial = findBodyByName(TileType.TUTORIAL.getTag(), contact) != null
                    && findBodyByName("ACTOR", contact) != null;
            // True when ACTOR is in the contact together with any of the eight listed pickup tags:
            // the negated expression is false when all eight lookups are null or when ACTOR is
            // absent.
            boolean actorOnPickup = !(findBodyByName(TileType.HEART.getTag(), contact) == null
                    && findBodyByName(TileType.TIMER.getTag(), contact) == null
                    && findBodyByName(TileType.FIREMASK.getTag(), contact) == null
                    && findBodyByName(TileType.GREENMASK.getTag(), contact) == null
                    && findBodyByName(TileType.YELLOWMASK.getTag(), contact) == null
                    && findBodyByName(TileType.PURPLEMASK.getTag(), contact) == null
                    && findBodyByName(TileType.PSPIKE.getTag(), contact) == null
                    && findBodyByName(TileType.BLUEMASK.getTag(), contact) == null
                    || findBodyByName("ACTOR", contact) == null);
            if (!actorOnSlab && !actorOnTutorial && !actorOnPickup) {
                // Here the mount is the actor side, so enemies, ground and platforms react to it
                // rather than to the rider.
                this.actorBody = findBodyByTagAndType(TileType.BLUEDINO.getTag(), contact,
                        game.getCharacter().getTypeName(), true);
            } else {
                this.actorBody = findBodyByName("ACTOR", contact);
            }
        }
        // There is no return here, so a DART contact still goes through the rest of the chain
        // after contact.setEnabled(false).
        if (findBodyByName(TileType.DART.getTag(), contact) != null) {
            contact.setEnabled(false);
        }
        // Two PATROL actors never collide with each other; this runs before the actor test, so it
        // applies with or without the player in the contact.
        if (isPatrolPair(contact)) {
            contact.setEnabled(false);
            return;
        }
        // Actor branch. A GROUND touch is handled and the chain continues, as does a SLAB that is
        // dead or touched from above; from the walker test on, every matching block ends the call.
        if (actorBody != null) {
            // In duo mode, ACTOR touching the body of the same type as the current character gets
            // contact.setEnabled(false). Both sides belong to the player team.
            if (game.isDuoMode() && groundPair.set(findBodyByName("ACTOR", contact))
                    && actorBody.getCaption().equals(game.getCharacter().getTypeName())) {
                contact.setEnabled(false);
                return;
            }
            // Landing on GROUND. During jump_one_air a clean (not dirty) ground resets the
            // controller to grounded idle on any touch, while a dirty one needs the actor on top
            // as isAboveGround measures it.
            if (groundPair.set(findBodyWithLabel("GROUND", contact))) {
                if (isPlayingJumpAir() && (!isAboveGround(groundPair.get()) && groundPair.get().dirty
                        || !groundPair.get().dirty)) {
                    PlayerState controller = game.getController();
                    controller.animator.e();
                    controller.jumping = false;
                    controller.grounded = true;
                    controller.sliding = false;
                    game.getController().endSlide(true);
                    game.getController().resetState();
                    actorBody.getAnimation().j("idle", true);
                    game.getController().clearJumpFlags();
                    game.getController().resetLocks(true);
                }
                // isAboveGround is false when the actor's bottom plus a fifth of its height
                // reaches the ground's top: with a ground top at 200 and an actor at y 195 with
                // height 50, 195 + 10 = 205, so the actor counts as on top and the combo resets.
                if (!isAboveGround(groundPair.get())) {
                    game.getPowerState().resetCombo();
                }
                // Brick, tutorial and SORTEO grounds are matched by type id and excluded from the
                // camera point below.
                boolean declarationCounted6 = groundPair.getTypeId().intValue() == TileType.BRICK1.getId()
                        || groundPair.getTypeId().intValue() == TileType.BRICK2.getId()
                        || groundPair.getTypeId().intValue() == TileType.BRICK3.getId()
                        || groundPair.getTypeId().intValue() == TileType.BRICK4.getId()
                        || groundPair.getTypeId().intValue() == TileType.TUTORIAL.getId()
                        || groundPair.getTypeId().intValue() == TileType.SORTEO.getId();
                // Records cameraOffset only for a solid ground the actor stands over: text without
                // FALL or BASCULA, a name other than TEMPLEPOSTGREEN, isWithinXRange true, and the
                // actor's bottom above 80 percent of the ground's height. A ground at y 100 with
                // height 50 puts that line at 140.
                if (!groundPair.get().getText().contains("FALL") && isWithinXRange(actorBody, groundPair.get())
                        && !declarationCounted6 && !groundPair.get().getText().contains("BASCULA")
                        && !groundPair.get().getName().equals("TEMPLEPOSTGREEN")) {
                    float actorBottom = actorBody.getBounds().y;
                    float groundBottom = groundPair.get().getBounds().y;
                    if (actorBottom > groundPair.get().getBounds().height * 0.8F + groundBottom) {
                        Vector3 offset = cameraOffset;
                        float offsetX = actorBody.getBody().getPosition().x * 100.0F;
                        float offsetY = actorBody.getBody().getPosition().y * 100.0F;
                        offset.set(offsetX, actorBody.getHeight() * 0.1F + offsetY, 0.0F);
                    }
                }
            }
            // Slab. declarationCounted8 means the actor's top is below the slab's middle, so the
            // actor came from underneath; declarationCounted9 means, outside duo mode, that the
            // actor's left or right edge lies within the slab's span.
            if (groundPair.set(findBodyWithLabel("SLAB", contact))) {
                if (!groundPair.get().isDead()) {
                    boolean declarationCounted8 = actorBody.getBounds().y + actorBody.getBounds().height
                            < groundPair.get().getBounds().height * 0.5F + groundPair.get().getBounds().y;
                    boolean declarationCounted9 = game.isDuoMode()
                            || actorBody.getBounds().x >= groundPair.get().getBounds().x
                            && actorBody.getBounds().x <= groundPair.get().getBounds().x + groundPair.get().getBounds().width
                            || actorBody.getBounds().x + actorBody.getBounds().width
                            <= groundPair.get().getBounds().x + groundPair.get().getBounds().width
                            && actorBody.getBounds().x + actorBody.getBounds().width >= groundPair.get().getBounds().x;
                    // A hit from below breaks the slab and sends the player, or the partner in duo
                    // mode, back down at half the upward speed: rising at 6 gives -3. The launchAt
                    // effect and sound 7 are gated by slabReady, so breaking several slabs within
                    // one cooldown plays them once.
                    if (declarationCounted8 && declarationCounted9 && !groundPair.get().isDead()) {
                        groundPair.get().die();
                        if (!game.isDuoMode()) {
                            game.getPlayer().getBody().setLinearVelocity(actorBody.getBody().getLinearVelocity().x, -actorBody.getBody().getLinearVelocity().y * 0.5F);
                        } else {
                            game.getPartner().getBody().setLinearVelocity(actorBody.getBody().getLinearVelocity().x, -actorBody.getBody().getLinearVelocity().y * 0.5F);
                        }
                        if (slabReady) {
                            this.slabTimer = 0.0F;
                            slabReady = false;
                            game.getFreeLayer().launchAt(groundPair.get().getX(), groundPair.get().getY());
                            game.getScreen().getSounds().play(7);
                        }
                        groundPair.get().setPivot(0.0167F, 0.2F);
                        groundPair.get().setFlag(7, true);
                        // Points come from the slab's tile type, and the slot is cleared before
                        // this return.
                        awardDrop(groundPair.get());
                        groundPair.clear();
                        return;
                    }
                    // From below but outside the slab's span: return without breaking and keep the
                    // contact enabled, so the actor bumps the slab. A touch from above falls
                    // through to the tests below.
                    if (declarationCounted8) {
                        groundPair.clear();
                        return;
                    }
                } else {
                    // A dead slab gets contact.setEnabled(false) but does not return, so later blocks still
                    // see this contact.
                    contact.setEnabled(false);
                }
            }
            // Walker. Its counter under key 0 records stomps: 0 is fresh, 1 is stunned. A top
            // touch needs the value from c() at or above 60 percent of the walker's height.
            if (groundPair.set(findBodyWithLabel("WALK", contact))) {
                if (!groundPair.get().isDead()) {
                    boolean declarationCounted8 = actorBody.getBounds().c()
                            >= groundPair.get().getBounds().height * 0.6F + groundPair.get().getBounds().y;
                    int hits = groundPair.get().getCounter(zero);
                    // A stomp counts only while falling, not invincible, and with at most one hit
                    // recorded. A top touch while rising, or on a walker with a higher counter,
                    // matches no branch below and leaves the contact enabled.
                    if (declarationCounted8 && hits <= 1 && actorBody.getBody().getLinearVelocity().y < 0.0F
                            && !game.getPowerState().isInvincible()) {
                        jumpActor(0.0F);
                        groundPair.get().flashing = true;
                        game.getScreen().getSounds().play(60);
                        // First stomp: counter 1, sprite 1, emitters off, sound 8; the walker
                        // stays alive.
                        if (hits == 0) {
                            game.getScreen().getSounds().play(8);
                            groundPair.get().setCounter(zero, one);
                            groundPair.get().setSpriteIndex(1);
                            groundPair.get().disableEmitters();
                        } else if (hits == 1) {
                            game.getScreen().getSounds().play(8);
                            awardDrop(groundPair.get());
                            groundPair.get().die();
                            game.getPlayer().setActive(false);
                            Timer.schedule(new Timer.Task() {
                                @Override
                                public final void run() {
                                    ContactHandler.this.game.getPlayer().enabled = true;
                                }
                            }, 0.1F);
                            ShellSkill spawner = game.getAvailableFactory();
                            float spawnX = !groundPair.get().isFlipX() ? groundPair.get().getX()
                                    : groundPair.get().getX() + groundPair.get().getWidth() * 0.5F;
                            float centerY = Damping.centerY(groundPair, 2.0F, groundPair.get().getY());
                            spawner.launch(spawnX, Damping.offsetY(game.getAvailableFactory().shellSprite.getHeight(), 2.0F, centerY),
                                    actorBody.isFlipX() ? -200.0F : 200.0F, 0.0F);
                        }
                    } else if (!declarationCounted8 && !game.getPowerState().isInvincible()) {
                        // In controller states 1 and 2, a side touch only gets contact.setEnabled(false)
                        // and deals no damage.
                        if (!game.getController().isState(2) && !game.getController().isState(1)) {
                            contact.setEnabled(false);
                            if (actorBody.isActive() && hits == 0) {
                                actorBody.getBody().setLinearVelocity(0.0F, 0.0F);
                                if (actorBody.getBounds().x < groundPair.get().getBounds().x) {
                                    actorBody.getBody().setLinearVelocity(-5.0F, 0.0F);
                                } else {
                                    float actorLeft = actorBody.getBounds().x;
                                    float groundLeft = groundPair.get().getBounds().x;
                                    if (actorLeft > groundPair.get().getBounds().b() + groundLeft) {
                                        actorBody.getBody().setLinearVelocity(5.0F, 0.0F);
                                    }
                                }
                                game.damagePlayer(1, false);
                            }
                        } else {
                            contact.setEnabled(false);
                        }
                    } else if (game.getPowerState().isInvincible()) {
                        jumpActor(0.0F);
                        game.getScreen().getSounds().play(8);
                        game.getExplosions().spawn(
                                FileEntryAdapter.computeCenteredY(game, 2.0F, PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX())),
                                Damping.centerY(groundPair, 2.0F, groundPair.get().getY()) - game.getExplosions().getHeight() / 2.0F);
                        groundPair.get().die();
                        awardDrop(groundPair.get());
                    }
                } else {
                    contact.setEnabled(false);
                }
                groundPair.clear();
                return;
            }
            // The player and loose pieces never collide.
            if (groundPair.set(findBodyWithLabel("PIECES", contact))) {
                contact.setEnabled(false);
                groundPair.clear();
                return;
            }
            // Platform. isAboveGround true means the actor is not on top, so it passes through
            // from below or the side and the power state is told through onPlatformAbove;
            // otherwise it lands and the combo resets.
            if (groundPair.set(findBodyWithLabel("PLATAFORM", contact))) {
                if (isAboveGround(groundPair.get())) {
                    game.getPowerState().onPlatformAbove();
                    contact.setEnabled(false);
                } else {
                    game.getPowerState().resetCombo();
                    if (!groundPair.get().getText().contains("FALL") && isWithinXRange(actorBody, groundPair.get())) {
                        float actorBottom = actorBody.getBounds().y;
                        float platformBottom = groundPair.get().getBounds().y;
                        // Same camera point as for GROUND, but the actor's bottom must be above 90
                        // percent of the platform's height: a platform at y 100 with height 50
                        // needs a bottom above 145.
                        if (actorBottom > groundPair.get().getBounds().height * 0.9F + platformBottom) {
                            Vector3 offset = cameraOffset;
                            float offsetX = actorBody.getBody().getPosition().x * 100.0F;
                            float offsetY = actorBody.getBody().getPosition().y * 100.0F;
                            offset.set(offsetX, actorBody.getHeight() * 0.1F + offsetY, 0.0F);
                        }
                    }
                    // Outside duo mode, a landing during jump_one_air ends the slide with true and
                    // one in controller state 1 ends it with false; both reset the locks so the
                    // next jump is available.
                    if (!game.isDuoMode()) {
                        if (isPlayingJumpAir()) {
                            game.getController().endSlide(true);
                            game.getController().resetLocks(true);
                        } else if (game.getController().isState(1)) {
                            game.getController().endSlide(false);
                            game.getController().resetLocks(true);
                        }
                    }
                }
                groundPair.clear();
                return;
            }
            // A bomb never blocks the actor.
            if (StarEffect.matches(TileType.BOME, this, contact, groundPair)) {
                contact.setEnabled(false);
                groundPair.clear();
                return;
            }
            // Patrol enemy. The switch is on the ordinal of the TileType stored as user data. A
            // null type, when the actor is not invincible, only disables the contact.
            if (groundPair.set(findBodyWithLabel("PATROL", contact))) {
                if (!groundPair.get().isDead()) {
                    TileType patrolType = (TileType) groundPair.get().getUserData();
                    if (!game.getPowerState().isInvincible()) {
                        // Outside invincibility the actor never collides physically with a live
                        // patrol enemy; each case decides between a stomp and damage by position
                        // alone.
                        contact.setEnabled(false);
                        if (patrolType != null) {
                            switch (patrolType.ordinal()) {
                                // The kill path needs the RESISTANCE_SCORPION effect, or a landing
                                // on the upper half while the counter under key 0 is non-zero;
                                // otherwise an active actor takes 1 damage and is thrown up at
                                // getCameraLag() + 7. An actor with flag 3, which the rope branch
                                // sets, takes no damage here.
                                case 26:
                                    if (!game.hasEffect(EffectDesc.RESISTANCE_SCORPION)
                                            && (!isLandingOn(groundPair.get(), actorBody, 0.5F)
                                            || groundPair.get().getCounter(zero) == 0)) {
                                        if (actorBody.isActive() && !groundPair.get().isDead() && !actorBody.hasFlag(3)) {
                                            game.damagePlayer(1, false);
                                            actorBody.getBody().setLinearVelocity(actorBody.getBody().getLinearVelocity().x, GameConfig.getCameraLag() + 7.0F);
                                        }
                                        break;
                                    }
                                    game.getScreen().getSounds().play(8);
                                    jumpActor(0.0F);
                                    groundPair.get().die();
                                    game.getExplosions().spawn(
                                            FileEntryAdapter.computeCenteredY(game, 2.0F,
                                                    PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX())),
                                            Damping.centerY(groundPair, 2.0F, groundPair.get().getY())
                                                    - game.getExplosions().getHeight() / 2.0F);
                                    awardDrop(groundPair.get());
                                    break;
                                // The stomp threshold is half the enemy's height for TIKIONE and a
                                // fifth for any other type reaching these cases; the remains are
                                // passed with the explosions to a0.n_2.k. A stomped TIKIONE with
                                // caption 2 or 6 also plays sound 20.
                                case 16:
                                case 29:
                                    if (isLandingOn(groundPair.get(), actorBody, patrolType != TileType.TIKIONE ? 0.2F : 0.5F)) {
                                        game.getScreen().getSounds().play(8);
                                        awardDrop(groundPair.get());
                                        jumpActor(0.0F);
                                        groundPair.get().die();
                                        PuffSkill explosions = game.getExplosions();
                                        float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F,
                                                PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX()));
                                        a0.n_2.k(game, 2.0F, Damping.centerY(groundPair, 2.0F, groundPair.get().getY()),
                                                explosions, explosionX);
                                        if (patrolType == TileType.TIKIONE && groundPair.get().getCaptionId().intValue() == 2) {
                                            game.getScreen().getSounds().play(20);
                                        } else if (patrolType == TileType.TIKIONE
                                                && groundPair.get().getCaptionId().intValue() == 6) {
                                            game.getScreen().getSounds().play(20);
                                        }
                                    } else if (actorBody.isActive() && !groundPair.get().isDead()) {
                                        // A side touch on a TIKIONE with caption 6 plays sound 34,
                                        // shakes by 0.06, deals 2 damage and throws the actor 6
                                        // units horizontally (positive when the enemy is flipped,
                                        // negative otherwise) and getCameraLag() + 8 upward. Other
                                        // TIKIONE captions deal 1; both hand "atack" to the
                                        // enemy's animation with a follow-up action.
                                        if (patrolType == TileType.TIKIONE) {
                                            r3.b_2 animation = groundPair.get().getAnimation();
                                            if (patrolType == TileType.TIKIONE && groundPair.get().getCaptionId().intValue() == 6) {
                                                game.getScreen().getSounds().play(34);
                                                animation.l(2.0F);
                                                game.startShake(0.06F);
                                                game.damagePlayer(2, false);
                                                boolean facingLeft = groundPair.get().isFlipX();
                                                game.getScreen().getSounds().play(11);
                                                actorBody.getBody().setLinearVelocity(facingLeft ? 6.0F : -6.0F, GameConfig.getCameraLag() + 8.0F);
                                                animation.j("atack", false).a(new LoopRunAction(animation));
                                            } else {
                                                game.damagePlayer(1, false);
                                                animation.j("atack", false).a(new RunAnimAction(animation));
                                            }
                                        } else {
                                            game.damagePlayer(1, false);
                                        }
                                    }
                                    break;
                                // This case acts only when isBossLevel(0) is true. A stomp above
                                // 65 percent of the height bounces the actor; while the enemy is
                                // flashing nothing more happens, so stomps landing during the 3
                                // flash cycles are not counted.
                                case 39:
                                    if (game.isBossLevel(0)) {
                                        if (isLandingOn(groundPair.get(), actorBody, 0.65F)) {
                                            jumpActor(0.0F);
                                            if (!groundPair.get().isFlashing()) {
                                                game.getScreen().getSounds().play(8);
                                                game.getScreen().getSounds().play(22);
                                                SkeletonActor mammoth = groundPair.get();
                                                if (!mammoth.flashing) {
                                                    mammoth.flashing = true;
                                                    mammoth.flashCycles = 3;
                                                }
                                                // Each counted stomp raises the counter and the
                                                // speed: the first sets speedX to twice the start
                                                // speed, the second to three times, and the third
                                                // kills it with points, its position going to
                                                // a0.n_2.k with the explosions.
                                                int mammothHits = groundPair.get().getCounter(zero) + 1;
                                                if (mammothHits < 3) {
                                                    groundPair.get().setCounter(zero, mammothHits);
                                                    float scale = groundPair.get().getStartSpeedX() * (mammothHits + 1);
                                                    groundPair.get().speedX = scale;
                                                } else {
                                                    awardDrop(groundPair.get());
                                                    groundPair.get().die();
                                                    PuffSkill explosions = game.getExplosions();
                                                    float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F,
                                                            PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX()));
                                                    a0.n_2.k(game, 2.0F,
                                                            Damping.centerY(groundPair, 2.0F, groundPair.get().getY()),
                                                            explosions, explosionX);
                                                }
                                            }
                                        } else if (actorBody.isActive() && !groundPair.get().isDead()) {
                                            // A side touch costs 2 damage in duo mode with the
                                            // PINK bonus active and 1 otherwise. The enemy's
                                            // motion emitter, when found, is stopped and handed to
                                            // the RunAndReleaseAction attached after "atack".
                                            game.getScreen().getSounds().play(21);
                                            if (game.isDuoMode() && game.companion != null && game.activeBonus != null
                                                    && game.activeBonus.id == CharacterType2.PINK.getId()) {
                                                game.damagePlayer(2, false);
                                            } else {
                                                game.damagePlayer(1, false);
                                            }
                                            r3.b_2 animation = groundPair.get().getAnimation();
                                            Emitter emitter = groundPair.get().findMotionEmitter();
                                            if (emitter != null) {
                                                emitter.mover.stopped = true;
                                            }
                                            animation.j("atack", false).a(new RunAndReleaseAction(animation, emitter));
                                        }
                                    }
                                    break;
                                default:
                                    // Default case: stomping means i().y × 100 is at or above the
                                    // enemy's top. Enemies with flag 0 or flag 6 set, or inactive
                                    // ones, only get contact.setEnabled(false).
                                    if (actorBody.getBody().getPosition().y * 100.0F
                                            >= groundPair.get().getBounds().y + groundPair.get().getBounds().height
                                            && !groundPair.get().hasFlag(zero) && !groundPair.get().hasFlag(6)
                                            && groundPair.get().isActive()) {
                                        // Outside controller state 2 the actor is stopped and
                                        // restarted in a jump with lock timer 1, giving the stomp
                                        // bounce.
                                        if (!game.getController().isState(2)) {
                                            game.getController().resetState();
                                            actorBody.getBody().setLinearVelocity(0.0F, 0.0F);
                                            game.getController().startJump();
                                            game.getController().setLockTimer(1);
                                        }
                                        // Enemies whose timestamp carries the flags from y0_2.c(2)
                                        // get countHit on the first stomp, and those carrying
                                        // y0_2.c(8) while their counter is below 2. countHit sets
                                        // flag 0, and flag 0 excludes an enemy from this stomp
                                        // test, so its next touch takes the disabled-contact path.
                                        if (GameConfig.hasFlags(groundPair.get().timestamp, y0_2.c(2))
                                                && groundPair.get().getCounter(zero) == 0) {
                                            countHit(groundPair.get());
                                            groundPair.clear();
                                            return;
                                        }
                                        if (GameConfig.hasFlags(groundPair.get().timestamp, y0_2.c(8))
                                                && groundPair.get().getCounter(zero) < 2) {
                                            countHit(groundPair.get());
                                            groundPair.clear();
                                            return;
                                        }
                                        // Enemies without those flags only bounce the actor; the
                                        // contact was already disabled above.
                                        break;
                                    }
                                    contact.setEnabled(false);
                                    break;
                            }
                        }
                    } else {
                        // Invincible: any patrol enemy dies at once, with points, sound 8 and its
                        // position passed to a0.n_2.k with the explosions, plus sound 20 for
                        // TIKIONE or 22 for MAMMOTH.
                        jumpActor(0.0F);
                        awardDrop(groundPair.get());
                        game.getScreen().getSounds().play(8);
                        groundPair.get().die();
                        PuffSkill explosions = game.getExplosions();
                        float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F,
                                PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX()));
                        a0.n_2.k(game, 2.0F, Damping.centerY(groundPair, 2.0F, groundPair.get().getY()), explosions,
                                explosionX);
                        if (patrolType == TileType.TIKIONE) {
                            game.getScreen().getSounds().play(20);
                        } else if (patrolType == TileType.MAMMOTH) {
                            game.getScreen().getSounds().play(22);
                        }
                    }
                } else {
                    contact.setEnabled(false);
                }
                groundPair.clear();
                return;
            }
            // A live, active shell hitting an active actor deals 1 damage, has its spin stopped,
            // spawns an explosion at its position and dies.
            if (StarEffect.matches(TileType.SHELL, this, contact, groundPair)) {
                if (actorBody.isActive() && groundPair.get().isActive() && !groundPair.get().isDead()) {
                    game.damagePlayer(1, false);
                    groundPair.get().getBody().setAngularVelocity(0.0F);
                    contact.setEnabled(groundPair.get().isActive());
                    game.getExplosions().spawn(
                            FileEntryAdapter.computeCenteredY(game, 2.0F, PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX())),
                            Damping.centerY(groundPair, 2.0F, groundPair.get().getY()) - game.getExplosions().getHeight() / 2.0F);
                    groundPair.get().die();
                }
                groundPair.clear();
                return;
            }
            // One-hit enemy. A top touch needs c() at or above 40 percent of its height. The stomp
            // leaves it in the world but inactive, on sprite 0 and flashing, and jumpActor(1.0)
            // bounces one unit higher than a normal stomp.
            if (groundPair.set(findBodyWithLabel("ONEHIT", contact))) {
                if (!groundPair.get().isDead()) {
                    boolean declarationCounted6 = actorBody.getBounds().c()
                            >= groundPair.get().getBounds().height * 0.4F + groundPair.get().getBounds().y;
                    if (declarationCounted6 && groundPair.get().isActive() && !game.getPowerState().isInvincible()) {
                        groundPair.get().setActive(false);
                        groundPair.get().setSpriteIndex(0);
                        groundPair.get().disableEmitters();
                        groundPair.get().flashing = true;
                        jumpActor(1.0F);
                        game.getScreen().getSounds().play(8);
                        game.getScreen().getSounds().play(59);
                        awardDrop(groundPair.get());
                    } else if (!declarationCounted6 && !game.getPowerState().isInvincible()) {
                        // A side touch lets the actor through and deals 1 damage while both are
                        // active; a top touch on an inactive one reaches the final else and also
                        // passes through.
                        contact.setEnabled(false);
                        if (actorBody.isActive() && groundPair.get().isActive()) {
                            game.damagePlayer(1, false);
                        }
                    } else if (game.getPowerState().isInvincible()) {
                        jumpActor(0.0F);
                        game.getScreen().getSounds().play(8);
                        game.getExplosions().spawn(
                                FileEntryAdapter.computeCenteredY(game, 2.0F, PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX())),
                                Damping.centerY(groundPair, 2.0F, groundPair.get().getY()) - game.getExplosions().getHeight() / 2.0F);
                        groundPair.get().die();
                        awardDrop(groundPair.get());
                    } else {
                        contact.setEnabled(false);
                    }
                } else {
                    contact.setEnabled(false);
                }
                groundPair.clear();
                return;
            }
            // Weight. Damage applies when the actor's reference point is below the weight's bottom
            // plus a tenth of its height: the bottom edge in duo mode, the middle otherwise. A
            // weight at y 300 with height 100 gives 310; an actor at y 250 with height 80 has its
            // middle at 290 and is hit.
            if (StarEffect.matches(TileType.PESO, this, contact, groundPair)) {
                if (actorBody.isActive()) {
                    boolean declarationCounted18;
                    if (game.isDuoMode()) {
                        declarationCounted18 = actorBody.getBounds().y
                                < groundPair.get().getBounds().height * 0.1F + groundPair.get().getBounds().y;
                    } else {
                        declarationCounted18 = actorBody.getBounds().height * 0.5F + actorBody.getBounds().y
                                < groundPair.get().getBounds().height * 0.1F + groundPair.get().getBounds().y;
                    }
                    // Invincibility or the weight's flag 0 make it pass through; otherwise the
                    // contact stays enabled and the weight stays solid.
                    if (game.getPowerState().isInvincible() || groundPair.get().isFlagSet(zero)) {
                        contact.setEnabled(false);
                    }
                    if (!game.getPowerState().isInvincible() && declarationCounted18 && !groundPair.get().isFlagSet(zero)) {
                        game.damagePlayer(1, false);
                    }
                }
                groundPair.clear();
                return;
            }
            // Falling block. A top touch, c() at or above 40 percent of its height, triggers it
            // once: it goes inactive, gets flag 0, a pivot using GameConfig.cameraDeadZone and
            // startLift, and sound 13 plays. With BUFF_LIGHT nothing happens and it stays active;
            // an inactive block keeps the contact unchanged.
            if (groundPair.set(findBodyWithLabel("FALL", contact))) {
                if (groundPair.get().isActive()) {
                    if (actorBody.getBounds().c() >= groundPair.get().getBounds().height * 0.4F + groundPair.get().getBounds().y) {
                        if (!game.hasEffect(EffectDesc.BUFF_LIGHT)) {
                            groundPair.get().setActive(false);
                            actorBody.getBody().setLinearVelocity(0.0F, 0.0F);
                            groundPair.get().setFlag(zero, true);
                            groundPair.get().setPivot(0.0167F, GameConfig.cameraDeadZone);
                            groundPair.get().startLift();
                            game.getScreen().getSounds().play(13);
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                }
                groundPair.clear();
                return;
            }
            // Moving block: the actor takes the block's horizontal speed with no vertical speed,
            // so it rides along.
            if (groundPair.set(findBodyWithLabel("ZIGZAG", contact))) {
                actorBody.getBody().setLinearVelocity(0.0F, 0.0F);
                actorBody.getBody().setLinearVelocity(groundPair.get().getBody().getLinearVelocity().x, 0.0F);
                groundPair.clear();
                return;
            }
            // Wall slide. declarationCounted8 checks that the actor's top is above the wall's
            // bottom, and declarationCounted18 adds that the actor's middle is below the wall's
            // top, so the two overlap vertically.
            if (groundPair.set(findBodyWithLabel("SLIDE", contact))) {
                boolean declarationCounted8 = actorBody.getBounds().y + actorBody.getBounds().height
                        > groundPair.get().getBounds().y;
                boolean declarationCounted18 = actorBody.getBounds().height * 0.5F + actorBody.getBounds().y
                        < groundPair.get().getBounds().y + groundPair.get().getBounds().height && declarationCounted8;
                if ((game.getControls().isLeftPressed() || game.getControls().isRightPressed()) && declarationCounted18) {
                    // Pressing left or right while falling faster than 1, outside controller state
                    // 0, halves the fall speed (-6 becomes -3) and drops gravity to 0.1. An actor
                    // without flag 1 then starts a slide, or aims while a boss is active, with
                    // lock timer 0.
                    if (actorBody.getBody().getLinearVelocity().y < -1.0F && !game.getController().isState(0)) {
                        actorBody.getBody().setLinearVelocity(actorBody.getBody().getLinearVelocity().x, actorBody.getBody().getLinearVelocity().y / 2.0F);
                        actorBody.getBody().setGravityScale(0.1F);
                        if (!actorBody.hasFlag(one)) {
                            if (!game.getBosses().isActive()) {
                                game.getController().slide(false, false);
                            } else {
                                game.getController().aim();
                            }
                            game.getController().setLockTimer(0);
                        }
                    } else if (actorBody.getBody().getLinearVelocity().y == 0.0F) {
                        // At a vertical speed of exactly 0 the slide ends, the actor's gravity
                        // returns to GameConfig.maxJumpImpulse and the partner's, when present, to
                        // GameConfig.bounceLimit.
                        game.getController().endSlide(false);
                        actorBody.getBody().setGravityScale(GameConfig.maxJumpImpulse);
                        if (game.getPartner() != null) {
                            game.getPartner().getBody().setGravityScale(GameConfig.bounceLimit);
                        }
                    }
                }
                groundPair.clear();
                return;
            }
            // Tutorial block hit from below: the actor's bottom below the block's bottom in duo
            // mode, or its middle below the block's middle otherwise, together with horizontal
            // overlap and a live, active block.
            if (StarEffect.matches(TileType.TUTORIAL, this, contact, groundPair)) {
                boolean declarationCounted18;
                if (game.isDuoMode()) {
                    declarationCounted18 = actorBody.getBounds().y < groundPair.get().getBounds().y;
                } else {
                    declarationCounted18 = actorBody.getBounds().height * 0.5F + actorBody.getBounds().y
                            < groundPair.get().getBounds().height * 0.5F + groundPair.get().getBounds().y;
                }
                boolean declarationCounted5 = actorBody.getBounds().x + actorBody.getBounds().width
                        >= groundPair.get().getBounds().x
                        && actorBody.getBounds().x <= groundPair.get().getBounds().x + groundPair.get().getBounds().width;
                if (declarationCounted18 && declarationCounted5 && groundPair.get().isActive() && !groundPair.get().isDead()) {
                    // Rebound outside duo mode: the new vertical speed is -(getCameraLag() + vy) /
                    // 2; in duo mode the partner gets -vy / 2. handleSpecialItem acts once per
                    // block because it clears enabled, so later hits only rebound.
                    if (!game.isDuoMode()) {
                        Body body = actorBody.getBody();
                        float velocityX = actorBody.getBody().getLinearVelocity().x;
                        float velocityY = actorBody.getBody().getLinearVelocity().y;
                        body.setLinearVelocity(velocityX, -(GameConfig.getCameraLag() + velocityY) * 0.5F);
                    } else {
                        game.getPartner().getBody().setLinearVelocity(actorBody.getBody().getLinearVelocity().x, -actorBody.getBody().getLinearVelocity().y * 0.5F);
                    }
                    handleSpecialItem(groundPair.get());
                }
                groundPair.clear();
                return;
            }
            // Heart: the actor always passes through, and die plus setActive(false) make any later
            // contact with the same heart fail the active check.
            if (StarEffect.matches(TileType.HEART, this, contact, groundPair)) {
                contact.setEnabled(false);
                if (groundPair.get().isActive()) {
                    game.getScreen().getSounds().play(17);
                    groundPair.get().die();
                    groundPair.get().setActive(false);
                    game.getHud().getLifeGauge().collect(groundPair.get().getX(), groundPair.get().getY());
                    awardDrop(groundPair.get());
                }
                groundPair.clear();
                return;
            }
            // Bones. The first one shows the bones tutorial. The count rises by 1, or by 2 times
            // GameConfig.startCount with double bones: with startCount 3, 10 bones become 16.
            if (StarEffect.matches(TileType.BONES, this, contact, groundPair)) {
                contact.setEnabled(false);
                if (groundPair.get().isActive()) {
                    if (bonesCollected) {
                        bonesCollected = false;
                        game.getScreen().getHud().showBonesTutorial(groundPair.get(), false);
                        ((n2.PreferenceStore) game.getScreen().getSaveData().getPreferences()).d("fistBonesCollect");
                        ((n2.PreferenceStore) game.getScreen().getSaveData().getPreferences()).a();
                    }
                    groundPair.get().die();
                    groundPair.get().setActive(false);
                    awardDrop(groundPair.get());
                    game.getScreen().getSounds().play(6);
                    int bones = game.getHud().bones.count;
                    int newBones = game.getScreen().getHud().gameManager.getPowerState().isDoubleBones()
                            ? GameConfig.startCount * 2 + bones : bones + 1;
                    game.getHud().bones.count = newBones;
                    game.getHud().bones.refresh();
                }
                groundPair.clear();
                return;
            }
            if (StarEffect.matches(TileType.TIMER, this, contact, groundPair)) {
                contact.setEnabled(false);
                if (groundPair.get().isActive()) {
                    game.getScreen().getSounds().play(17);
                    groundPair.get().die();
                    groundPair.get().setActive(false);
                    game.getHud().timer.collect(groundPair.get().getX(), groundPair.get().getY());
                    awardDrop(groundPair.get());
                }
                groundPair.clear();
                return;
            }
            // Fire mask: collection needs the mask active and not dead. The first one shows the
            // fire mask tutorial, and on the tutorial stage it also sets game.grappling and the
            // static Actor.paused, which stops the overlap handlers that check grappling.
            if (StarEffect.matches(TileType.FIREMASK, this, contact, groundPair)) {
                contact.setEnabled(false);
                if (groundPair.get().isActive() && !groundPair.get().isDead()) {
                    groundPair.get().die();
                    groundPair.get().setActive(false);
                    game.getScreen().getSounds().play(18);
                    game.getHud().hud.collectFire(groundPair.get().getX(), groundPair.get().getY());
                    if (fireMaskCollected) {
                        fireMaskCollected = false;
                        game.getScreen().getHud().showMaskTutorial("LABEL_MASK_FIRE_FULL", groundPair.get(), Element.FIRE);
                        ((n2.PreferenceStore) game.getScreen().getSaveData().getPreferences()).d("fistFireMaskCollect");
                        ((n2.PreferenceStore) game.getScreen().getSaveData().getPreferences()).a();
                        if (game.getStage() != null && game.getStage().getNumber() == Stage.tuto.getNumber()) {
                            game.grappling = true;
                            Actor.paused = true;
                        }
                    }
                    awardDrop(groundPair.get());
                }
                groundPair.clear();
                return;
            }
            // Green mask, same pattern with its own flag, key and HUD call, and no stage pause.
            if (StarEffect.matches(TileType.GREENMASK, this, contact, groundPair)) {
                contact.setEnabled(false);
                if (groundPair.get().isActive() && !groundPair.get().isDead()) {
                    groundPair.get().die();
                    groundPair.get().setActive(false);
                    game.getScreen().getSounds().play(18);
                    game.getHud().hud.collectGreen(groundPair.get().getX(), groundPair.get().getY());
                    if (magneticMaskCollected) {
                        magneticMaskCollected = false;
                        game.getScreen().getHud().showMaskTutorial("LABEL_MASK_GREEN_FULL", groundPair.get(), Element.GREEN);
                        ((n2.PreferenceStore) game.getScreen().getSaveData().getPreferences()).d("fistMagneticMaskCollect");
                        ((n2.PreferenceStore) game.getScreen().getSaveData().getPreferences()).a();
                    }
                    awardDrop(groundPair.get());
                }
                groundPair.clear();
                return;
            }
            // Yellow mask, same pattern as the green one under its own key.
            if (StarEffect.matches(TileType.YELLOWMASK, this, contact, groundPair)) {
                contact.setEnabled(false);
                if (groundPair.get().isActive() && !groundPair.get().isDead()) {
                    groundPair.get().die();
                    groundPair.get().setActive(false);
                    game.getScreen().getSounds().play(18);
                    game.getHud().hud.collectYellow(groundPair.get().getX(), groundPair.get().getY());
                    if (weathyMaskCollected) {
                        weathyMaskCollected = false;
                        game.getScreen().getHud().showMaskTutorial("LABEL_MASK_YELLOW_FULL", groundPair.get(), Element.YELLOW);
                        ((n2.PreferenceStore) game.getScreen().getSaveData().getPreferences()).d("fistWeathyMaskCollect");
                        ((n2.PreferenceStore) game.getScreen().getSaveData().getPreferences()).a();
                    }
                    awardDrop(groundPair.get());
                }
                groundPair.clear();
                return;
            }
            // Blue mask, same pattern under its own key.
            if (StarEffect.matches(TileType.BLUEMASK, this, contact, groundPair)) {
                contact.setEnabled(false);
                if (groundPair.get().isActive() && !groundPair.get().isDead()) {
                    groundPair.get().die();
                    groundPair.get().setActive(false);
                    game.getScreen().getSounds().play(18);
                    game.getHud().hud.collectBlue(groundPair.get().getX(), groundPair.get().getY());
                    if (this.thunderMaskCollected) {
                        this.thunderMaskCollected = false;
                        game.getScreen().getHud().showMaskTutorial("LABEL_MASK_BLUE_FULL", groundPair.get(), Element.BLUE);
                        ((n2.PreferenceStore) game.getScreen().getSaveData().getPreferences()).d("fistThunderMaskCollect");
                        ((n2.PreferenceStore) game.getScreen().getSaveData().getPreferences()).a();
                    }
                    awardDrop(groundPair.get());
                }
                groundPair.clear();
                return;
            }
            // Purple mask, shown with the white label and Element.WHITE.
            if (StarEffect.matches(TileType.PURPLEMASK, this, contact, groundPair)) {
                contact.setEnabled(false);
                if (groundPair.get().isActive() && !groundPair.get().isDead()) {
                    groundPair.get().die();
                    groundPair.get().setActive(false);
                    game.getScreen().getSounds().play(18);
                    game.getHud().hud.collectPurple(groundPair.get().getX(), groundPair.get().getY());
                    if (speedMaskCollected) {
                        speedMaskCollected = false;
                        game.getScreen().getHud().showMaskTutorial("LABEL_MASK_WHITE_FULL", groundPair.get(), Element.WHITE);
                        ((n2.PreferenceStore) game.getScreen().getSaveData().getPreferences()).d("fistSpeedMaskCollect");
                        ((n2.PreferenceStore) game.getScreen().getSaveData().getPreferences()).a();
                    }
                    awardDrop(groundPair.get());
                }
                groundPair.clear();
                return;
            }
            // Spike pickup: it always passes through, and deals 1 damage to an active actor unless
            // it is invincible or has BUFF_LANCA.
            if (StarEffect.matches(TileType.PSPIKE, this, contact, groundPair)) {
                contact.setEnabled(false);
                if (actorBody.isActive() && !game.getPowerState().isInvincible() && !game.hasEffect(EffectDesc.BUFF_LANCA)) {
                    game.damagePlayer(1, false);
                }
                groundPair.clear();
                return;
            }
            // Boss contacts: isBossLevel(n) selects the handler, and TIKIONE is the matched type
            // on several levels. A dead boss lets the actor through without calling its handler.
            // These tests come before the generic TIKIONE test further down, so on those levels
            // the handler takes the contact.
            if (game.isBossLevel(1) && StarEffect.matches(TileType.TIKIONE, this, contact, groundPair)) {
                if (groundPair.get().isDead()) {
                    contact.setEnabled(false);
                } else {
                    game.getBosses().getTikiOneHandler().onBeginContact(groundPair.get(), actorBody, contact);
                }
                groundPair.clear();
                return;
            }
            if (game.isBossLevel(2) && StarEffect.matches(TileType.MAMMOTH, this, contact, groundPair)) {
                if (groundPair.get().isDead()) {
                    contact.setEnabled(false);
                } else {
                    game.getBosses().getMammothHandler().onBeginContact(groundPair.get(), actorBody, contact);
                }
                groundPair.clear();
                return;
            }
            if (game.isBossLevel(3) && groundPair.set(findBodyByTagAndType(TileType.BLUEDINO.getTag(), contact,
                    CharacterType2.BLUEDINO.skinName, false))) {
                if (groundPair.get().isDead()) {
                    contact.setEnabled(false);
                } else {
                    game.getBosses().getBlueDinoHandler().onBeginContact(groundPair.get(), actorBody, contact);
                }
                groundPair.clear();
                return;
            }
            if (game.isBossLevel(4) && StarEffect.matches(TileType.TIKIONE, this, contact, groundPair)) {
                if (groundPair.get().isDead()) {
                    contact.setEnabled(false);
                } else {
                    game.getBosses().getTikiFourHandler().onBeginContact(groundPair.get(), actorBody, contact);
                }
                groundPair.clear();
                return;
            }
            if (game.isBossLevel(5) && StarEffect.matches(TileType.TARANTULA, this, contact, groundPair)) {
                if (groundPair.get().isDead()) {
                    contact.setEnabled(false);
                } else {
                    game.getBosses().getSpiderHandler().onBeginContact(groundPair.get(), actorBody, contact);
                }
                groundPair.clear();
                return;
            }
            if (game.isBossLevel(6) && StarEffect.matches(TileType.BOSSBEE, this, contact, groundPair)) {
                if (groundPair.get().isDead()) {
                    contact.setEnabled(false);
                } else {
                    game.getBosses().getBeeHandler().onContact(groundPair.get(), actorBody, contact);
                }
                groundPair.clear();
                return;
            }
            // From level 7 on, the contact is also disabled while getColor().d is below 0.5, yet
            // the handler still runs for a live boss.
            if (game.isBossLevel(7) && StarEffect.matches(TileType.TIKIONE, this, contact, groundPair)) {
                if (groundPair.get().isDead() || groundPair.get().getColor().d < 0.5F) {
                    contact.setEnabled(false);
                }
                if (!groundPair.get().isDead()) {
                    game.getBosses().getHandlerSeven().handleContact(groundPair.get(), actorBody, contact);
                }
                groundPair.clear();
                return;
            }
            if (game.isBossLevel(8) && StarEffect.matches(TileType.TIKIONE, this, contact, groundPair)) {
                if (groundPair.get().isDead() || groundPair.get().getColor().d < 0.5F) {
                    contact.setEnabled(false);
                }
                if (!groundPair.get().isDead()) {
                    game.getBosses().getHandlerEight().onBeginContact(groundPair.get(), actorBody, contact);
                }
                groundPair.clear();
                return;
            }
            if (game.isBossLevel(9) && StarEffect.matches(TileType.TIKIONE, this, contact, groundPair)) {
                if (groundPair.get().isDead() || groundPair.get().getColor().d < 0.5F) {
                    contact.setEnabled(false);
                }
                if (!groundPair.get().isDead()) {
                    game.getBosses().getHandlerNine().onBeginContact(groundPair.get(), actorBody, contact);
                }
                groundPair.clear();
                return;
            }
            if (game.isBossLevel(10) && StarEffect.matches(TileType.TIKIONE, this, contact, groundPair)) {
                if (groundPair.get().isDead() || groundPair.get().getColor().d < 0.5F) {
                    contact.setEnabled(false);
                }
                if (!groundPair.get().isDead()) {
                    game.getBosses().getSpikeHandler().handleContact(groundPair.get(), actorBody, contact);
                }
                groundPair.clear();
                return;
            }
            if (game.isBossLevel(11) && StarEffect.matches(TileType.TIKIONE, this, contact, groundPair)) {
                if (groundPair.get().isDead() || groundPair.get().getColor().d < 0.5F) {
                    contact.setEnabled(false);
                }
                if (!groundPair.get().isDead()) {
                    game.getBosses().getHandlerEleven().handleContact(groundPair.get(), actorBody, contact);
                }
                groundPair.clear();
                return;
            }
            if (game.isBossLevel(12) && StarEffect.matches(TileType.DEMONTREE, this, contact, groundPair)) {
                if (groundPair.get().isDead() || groundPair.get().getColor().d < 0.5F) {
                    contact.setEnabled(false);
                }
                if (!groundPair.get().isDead()) {
                    game.getBosses().getDemonTreeHandler().onBeginContact(groundPair.get(), actorBody, contact);
                }
                groundPair.clear();
                return;
            }
            // IGNORE-labelled actors never block the actor.
            if (groundPair.set(findBodyWithLabel("IGNORE", contact))) {
                contact.setEnabled(false);
                groundPair.clear();
                return;
            }
            // Rope grab. In duo mode the companion is dismounted instead. With flag 3 or 4 set the
            // rope only lets the actor through; otherwise sound 43 plays and flag 3 is set, which
            // also spares the actor the damage of patrol case 26.
            if (groundPair.set(findBodyWithLabel("ROPE", contact))) {
                if (game.isDuoMode()) {
                    game.dismountCompanion();
                } else {
                    boolean declarationCounted31 = actorBody.hasFlag(3);
                    boolean declarationCounted32 = actorBody.hasFlag(4);
                    if (!declarationCounted31 && !declarationCounted32) {
                        game.getScreen().getSounds().play(43);
                        actorBody.setFlag(3, true);
                        // First grab on the matching stage: shows the rope tutorial, freezes the
                        // HUD timer, hangs the actor unflipped from the last rope body and pushes
                        // the rope at 1.5 times the normal force in the positive direction.
                        if (ropeTutorialPending && GameConfig.loopWorld && game.getStage() != null
                                && game.getStage().getNumber() == Stage.level12.getNumber() && !GameConfig.fastMode) {
                            ropeTutorialPending = false;
                            game.showRopeTutorial(groundPair.get());
                            game.ropeTutorialActive = true;
                            game.getHud().timer.frozen = true;
                            actorBody.setTargetBody((Body) groundPair.get().getBodies().get(groundPair.get().getBodies().size - 1));
                            actorBody.setFlipX(false);
                            Body body = groundPair.get().getBody();
                            float force = PlayerState.getGravity() * 1280.0F;
                            body.applyForceToCenter(GameConfig.getForceScale() * force * 1.5F, 0.0F, true);
                        } else {
                            // Other grabs hang the actor from the segment findRopeBody picks and
                            // push the rope horizontally by gravity times 1280 times
                            // GameConfig.getForceScale(), negated when the actor is flipped.
                            actorBody.setTargetBody(findRopeBody(groundPair.get(), contact));
                            Body body = groundPair.get().getBody();
                            float direction;
                            if (actorBody.isFlipX()) {
                                direction = -PlayerState.getGravity();
                            } else {
                                direction = PlayerState.getGravity();
                            }
                            float force = direction * 1280.0F;
                            body.applyForceToCenter(GameConfig.getForceScale() * force, 0.0F, true);
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                    groundPair.clear();
                }
                return;
            }
            // Rotating spike: collides and deals 1 damage to an active actor unless it is
            // invincible or has BUFF_ROTA, in which case it only passes through.
            if (StarEffect.matches(TileType.ROTSPIKE, this, contact, groundPair)) {
                if (actorBody.isActive() && !game.getPowerState().isInvincible() && !game.hasEffect(EffectDesc.BUFF_ROTA)) {
                    game.damagePlayer(1, false);
                }
                if (game.getPowerState().isInvincible() || game.hasEffect(EffectDesc.BUFF_ROTA)) {
                    contact.setEnabled(false);
                }
                secondPair.clear();
                groundPair.clear();
                return;
            }
            // Winter ball: always passes through. An active ball hitting an active actor deals 1
            // damage, goes inactive and dies, its position going to a0.n_2.k with the explosions.
            if (StarEffect.matches(TileType.WINTERBALL, this, contact, groundPair)) {
                contact.setEnabled(false);
                if (actorBody.isActive() && groundPair.get().isActive()) {
                    game.damagePlayer(1, false);
                    groundPair.get().setActive(false);
                    groundPair.get().die();
                    PuffSkill explosions = game.getExplosions();
                    float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F,
                            PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX()));
                    a0.n_2.k(game, 2.0F, Damping.centerY(groundPair, 2.0F, groundPair.get().getY()), explosions,
                            explosionX);
                }
                secondPair.clear();
                groundPair.clear();
                return;
            }
            // Pendulum: without protection it deals 1 damage and flings an active actor at three
            // times the pendulum's velocity, then gets a new pivot and loses its spin. With
            // invincibility or BUFF_PENDULO it passes through.
            if (StarEffect.matches(TileType.SWING, this, contact, groundPair)) {
                if (!game.getPowerState().isInvincible() && !game.hasEffect(EffectDesc.BUFF_PENDULO)) {
                    if (actorBody.isActive()) {
                        game.damagePlayer(1, false);
                        actorBody.getBody().setLinearVelocity(groundPair.get().getBody().getLinearVelocity().x * 3.0F,
                                groundPair.get().getBody().getLinearVelocity().y * 3.0F);
                    }
                    groundPair.get().setPivot(0.0167F, 3.0F);
                    groundPair.get().getBody().setAngularVelocity(0.0F);
                } else {
                    contact.setEnabled(false);
                }
                secondPair.clear();
                groundPair.clear();
                return;
            }
            // KILL area: the one damage call here with true as its second argument; the contact
            // stays enabled.
            if (groundPair.set(findBodyWithLabel("KILL", contact))) {
                if (actorBody.isActive()) {
                    game.damagePlayer(1, true);
                }
                secondPair.clear();
                groundPair.clear();
                return;
            }
            // Generic TIKIONE, acting when isBossLevel(0) is true, for captions 1, 3, 4, 5, 6 and
            // 7 while active: a stomp on its upper half kills it, a side touch deals 1 damage, and
            // invincibility kills it outright. Other captions keep the contact unchanged.
            if (StarEffect.matches(TileType.TIKIONE, this, contact, groundPair) && game.isBossLevel(0)) {
                if (!groundPair.get().isDead()) {
                    if (groundPair.get().getCaptionId() != null && (groundPair.get().getCaptionId().intValue() == 1
                            || groundPair.get().getCaptionId().intValue() == 3
                            || groundPair.get().getCaptionId().intValue() == 4
                            || groundPair.get().getCaptionId().intValue() == 5
                            || groundPair.get().getCaptionId().intValue() == 7
                            || groundPair.get().getCaptionId().intValue() == 6) && groundPair.get().isActive()) {
                        if (!game.getPowerState().isInvincible()) {
                            if (isLandingOn(groundPair.get(), actorBody, 0.5F)) {
                                game.getScreen().getSounds().play(8);
                                awardDrop(groundPair.get());
                                jumpActor(0.0F);
                                groundPair.get().die();
                                game.getExplosions().spawn(
                                        FileEntryAdapter.computeCenteredY(game, 2.0F,
                                                PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX())),
                                        Damping.centerY(groundPair, 2.0F, groundPair.get().getY())
                                                - game.getExplosions().getHeight() / 2.0F);
                                game.getScreen().getSounds().play(20);
                            } else if (actorBody.isActive() && !groundPair.get().isDead()) {
                                game.damagePlayer(1, false);
                            }
                        } else {
                            jumpActor(0.0F);
                            game.getScreen().getSounds().play(8);
                            groundPair.get().die();
                            game.getExplosions().spawn(
                                    FileEntryAdapter.computeCenteredY(game, 2.0F,
                                            PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX())),
                                    Damping.centerY(groundPair, 2.0F, groundPair.get().getY())
                                            - game.getExplosions().getHeight() / 2.0F);
                            game.getScreen().getSounds().play(20);
                            awardDrop(groundPair.get());
                        }
                    }
                } else {
                    contact.setEnabled(false);
                }
                secondPair.clear();
                groundPair.clear();
                return;
            }
            // Dart: 2 damage in duo mode with the GREEN bonus active, 1 otherwise, and the dart
            // dies. The early DART check near the top of the method has already disabled this
            // contact.
            if (StarEffect.matches(TileType.DART, this, contact, groundPair)) {
                if (actorBody.isActive() && !game.getPowerState().isInvincible() && groundPair.get().isActive()) {
                    boolean declarationCounted17 = game.isDuoMode() && game.companion != null && game.activeBonus != null
                            && game.activeBonus.id == CharacterType2.GREEN.getId();
                    if (declarationCounted17) {
                        game.damagePlayer(2, false);
                    } else {
                        game.damagePlayer(1, false);
                    }
                    groundPair.get().die();
                    PuffSkill explosions = game.getExplosions();
                    float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F,
                            PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX()));
                    a0.n_2.k(game, 2.0F, Damping.centerY(groundPair, 2.0F, groundPair.get().getY()), explosions,
                            explosionX);
                    explosions.applyTint(0.0F, 1.0F, 0.0F, 1.0F);
                }
                secondPair.clear();
                groundPair.clear();
                return;
            }
            // Box: always passes through. When isBossLevel(0) is true, invincibility removes a
            // live box, its parent's position going to a0.n_2.k; on boss level 6 an active actor
            // touching it takes 1 damage.
            if (StarEffect.matches(TileType.CAIXA, this, contact, groundPair)) {
                contact.setEnabled(false);
                if (game.isBossLevel(0)) {
                    if (!groundPair.get().isDead()) {
                        if (game.getPowerState().isInvincible()) {
                            game.getScreen().getSounds().play(8);
                            groundPair.get().remove();
                            if (groundPair.isSet()) {
                                PuffSkill explosions = game.getExplosions();
                                // The position is read from the box's parent, and only while isSet
                                // still reports the slot filled after remove.
                                float attachedX = ((SkeletonActor) groundPair.actor.parent).getX();
                                float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F, PerfHelper.scaledValueFromBody(
                                        (SkeletonActor) groundPair.actor.parent, 2.0F, attachedX));
                                float attachedY = ((SkeletonActor) groundPair.actor.parent).getY();
                                a0.n_2.k(game, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(
                                        (SkeletonActor) groundPair.actor.parent, 2.0F, attachedY),
                                        explosions, explosionX);
                            }
                            awardDrop(groundPair.get());
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                } else if (game.isBossLevel(6) && actorBody.isActive()) {
                    game.damagePlayer(1, false);
                }
                secondPair.clear();
                groundPair.clear();
                return;
            }
        } else {
            if (StarEffect.matches(TileType.SHELL, this, contact, groundPair)) {
                // Shell hits a walker: the walker flashes, and a fresh one goes to counter 1,
                // sprite 1, while the shell bounces up at getCameraLag() + 8, goes inactive and
                // dies. Points come from the walker; a stunned walker lets the shell through.
                if (secondPair.set(findBodyWithLabel("WALK", contact))) {
                    secondPair.get().flashing = true;
                    if (!secondPair.get().isDead()) {
                        int hits = secondPair.get().getCounter(zero);
                        game.getScreen().getSounds().play(60);
                        // A walker already hit once only gets contact.setEnabled(false). The first shell
                        // hit sets its counter to 1 and destroys the shell.
                        if (hits != 0) {
                            contact.setEnabled(false);
                        } else if (hits == 0) {
                            game.getScreen().getSounds().play(8);
                            secondPair.get().setCounter(zero, one);
                            secondPair.get().setSpriteIndex(1);
                            secondPair.get().disableEmitters();
                            groundPair.get().getBody().setLinearVelocity(0.0F, GameConfig.getCameraLag() + 8.0F);
                            groundPair.get().setActive(false);
                            game.getExplosions().spawn(
                                    FileEntryAdapter.computeCenteredY(game, 2.0F,
                                            PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX())),
                                    Damping.centerY(groundPair, 2.0F, groundPair.get().getY())
                                            - game.getExplosions().getHeight() / 2.0F);
                            groundPair.get().die();
                            awardDrop(secondPair.get());
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                    groundPair.clear();
                    secondPair.clear();
                    return;
                }
                // Shell breaks a slab when the shell's bottom plus a fifth of its height is below
                // the slab's top; the slab effect shares the slabReady cooldown with the actor's
                // breaks.
                if (secondPair.set(findBodyWithLabel("SLAB", contact))) {
                    if (!secondPair.get().isDead()) {
                        float shellBottom = groundPair.get().getBounds().y;
                        if (groundPair.get().getBounds().height * 0.2F + shellBottom
                                < secondPair.get().getBounds().y + secondPair.get().getBounds().height) {
                            contact.setEnabled(false);
                            secondPair.get().die();
                            if (slabReady) {
                                this.slabTimer = 0.0F;
                                slabReady = false;
                                game.getFreeLayer().launchAt(secondPair.get().getX(), secondPair.get().getY());
                                game.getScreen().getSounds().play(7);
                            }
                            awardDrop(secondPair.get());
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                // A rotating spike destroys the shell: it jumps up at getCameraLag() + 8, goes
                // inactive, spawns an explosion and dies.
                if (StarEffect.matches(TileType.ROTSPIKE, this, contact, secondPair)) {
                    groundPair.get().getBody().setLinearVelocity(0.0F, GameConfig.getCameraLag() + 8.0F);
                    groundPair.get().setActive(false);
                    game.getExplosions().spawn(
                            FileEntryAdapter.computeCenteredY(game, 2.0F, PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX())),
                            Damping.centerY(groundPair, 2.0F, groundPair.get().getY()) - game.getExplosions().getHeight() / 2.0F);
                    groundPair.get().die();
                    groundPair.clear();
                    secondPair.clear();
                    return;
                }
                // Shell on a platform or falling block: it rests there only when isLandingOn with
                // 0.3 holds, and passes through otherwise.
                if (secondPair.set(findBodyWithLabel("PLATAFORM", contact))
                        || StarEffect.matches(TileType.ROTSPIKE, this, contact, secondPair)
                        || secondPair.set(findBodyWithLabel("FALL", contact))) {
                    if (!isLandingOn(secondPair.get(), groundPair.get(), 0.3F)) {
                        contact.setEnabled(false);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                // Shells pass through MUSH.
                if (StarEffect.matches(TileType.MUSH, this, contact, secondPair)) {
                    contact.setEnabled(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                // Shell hits a patrol enemy: each listed case kills both the enemy and the shell
                // and awards the enemy's points. Case 26 also launches the shell upward first and
                // places the explosion at the enemy instead of the shell; any other type does
                // nothing.
                if (secondPair.set(findBodyWithLabel("PATROL", contact))) {
                    if (!secondPair.get().isDead()) {
                        switch (((TileType) secondPair.get().getUserData()).ordinal()) {
                            case 16:
                                game.getScreen().getSounds().play(8);
                                secondPair.get().die();
                                game.getExplosions().spawn(
                                        FileEntryAdapter.computeCenteredY(game, 2.0F,
                                                PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX())),
                                        Damping.centerY(groundPair, 2.0F, groundPair.get().getY())
                                                - game.getExplosions().getHeight() / 2.0F);
                                groundPair.get().die();
                                awardDrop(secondPair.get());
                                break;
                            case 26:
                                game.getScreen().getSounds().play(8);
                                groundPair.get().getBody().setLinearVelocity(0.0F, GameConfig.getCameraLag() + 8.0F);
                                groundPair.get().setActive(false);
                                game.getExplosions().spawn(
                                        FileEntryAdapter.computeCenteredY(game, 2.0F,
                                                PerfHelper.centerX(secondPair, 2.0F, secondPair.get().getX())),
                                        Damping.centerY(secondPair, 2.0F, secondPair.get().getY())
                                                - game.getExplosions().getHeight() / 2.0F);
                                groundPair.get().die();
                                secondPair.get().die();
                                awardDrop(secondPair.get());
                                break;
                            case 29:
                                game.getScreen().getSounds().play(8);
                                secondPair.get().die();
                                game.getExplosions().spawn(
                                        FileEntryAdapter.computeCenteredY(game, 2.0F,
                                                PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX())),
                                        Damping.centerY(groundPair, 2.0F, groundPair.get().getY())
                                                - game.getExplosions().getHeight() / 2.0F);
                                game.getScreen().getSounds().play(20);
                                groundPair.get().die();
                                awardDrop(secondPair.get());
                                break;
                            case 39:
                                game.getScreen().getSounds().play(8);
                                secondPair.get().die();
                                game.getExplosions().spawn(
                                        FileEntryAdapter.computeCenteredY(game, 2.0F,
                                                PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX())),
                                        Damping.centerY(groundPair, 2.0F, groundPair.get().getY())
                                                - game.getExplosions().getHeight() / 2.0F);
                                groundPair.get().die();
                                awardDrop(secondPair.get());
                                game.getScreen().getSounds().play(22);
                                break;
                            default:
                                break;
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                // Shell hits a live, active TIKIONE of caption 1, 3, 4 or 5: both die and sound 20
                // plays. This block does not return, so the HILL54 test below still runs before
                // the slots are cleared.
                if (StarEffect.matches(TileType.TIKIONE, this, contact, secondPair)) {
                    if (secondPair.get().isDead()) {
                        contact.setEnabled(false);
                    } else if (secondPair.get().getCaptionId() != null && (secondPair.get().getCaptionId().intValue() == 1
                            || secondPair.get().getCaptionId().intValue() == 3
                            || secondPair.get().getCaptionId().intValue() == 4
                            || secondPair.get().getCaptionId().intValue() == 5) && secondPair.get().isActive()) {
                        game.getScreen().getSounds().play(8);
                        secondPair.get().die();
                        PuffSkill explosions = game.getExplosions();
                        float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F,
                                PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX()));
                        Actor shell = groundPair.get();
                        explosions.spawn(explosionX,
                                Damping.centerY(groundPair, 2.0F, shell.getY()) - game.getExplosions().getHeight() / 2.0F);
                        game.getScreen().getSounds().play(20);
                        awardDrop(secondPair.get());
                        groundPair.get().die();
                    }
                }
                // Shells pass through HILL54.
                if (StarEffect.matches(TileType.HILL54, this, contact, secondPair)) {
                    contact.setEnabled(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                secondPair.clear();
                groundPair.clear();
            }
            // Pieces get contact.setEnabled(false) against other pieces and the listed enemies and
            // breakables, and p(false) is then called on their body.
            if (groundPair.set(findBodyWithLabel("PIECES", contact))) {
                if (secondPair.set(findBodyWithLabel("PIECES", contact))) {
                    contact.setEnabled(false);
                    groundPair.get().getBody().setFixedRotation(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (secondPair.set(findBodyWithLabel("WALK", contact))) {
                    contact.setEnabled(false);
                    groundPair.get().getBody().setFixedRotation(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (StarEffect.matches(TileType.SHELL, this, contact, secondPair)) {
                    contact.setEnabled(false);
                    groundPair.get().getBody().setFixedRotation(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (secondPair.set(findBodyWithLabel("SLAB", contact))) {
                    contact.setEnabled(false);
                    groundPair.get().getBody().setFixedRotation(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (secondPair.set(findBodyWithLabel("PLATAFORM", contact))) {
                    contact.setEnabled(false);
                    groundPair.get().getBody().setFixedRotation(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (secondPair.set(findBodyWithLabel("PATROL", contact))) {
                    contact.setEnabled(false);
                    groundPair.get().getBody().setFixedRotation(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                secondPair.clear();
                groundPair.clear();
            }
            // Bomb. Its counter under key 0 counts contacts; while it is 4 or less before the
            // increment, the bosses' attack and idle timers reset, so the first five contacts
            // delay boss actions.
            boolean bombHit = StarEffect.matches(TileType.BOME, this, contact, groundPair);
            Random random = this.random2;
            if (bombHit) {
                // Flag 0 marks a spent bomb, which gets contact.setEnabled(false) with no further handling.
                if (groundPair.get().hasFlag(zero)) {
                    contact.setEnabled(false);
                    return;
                }
                int bombContacts = groundPair.get().getCounter(zero);
                if (bombContacts <= 4) {
                    game.getBosses().resetAttackTimer();
                    game.getBosses().resetIdleTimer();
                }
                bombContacts++;
                groundPair.get().setCounter(zero, bombContacts);
                // Bombs pass through the partner-owned mount and the player.
                if (StarEffect.matches(TileType.BLUEDINO, this, contact, secondPair) && secondPair.get().partnerOwned) {
                    contact.setEnabled(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (StarEffect.matches(TileType.ACTOR, this, contact, secondPair)) {
                    contact.setEnabled(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                // Touching GROUND plays sound 52 at most once per 0.2 seconds, and the chain
                // continues.
                if (this.groundCooldown && secondPair.set(findBodyWithLabel("GROUND", contact))) {
                    this.groundCooldown = false;
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public final void run() {
                            ContactHandler.this.groundCooldown = true;
                        }
                    }, 0.2F);
                    game.getScreen().getSounds().play(52);
                }
                // Pieces touched by a bomb start rotating and let it through; platforms let it
                // through too.
                if (secondPair.set(findBodyWithLabel("PIECES", contact))) {
                    contact.setEnabled(false);
                    secondPair.get().getBody().setFixedRotation(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (secondPair.set(findBodyWithLabel("PLATAFORM", contact))) {
                    contact.setEnabled(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                // Bomb hits a live patrol enemy. A SCORPION only has its counter raised and
                // flashes for 10 cycles, with sound 8 if it was not already flashing; the contact
                // stays enabled.
                if (secondPair.set(findBodyWithLabel("PATROL", contact))) {
                    if (!secondPair.get().isDead()) {
                        if (secondPair.getTypeId().intValue() == TileType.SCORPION.getId()) {
                            int scorpionHits = secondPair.get().getCounter(zero) + 1;
                            secondPair.get().setCounter(zero, scorpionHits);
                            if (!secondPair.get().isFlashing()) {
                                SkeletonActor scorpion = secondPair.get();
                                if (!scorpion.flashing) {
                                    scorpion.flashing = true;
                                    scorpion.flashCycles = 10;
                                }
                                game.getScreen().getSounds().play(8);
                            }
                            groundPair.clear();
                            secondPair.clear();
                            return;
                        }
                        // TIKIONE: the bomb is sent back at 1.2 times its reversed horizontal
                        // speed with a random vertical speed, and the enemy dies. Example: moving
                        // right at 4 it leaves at -4.8, with a vertical speed of -3, -2, 2 or 3.
                        if (secondPair.getTypeId().intValue() == TileType.TIKIONE.getId()) {
                            if (secondPair.get().getBody() != null) {
                                contact.setEnabled(false);
                            }
                            groundPair.get().getBody().setLinearVelocity(-groundPair.get().getBody().getLinearVelocity().x * 1.2F,
                                    (random.nextInt(2) + 2) * (random.nextBoolean() ? 1 : -1));
                            game.getScreen().getSounds().play(8);
                            secondPair.get().die();
                            game.getExplosions().spawn(
                                    FileEntryAdapter.computeCenteredY(game, 2.0F,
                                            PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX())),
                                    Damping.centerY(groundPair, 2.0F, groundPair.get().getY())
                                            - game.getExplosions().getHeight() / 2.0F);
                            game.getScreen().getSounds().play(20);
                            awardDrop(secondPair.get());
                        } else if (secondPair.getTypeId().intValue() == TileType.BLUEDINO.getId()) {
                            game.getScreen().getSounds().play(8);
                            secondPair.get().die();
                            awardDrop(secondPair.get());
                            PuffSkill explosions = game.getExplosions();
                            float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F,
                                    PerfHelper.centerX(groundPair, 2.0F, groundPair.get().getX()));
                            a0.n_2.k(game, 2.0F, Damping.centerY(groundPair, 2.0F, groundPair.get().getY()), explosions,
                                    explosionX);
                        } else if (secondPair.getTypeId().intValue() == TileType.MAMMOTH.getId() && game.isBossLevel(0)) {
                            // MAMMOTH, when isBossLevel(0) is true: the same three-hit counting as
                            // the actor's stomp above. Other patrol types go through countHit.
                            if (!secondPair.get().isFlashing()) {
                                game.getScreen().getSounds().play(8);
                                game.getScreen().getSounds().play(22);
                                SkeletonActor mammoth = secondPair.get();
                                if (!mammoth.flashing) {
                                    mammoth.flashing = true;
                                    mammoth.flashCycles = 3;
                                }
                                int mammothHits = secondPair.get().getCounter(zero) + 1;
                                if (mammothHits < 3) {
                                    secondPair.get().setCounter(zero, mammothHits);
                                    float scale = secondPair.get().getStartSpeedX() * (mammothHits + 1);
                                    secondPair.get().speedX = scale;
                                } else {
                                    awardDrop(secondPair.get());
                                    secondPair.get().die();
                                    PuffSkill explosions = game.getExplosions();
                                    float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F,
                                            PerfHelper.centerX(secondPair, 2.0F, secondPair.get().getX()));
                                    a0.n_2.k(game, 2.0F, Damping.centerY(secondPair, 2.0F, secondPair.get().getY()),
                                            explosions, explosionX);
                                }
                            }
                        } else {
                            countHit(secondPair.get());
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                // Bomb breaks a live slab under the slabReady cooldown, unless the bomb has flag
                // 0.
                if (secondPair.set(findBodyWithLabel("SLAB", contact))) {
                    if (!secondPair.get().isDead()) {
                        if (!groundPair.get().hasFlag(zero)) {
                            if (slabReady) {
                                this.slabTimer = 0.0F;
                                slabReady = false;
                                game.getFreeLayer().launchAt(secondPair.get().getX(), secondPair.get().getY());
                                game.getScreen().getSounds().play(7);
                            }
                            secondPair.get().die();
                            awardDrop(secondPair.get());
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                // Bomb bounces off a walker by the same rule as off a TIKIONE.
                if (secondPair.set(findBodyWithLabel("WALK", contact))) {
                    if (secondPair.get().getBody() != null) {
                        contact.setEnabled(false);
                    }
                    groundPair.get().getBody().setLinearVelocity(-groundPair.get().getBody().getLinearVelocity().x * 1.2F,
                            (random.nextInt(2) + 2) * (random.nextBoolean() ? 1 : -1));
                    if (!secondPair.get().isDead()) {
                        int walkerHits = secondPair.get().getCounter(zero);
                        secondPair.get().flashing = true;
                        game.getScreen().getSounds().play(60);
                        // Companion flag 2 acts as a 0.2 second lock: the first unlocked hit stuns
                        // a fresh walker and sets it, a hit while it is set only flashes the
                        // walker, and an unlocked hit on a stunned walker kills it.
                        boolean declarationCounted81 = game.getCompanion().hasFlag(2);
                        if (!declarationCounted81) {
                            game.getScreen().getSounds().play(8);
                        }
                        if (walkerHits == 0 && !declarationCounted81) {
                            game.getCompanion().setFlag(2, true);
                            Timer.schedule(new Timer.Task() {
                                @Override
                                public final void run() {
                                    ContactHandler.this.game.getCompanion().setFlag(2, false);
                                }
                            }, 0.2F);
                            secondPair.get().setCounter(zero, one);
                            secondPair.get().setSpriteIndex(1);
                            secondPair.get().disableEmitters();
                        } else if (walkerHits == 1 && !declarationCounted81) {
                            game.getExplosions().spawn(
                                    FileEntryAdapter.computeCenteredY(game, 2.0F,
                                            PerfHelper.centerX(secondPair, 2.0F, secondPair.get().getX())),
                                    Damping.centerY(secondPair, 2.0F, secondPair.get().getY())
                                            - game.getExplosions().getHeight() / 2.0F);
                            secondPair.get().die();
                            awardDrop(secondPair.get());
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                // On boss levels 1 to 12 a bomb contact goes to that level's boss handler, with
                // the boss first and the bomb second, and the call ends; none of the generic tests
                // below run there.
                if (game.isBossLevel(1)) {
                    if (StarEffect.matches(TileType.TIKIONE, this, contact, secondPair)) {
                        game.getBosses().getTikiOneHandler().onBeginContact(secondPair.get(), groundPair.get(), contact);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (game.isBossLevel(2)) {
                    if (StarEffect.matches(TileType.MAMMOTH, this, contact, secondPair)) {
                        game.getBosses().getMammothHandler().onBeginContact(secondPair.get(), groundPair.get(), contact);
                    }
                    // On boss level 2 winter balls also let the bomb through.
                    if (StarEffect.matches(TileType.WINTERBALL, this, contact, secondPair)) {
                        contact.setEnabled(false);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (game.isBossLevel(3)) {
                    if (StarEffect.matches(TileType.BLUEDINO, this, contact, secondPair)) {
                        game.getBosses().getBlueDinoHandler().onBeginContact(secondPair.get(), groundPair.get(), contact);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (game.isBossLevel(4)) {
                    if (StarEffect.matches(TileType.TIKIONE, this, contact, secondPair)) {
                        game.getBosses().getTikiFourHandler().onBeginContact(secondPair.get(), groundPair.get(), contact);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (game.isBossLevel(5)) {
                    if (StarEffect.matches(TileType.TARANTULA, this, contact, secondPair)) {
                        game.getBosses().getSpiderHandler().onBeginContact(secondPair.get(), groundPair.get(), contact);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (game.isBossLevel(6)) {
                    if (StarEffect.matches(TileType.BOSSBEE, this, contact, secondPair)) {
                        game.getBosses().getBeeHandler().onContact(secondPair.get(), groundPair.get(), contact);
                    }
                    // On boss level 6 a bomb removes boxes with an explosion and sound 8, and
                    // awards their points.
                    if (StarEffect.matches(TileType.CAIXA, this, contact, secondPair)) {
                        game.getScreen().getSounds().play(8);
                        secondPair.get().remove();
                        game.getExplosions().spawn(
                                FileEntryAdapter.computeCenteredY(game, 2.0F, PerfHelper.centerX(secondPair, 2.0F, secondPair.get().getX())),
                                Damping.centerY(secondPair, 2.0F, secondPair.get().getY()) - game.getExplosions().getHeight() / 2.0F);
                        awardDrop(secondPair.get());
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (game.isBossLevel(7)) {
                    if (StarEffect.matches(TileType.TIKIONE, this, contact, secondPair)) {
                        game.getBosses().getHandlerSeven().handleContact(secondPair.get(), groundPair.get(), contact);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (game.isBossLevel(8)) {
                    if (StarEffect.matches(TileType.TIKIONE, this, contact, secondPair)) {
                        game.getBosses().getHandlerEight().onBeginContact(secondPair.get(), groundPair.get(), contact);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (game.isBossLevel(9)) {
                    if (StarEffect.matches(TileType.TIKIONE, this, contact, secondPair)) {
                        game.getBosses().getHandlerNine().onBeginContact(secondPair.get(), groundPair.get(), contact);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (game.isBossLevel(10)) {
                    if (StarEffect.matches(TileType.TIKIONE, this, contact, secondPair)) {
                        game.getBosses().getSpikeHandler().handleContact(secondPair.get(), groundPair.get(), contact);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (game.isBossLevel(11)) {
                    if (StarEffect.matches(TileType.TIKIONE, this, contact, secondPair)) {
                        game.getBosses().getHandlerEleven().handleContact(secondPair.get(), groundPair.get(), contact);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (game.isBossLevel(12)) {
                    if (StarEffect.matches(TileType.DEMONTREE, this, contact, secondPair)) {
                        game.getBosses().getDemonTreeHandler().onBeginContact(secondPair.get(), groundPair.get(), contact);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                // Outside boss levels, ropes let bombs through.
                if (secondPair.set(findBodyWithLabel("ROPE", contact))) {
                    contact.setEnabled(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                // A lever hit by a bomb acts once while active: sound 51, it goes inactive and
                // "opening" goes to its animation, and a parent with a body starts dropping from
                // its ticks plus a quarter of its height.
                if (StarEffect.matches(TileType.LEVER, this, contact, secondPair)) {
                    if (secondPair.get().isActive()) {
                        game.getScreen().getSounds().play(51);
                        secondPair.get().setActive(false);
                        secondPair.get().getAnimation().j("opening", false);
                        if (secondPair.get().getParent() != null && secondPair.get().getParent().getBody() != null) {
                            Actor linked = secondPair.get().getParent();
                            float baseY = secondPair.get().getParent().ticks;
                            linked.startDrop(secondPair.get().getParent().getHeight() * 0.25F + baseY,
                                    game.getScreen().overlay);
                        }
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                // A live, active TIKIONE with caption 1, 3, 4, 5, 6 or 7 dies from a bomb when
                // isBossLevel(0) is true; there is no return, so the box and spike tests below
                // still run.
                if (StarEffect.matches(TileType.TIKIONE, this, contact, secondPair) && game.isBossLevel(0)) {
                    if (secondPair.get().isDead()) {
                        contact.setEnabled(false);
                    } else if (secondPair.get().getCaptionId() != null && (secondPair.get().getCaptionId().intValue() == 1
                            || secondPair.get().getCaptionId().intValue() == 3
                            || secondPair.get().getCaptionId().intValue() == 4
                            || secondPair.get().getCaptionId().intValue() == 5
                            || secondPair.get().getCaptionId().intValue() == 7
                            || secondPair.get().getCaptionId().intValue() == 6) && secondPair.get().isActive()) {
                        game.getScreen().getSounds().play(8);
                        secondPair.get().die();
                        PuffSkill explosions = game.getExplosions();
                        float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F,
                                PerfHelper.centerX(secondPair, 2.0F, secondPair.get().getX()));
                        Actor tiki = secondPair.get();
                        explosions.spawn(explosionX,
                                Damping.centerY(secondPair, 2.0F, tiki.getY()) - game.getExplosions().getHeight() / 2.0F);
                        game.getScreen().getSounds().play(20);
                        awardDrop(secondPair.get());
                    }
                }
                // Box: removed when isBossLevel(0) is true and it is active, its parent's centre
                // going to a0.n_2.k. This block clears the slots without returning.
                if (StarEffect.matches(TileType.CAIXA, this, contact, secondPair)) {
                    if (!secondPair.get().isDead()) {
                        if (game.isBossLevel(0) && secondPair.get().isActive()) {
                            game.getScreen().getSounds().play(8);
                            secondPair.get().remove();
                            if (secondPair.get().getParent() != null) {
                                PuffSkill explosions = game.getExplosions();
                                float linkedX = secondPair.get().getParent().getX();
                                float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F,
                                        secondPair.get().getParent().getWidth() / 2.0F + linkedX);
                                float linkedY = secondPair.get().getParent().getY();
                                a0.n_2.k(game, 2.0F, secondPair.get().getParent().getHeight() / 2.0F + linkedY, explosions,
                                        explosionX);
                            }
                            awardDrop(secondPair.get());
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                    secondPair.clear();
                    groundPair.clear();
                }
                // A spike pickup hit by a bomb is knocked upward at getCameraLag() + 8, made
                // inactive and destroyed with an explosion.
                if (StarEffect.matches(TileType.PSPIKE, this, contact, secondPair)) {
                    if (!secondPair.get().isDead()) {
                        secondPair.get().getBody().setLinearVelocity(0.0F, GameConfig.getCameraLag() + 8.0F);
                        secondPair.get().setActive(false);
                        game.getExplosions().spawn(
                                FileEntryAdapter.computeCenteredY(game, 2.0F, PerfHelper.centerX(secondPair, 2.0F, secondPair.get().getX())),
                                Damping.centerY(secondPair, 2.0F, secondPair.get().getY()) - game.getExplosions().getHeight() / 2.0F);
                        secondPair.get().die();
                    }
                    groundPair.clear();
                    secondPair.clear();
                    return;
                }
            }
            // One-hit enemy hit by a shell or bomb: an inactive one lets it through; an active one
            // goes inactive on sprite 0 and flashes, the shell dies with an explosion while a bomb
            // bounces back, and the enemy's points are awarded.
            if (groundPair.set(findBodyWithLabel("ONEHIT", contact))) {
                if (!groundPair.get().isActive()) {
                    contact.setEnabled(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (StarEffect.matches(TileType.SHELL, this, contact, secondPair)
                        || StarEffect.matches(TileType.BOME, this, contact, secondPair)) {
                    groundPair.get().setActive(false);
                    groundPair.get().setSpriteIndex(0);
                    groundPair.get().disableEmitters();
                    game.getScreen().getSounds().play(8);
                    game.getScreen().getSounds().play(59);
                    groundPair.get().flashing = true;
                    if (secondPair.getTypeId().intValue() == TileType.SHELL.getId()) {
                        game.getExplosions().spawn(
                                FileEntryAdapter.computeCenteredY(game, 2.0F, PerfHelper.centerX(secondPair, 2.0F, secondPair.get().getX())),
                                Damping.centerY(secondPair, 2.0F, secondPair.get().getY()) - game.getExplosions().getHeight() / 2.0F);
                        secondPair.get().die();
                    } else {
                        if (secondPair.get().getBody() != null) {
                            contact.setEnabled(false);
                        }
                        secondPair.get().getBody().setLinearVelocity(-secondPair.get().getBody().getLinearVelocity().x * 1.2F,
                                (random.nextInt(2) + 2) * (random.nextBoolean() ? 1 : -1));
                    }
                    awardDrop(groundPair.get());
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                secondPair.clear();
                groundPair.clear();
            }
            // Weight. Ceilings (TETO, CAVETETO) let it through. On GROUND or PLATAFORM its counter
            // under key 0 counts landings: the first three shake the screen, with sound 11
            // throttled by pacingFlag, and from the second landing on its pivot is set to 3.
            if (StarEffect.matches(TileType.PESO, this, contact, groundPair)) {
                if (StarEffect.matches(TileType.TETO, this, contact, secondPair)
                        || StarEffect.matches(TileType.CAVETETO, this, contact, secondPair)) {
                    contact.setEnabled(false);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (secondPair.set(findBodyWithLabel("GROUND", contact))
                        || secondPair.set(findBodyWithLabel("PLATAFORM", contact))) {
                    int expression2 = groundPair.get().getCounter(zero);
                    if (expression2 < 3) {
                        game.startShake(0.03F);
                        if (!pacingFlag) {
                            pacingFlag = true;
                            game.getScreen().getSounds().play(11);
                        }
                        if (pacingFlag) {
                            Timer.schedule(new Timer.Task() {
                                @Override
                                public final void run() {
                                    ContactHandler.this.pacingFlag = false;
                                }
                            }, 0.2F);
                        }
                    }
                    if (expression2 >= 1) {
                        groundPair.get().setPivot(0.0167F, 3.0F);
                    }
                    int landings = expression2 + 1;
                    groundPair.get().setCounter(zero, landings);
                }
                // A shell hit by the weight dies with an explosion. The block does not return, so
                // later tests still see this contact.
                if (StarEffect.matches(TileType.SHELL, this, contact, secondPair)) {
                    game.getExplosions().spawn(
                            FileEntryAdapter.computeCenteredY(game, 2.0F, PerfHelper.centerX(secondPair, 2.0F, secondPair.get().getX())),
                            Damping.centerY(secondPair, 2.0F, secondPair.get().getY()) - game.getExplosions().getHeight() / 2.0F);
                    secondPair.get().die();
                }
                secondPair.clear();
                groundPair.clear();
            }
            // A falling block passes through GROUND. The identity check skips the case where both
            // lookups return the same actor, which can happen when one actor's text contains both
            // labels.
            if (groundPair.set(findBodyWithLabel("FALL", contact)) && secondPair.set(findBodyWithLabel("GROUND", contact))
                    && secondPair.get() != groundPair.get()) {
                contact.setEnabled(false);
                secondPair.clear();
                groundPair.clear();
                return;
            }
            // Spike pickup: its first touch of GROUND or PLATAFORM sets its pivot once, guarded by
            // isPivotSet; a ZIGZAG lets it through and gets the pivot instead.
            if (StarEffect.matches(TileType.PSPIKE, this, contact, groundPair)) {
                if (secondPair.set(findBodyWithLabel("GROUND", contact))) {
                    if (!groundPair.get().isPivotSet()) {
                        groundPair.get().setPivot(0.0167F, 1.0F);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (secondPair.set(findBodyWithLabel("PLATAFORM", contact))) {
                    if (!groundPair.get().isPivotSet()) {
                        groundPair.get().setPivot(0.0167F, 1.0F);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (secondPair.set(findBodyWithLabel("ZIGZAG", contact))) {
                    contact.setEnabled(false);
                    if (!secondPair.get().isPivotSet()) {
                        secondPair.get().setPivot(0.0167F, 1.0F);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
            }
            // Pickups let shells, pieces, bombs, one-hit enemies, weights and walkers through. A
            // platform holds one only when it rests in the top tenth, as isLandingOn with 0.9
            // measures.
            if (StarEffect.matches(TileType.HEART, this, contact, groundPair)
                    || StarEffect.matches(TileType.TIMER, this, contact, groundPair)
                    || StarEffect.matches(TileType.FIREMASK, this, contact, groundPair)
                    || StarEffect.matches(TileType.GREENMASK, this, contact, groundPair)
                    || StarEffect.matches(TileType.YELLOWMASK, this, contact, groundPair)
                    || StarEffect.matches(TileType.BLUEMASK, this, contact, groundPair)) {
                if (StarEffect.matches(TileType.SHELL, this, contact, secondPair)
                        || secondPair.set(findBodyWithLabel("PIECES", contact))
                        || StarEffect.matches(TileType.BOME, this, contact, secondPair)
                        || secondPair.set(findBodyWithLabel("ONEHIT", contact))
                        || StarEffect.matches(TileType.PESO, this, contact, secondPair)
                        || secondPair.set(findBodyWithLabel("PLATAFORM", contact))
                        || secondPair.set(findBodyWithLabel("WALK", contact))) {
                    if (secondPair.get().getText().contains("PLATAFORM")) {
                        if (!isLandingOn(secondPair.get(), groundPair.get(), 0.9F)) {
                            contact.setEnabled(false);
                        }
                    } else {
                        contact.setEnabled(false);
                    }
                    return;
                }
                secondPair.clear();
                groundPair.clear();
            }
            // Ropes let every non-actor body through.
            if (groundPair.set(findBodyWithLabel("ROPE", contact))) {
                contact.setEnabled(false);
                secondPair.clear();
                groundPair.clear();
                return;
            }
            // Winter ball touching GROUND not tagged MAMMOTH: it goes inactive and fades out. On
            // boss level 2 a ball meeting the MAMMOTH fades and goes to the boss handler.
            if (StarEffect.matches(TileType.WINTERBALL, this, contact, groundPair)) {
                if (secondPair.set(findBodyWithLabel("GROUND", contact))
                        && !secondPair.getTag().equals(TileType.MAMMOTH.getTag())) {
                    groundPair.get().setActive(false);
                    groundPair.get().startFadeOut(0.0501F);
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
                if (game.isBossLevel(2)) {
                    if (StarEffect.matches(TileType.MAMMOTH, this, contact, secondPair)) {
                        groundPair.get().startFadeOut(0.0501F);
                        game.getBosses().getMammothHandler().onBeginContact(secondPair.get(), groundPair.get(), contact);
                    }
                    secondPair.clear();
                    groundPair.clear();
                    return;
                }
            }
            // Pendulums and boxes let any non-actor body not handled above pass through.
            if (StarEffect.matches(TileType.SWING, this, contact, groundPair)) {
                contact.setEnabled(false);
            }
            if (StarEffect.matches(TileType.CAIXA, this, contact, groundPair)) {
                contact.setEnabled(false);
            }
        }
    }

    /**
     * Per-pair update between actor and other: advances the slab cooldown, then, for an actor not
     * marked needsUpdate, applies the effect its actorId selects, mostly when the two rectangles
     * overlap. Setting needsUpdate, clearing enabled or removing the actor is what keeps each
     * effect from repeating on the next call.
     */
    public final void handlePostSolve(SkeletonActor actor, SkeletonActor other) {
        // The timer is advanced by Damping.advance(0.0167F, timer) while below slabCooldown. The call
        // that reaches the limit resets the timer to 0 and sets slabReady.
        if (!slabReady) {
            float timer = this.slabTimer;
            if (timer < GameConfig.airDensity) {
                this.slabTimer = Damping.advance(0.0167F, timer);
            } else {
                this.slabTimer = 0.0F;
                slabReady = true;
            }
        }
        if (!actor.needsUpdate) {
            GameScreen2 screen = game.getScreen();
            Integer typeId = actor.actorId;
            // The level-end and star tests below need a non-null other.
            if (other != null && !actor.needsUpdate) {
                // Type 34 ends the level on overlap, once while enabled, unless the completed
                // window is already shown: the result screen gets stars, life reserve, time, bones
                // and score, except on the tutorial stage, where hasLost is set instead.
                if (!screen.levelScreen.isInState(GameScreen.WINDOW_LEVEL_COMPLETED) && typeId.intValue() == 34
                        && Intersector.overlaps(actor.getBounds(), other.getBounds()) && actor.enabled) {
                    actor.enabled = false;
                    Stage stage = game.tutorial;
                    if (stage.number != Stage.tuto.number) {
                        screen.levelScreen.showResult(stage, game.getHud().stars.count,
                                game.getHud().getLifeGauge().reserve, game.getHud().timer.getTime(),
                                game.getHud().bones.count, game.getHud().score.value);
                    } else {
                        game.hasLost = true;
                    }
                }
                // Type 5 is collected on overlap. The first one shows the TUTO_STAR dialog at 0.96
                // scale of a 1280 by 720 layout, sets grappling and Actor.paused, and passes the
                // dialog's stage to the input through r.
                if (typeId.intValue() == 5 && Intersector.overlaps(actor.getBounds(), other.getBounds()) && !actor.needsUpdate) {
                    if (starCollected) {
                        starCollected = false;
                        app.collision.GameScreen hud = screen.levelScreen;
                        TutorialScene dialog = hud.messageScreen;
                        if (dialog != null) {
                            GameLevel level = hud.gameManager;
                            level.getControls().reset();
                            dialog.baseWidth = 1280.0F;
                            dialog.baseHeight = 720.0F;
                            dialog.scale = 0.96F;
                            dialog.posX = jalrinia.JalriNiaSettings.subtractScaled(dialog, 0.5F, 640.0F);
                            dialog.posY = FileEntryAdapter.scaledOffset(dialog, 0.5F, 467.99997F);
                            TutorialItem item = null;
                            // The item is the first TutorialItem whose textKey contains TUTO_STAR.
                            // Its title key starts with TITLE_ and spriteName, going through d_2.k
                            // and skinName when skinName is set, and is upper-cased with the
                            // English locale so the lookup does not depend on the device language.
                            for (TutorialItem candidate : TutorialItem.values()) {
                                if (candidate.textKey.contains("TUTO_STAR")) {
                                    item = candidate;
                                    break;
                                }
                            }
                            GameScreen2 hudScreen = hud.game;
                            String message = hudScreen.getText("TUTO_STAR");
                            hud.screenState = GameScreen.WINDOW_TUTORIAL;
                            String variant = item.skinName;
                            String name = item.spriteName;
                            StringBuilder builder;
                            if (variant == null) {
                                builder = new StringBuilder("TITLE_");
                            } else {
                                builder = androidx.activity.result.d_2.k("TITLE_", name, "_");
                                name = item.skinName;
                            }
                            String title = builder.append(name).toString();
                            level.grappling = true;
                            Actor.paused = true;
                            dialog.showStep(hudScreen.getText(title.toUpperCase(Locale.ENGLISH)), message,
                                    new ResetStateTask(hud), item);
                            dialog.textRatio = 0.8F;
                            dialog.offsetY = 0.1F;
                            com.badlogic.gdx.Input input = z6.a_2.x;
                            k3.h_2 dialogStage = dialog.getStage();
                            ((backend.GameInput) input).r(dialogStage);
                        }
                        ((n2.PreferenceStore) screen.getSaveData().getPreferences()).d("fistStarCollect");
                        ((n2.PreferenceStore) screen.getSaveData().getPreferences()).a();
                    }
                    actor.remove();
                    awardDrop(actor);
                    // Star count: hasStar is false before the first star, so the count stays 0 and
                    // the star flies to the first slot; the second makes it 1 and the third 2. Any
                    // later star keeps the previous target, since the switch has no case past 2.
                    Hud.Gauge stars = game.getHud().stars;
                    if (stars.hasStar) {
                        stars.count++;
                    }
                    stars.hasStar = true;
                    stars.flying = true;
                    Vector3 start = stars.startPosition;
                    backend.GameGraphics graphics = z6.a_2.v;
                    start.set(graphics.u * 0.45F, graphics.v * 0.58F, 0.0F);
                    switch (stars.count) {
                        case 0: {
                            StarEffect slot = stars.firstSlot;
                            stars.targetX = slot.width / 2.0F + slot.posX;
                            stars.targetY = slot.height / 2.0F + slot.posY;
                            break;
                        }
                        case 1: {
                            StarEffect slot = stars.secondSlot;
                            stars.targetX = slot.width / 2.0F + slot.posX;
                            stars.targetY = slot.height / 2.0F + slot.posY;
                            break;
                        }
                        case 2: {
                            StarEffect slot = stars.thirdSlot;
                            stars.targetX = slot.width / 2.0F + slot.posX;
                            stars.targetY = slot.height / 2.0F + slot.posY;
                            break;
                        }
                        default:
                            break;
                    }
                    // The trail and burst effects are reset and placed at the start point before
                    // the star flies, and the screen shakes by 0.03.
                    stars.targetPosition.set(stars.targetX, stars.targetY, 0.0F);
                    GameScreen2 starScreen = stars.screen;
                    starScreen.starTrail.setVisible(false);
                    starScreen.starTrail.effect.reset();
                    starScreen.starTrail.effect.setPosition(stars.startPosition);
                    n3.a_2.b_2<s2.h_2> effects = starScreen.levelScreen.gameManager.getStarEffect().s.iterator();
                    while (effects.hasNext()) {
                        s2.h_2 effect = effects.next();
                        effect.n(z6.a_2.v.A);
                        Vector3 startPosition = stars.startPosition;
                        effect.m(startPosition.x, startPosition.y);
                        effect.k();
                        effect.n(z6.a_2.v.A);
                    }
                    starScreen.starBurst.setVisible(false);
                    starScreen.starBurst.effect.reset();
                    screen.overlay.play(1);
                    game.startShake(0.03F);
                }
            }
            // Type 24 starts the fire power: the actor is removed, smoothedFocus gets a value
            // built from other's x2 and y2, aimTarget comes from the player's skeleton under
            // "head", and the fire flags become active and following but not started; the HUD
            // flash shows at full alpha.
            if (typeId.intValue() == 24 && !actor.needsUpdate && Intersector.overlaps(actor.getBounds(), other.getBounds())) {
                actor.remove();
                game.startShake(0.03F);
                LevelScreen power = game.getPowerState();
                power.smoothedFocus = new f3.o_2(other.x2, other.y2, 0.0F);
                power.aimTarget = power.game.getPlayer().skeleton.b("head").a;
                LevelScreen powerState = game.getPowerState();
                powerState.fireActive = true;
                powerState.fireFollowing = true;
                powerState.fireStarted = false;
                GameLevel level = powerState.game;
                level.getFireEffect().n(1.0F, 1.0F, 1.0F);
                level.getScreen().overlay.play(4);
                game.getHud().flash.visible = true;
                game.getHud().flash.alpha = 1.0F;
                screen.overlay.play(3);
            } else if (typeId.intValue() == 27 && !actor.needsUpdate && Intersector.overlaps(actor.getBounds(), other.getBounds())) {
                if (bonesCollected) {
                    bonesCollected = false;
                    screen.levelScreen.showBonesTutorial(actor, false);
                    ((n2.PreferenceStore) screen.getSaveData().getPreferences()).d("fistBonesCollect");
                    ((n2.PreferenceStore) screen.getSaveData().getPreferences()).a();
                }
                actor.needsUpdate = true;
                awardDrop(actor);
                screen.overlay.play(6);
                int bones = game.getHud().bones.count;
                int newBones = screen.levelScreen.gameManager.getPowerState().isDoubleBones()
                        ? GameConfig.startCount * 2 + bones : bones + 1;
                game.getHud().bones.count = newBones;
                game.getHud().bones.refresh();
            } else if (typeId.intValue() == 26 && !actor.needsUpdate && !game.hasEffect(EffectDesc.BUFF_LANCA)) {
                if (actor.getCollisionBox(0) != null && Intersector.overlaps(actor.getCollisionBox(0), other.getBounds())) {
                    Body body = actor.body;
                    if (body != null && body.getType() == com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody) {
                        actor.body.setType(com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody);
                        screen.overlay.play(16);
                    }
                }
            } else if (typeId.intValue() == 37 || typeId.intValue() == 46 || typeId.intValue() == 60) {
                Actor attached;
                if (Intersector.overlaps(actor.getBounds(), other.getBounds()) && (attached = actor.parent) != null) {
                    this.bubble = (SkeletonActor) attached;
                    if (game.isDuoMode()) {
                        game.companion.setFlag(5, true);
                    } else {
                        game.getPlayer().setFlag(5, true);
                    }
                } else {
                    this.bubble = null;
                    if (game.isDuoMode()) {
                        game.companion.setFlag(5, false);
                    } else {
                        game.getPlayer().setFlag(5, false);
                    }
                }
            }
            // When the timestamp carries flag 33554432 and the actor overlaps its parent, the
            // parent fades and the grandparent drops from the parent's ticks plus a quarter of its
            // height, once while enabled.
            if (GameConfig.hasFlags(actor.timestamp, 33554432L)) {
                Actor lever = actor.parent;
                if (lever != null && lever.parent != null && actor.enabled && Intersector.overlaps(lever.getBounds(), actor.getBounds())) {
                    actor.enabled = false;
                    actor.parent.fadeOut();
                    Actor opener = actor.parent;
                    Actor target = opener.parent;
                    float baseY = opener.ticks;
                    target.startDrop(opener.getHeight() * 0.25F + baseY, game.getScreen().overlay);
                }
            }
            // Green magnet: while it is active, stars (5) and bones (27) inside the green light's
            // box move toward other's centre through GameConfig.lerp with 0.12 on each call and
            // are drawn; a star's parent is repositioned from it. The actor is added to
            // extraSprites on every such call.
            if (screen.levelScreen.gameManager.getPowerState().greenActive && typeId.intValue() != 51 && !actor.needsUpdate
                    && Intersector.overlaps(actor.getBounds(), screen.levelScreen.gameManager.getPowerState().greenLight.getCollisionBox(0))
                    && (typeId.intValue() == 27 || typeId.intValue() == 5)) {
                actor.drawable = true;
                float cX = actor.x2;
                float cY = actor.y2;
                float left = other.getBounds().x;
                // pull the pickup 12% of the way toward the magnet's center
                float newX = GameConfig.lerp(cX, other.getBounds().width * 0.5F + left, 0.12F);
                float bottom = other.getBounds().y;
                float newY = GameConfig.lerp(cY, other.getBounds().height * 0.5F + bottom, 0.12F);
                actor.x2 = newX;
                actor.y2 = newY;
                if (typeId.intValue() == 5) {
                    Actor attached = actor.parent;
                    if (attached != null) {
                        attached.drawable = true;
                        actor.parent.x2 = androidx.activity.result.d_2.g(actor, 0.5F, actor.x2) - actor.parent.getWidth() * 0.5F;
                        actor.parent.y2 = androidx.datastore.preferences.protobuf.e_2.g(actor, 0.5F, actor.y2)
                                - actor.parent.getHeight() * 0.5F;
                    }
                }
                game.getPowerState().extraSprites.add(actor);
            }
            // Blue hook: while idle, when the cannon's spark has hit and the actor overlaps its
            // region, an eligible actor (timestamp flags 1024, 32 or 4096, or type 53, 57, 28 or
            // 11) is caught, the screen shakes and the hit is cleared.
            if (screen.levelScreen.gameManager.getPowerState().blueActive) {
                boolean removed = actor.needsUpdate;
                SparkSkill area = game.cannonA;
                LightningStrike hook = game.bumperA;
                if (!removed && Intersector.overlaps(actor.getBounds(), area.getRegion()) && area.sparkSprite.isHit()
                        && hook.target == null) {
                    if (GameConfig.hasFlags(actor.timestamp, 1024L) || GameConfig.hasFlags(actor.timestamp, 32L)
                            || GameConfig.hasFlags(actor.timestamp, 4096L) || typeId.intValue() == 53
                            || typeId.intValue() == 57 || typeId.intValue() == 28 || typeId.intValue() == 11) {
                        // The bolt's height is the camera viewport height times 0.0013888889 and
                        // its width 0.15 of that; the cloud sits on top of the bolt, and the bolt
                        // is placed from the caught actor's position.
                        float scale = hook.game.getStageRenderer().getCamera().viewportHeight * 0.0013888889F;
                        SkeletonActor hookActor = hook.bolt;
                        hookActor.setSize(0.15F * scale, scale);
                        float hookCenterX = androidx.activity.result.d_2.g(hookActor, 0.5F, hookActor.x2);
                        SkeletonActor rope = hook.cloud;
                        rope.x2 = u0.l(rope, 0.5F, hookCenterX);
                        float hookY = hookActor.y2;
                        rope.y2 = hookActor.getHeight() + hookY;
                        hook.active = true;
                        hook.clipped = true;
                        hook.target = actor;
                        float targetX = u0.l(hookActor, 0.5F, androidx.activity.result.d_2.g(actor, 0.5F, actor.x2));
                        float targetY = actor.y2;
                        Vector3 position = hook.offset;
                        position.set(targetX, targetY, 0.0F);
                        hookActor.x2 = position.x;
                        hookActor.y2 = position.y;
                        hookActor.rotation = 0.0F;
                        game.startShake(0.03F);
                        screen.overlay.play(27);
                        area.sparkSprite.clearHit();
                    }
                } else if (hook.isFinished()) {
                    // When the hook finishes, the caught actor is resolved by its TileType
                    // ordinal: 29 goes to a0.n_2.k and is removed, caption 3 also resetting it and
                    // ending both barriers; 39 is only marked needsUpdate; others go to a0.n_2.k
                    // and are removed.
                    Actor caught = hook.target;
                    if (caught != null) {
                        TileType caughtType = (TileType) caught.getUserData();
                        if (caughtType != null) {
                            int ordinal = caughtType.ordinal();
                            if (ordinal == 29) {
                                Integer variant = hook.target.captionId;
                                if (variant != null && variant.intValue() == 3) {
                                    hook.target.setFlag(0, false);
                                    hook.target.animationState.j("idle", true);
                                    hook.target.animationState.timeScale = 1.0F;
                                    game.flashEnding = true;
                                    other.setColorRgba(1.0F, 1.0F, 1.0F, 1.0F);
                                    game.barrierA.end();
                                    game.barrierB.end();
                                    hook.target.resetOrigin();
                                }
                                screen.overlay.play(20);
                                PuffSkill explosions = game.getExplosions();
                                SkeletonActor targetForX = hook.target;
                                float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F,
                                        PerfHelper.scaledValueFromBody(targetForX, 2.0F, targetForX.x2));
                                SkeletonActor targetForY = hook.target;
                                a0.n_2.k(game, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(targetForY, 2.0F, targetForY.y2), explosions,
                                        explosionX);
                                hook.target.remove();
                            } else if (ordinal == 39) {
                                hook.target.needsUpdate = true;
                                PuffSkill explosions = game.getExplosions();
                                SkeletonActor targetForX = hook.target;
                                float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F,
                                        PerfHelper.scaledValueFromBody(targetForX, 2.0F, targetForX.x2));
                                SkeletonActor targetForY = hook.target;
                                a0.n_2.k(game, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(targetForY, 2.0F, targetForY.y2), explosions,
                                        explosionX);
                                screen.overlay.play(22);
                            } else {
                                PuffSkill explosions = game.getExplosions();
                                SkeletonActor targetForX = hook.target;
                                float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F,
                                        PerfHelper.scaledValueFromBody(targetForX, 2.0F, targetForX.x2));
                                SkeletonActor targetForY = hook.target;
                                a0.n_2.k(game, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(targetForY, 2.0F, targetForY.y2), explosions,
                                        explosionX);
                                hook.target.remove();
                            }
                        }
                        // Points are awarded for every finished catch, then the hook is freed for
                        // the next one.
                        awardDrop(hook.target);
                        hook.target = null;
                        area.sparkSprite.clearHit();
                    }
                }
            }
            // Type 295 with ads enabled: the first overlap awards points, runs overlay.play(55)
            // and switches to frame 1; adAvailable follows whether other overlaps on this call.
            if (typeId.intValue() == 295) {
                if (Intersector.overlaps(actor.getBounds(), other.getBounds()) && game.getPowerState().adsEnabled) {
                    if (actor.enabled) {
                        awardDrop(actor);
                        screen.overlay.play(55);
                        actor.enabled = false;
                        actor.frameIndex = 1;
                    }
                    game.adAvailable = true;
                } else {
                    game.adAvailable = false;
                }
            }
        }
    }

    /**
     * Flame zone damage. While game.drum is active and has hit, and the level is not grappling,
     * the actor's rectangle, enlarged for some types, is tested against the zone's hitBox.
     */
    public final <T extends EnemyBase> void handleDamageOverlap(SkeletonActor actor, T attack) {
        if (!game.grappling && !actor.needsUpdate) {
            FlameTrail zone = game.drum;
            if (zone.active && zone.hasHit) {
                Rectangle sprite = actor.getBounds();
                Integer type = actor.actorId;
                // Types 28 and 15 get enlarged rectangles: where isBonusLevel is false, captions 2
                // and 6 widen by 0.4 of the width (0.25 when flipped) and half the height, and
                // type 15 always by 0.4 of the width and its full height.
                if (type.intValue() == 28 || type.intValue() == 15) {
                    if (actor.captionId != null) {
                        if (!GameLevel.BossLevelCheck.isBonusLevel(game.getLevelId())) {
                            if (actor.captionId.intValue() == 2 || actor.captionId.intValue() == 6) {
                                float widthRatio = !actor.flipX ? 0.4F : 0.25F;
                                sprite = actor.getExpandedBounds(actor.getWidth() * widthRatio, actor.getHeight() * 0.5F);
                            }
                        } else {
                            sprite = actor.getBounds();
                        }
                    }
                    if (type.intValue() == 15) {
                        sprite = actor.getExpandedBounds(actor.getWidth() * 0.4F, actor.getHeight());
                    }
                }
                if (Intersector.overlaps(zone.hitBox, sprite)) {
                    float cX = sprite.width / 2.0F + sprite.x;
                    float cY = sprite.height / 2.0F + sprite.y;
                    boolean bossLevel = GameLevel.BossLevelCheck.isBonusLevel(game.getLevelId());
                    GameScreen2 screen = game.getScreen();
                    // Where isBonusLevel is false, eligible actors are removed with an explosion:
                    // type 28 at a quarter of the rectangle, type 15 at a quarter across and 0.3
                    // up, others at the centre; type 26 is removed only while the zone is not
                    // reversed.
                    if (!bossLevel) {
                        if (GameConfig.hasFlags(actor.timestamp, 1024L) || GameConfig.hasFlags(actor.timestamp, 32L)
                                || GameConfig.hasFlags(actor.timestamp, 4096L) || type.intValue() == 53
                                || type.intValue() == 57 || type.intValue() == 28 || type.intValue() == 11) {
                            if (type.intValue() == 28) {
                                cX = sprite.width * 0.25F + sprite.x;
                                cY = sprite.height * 0.25F + sprite.y;
                            } else if (type.intValue() == 15) {
                                cX = sprite.x + sprite.width * 0.25F;
                                cY = sprite.height * 0.3F + sprite.y;
                            }
                            game.getExplosions().spawn(FileEntryAdapter.computeCenteredY(game, 2.0F, cX),
                                    cY - game.getExplosions().getHeight() / 2.0F);
                            actor.remove();
                            screen.overlay.play(65);
                        }
                        if (!zone.reverse && type.intValue() == 26) {
                            game.getExplosions().spawn(FileEntryAdapter.computeCenteredY(game, 2.0F, cX),
                                    cY - game.getExplosions().getHeight() / 2.0F);
                            actor.remove();
                            screen.overlay.play(65);
                        }
                    } else {
                        // On bonus levels the zone calls the attack's onAction with 2, or 1 when
                        // reversed, if the attack is active and the actor still enabled;
                        // overlay.play(65) runs except for type 38.
                        boolean stillBoss = GameLevel.BossLevelCheck.isBonusLevel(game.getLevelId());
                        if (stillBoss && attack != null && actor.enabled && !actor.needsUpdate && attack.active) {
                            attack.onAction(!zone.reverse ? 2 : 1);
                            if (type.intValue() != 38) {
                                screen.overlay.play(65);
                            }
                        }
                    }
                }
            }
        }
    }

    /** handleSpecialCollect under the level's name: a jumping fire that touches the player. */
    public final void checkFireGen(SkeletonActor actor) {
        handleSpecialCollect(actor);
    }

    /**
     * A type 55 actor damages the player by 1 on overlap unless the level is grappling or fire is
     * active; clearing its enabled field makes it hurt once.
     */
    public final void handleSpecialCollect(SkeletonActor actor) {
        if (!game.grappling && !game.getPowerState().fireActive && actor.actorId.intValue() == 55
                && game.getPlayer().enabled && Intersector.overlaps(game.getPlayer().getBounds(), actor.getBounds())
                && actor.enabled) {
            game.damagePlayer(1, false);
            PuffSkill explosions = game.getExplosions();
            float explosionX = FileEntryAdapter.computeCenteredY(game, 2.0F, PerfHelper.scaledValueFromBody(actor, 2.0F, actor.x2));
            a0.n_2.k(game, 2.0F, jalrinia.JalriNiaSettings.divideAndOffset(actor, 2.0F, actor.y2), explosions, explosionX);
            actor.enabled = false;
        }
    }

    /**
     * One-shot: enabled is cleared on the first call, so later calls do nothing. The controls are
     * reset and overlay.play(14) runs.
     */
    public final void handleSpecialItem(SkeletonActor actor) {
        if (actor.enabled) {
            game.getControls().reset();
            actor.enabled = false;
            game.getScreen().overlay.play(14);
        }
    }

    /**
     * True only when both fixtures' bodies carry SkeletonActor user data and both actors' text
     * contains PATROL; otherwise false.
     */
    public final boolean isPatrolPair(Contact collision) {
        pairA.clear();
        pairB.clear();
        Body bodyA = collision.getFixtureA().getBody();
        if (bodyA != null && collision.getFixtureA().getBody().getUserData() != null && collision.getFixtureA().getBody().getUserData() instanceof SkeletonActor
                && collision.getFixtureB().getBody() != null && collision.getFixtureB().getBody().getUserData() != null && collision.getFixtureB().getBody().getUserData() instanceof SkeletonActor) {
            pairA.set((SkeletonActor) collision.getFixtureA().getBody().getUserData());
            pairB.set((SkeletonActor) collision.getFixtureB().getBody().getUserData());
            return pairA.actor.text.contains("PATROL")
                    && pairB.actor.text.contains("PATROL");
        }
        return false;
    }

    /**
     * Marks the actor with flag 0, raises its counter under key 0 by one, runs overlay.play(8) and
     * awards its points. The patrol stomp test in handleContact skips actors with flag 0.
     */
    public final void countHit(SkeletonActor actor) {
        Integer zero = 0;
        actor.setFlag(zero, true);
        int counted = actor.getCounter(zero) + 1;
        game.getScreen().overlay.play(8);
        actor.setCounter(zero, counted);
        awardDrop(actor);
    }

    /**
     * Adds the points of the actor's TileType to the score and restarts the score pulse from zero.
     * A null actor, a missing type or zero points leave the score unchanged.
     */
    public final void awardDrop(SkeletonActor actor) {
        if (actor != null) {
            TileType type = (TileType) actor.getUserData();
            if (type != null) {
                int drop = type.points;
                if (drop != 0) {
                    Hud.Counter score = game.getHud().score;
                    score.value += drop;
                    score.refresh();
                    score.pulseTime = 0.0F;
                    score.pulsing = true;
                    score.pulseScale = 0.0F;
                }
            }
        }
    }

    /**
     * Bounce for a stomp. Zeroing the velocity first makes the x read below return 0, so the new
     * velocity is straight up at getCameraLag() + 7.8 + extra. Requires actorBody to be set.
     */
    public final void jumpActor(float extra) {
        actorBody.body.setLinearVelocity(0.0F, 0.0F);
        Body body = actorBody.body;
        body.setLinearVelocity(body.getLinearVelocity().x, GameConfig.getCameraLag() + 7.8F + extra);
        actorBody.animationState.e();
        if (!game.isDuoMode()) {
            // "jump_start" goes to the actor's own animation state outside duo mode, "jump" to the
            // companion's in duo mode.
            actorBody.animationState.j("jump_start", false);
        } else {
            game.companion.animationState.j("jump", false);
        }
        // Lock timer 1 and resetLocks(false) follow every bounce.
        game.getController().lockTimer = 1;
        game.getController().resetLocks(false);
    }

    /**
     * Returns the actor on fixture A, else on fixture B, whose slot tag equals tag, whose label
     * equals type and whose partnerOwned equals expected. Both bodies must carry SkeletonActor
     * user data, or the result is null.
     */
    public final SkeletonActor findBodyByTagAndType(String tag, Contact contact, String type, boolean expected) {
        lookupPair.clear();
        if (contact.getFixtureA().getBody() != null && contact.getFixtureA().getBody().getUserData() != null && contact.getFixtureA().getBody().getUserData() instanceof SkeletonActor
                && contact.getFixtureB().getBody() != null && contact.getFixtureB().getBody().getUserData() != null && contact.getFixtureB().getBody().getUserData() instanceof SkeletonActor) {
            lookupPair.set((SkeletonActor) contact.getFixtureA().getBody().getUserData());
            if (lookupPair.tag.equals(tag) && lookupPair.actor.label.equals(type)) {
                SkeletonActor found = lookupPair.actor;
                if (found.partnerOwned == expected) {
                    return found;
                }
            }
            lookupPair.clear();
            lookupPair.set((SkeletonActor) contact.getFixtureB().getBody().getUserData());
            if (lookupPair.tag.equals(tag) && lookupPair.actor.label.equals(type)) {
                SkeletonActor found = lookupPair.actor;
                if (found.partnerOwned == expected) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Recreates the vector if the field was set to null; callers share this one instance.
     */
    public final Vector3 getCameraOffset() {
        if (cameraOffset == null) {
            cameraOffset = new geom.Vec3();
        }
        return cameraOffset;
    }

    /** The offset under the names the level and the jump control use (a checkpoint, a door exit). */
    public final geom.Vec3 getPosition() {
        // Goes through getCameraOffset so a null field is recreated before it is returned.
        getCameraOffset();
        return cameraOffset;
    }

    /**
     * Returns the same instance as getPosition, so writing through one changes the other.
     */
    public final geom.Vec3 getVelocity() {
        return getPosition();
    }

    /** findBodyByName, the name the shared contact test uses. */
    public final SkeletonActor resolve(String name, Contact contact) {
        return findBodyByName(name, contact);
    }

    /**
     * Exact tag equality, fixture A first, so when both actors carry the tag the fixture A actor
     * is returned.
     */
    public final SkeletonActor findBodyByName(String name, Contact contact) {
        lookupPair.clear();
        if (contact.getFixtureA().getBody() != null && contact.getFixtureA().getBody().getUserData() != null && contact.getFixtureA().getBody().getUserData() instanceof SkeletonActor
                && contact.getFixtureB().getBody() != null && contact.getFixtureB().getBody().getUserData() != null && contact.getFixtureB().getBody().getUserData() instanceof SkeletonActor) {
            lookupPair.set((SkeletonActor) contact.getFixtureA().getBody().getUserData());
            if (lookupPair.tag.equals(name)) {
                return lookupPair.actor;
            }
            lookupPair.clear();
            lookupPair.set((SkeletonActor) contact.getFixtureB().getBody().getUserData());
            if (lookupPair.tag.equals(name)) {
                return lookupPair.actor;
            }
        }
        return null;
    }

    /**
     * Substring match on the actor's text, fixture A first: a label such as GROUND also matches
     * any text containing it, which is why the order of the tests in handleContact matters.
     */
    public final SkeletonActor findBodyWithLabel(String label, Contact collision) {
        lookupPair.clear();
        if (collision.getFixtureA().getBody() != null && collision.getFixtureA().getBody().getUserData() != null && collision.getFixtureA().getBody().getUserData() instanceof SkeletonActor
                && collision.getFixtureB().getBody() != null && collision.getFixtureB().getBody().getUserData() != null && collision.getFixtureB().getBody().getUserData() instanceof SkeletonActor) {
            lookupPair.set((SkeletonActor) collision.getFixtureA().getBody().getUserData());
            if (lookupPair.actor.text.contains(label)) {
                return lookupPair.actor;
            }
            lookupPair.clear();
            lookupPair.set((SkeletonActor) collision.getFixtureB().getBody().getUserData());
            if (lookupPair.actor.text.contains(label)) {
                return lookupPair.actor;
            }
        }
        return null;
    }

    /**
     * True when the reference point is below the ground's top edge: the bottom plus a fifth of the
     * height for actorBody, or plus a quarter for the companion in duo mode. A ground top at 200
     * and an actor at y 180 with height 50 give 190 < 200, so the result is true and the actor is
     * not on top.
     */
    public final boolean isAboveGround(SkeletonActor ground) {
        if (game.isDuoMode()) {
            Actor partner = game.companion;
            if (partner != null) {
                float partnerBottom = partner.getBounds().y;
                return game.companion.getBounds().height * 0.25F + partnerBottom
                        < ground.getBounds().y + ground.getBounds().height;
            }
        }
        float actorBottom = actorBody.getBounds().y;
        return actorBody.getBounds().height * 0.2F + actorBottom < ground.getBounds().y + ground.getBounds().height;
    }

    /**
     * A landing (the other version's beginContact): the player, or its mount while riding, meets
     * GROUND, a SLAB or a TUTORIAL block. Unless its middle is below the block's (checked on a
     * plain box ground, a brick, TUTORIAL or SORTEO), its jumps come back, and from a jump, the
     * air, a hang or a slide it lands in idle.
     */
    public final void handleLanding(Contact contact) {
        // In duo mode the landing actor is the partner-owned mount of the current character type.
        SkeletonActor actor = game.isDuoMode() ? findBodyByTagAndType(TileType.BLUEDINO.getTag(), contact,
                game.getCharacter().getTypeName(), true) : findBodyByName("ACTOR", contact);
        // GROUND takes precedence over SLAB, and SLAB over a TUTORIAL block, when the contact
        // could match several.
        SkeletonActor block = findBodyWithLabel("GROUND", contact);
        block = block != null ? block : findBodyWithLabel("SLAB", contact);
        block = block != null ? block : findBodyByName(TileType.TUTORIAL.getTag(), contact);
        // A contact without an actor side or without a landing block is ignored.
        if (actor == null || block == null) {
            return;
        }
        int id = block.getActorId();
        boolean brick = id == TileType.BRICK1.getId() || id == TileType.BRICK2.getId() || id == TileType.BRICK3.getId()
                || id == TileType.BRICK4.getId() || id == TileType.TUTORIAL.getId() || id == TileType.SORTEO.getId();
        // Bricks, TUTORIAL, SORTEO and dirty GROUND blocks ignore touches where the actor's middle
        // is below the block's middle, such as a head hit from below.
        if ((brick || block.dirty && block.text.contains("GROUND")) && actor.getBounds().y + actor.getBounds().height * 0.5F
                < block.getBounds().y + block.getBounds().height * 0.5F) {
            return;
        }
        PlayerState controller = game.getController();
        // Controller states 1, 2, 4, 6, 7, 8 and 11 end through endSlide(true); any other state
        // goes through animator.e().
        if (controller.isState(1) || controller.isState(2) || controller.isState(11) || controller.isState(4)
                || controller.isState(7) || controller.isState(6) || controller.isState(8)) {
            controller.endSlide(true);
        } else {
            controller.animator.e();
        }
        // Flag 4 is cleared on every accepted landing; the rope branch in handleContact refuses a
        // grab while flag 3 or 4 is set.
        actor.setFlag(4, false);
        controller.setLockTimer(0);
        // Jump flags clear only on a block with the GROUND id and with the actor's bottom at or
        // above the block's top.
        if (id == TileType.GROUND.getId() && actor.getBounds().y >= block.getBounds().y + block.getBounds().height) {
            controller.clearJumpFlags();
        }
    }

    /**
     * Compares, ignoring case, the string reached through h(0).a.a on the player's animation state
     * with jump_one_air.
     */
    public final boolean isPlayingJumpAir() {
        return game.getPlayer().animationState.h(0).a.a.equalsIgnoreCase("jump_one_air");
    }
}
