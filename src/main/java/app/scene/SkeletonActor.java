/*
 * Loads a skeleton from a JSON description, or builds a plain frame-animation sprite, and drives
 * either one with Box2D bodies, motion emitters, colour effects and ambient sound. The first
 * constructor parses the file into skeletonData and builds the state data, skeleton and animation
 * state from it. The second constructor leaves those null and only drawSprite applies. Each frame
 * a draw method runs the fade, flash, pulse, drop and lift effects and clears firstFrame;
 * drawSkeleton then calls updateSkeleton, which calls update for sound, timers, emitters and
 * origin before advancing and applying the tracks and running the skeleton's update cache. reset
 * restores the start values held on Actor, and many one-line methods forward to others under the
 * names other callers use.
 */
package app.scene;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.SerializationException;

import app.audio.Listener;
import app.collision.SoundManager;
import app.effects.FileEntryAdapter;
import app.math.Smoother;
import app.motion.Bobber;
import app.motion.Bouncer;
import app.motion.Emitter;
import app.motion.EmitterConfig;
import app.motion.Mover;
import app.motion.Oscillator;
import app.motion.RopeParams;
import app.motion.Rotator;
import app.motion.Spinner;
import app.motion.Sweeper;
import app.motion.Wobbler;
import game.common.LabeledType;
import app.ui.RopeBone;

import f3.m_2;
import f3.n_2;

import java.util.ArrayList;
import java.util.Random;

import n3.h_2;
import n3.v_2;

import r2.k;

import r3.c_2;
import r3.o_2;
import r3.r_2;
import r3.s;
import r3.t_2;
import r3.u_2;
import r3.w;
import r3.x_2;

import s2.e0;
import s2.p_2;

import s3.f_2;
import s3.i_2;

public final class SkeletonActor extends Actor
{
    public final n_2 tempVector = new n_2();

    /**
     * Parsed skeleton description; the first constructor fills it, and updateSkeleton reads its k
     * and l (the header width and height) each frame to size the actor. It stays null after the
     * sprite-only constructor.
     */
    public o_2 skeletonData;

    /**
     * Current vertical factor, multiplied into the skeleton height and its y scale in
     * updateSkeleton; reset restores it from defaultSkeletonScaleY.
     */
    public float heightFactor = 1.0F;

    /**
     * Current horizontal factor, multiplied into the skeleton width and its x scale in
     * updateSkeleton; reset restores it from defaultSkeletonScaleX.
     */
    public float widthFactor = 1.0F;

    /**
     * Receiver of the ambient and drop sounds; update and updateDrop cast it to SoundManager
     * before playing, so whatever is stored here must be one.
     */
    public Listener soundListener;

    /**
     * Sound id that update plays at random intervals; while it is null no ambient sound runs at
     * all.
     */
    public Integer ambientSoundId;

    /**
     * Threshold soundTimer must reach before the next ambient sound; each draw is
     * random.nextInt(bound) + minSoundDelay, for example 5..34 in update with the default minimum.
     */
    public float soundDelay;

    /**
     * Accumulates toward soundDelay through Smoother.approach and returns to 0 each time a sound
     * falls due.
     */
    public float soundTimer = 0.0F;

    /**
     * Exclusive bound for the random part of the delay that update draws, so with minSoundDelay 5
     * each new delay lies in 5..34.
     */
    public final int maxSoundDelay = 30;

    /**
     * Floor added to every random sound delay; a change through setMinSoundDelay or
     * setBaseInterval takes effect only at the next delay drawn.
     */
    public int minSoundDelay = 5;

    /**
     * One shared source for all the random sound delays of this actor.
     */
    public final Random random = new Random();

    /**
     * True from reset until drawSprite or drawSkeleton runs; while it is set, update neither plays
     * the ambient sound nor moves emitters, so an actor that was reset and not yet drawn stays
     * silent and still.
     */
    public boolean firstFrame = true;

    /**
     * Vertical factor that reset copies into heightFactor; changing it does not affect the current
     * frame.
     */
    public float defaultSkeletonScaleY;

    /**
     * Horizontal factor that reset copies into widthFactor; changing it does not affect the
     * current frame.
     */
    public float defaultSkeletonScaleX;

    /**
     * Motion behaviours that update steps by their type code, in the order they were added; the
     * list is created on the first addEmitter, so null means none.
     */
    public n3.a_2<Emitter> emitters;

    /**
     * When set, update leaves the drawing origin x and y as they are for actors with a body;
     * freeze sets it.
     */
    public boolean frozen;

    /**
     * Selects the skeleton behaviour: the skeleton constructor sets it, which makes
     * isAnimationPast read track entries and applyBodyOffset add half the size rather than
     * subtract it.
     */
    public boolean usesAlternateMode;

    /**
     * Mix settings used by the animation state, built from skeletonData in the skeleton
     * constructor.
     */
    public c_2 stateData;

    /**
     * Runtime pose that updateSkeleton poses and drawSkeleton draws; null for the sprite-only
     * actor, in which case drawSkeleton draws nothing after the effects.
     */
    public r3.n_2 skeleton;

    /**
     * Tracks that updateSkeleton advances and applies; null after the sprite-only constructor, so
     * getAnimationState and the skeleton branch of isAnimationPast need the skeleton constructor.
     */
    public final r3.b_2 animationState;

    // The same animation state, under the name most callers read (final: they can't diverge).
    public final r3.b_2 constraintSolver;

    /**
     * Emitters move only while this is true; reset and enableEmitters set it and disableEmitters
     * clears it, without touching the emitters' own state.
     */
    public boolean emittersEnabled;

    public boolean dancing;

    public final String[] extraNames = new String[2];

    /**
     * Body that followTarget chases; it must be set before followTarget is called, since its
     * position is read without a null check.
     */
    public Body targetBody;

    /**
     * Bodies owned by this actor; buildRopeBones treats them as rope segments in list order, and
     * getBodies returns this same list.
     */
    public n3.a_2<Body> bodies;

    /**
     * RopeBone list rebuilt by buildRopeBones and pushed through its first entry by pushRope; null
     * until the first build.
     */
    public ArrayList ropeBones;

    /**
     * Multiplies the half width that updateSkeleton subtracts from x2 when flipX and pendingCycle
     * are both set.
     */
    public float mirrorOffsetX;

    /**
     * Multiplies the half height that updateSkeleton adds to y2 in that same flipped placement.
     */
    public float mirrorOffsetY;

    /**
     * Sign of the skeleton's x scale: updateSkeleton sets -1 when flipX is set, else 1, and
     * multiplies it into widthFactor.
     */
    public float mirrorX;

    /**
     * Sign of the skeleton's y scale, -1 when flipY is set, else 1, multiplied into heightFactor.
     */
    public float mirrorY;

    /**
     * True while a fade-out runs; startFadeOut ignores further calls until stopFadeOut clears it.
     */
    public boolean animating;

    /**
     * Amount subtracted from fadeOutStartAlpha so far in the running fade-out.
     */
    public float fadeOutProgress;

    /**
     * Progress beyond which the fade-out ends; with 1 the fade ends once a full alpha of 1 has
     * been removed.
     */
    public float fadeOutEnd;

    /**
     * Set by callers to start a flash; updateFlash clears it when the flash has run its cycles,
     * and reset clears it too.
     */
    public boolean flashing;

    public float flashPhase;

    /**
     * Length of a flash in multiples of PI radians of flashPhase; since |cos| repeats every PI,
     * the default 2 gives two bright-to-dark swings.
     */
    public float flashCycles;

    /**
     * When set, drawSprite skips drawing the frame; stopFadeOut stores its argument here, which is
     * true when a fade-out ends on its own.
     */
    public boolean fadedOut;

    public boolean marked;

    /**
     * Counts toward the pushRope interval; starting at 100 makes the first enabled pushRope call
     * with an interval below 100 push at once.
     */
    public float pushTimer;

    public boolean triggered;

    /**
     * Alpha captured when a fade-out starts; each frame of the fade sets alpha to this value minus
     * fadeOutProgress.
     */
    public float fadeOutStartAlpha;

    /**
     * When set, the end of a fade-out also deactivates the body; startFadeOut clears it, so a
     * caller must set it after starting the fade.
     */
    public boolean deactivateAfterFade;

    /**
     * A drop runs while set: updateDrop lowers y2 by dropSpeed until y2 plus height no longer
     * exceeds dropFloorY.
     */
    public boolean dropping;

    public float dropFloorY;

    /**
     * Units taken off y2 per updateDrop call; startDrop sets 5.04 and the end of a drop restores
     * 1.
     */
    public float dropSpeed;

    /**
     * Text read and written by getLabel, setLabel, setCaption and getCaption, which all share this
     * one field.
     */
    public String label;

    // Set on the mount built for the player (GameLevel.spawnPlayer); contacts with it are the player's.
    public boolean partnerOwned;

    /**
     * Integer shared by getVariant, setAnimationId and getCaptionId; null until one of the setters
     * runs.
     */
    public Integer captionId;

    /**
     * Progress added per getFrameDuration() unit during a fade-out; the default 0.0167 needs about
     * 60 units to pass fadeOutEnd 1.
     */
    public float fadeOutSpeed;

    /**
     * True while a fade-in runs; startFadeIn ignores further calls until updateFadeIn finishes.
     */
    public boolean fadingIn;

    /**
     * Progress added per getFrameDuration() unit during a fade-in.
     */
    public float fadeInSpeed;

    /**
     * Progress beyond which the fade-in ends.
     */
    public float fadeInEnd;

    /**
     * Current fade-in progress, which updateFadeIn also writes as alpha, capped at 1.
     */
    public float fadeInProgress;

    // mirrorOffset, the shift on flip (the other version's setShiftOnFlip): with flipX the
    // skeleton is placed by mirrorOffsetX/Y instead of centred. Named as the world maps set it.
    public boolean pendingCycle;

    /**
     * A pulse runs while set; updatePulse clears it at the end and stopPulse clears it at once.
     */
    public boolean pulsing;

    /**
     * Angle in radians fed to |cos| for the pulse colour.
     */
    public float pulsePhase;

    /**
     * Pulse length in multiples of PI radians of pulsePhase; 2 gives two swings.
     */
    public float pulseCycles;

    /**
     * Read through isPinned.
     */
    public boolean pinned;

    /**
     * Colour that reset applies to color last, so it decides the colour the actor restarts with;
     * setBaseColor writes its components.
     */
    public r2.a_2 baseColor;

    /**
     * Set by startLift; updateLift clears it together with liftPhase and liftOffset when the lift
     * ends.
     */
    public boolean lifting;

    public float liftPhase;

    /**
     * Extra x that applyBodyOffset adds to x2, so a lift shifts a body-driven actor sideways.
     */
    public float liftOffset;

    /**
     * When set, updateSkeleton centres the skeleton on the bounds rectangle instead of on x2, y2
     * and the size.
     */
    public boolean centerOnBounds;

    /**
     * Gate for the ambient sound only; reset and enableSound set it, disableSound clears it, and
     * the drop sound ignores it.
     */
    public boolean soundEnabled;

    /**
     * Sound played once per drop; startDrop sets 72 and the end of the drop sets it back to null.
     */
    public Integer dropSoundId;

    /**
     * True until the drop sound has played in the current drop, so it plays at most once per drop;
     * the end of a drop and reset set it again.
     */
    public boolean dropSoundPending;

    // stopped: its body drives it, so it turns about its center; the vertical patrol direction;
    // displayed is cleared when a fade-out ends and set when a fade-in ends or on reset; dirty
    // marks a plain box or circle body rather than a shape-library one (BodyLoader).
    public boolean stopped;

    public int verticalDirection;

    public boolean displayed;

    public boolean dirty;

    /**
     * Builds a skeleton actor from the JSON file at skeletonPath, with spriteSet handed to the
     * loader for attachment regions, and sizes the actor from the skeleton header. A missing file,
     * an empty parse or any unresolved name throws before the actor is usable.
     */
    public <T extends LabeledType> SkeletonActor(String name, p_2 spriteSet, String skeletonPath, T platform)
    {
        super(name, platform);

        new n3.a_2<>();

        // These defaults repeat the ones in the sprite-only constructor; the two lists must be
        // kept in step when a field is added.
        this.defaultSkeletonScaleY = 1F;
        this.defaultSkeletonScaleX = 1F;

        this.frozen = false;
        this.usesAlternateMode = false;

        this.emittersEnabled = true;
        this.dancing = false;

        this.bodies = new n3.a_2<>();
        this.mirrorOffsetX = 1F;
        this.mirrorOffsetY = 1F;
        this.mirrorX = 1F;
        this.mirrorY = 1F;
        this.animating = false;
        this.fadeOutProgress = 0F;
        this.fadeOutEnd = 1F;
        this.flashing = false;
        this.flashPhase = 0F;
        this.flashCycles = 2F;
        this.fadedOut = false;
        this.marked = false;
        this.pushTimer = 100F;
        this.triggered = false;
        this.fadeOutStartAlpha = 1F;
        this.deactivateAfterFade = false;
        this.dropping = false;
        this.dropFloorY = 0F;
        this.dropSpeed = 1F;
        this.label = "";
        this.captionId = null;
        this.fadeOutSpeed = 0.0167F;
        this.fadingIn = false;
        this.fadeInSpeed = 0.0167F;
        this.fadeInEnd = 1F;
        this.fadeInProgress = 0F;
        this.pendingCycle = false;
        this.pulsing = false;
        this.pulsePhase = 0F;
        this.pulseCycles = 2F;
        this.pinned = false;
        this.baseColor = new r2.a_2();
        this.lifting = false;
        this.liftPhase = 0F;
        this.liftOffset = 0F;
        this.centerOnBounds = false;
        this.soundEnabled = true;
        this.dropSoundId = null;
        this.dropSoundPending = true;

        // skeleton
        r3.p_2 loader = new r3.p_2(spriteSet);
        // A loader scale of 1 leaves lengths, positions, softness, spacing and fixed path
        // positions in file units, since every scaled value below is multiplied by loader.b
        // through scale.
        loader.b = 1F;

        // skeleton file resource
        q2.FileInfo file = z6.a_2.y.a(skeletonPath);
        // The path is resolved through z6.a_2.y, and a null result is rejected before any parsing.
        if (file == null)
        {
            throw new IllegalArgumentException("file cannot be null.");
        }

        // json parser
        n3.o_2 parser = new n3.o_2();

        // The whole file becomes a tree of n3.p_2 nodes; each section's children are reached with
        // E and the next sibling through z.
        n3.p_2 root = parser.h(file);
        if (root == null)
        {
            throw new IllegalArgumentException("root cannot be null.");
        }

        float scale = loader.b;
        o_2 skeletonData = new o_2();

        // Skeleton
        n3.p_2 skeletonMap = root.A("skeleton");
        // Only the header width and height are kept, in k and l, which later give the actor its
        // size; the other header reads are discarded, and without a header k and l are left as
        // they are.
        if (skeletonMap != null)
        {
            skeletonMap.P("hash", null);
            skeletonMap.P("spine", null);
            skeletonMap.H("x", 0);
            skeletonMap.H("y", 0);
            skeletonData.k = skeletonMap.H("width", 0);
            skeletonData.l = skeletonMap.H("height", 0);
            skeletonMap.H("fps", 30); // ignored
            skeletonMap.P("images", null); // ignored
            skeletonMap.P("audio", null); // ignored
        }

        // Bones
        for (n3.p_2 boneMap = root.E("bones"); boneMap != null; boneMap = boneMap.z)
        {
            // A parent must appear earlier in the list: the lookup by name only sees bones already
            // added, so a child listed before its parent throws SerializationException.
            String parentName = boneMap.P("parent", null);
            r3.f_2 parent = null;
            if (parentName != null)
            {
                parent = skeletonData.b(parentName);
                if (parent == null)
                {
                    throw new SerializationException("Parent bone not found: " + parentName);
                }
            }

            // The new bone's index is the current count skeletonData.b.t, so indices match list
            // positions; slots below get theirs the same way.
            r3.f_2 bone = new r3.f_2(skeletonData.b.t, boneMap.O("name"), parent);
            {
                bone.d = boneMap.H("length", 0) * scale;
                bone.e = boneMap.H("x", 0) * scale;
                bone.f = boneMap.H("y", 0) * scale;
                bone.g = boneMap.H("rotation", 0);
                bone.h = boneMap.H("scaleX", 1);
                bone.i = boneMap.H("scaleY", 1);
                bone.j = boneMap.H("shearX", 0);
                bone.k = boneMap.H("shearY", 0);

                // The transform mode name goes through valueOf, so a name outside the enum throws
                // IllegalArgumentException instead of falling back to normal.
                bone.l = r3.f_2.a_2.valueOf(boneMap.P("transform", "normal"));

                bone.m = boneMap.D("skin", false);

                String color = boneMap.P("color", null);
                if (color != null)
                {
                    // The colour string is parsed into the bone's existing colour object n rather
                    // than replacing it.
                    r2.a_2.k(color, bone.n);
                }
            }
            skeletonData.b.f(bone);
        }

        // Slots
        for (n3.p_2 slotMap = root.E("slots"); slotMap != null; slotMap = slotMap.z)
        {
            // Every slot must name a bone declared in the bones section; an unknown name throws.
            String slotName = slotMap.O("name");
            String boneName = slotMap.O("bone");
            r3.f_2 boneData = skeletonData.b(boneName);
            if (boneData == null)
            {
                throw new SerializationException("Slot bone not found: " + boneName);
            }

            u_2 slot = new u_2(skeletonData.c.t, slotName, boneData);

            String color = slotMap.P("color", null);
            if (color != null)
            {
                r2.a_2.k(color, slot.d);
            }

            String dark = slotMap.P("dark", null);
            if (dark != null)
            {
                // slot.e stays null when the file gives no dark colour.
                slot.e = r2.a_2.j(dark);
            }

            slot.f = slotMap.P("attachment", null);

            // Blend mode defaults to normal; drawSkeleton later reads it through slot.a.g to
            // decide when to switch batch blending.
            slot.g = r3.d_2.valueOf(slotMap.P("blend", "normal"));

            skeletonData.c.f(slot);
        }

        // IK constraints
        for (n3.p_2 constraintMap = root.E("ik"); constraintMap != null; constraintMap = constraintMap.z)
        {
            // Each constrained bone and the target are looked up by name and must already exist;
            // bendPositive is stored in f as +1 or -1.
            r3.k constraint = new r3.k(constraintMap.O("name"));
            {
                constraint.b = constraintMap.I(0, "order");
                constraint.c = constraintMap.D("skin", false);

                for (n3.p_2 boneMap = constraintMap.E("bones"); boneMap != null; boneMap = boneMap.z)
                {
                    r3.f_2 bone = skeletonData.b(boneMap.x());
                    if (bone == null)
                    {
                        throw new SerializationException("IK bone not found: " + boneMap);
                    }
                    constraint.d.f(bone);
                }

                String targetName = constraintMap.O("target");
                constraint.e = skeletonData.b(targetName);
                if (constraint.e == null)
                {
                    throw new SerializationException("IK target bone not found: " + targetName);
                }

                // Softness is a distance and is scaled, while mix is a fraction and is read as is.
                constraint.j = constraintMap.H("mix", 1);
                constraint.k = constraintMap.H("softness", 0) * scale;
                constraint.f = constraintMap.D("bendPositive", true) ? 1 : -1;
                constraint.g = constraintMap.D("compress", false);
                constraint.h = constraintMap.D("stretch", false);
                constraint.i = constraintMap.D("uniform", false);
            }
            skeletonData.h.f(constraint);
        }

        // Transform constraints
        for (n3.p_2 constraintMap = root.E("transform"); constraintMap != null; constraintMap = constraintMap.z)
        {
            // Bones and target are resolved by name like the IK case; an unknown name throws with
            // the constraint's own message.
            w constraint = new w(constraintMap.O("name"));
            {
                constraint.b = constraintMap.I(0, "order");
                constraint.c = constraintMap.D("skin", false);

                for (n3.p_2 boneMap = constraintMap.E("bones"); boneMap != null; boneMap = boneMap.z)
                {
                    r3.f_2 bone = skeletonData.b(boneMap.x());
                    if (bone == null)
                    {
                        throw new SerializationException("Transform constraint bone not found: " + boneMap);
                    }
                    constraint.d.f(bone);
                }

                String targetName = constraintMap.O("target");
                constraint.e = skeletonData.b(targetName);
                if (constraint.e == null)
                {
                    throw new SerializationException("Transform constraint target bone not found: " + targetName);
                }

                // Offsets x and y are scaled, while the rotation, scale and shear offsets are read
                // as is.
                constraint.s = constraintMap.D("local", false);
                constraint.r = constraintMap.D("relative", false);
                constraint.l = constraintMap.H("rotation", 0);
                constraint.m = constraintMap.H("x", 0) * scale;
                constraint.n = constraintMap.H("y", 0) * scale;
                constraint.o = constraintMap.H("scaleX", 0);
                constraint.p = constraintMap.H("scaleY", 0);
                constraint.q = constraintMap.H("shearY", 0);

                constraint.f = constraintMap.H("mixRotate", 1);
                // mixY defaults to the value read for mixX, so a file giving only mixX 0.5 gets
                // 0.5 for both; mixScaleY follows mixScaleX the same way.
                float mixX = constraintMap.H("mixX", 1);
                constraint.g = mixX;
                constraint.h = constraintMap.H("mixY", mixX);
                float mixScaleX = constraintMap.H("mixScaleX", 1);
                constraint.i = mixScaleX;
                constraint.j = constraintMap.H("mixScaleY", mixScaleX);
                constraint.k = constraintMap.H("mixShearY", 1);
            }
            skeletonData.i.f(constraint);
        }

        // Path constraints
        for (n3.p_2 constraintMap = root.E("path"); constraintMap != null; constraintMap = constraintMap.z)
        {
            r3.m_2 constraint = new r3.m_2(constraintMap.O("name"));
            {
                constraint.b = constraintMap.I(0, "order");
                constraint.c = constraintMap.D("skin", false);

                for (n3.p_2 boneMap = constraintMap.E("bones"); boneMap != null; boneMap = boneMap.z)
                {
                    r3.f_2 bone = skeletonData.b(boneMap.x());
                    if (bone == null)
                    {
                        throw new SerializationException("Path bone not found: " + boneMap);
                    }
                    constraint.d.f(bone);
                }

                String targetName = constraintMap.O("target");
                // The path target is looked up among slots through g, unlike the bone targets of
                // IK and transform constraints.
                constraint.e = skeletonData.g(targetName);
                if (constraint.e == null)
                {
                    throw new SerializationException("Path target slot not found: " + targetName);
                }

                constraint.f = r3.m_2.a_2.valueOf(constraintMap.P("positionMode", "percent"));
                constraint.g = r3.m_2.c_2.valueOf(constraintMap.P("spacingMode", "length"));
                constraint.h = r3.m_2.b_2.valueOf(constraintMap.P("rotateMode", "tangent"));
                constraint.i = constraintMap.H("rotation", 0);

                constraint.j = constraintMap.H("position", 0);
                // Position is scaled only in fixed mode; in the other modes it is kept as read.
                if (constraint.f == r3.m_2.a_2.fixed)
                {
                    constraint.j *= scale;
                }

                constraint.k = constraintMap.H("spacing", 0);
                // Spacing is scaled in length and fixed modes and kept as read in the other modes.
                if (constraint.g == r3.m_2.c_2.length || constraint.g == r3.m_2.c_2.fixed)
                {
                    constraint.k *= scale;
                }

                constraint.l = constraintMap.H("mixRotate", 1);
                constraint.m = constraintMap.H("mixX", 1);
                constraint.n = constraintMap.H("mixY", 1);
            }
            skeletonData.j.f(constraint);
        }

        // Skins
        for (n3.p_2 skinMap = root.E("skins"); skinMap != null; skinMap = skinMap.z)
        {
            // Each skin first collects bones and constraints that were already parsed, by name,
            // and then reads its attachments slot by slot.
            s skin = new s(skinMap.O("name"));
            {
                for (n3.p_2 boneMap = skinMap.E("bones"); boneMap != null; boneMap = boneMap.z)
                {
                    r3.f_2 bone = skeletonData.b(boneMap.x());
                    if (bone == null)
                    {
                        throw new SerializationException("Skin bone not found: " + boneMap);
                    }
                    skin.c.f(bone);
                }
                skin.c.F();

                for (n3.p_2 constraintMap = skinMap.E("ik"); constraintMap != null; constraintMap = constraintMap.z)
                {
                    r3.k constraint = skeletonData.d(constraintMap.x());
                    if (constraint == null)
                    {
                        throw new SerializationException("Skin IK constraint not found: " + constraintMap);
                    }
                    skin.d.f(constraint);
                }
                for (n3.p_2 constraintMap = skinMap.E("transform"); constraintMap != null; constraintMap = constraintMap.z)
                {
                    w constraint = skeletonData.h(constraintMap.x());
                    if (constraint == null)
                    {
                        throw new SerializationException(
                                "Skin transform constraint not found: " + constraintMap);
                    }
                    skin.d.f(constraint);
                }
                for (n3.p_2 constraintMap = skinMap.E("path"); constraintMap != null; constraintMap = constraintMap.z)
                {
                    r3.m_2 constraint = skeletonData.e(constraintMap.x());
                    if (constraint == null)
                    {
                        throw new SerializationException(
                                "Skin path constraint not found: " + constraintMap);
                    }
                    skin.d.f(constraint);
                }
                skin.d.F();

                for (n3.p_2 slotEntry = skinMap.E("attachments"); slotEntry != null; slotEntry = slotEntry.z)
                {
                    // Attachment groups are keyed by slot name through w, and every attachment
                    // inside a group uses that slot's index.
                    u_2 slot = skeletonData.g(slotEntry.w);
                    if (slot == null)
                    {
                        throw new SerializationException("Slot not found: " + slotEntry.w);
                    }
                    int slotIndex = slot.a;
                    for (n3.p_2 attachmentMap = slotEntry.x; attachmentMap != null; attachmentMap = attachmentMap.z)
                    {
                        try
                        {
                            // The loader builds the attachment from its node; a null result adds
                            // nothing to the skin.
                            s3.b_2 attachment = loader.b(attachmentMap, slotIndex,
                                    attachmentMap.w, skeletonData);
                            if (attachment != null)
                            {
                                String attachmentName = attachmentMap.w;
                                s.a_2 key = new s.a_2(slotIndex, attachmentName, attachment);
                                n3.x_2 attachments = skin.b;
                                // replace the attachment of an existing entry
                                if (!attachments.add(key))
                                {
                                    // add returns false when an equal key is already present; the
                                    // existing key is then found with l and only its attachment c
                                    // is overwritten, so a later duplicate for the same slot index
                                    // and name wins.
                                    int index = attachments.l(key);
                                    ((s.a_2) (index < 0 ? null : attachments.t[index])).c = attachment;
                                }
                            }
                        } catch (Throwable t)
                        {
                            // Any failure while reading one attachment is wrapped with the
                            // attachment and skin names, and it aborts the whole load.
                            throw new SerializationException(
                                    "Error reading attachment: " + attachmentMap.w + ", skin: " + skin, t);
                        }
                    }
                }
            }
            skeletonData.d.f(skin);
            // The skin named default becomes skeletonData.e, which linked meshes without a skin
            // name resolve against below.
            if (skin.a.equals("default"))
            {
                skeletonData.e = skin;
            }
        }

        // Linked meshes
        n3.a_2 linkedMeshes = loader.c;
        // Linked meshes gathered by the loader are resolved only after every skin exists, since
        // the parent lookup goes through the skins by name.
        Object[] items = linkedMeshes.s;
        for (int i = 0, n = linkedMeshes.t; i < n; i++)
        {
            r3.p_2.a_2 linkedMesh = (r3.p_2.a_2) items[i];
            // A null skin name b means the default skin; a named skin that cannot be found throws.
            s skin = linkedMesh.b == null ? skeletonData.e : skeletonData.f(linkedMesh.b);
            if (skin == null)
            {
                throw new SerializationException("Skin not found: " + linkedMesh.b);
            }
            s3.b_2 parent = skin.a(linkedMesh.c, linkedMesh.a);
            if (parent == null)
            {
                throw new SerializationException("Parent mesh not found: " + linkedMesh.a);
            }
            f_2 mesh = linkedMesh.d;
            // When linkedMesh.e is set, g points at the parent mesh, otherwise at the mesh itself;
            // then d, e, j, l and f are taken from the parent and c() runs on the linked mesh.
            mesh.g = linkedMesh.e ? (s3.k) parent : mesh;
            f_2 parentMesh = (f_2) parent;
            mesh.d = parentMesh.d;
            mesh.e = parentMesh.e;
            mesh.j = parentMesh.j;
            mesh.l = parentMesh.l;
            mesh.f = parentMesh.f;
            mesh.c();
        }
        linkedMeshes.clear();

        // Events
        for (n3.p_2 eventMap = root.E("events"); eventMap != null; eventMap = eventMap.z)
        {
            // Events are keyed by their node name; volume and balance are read only when an audio
            // path is present and otherwise keep their defaults.
            r3.i_2 eventData = new r3.i_2(eventMap.w);
            {
                eventData.b = eventMap.I(0, "int");
                eventData.c = eventMap.H("float", 0);
                eventData.d = eventMap.P("string", "");
                eventData.e = eventMap.P("audio", null);
                if (eventData.e != null)
                {
                    eventData.f = eventMap.H("volume", 1);
                    eventData.g = eventMap.H("balance", 0);
                }
            }
            skeletonData.f.f(eventData);
        }

        // Animations
        for (n3.p_2 animMap = root.E("animations"); animMap != null; animMap = animMap.z)
        {
            try
            {
                // Animations are read after every other section, and a failure in one is wrapped
                // with that animation's name.
                loader.a(animMap, animMap.w, skeletonData);
            } catch (Throwable t)
            {
                throw new SerializationException("Error reading animation: " + animMap.w, t);
            }
        }

        skeletonData.b.F();
        skeletonData.c.F();
        skeletonData.d.F();
        skeletonData.f.F();
        skeletonData.g.F();
        skeletonData.h.F();
        skeletonData.a = file.g();

        this.skeletonData = skeletonData;

        // Marks the actor as skeleton-driven, which isAnimationPast and applyBodyOffset branch on.
        this.usesAlternateMode = true;

        // skeleton and animation state
        this.stateData = new c_2(this.skeletonData);
        this.skeleton = new r3.n_2(this.skeletonData);
        // animationState and constraintSolver receive the same instance, so getConstraintSolver,
        // getAnimation and getAnimationState all return one object.
        this.constraintSolver = this.animationState = new r3.b_2(this.stateData);

        // sprite size from the skeleton
        this.width = this.skeletonData.k;
        // The actor starts at the header size; updateSkeleton recomputes the size each frame from
        // the same values times the scale factors.
        this.height = this.skeletonData.l;

        // Actor
        r2.a_2 white;
        // color and baseColor are two separate objects built from r2.a_2.e, so effects that change
        // color leave baseColor as it was.
        this.color = new r2.a_2(white = r2.a_2.e);
        this.baseColor = new r2.a_2(white);
        this.x2 = 0F;
        this.y2 = 0F;

        getBounds();
    }

    /**
     * Builds a sprite-only actor with no skeleton data, state data, skeleton or animation state,
     * so only drawSprite and the frame branch of isAnimationPast apply to it.
     */
    public <T extends LabeledType> SkeletonActor(String name, T platform)
    {
        super(name, platform);
        // Both final fields must be assigned in every constructor; here they are null, so methods
        // that read the animation state or skeleton, such as updateSkeleton, need the other
        // constructor.
        this.constraintSolver = this.animationState = null;

        new n3.a_2<>();

        this.defaultSkeletonScaleY = 1F;
        this.defaultSkeletonScaleX = 1F;

        this.frozen = false;
        this.usesAlternateMode = false;

        this.emittersEnabled = true;
        this.dancing = false;

        this.bodies = new n3.a_2<>();
        this.mirrorOffsetX = 1F;
        this.mirrorOffsetY = 1F;
        this.mirrorX = 1F;
        this.mirrorY = 1F;
        this.animating = false;
        this.fadeOutProgress = 0F;
        this.fadeOutEnd = 1F;
        this.flashing = false;
        this.flashPhase = 0F;
        this.flashCycles = 2F;
        this.fadedOut = false;
        this.marked = false;
        this.pushTimer = 100F;
        this.triggered = false;
        this.fadeOutStartAlpha = 1F;
        this.deactivateAfterFade = false;
        this.dropping = false;
        this.dropFloorY = 0F;
        this.dropSpeed = 1F;
        this.label = "";
        this.captionId = null;
        this.fadeOutSpeed = 0.0167F;
        this.fadingIn = false;
        this.fadeInSpeed = 0.0167F;
        this.fadeInEnd = 1F;
        this.fadeInProgress = 0F;
        this.pendingCycle = false;
        this.pulsing = false;
        this.pulsePhase = 0F;
        this.pulseCycles = 2F;
        this.pinned = false;
        this.baseColor = new r2.a_2();
        this.lifting = false;
        this.liftPhase = 0F;
        this.liftOffset = 0F;
        this.centerOnBounds = false;
        this.soundEnabled = true;
        this.dropSoundId = null;
        this.dropSoundPending = true;
    }

    /**
     * Returns the actor to the start values held on Actor: position from layer and ticks, speeds,
     * offsets, size, rotation, physics values and flips, then the body, emitters, colour and every
     * timed effect.
     */
    public final void reset()
    {
        // A fresh ambient delay of minSoundDelay plus 0..19, for example 5..24 with the default
        // minimum.
        this.soundDelay = this.random.nextInt(20) + this.minSoundDelay;
        this.soundEnabled = true;
        this.firstFrame = true;
        this.lifting = false;
        this.liftPhase = 0F;
        this.liftOffset = 0F;
        this.triggered = false;
        this.marked = false;
        this.x2 = this.layer;
        this.y2 = this.ticks;
        float speedX = this.startSpeedX;
        float speedY = this.startSpeedY;
        this.speedX = speedX;
        this.speedY = speedY;
        this.setOffsets(this.scaleXFactor, this.scaleYFactor, this.angularSpeed, this.cooldown);
        this.setSize(this.gravity, this.drag);
        this.setRotation(this.startRotation);
        this.friction = this.mass;
        this.density = this.alpha;
        this.gravityScale = this.opacity;
        this.restitution = this.zoom;
        this.flipX = this.collided;
        this.flipY = this.blocked;
        // Bounds are refreshed with the offsets before syncBody runs, because syncBody places a
        // stopped or dirty body at the bounds centre.
        this.getBounds().d(this.x2 + this.offsetX, this.y2 + this.offsetY, this.width + this.offsetWidth,
                this.height + this.offsetHeight);

        if (this.body != null)
        {
            this.body.setLinearVelocity(0F, 0F);
            this.body.setGravityScale(this.mass);
            this.body.setType(this.sensor ? BodyDef.BodyType.StaticBody : BodyDef.BodyType.DynamicBody);
            // syncBody passes startRotation as it stands; the setTransform below then replaces the
            // angle with startRotation in radians and keeps the position syncBody set.
            this.syncBody();
            this.body.setAngularVelocity(0F);

            // negate the angle when exactly one axis is flipped
            boolean correctFlip = (this.flipX && !this.flipY) || (!this.flipX && this.flipY);
            // startRotation 30 with only flipX set gives about -0.5236 radians; with both flips
            // set the two mirrorings cancel and +0.5236 is used.
            float angle = (float) Math.toRadians(this.startRotation);

            this.body.setTransform(this.body.getPosition(), correctFlip ? -angle : angle);
        }

        if (this.emitters != null)
        {
            n3.a_2.b_2<Emitter> iterator = this.emitters.iterator();
            while (iterator.hasNext())
            {
                iterator.next().reset();
            }
        }

        this.emittersEnabled = true;
        this.displayed = true;
        // baseColor is applied after r2.a_2.e, so it decides the colour the actor restarts with.
        this.color.g(r2.a_2.e);
        this.color.g(this.baseColor);
        this.frameIndex = 0;
        // The frame animation restarts at frame 0 and time 0, and any fade-out is cancelled with
        // fadedOut false, so drawSprite draws the frame again.
        this.resetFrame();
        this.stopFadeOut(false);

        this.flashing = false;
        this.flashPhase = 0F;
        this.flashCycles = 2F;

        this.dropping = false;
        this.dropSoundPending = true;
        this.dropSoundId = null;
        this.dropFloorY = 0F;
        this.dropSpeed = 1F;
        this.stopPulse();

        // The runtime scale returns to the defaults set through setDefaultScaleX and
        // setDefaultScaleY.
        this.widthFactor = this.defaultSkeletonScaleX;
        this.heightFactor = this.defaultSkeletonScaleY;
    }

    /**
     * Creates the emitter list on first use and appends, so emitters are stepped in the order they
     * were added.
     */
    @Override
    public final void addEmitter(Emitter emitter)
    {
        if (this.emitters == null)
        {
            this.emitters = new n3.a_2<>();
        }

        if (this.emitters != null)
        {
            this.emitters.f(emitter);
        }
    }

    /** Restarts the frame animation from its first frame time. */
    public final void resetFrame()
    {
        this.stateTime = 0F;
    }

    // Valid for collision: the Actor's enabled flag, which the overlap test reads.
    public final boolean isActive()
    {
        return this.enabled;
    }

    // label is the skin or slot name, its index the variant (BodyLoader sets both).
    public final String getLabel() { return this.label; }

    /**
     * setLabel, setCaption, getLabel and getCaption all work on the single label field.
     */
    public final void setLabel(String label) { this.label = label; }

    /**
     * Returns captionId, the same value setAnimationId writes and getCaptionId returns.
     */
    public final Integer getVariant() { return this.captionId; }

    // The level's names for setAmbientSound and setMinSoundDelay (the tip sounds of its enemies).
    public final void setCallback(int id, SoundManager engine) { setAmbientSound(id, engine); }

    public final void setBaseInterval(int delay) { setMinSoundDelay(delay); }

    // The level's reset-loop names: reset, stopPulse, resetOrigin (the timer), setCounter,
    // setPivot (the timer), disableDraw and the self-managed body flag (stopped).
    public final void reset2() { reset(); }

    public final void resetWiggle() { stopPulse(); }

    public final void restartAnimation() { resetOrigin(); }

    public final void setFrame(int index, int value) { setCounter(index, value); }

    public final void setAnimation(float interval, float duration) { setPivot(interval, duration); }

    public final void disableDrawing() { disableDraw(); }

    /**
     * Sets stopped, which makes update put the drawing origin at the centre and syncBody place the
     * body at the bounds centre.
     */
    public final void requestRefresh() { this.stopped = true; }

    // Other files' names for getAnimationState, update, drawSkeleton, isAnimationPast,
    // syncRotation, startFadeOut, stopFadeOut and startFadeIn.
    public final r3.b_2 getConstraintSolver() { return this.animationState; }

    public final r3.b_2 getAnimation() { return this.animationState; }

    /**
     * updateActions, setSelected and setUpdating all run update with the flag they receive; none
     * of them draws.
     */
    public final void updateActions(boolean offset) { update(offset); }

    public final void setSelected(boolean offset) { update(offset); }

    public final void drawMesh(s2.b_2 batch, r_2 renderer, boolean offset) { drawSkeleton(batch, renderer, offset); }

    /** The bounds, as one world map names them for its Geometry.isNear test. */
    public final m_2 getPosition() { return getBounds(); }

    // The world maps' names for a node's marker flag, its star counter, its bounds padding and update.
    public final void setMarker(Integer slot, boolean marked) { setFlag(slot, marked); }

    public final boolean hasMarker(Integer slot) { return isFlagSet(slot); }

    /**
     * Stars are kept in the Actor counter slots through setCounter, the same store setFrame
     * writes.
     */
    public final void setStars(Integer slot, int stars) { setCounter(slot, stars); }

    public final int getStars(Integer slot) { return getCounter(slot); }

    public final void setBoundsPadding(float x, float y, float width, float height) { setOffsets(x, y, width, height); }

    public final void setUpdating(boolean offset) { update(offset); }

    public final void setDrawOrder(int index, int mode) { setAnimationMode(index, mode); }

    public final boolean isAnimationReady(int index, float percent) { return isAnimationPast(index, percent); }

    public final void updateRotation(float smoothing, boolean smooth) { syncRotation(smoothing, smooth); }

    public final void startFade(float speed) { startFadeOut(speed); }

    public final void endFade(boolean fadedOut) { stopFadeOut(fadedOut); }

    public final void startBlend(float speed) { startFadeIn(speed); }

    /**
     * Ends a pulse and restores its defaults; color keeps whatever the pulse last set, unlike the
     * end in updatePulse, which also applies r2.a_2.e.
     */
    public final void stopPulse()
    {
        this.pulsing = false;
        this.pulsePhase = 0F;
        this.pulseCycles = 2F;
    }

    /**
     * Ends a fade-out and rearms it for the next startFadeOut; the argument becomes fadedOut,
     * which drawSprite checks before drawing. Alpha stays where the fade left it.
     */
    public final void stopFadeOut(boolean fadedOut)
    {
        this.animating = false;
        this.fadeOutProgress = 0F;
        this.fadeOutEnd = 1F;
        this.fadedOut = fadedOut;
    }

    public final void enableSound()
    {
        this.soundEnabled = true;
    }

    /**
     * Fade-out at the default speed of 0.0167; ignored while another fade-out runs.
     */
    @Override
    public final void fadeOut()
    {
        this.startFadeOut(0.0167F);
    }

    public final void setTargetBody(Body body)
    {
        this.targetBody = body;
    }

    public final void startDancing()
    {
        this.dancing = true;
    }

    /**
     * Writes Actor.enabled, which isActive returns and both draw methods require before drawing
     * anything.
     */
    @Override
    public final void setActive(boolean active)
    {
        this.enabled = active;
    }

    @Override
    public final n3.a_2<Body> getBodies()
    {
        return this.bodies;
    }

    public final void freeze()
    {
        this.frozen = true;
    }

    /**
     * Takes effect at the next reset; setSkeletonScaleY changes the current factor instead.
     */
    public final void setDefaultScaleY(float scale)
    {
        this.defaultSkeletonScaleY = scale;
    }

    /**
     * Takes effect at the next reset; setSkeletonScaleX changes the current factor instead.
     */
    public final void setDefaultScaleX(float scale)
    {
        this.defaultSkeletonScaleX = scale;
    }

    public final void setAnimationId(int id)
    {
        this.captionId = id;
    }

    /**
     * Changes only baseColor; color picks it up at the next reset.
     */
    @Override
    public final void setBaseColor(float r, float g, float b, float a)
    {
        this.baseColor.f(r, g, b, a);
    }

    public final void setCaption(String text)
    {
        this.label = text;
    }

    /**
     * Registers the ambient sound and draws a first delay of minSoundDelay plus 0..9, shorter than
     * the 0..29 used after each sound. A later setMinSoundDelay does not change a delay already
     * drawn.
     */
    public final void setAmbientSound(int id, SoundManager engine)
    {
        this.soundListener = engine;
        this.ambientSoundId = id;
        this.soundDelay = this.random.nextInt(10) + this.minSoundDelay;
    }

    public final void setMinSoundDelay(int delay)
    {
        this.minSoundDelay = delay;
    }

    /**
     * Current vertical factor; updateSkeleton multiplies it into the height and the skeleton's y
     * scale, and reset replaces it with defaultSkeletonScaleY.
     */
    public final void setSkeletonScaleY(float scale)
    {
        this.heightFactor = scale;
    }

    /**
     * Current horizontal factor; updateSkeleton multiplies it into the width and the skeleton's x
     * scale, and reset replaces it with defaultSkeletonScaleX.
     */
    public final void setSkeletonScaleX(float scale)
    {
        this.widthFactor = scale;
    }

    /**
     * Starts the lift that updateLift runs from both draw methods.
     */
    public final void startLift()
    {
        this.lifting = true;
    }

    public final void disableEmitters()
    {
        this.emittersEnabled = false;
    }

    /**
     * Silences only the ambient sound; the drop sound in updateDrop still plays.
     */
    public final void disableSound()
    {
        this.soundEnabled = false;
    }

    /**
     * Per-frame logic: ambient sound timer, bounds refresh, the actor timer, body origin and
     * emitter motion. Sound and emitters run only while drawable (shown) is set and firstFrame is
     * not, and in editor mode while the actor is not visible.
     */
    public final void update(boolean offset)
    {
        // The paused test lets the sound run when not paused, or when paused while not visible.
        // soundTimer climbs through Smoother.approach with z6.a_2.v.A until it reaches soundDelay;
        // then it returns to 0 and a new delay of minSoundDelay plus 0..maxSoundDelay-1 is drawn.
        if (this.ambientSoundId != null && this.soundListener != null && this.soundEnabled && this.drawable
                && (!Actor.paused || !this.visible))
        {
            // ambient sound
            float timer = this.soundTimer;
            if (timer < this.soundDelay)
            {
                this.soundTimer = Smoother.approach(z6.a_2.v.A, 60F, 0.167F, timer);
            } else
            {
                this.soundTimer = 0F;
                this.soundDelay = this.random.nextInt(this.maxSoundDelay) + this.minSoundDelay;
                // The first expiry after a reset, before any draw, only draws a new delay and
                // plays nothing.
                if (!this.firstFrame)
                {
                    ((SoundManager) this.soundListener).playEffect(this.ambientSoundId);
                }
            }
        }

        // Bounds follow x2, y2 and the size plus the offsets, always adding the offsets, unlike
        // drawSprite, which adds them only when offsetsChanged is set.
        if (this.bounds != null)
        {
            this.bounds.d(this.x2 + this.offsetX, this.y2 + this.offsetY, this.width + this.offsetWidth,
                    this.height + this.offsetHeight);
        }

        // timer
        if (this.pivotSet)
        {
            // hitTimer grows by getFrameDuration() * pivotX while it is at most pivotY; the call
            // after it passes pivotY sets hit and restarts at 0. With pivotY 1, pivotX 0.5 and a
            // frame duration of 1 the values run 0, 0.5, 1.0, 1.5, and the fourth call sets hit.
            float elapsed = this.hitTimer;
            if (elapsed <= this.pivotY)
            {
                this.hitTimer = getFrameDuration() * this.pivotX + elapsed;
            } else
            {
                this.hit = true;
                this.hitTimer = 0F;
            }
        }

        // physics body
        if (this.body != null && !this.frozen)
        {
            // x and y are the origin drawSprite hands to the batch; a stopped actor gets its
            // centre, any other actor with a body gets 0, 0, and a frozen one keeps the origin it
            // had.
            if (this.stopped)
            {
                float centerX = width() / 2F;
                float centerY = height() / 2F;

                this.x = centerX;
                this.y = centerY;
            } else
            {
                this.x = 0F;
                this.y = 0F;
            }
        }

        // Emitters use the same paused and visible gate as the sound, and also need
        // emittersEnabled, drawable and at least one draw since the last reset.
        if (!Actor.paused || !this.visible)
        {
            n3.a_2<Emitter> emitters = this.emitters;
            if (emitters != null && this.emittersEnabled && this.drawable && !this.firstFrame)
            {
                n3.a_2.b_2<Emitter> iterator = emitters.iterator();
                while (iterator.hasNext())
                {
                    Emitter emitter = iterator.next();

                    // The type code selects the behaviour; a code outside the cases below does
                    // nothing.
                    switch (emitter.type)
                    {
                        case 1 :
                        {
                            // pulsing size
                            EmitterConfig wave = emitter.wave;
                            // The wave angle climbs through Smoother.approach until 360 and then
                            // wraps to 0, and value is the sine of that angle in degrees.
                            float angle = wave.angle;
                            if (angle < 360)
                            {
                                wave.value = (float) Math.sin(Math.toRadians(
                                        wave.angle = Smoother.approach(z6.a_2.v.A, 60F, wave.speed, angle)));
                            } else
                            {
                                wave.angle = 0F;
                            }

                            float value = wave.value;
                            // Offsets are the step times the sine times the amplitude; x2 and y2
                            // move back by the offset while width and height grow by twice it, so
                            // the centre stays put. An offsetX of 3 moves x2 from 100 to 97 and
                            // adds 6 to the width.
                            float waveX = wave.offsetX = Emitter.stepX * value * wave.amplitudeX;
                            wave.offsetY = value * Emitter.stepY * wave.amplitudeY;

                            float newX = this.x2 - waveX;
                            float currentWidth = width();
                            float newWidth = wave.offsetX * 2F + currentWidth;
                            float newY = this.y2 - wave.offsetY;
                            float currentHeight = height();
                            float newHeight = wave.offsetY * 2F + currentHeight;
                            this.x2 = newX;
                            this.y2 = newY;
                            this.width = newWidth;
                            this.height = newHeight;
                            break;
                        }
                        case 2 :
                        {
                            // horizontal motion between the limits
                            Mover mover = emitter.mover;
                            if (!isFlagSet(0))
                            {
                                if (this.body != null)
                                {
                                    // Position is in pixels, either body x times 100 or x2. Limits
                                    // are minX and maxX times 1280, so 0.1 and 0.9 give 128 and
                                    // 1152. Without a body the right edge, position plus the
                                    // bounds width, is tested; with a body only its x.
                                    mover.position = this.body.getPosition().x * 100F;
                                    float boundsWidth = this.getBounds().u;
                                    float position = mover.position;
                                    mover.hitRight = position > this.maxX * 1280F;
                                    mover.hitLeft = position < this.minX * 1280F;
                                } else
                                {
                                    mover.position = this.x2;
                                    float boundsWidth = this.getBounds().u;
                                    float position = mover.position;
                                    mover.hitRight = boundsWidth + position > this.maxX * 1280F;
                                    mover.hitLeft = position < this.minX * 1280F;
                                }

                                // Hitting a limit turns the direction inward; if both limits are
                                // hit in one frame, the left test wins because it runs last.
                                if (mover.hitRight)
                                {
                                    this.setDirection(-1);
                                }

                                if (mover.hitLeft)
                                {
                                    this.setDirection(1);
                                }

                                // Facing follows direction: moving right leaves flipX false and
                                // moving left sets it, unless text contains INV, which inverts
                                // both cases.
                                if (this.direction == 1)
                                {
                                    this.flipX = this.text.contains("INV");
                                } else
                                {
                                    this.flipX = !this.text.contains("INV");
                                }

                                float position = mover.position;
                                float step;
                                if (!mover.stopped)
                                {
                                    // The step per frame is speedX * Emitter.stepX * direction
                                    // times z6.a_2.v.A * 60; a stopped mover keeps its position.
                                    float distance = this.speedX * Emitter.stepX * this.direction;
                                    step = z6.a_2.v.A * 60F * distance;
                                } else
                                {
                                    step = 0F;
                                }
                                float target = position + step;

                                if (this.body != null)
                                {
                                    if (mover.stopVelocity)
                                    {
                                        this.body.setLinearVelocity(0F, 0F);
                                    }

                                    // The body takes the new x in body units (pixels divided by
                                    // 100), keeps its y and is set to angle 0.
                                    this.body.setTransform(target / 100F, this.body.getPosition().y, 0F);

                                    if (mover.useOffset)
                                    {
                                        float factorX = mover.offsetFactorX;
                                        float bodyOffsetX = width() * factorX;
                                        float factorY = mover.offsetFactorY;
                                        // With useOffset, x2 and y2 are then pulled toward the
                                        // body with offsets given as fractions of the width and
                                        // height.
                                        this.applyBodyOffset(bodyOffsetX, height() * factorY, 1F, offset);
                                    }
                                } else
                                {
                                    this.x2 = target;
                                }
                            }
                            break;
                        }
                        case 3 :
                        {
                            // swinging rotation
                            RopeParams rope = emitter.rope;

                            // Without a delay the swing loops: angle grows by step until cycles *
                            // 360 and then wraps to 0, and the rotation is amplitude times the
                            // sine of the angle in degrees. rope.owner is reset to this actor each
                            // frame.
                            if (!rope.delayed)
                            {
                                rope.owner = this;
                                float angle = rope.angle;
                                if (angle < rope.cycles * 360)
                                {
                                    rope.value = (float) Math.sin(Math.toRadians(rope.angle = angle + rope.step));
                                } else
                                {
                                    rope.angle = 0F;
                                }

                                this.setRotation(rope.amplitude * rope.value);
                                break;
                            }

                            // start delay
                            float delay = rope.delayTimer;
                            if (delay < 3F)
                            {
                                rope.delayTimer = Smoother.approach(z6.a_2.v.A, 0.0167F, 60F, delay);
                            } else
                            {
                                rope.running = true;
                            }

                            if (rope.running)
                            {
                                float angle = rope.angle;
                                if (angle < rope.cycles * 360)
                                {
                                    rope.value = (float) Math.sin(Math.toRadians(rope.angle = angle + rope.step));
                                } else
                                {
                                    rope.angle = 0F;
                                    rope.delayTimer = 0F;
                                    rope.running = false;
                                }

                                this.setRotation(rope.amplitude * rope.value);
                            }
                            break;
                        }
                        case 4 :
                        {
                            // diagonal bouncing motion
                            Bouncer bouncer = emitter.bouncer;
                            if (!isFlagSet(6))
                            {
                                bouncer.y = this.y2;
                                bouncer.x = this.x2;
                                if (bouncer.needsAngle)
                                {
                                    bouncer.needsAngle = false;
                                    // Slope of the diagonal, computed once: asin of the height
                                    // span in units of 720 over the width span in units of 1280.
                                    // Spans of 0.2 and 0.5 give asin(144 / 640), about 0.227
                                    // radians; the ratio must stay within 1 for asin to return a
                                    // number.
                                    bouncer.angle = (float) Math.asin(
                                            (this.maxY - this.minY) * 720F / ((this.maxX - this.minX) * 1280F));
                                }

                                double lastX = bouncer.x;
                                double speedX = this.direction * 3.0F;
                                // The actor moves 3 units along the slope per z6.a_2.v.A * 60,
                                // with direction applied to both axes, so it runs back and forth
                                // on one diagonal.
                                bouncer.x = (float) (Math.cos(bouncer.angle) * speedX * z6.a_2.v.A * 60.0 + lastX);
                                double lastY = bouncer.y;
                                double speedY = this.direction * 3.0F;
                                float newY = bouncer.y = (float) (Math.sin(bouncer.angle) * speedY * z6.a_2.v.A * 60.0
                                        + lastY);
                                float newX = this.x2 = bouncer.x;
                                this.y2 = newY;
                                // A limit counts as reached within 10 pixels of |minX * 1280| or
                                // |maxX * 1280|, and the direction turns inward there.
                                bouncer.hitLeft = Math.abs(newX - Math.abs(this.minX * 1280F)) < 10F;

                                if (Math.abs(bouncer.x - Math.abs(this.maxX * 1280F)) < 10F)
                                {
                                    this.setDirection(-1);
                                }

                                if (bouncer.hitLeft)
                                {
                                    this.setDirection(1);
                                }

                                if (this.direction == 1)
                                {
                                    this.flipX = this.text.contains("INV");
                                } else
                                {
                                    this.flipX = !this.text.contains("INV");
                                }

                                if (this.body != null)
                                {
                                    // The body is placed by its centre, position plus half the
                                    // size, divided by 100, with velocity zeroed and its angle
                                    // kept.
                                    this.body.setLinearVelocity(0F, 0F);
                                    this.body.setTransform((width() / 2F + bouncer.x) / 100F,
                                            (height() / 2F + bouncer.y) / 100F, this.body.getAngle());
                                }
                            }
                            break;
                        }
                        case 5 :
                        {
                            // horizontal velocity between the limits
                            Oscillator oscillator = emitter.oscillator;
                            // Same limit tests as the horizontal mover, but the body is driven by
                            // velocity, not set positions, and its y is pinned to ticks / 100 at
                            // angle 0. Without a body nothing moves.
                            if (!isFlagSet(6))
                            {
                                if (this.body != null)
                                {
                                    oscillator.position = this.body.getPosition().x * 100F;
                                    float boundsWidth = this.getBounds().u;
                                    float position = oscillator.position;
                                    oscillator.hitRight = position > this.maxX * 1280F;
                                    oscillator.hitLeft = position < this.minX * 1280F;
                                } else
                                {
                                    oscillator.position = this.x2;
                                    float boundsWidth = this.getBounds().u;
                                    float position = oscillator.position;
                                    oscillator.hitRight = boundsWidth + position > this.maxX * 1280F;
                                    oscillator.hitLeft = position < this.minX * 1280F;
                                }

                                if (oscillator.hitRight)
                                {
                                    this.setDirection(-1);
                                }

                                if (oscillator.hitLeft)
                                {
                                    this.setDirection(1);
                                }

                                float distance = this.speedX * Emitter.stepX * this.direction;
                                float velocity = z6.a_2.v.A * 60F * distance;

                                if (this.body != null)
                                {
                                    this.body.setLinearVelocity(velocity, 0F);
                                    this.body.setTransform(this.body.getPosition().x, this.ticks / 100F, 0F);
                                }
                            }
                            break;
                        }
                        case 6 :
                        {
                            // vertical motion between the limits
                            Bobber bobber = emitter.bobber;
                            // Vertical counterpart of the horizontal sweep: limits are minY and
                            // maxY times 720, the direction lives in verticalDirection, and the
                            // new y comes from Smoother.approach. This case also requires
                            // drawable.
                            if (!isFlagSet(6) && this.drawable)
                            {
                                if (this.body != null)
                                {
                                    bobber.position = this.body.getPosition().y * 100F;
                                    float boundsHeight = this.getBounds().v;
                                    float position = bobber.position;
                                    bobber.hitTop = position > this.maxY * 720F;
                                    bobber.hitBottom = position < this.minY * 720F;
                                } else
                                {
                                    bobber.position = this.y2;
                                    float boundsHeight = this.getBounds().v;
                                    float position = bobber.position;
                                    bobber.hitTop = boundsHeight + position > this.maxY * 720F;
                                    bobber.hitBottom = position < this.minY * 720F;
                                }

                                if (bobber.hitTop)
                                {
                                    this.verticalDirection = -1;
                                }

                                if (bobber.hitBottom)
                                {
                                    this.verticalDirection = 1;
                                }

                                float position = bobber.position;
                                // verticalDirection starts at 0 and reset does not set it, so
                                // until a limit is touched the step is zero.
                                float distance = this.speedY * Emitter.stepY * this.verticalDirection;
                                float y = Smoother.approach(z6.a_2.v.A, 60F, distance, position);

                                if (this.body != null)
                                {
                                    // stop rebounce
                                    this.body.setLinearVelocity(0F, 0F);
                                    // Velocity is zeroed so the physics step does not add to the
                                    // set position; keepAngle chooses between keeping the body
                                    // angle and forcing 0.
                                    if (bobber.keepAngle)
                                    {
                                        this.body.setTransform(easing.Ease.bodyX(this, 0.5F, this.layer, 100F), y / 100F,
                                                this.body.getAngle());
                                    } else
                                    {
                                        this.body.setTransform(easing.Ease.bodyX(this, 0.5F, this.layer, 100F), y / 100F, 0F);
                                    }
                                    // x2 and y2 then follow the body with no extra offset, blended
                                    // by offsetAlpha.
                                    this.applyBodyOffset(0F, 0F, bobber.offsetAlpha, offset);
                                } else
                                {
                                    this.y2 = y;
                                }
                            }
                            break;
                        }
                        case 7 :
                        {
                            // vertical wave
                            Spinner spinner = emitter.spinner;
                            // phase climbs through Smoother.approach until 360 and then wraps;
                            // Math.sin takes it as radians here, so one wrap spans many swings. y2
                            // swings around ticks by speedY * 720, and the parent moves by the
                            // same amount around its own ticks. With a body only the phase
                            // advances.
                            float phase = spinner.phase;
                            if (phase < 360F)
                            {
                                spinner.phase = Smoother.approach(z6.a_2.v.A, 60F, 0.0167F, phase);
                            } else
                            {
                                spinner.phase = 0F;
                            }

                            if (this.body != null)
                            {
                                break;
                            }

                            double startY = this.ticks;
                            this.y2 = (float) (Math.sin(spinner.phase) * this.speedY * 720.0 + startY);
                            Actor parent = this.parent;
                            if (parent != null)
                            {
                                double parentStartY = parent.ticks;
                                float parentY = (float) (Math.sin(spinner.phase) * this.speedY * 720.0 + parentStartY);
                                this.parent.y2 = parentY;
                            }
                            break;
                        }
                        case 8 :
                        {
                            if (!isFlagSet(0) && this.body != null)
                            {
                                throw null;
                            }
                            break;
                        }
                        case 9 :
                        {
                            // continuous rotation
                            Rotator rotator = emitter.rotator;
                            // angle grows by speedX each frame and wraps to 0 once it reaches 360;
                            // only an actor without a body is rotated by it.
                            float angle = rotator.angle;
                            if (angle < 360F)
                            {
                                rotator.angle = angle + this.speedX;
                            } else
                            {
                                rotator.angle = 0F;
                            }

                            if (this.body != null)
                            {
                                break;
                            }

                            this.setRotation(rotator.angle);
                            break;
                        }
                        case 10 :
                        {
                            // wobbling rotation
                            Wobbler wobbler = emitter.wobbler;
                            // phase grows by 0.01 per frame, and the rotation is sin(phase)
                            // degrees, at most 1 either way, about the origin set just before;
                            // with a body only the phase advances.
                            float phase = wobbler.phase;
                            if (phase < 360F)
                            {
                                wobbler.phase = phase + 0.01F;
                            } else
                            {
                                wobbler.phase = 0F;
                            }

                            if (this.body != null)
                            {
                                break;
                            }

                            if (this.flipY)
                            {
                                float centerX = width() / 2F;
                                float y = this.y2;
                                float top = height() + y;
                                this.x = centerX;
                                this.y = top;
                            } else
                            {
                                this.x = width() / 2F;
                                this.y = 0F;
                            }

                            this.setRotation((float) Math.sin(wobbler.phase) * 1.0F);
                            break;
                        }
                        case 11 :
                        {
                            // smoothed horizontal motion between the limits
                            Sweeper sweeper = emitter.sweeper;
                            // Like the first horizontal mover, but the new x comes from
                            // Smoother.approach, and the body is neither stopped nor offset;
                            // facing follows the same INV rule.
                            if (!isFlagSet(0))
                            {
                                if (this.body != null)
                                {
                                    sweeper.position = this.body.getPosition().x * 100F;
                                    float boundsWidth = this.getBounds().u;
                                    float position = sweeper.position;
                                    sweeper.hitRight = position > this.maxX * 1280F;
                                    sweeper.hitLeft = position < this.minX * 1280F;
                                } else
                                {
                                    sweeper.position = this.x2;
                                    float boundsWidth = this.getBounds().u;
                                    float position = sweeper.position;
                                    sweeper.hitRight = boundsWidth + position > this.maxX * 1280F;
                                    sweeper.hitLeft = position < this.minX * 1280F;
                                }

                                if (sweeper.hitRight)
                                {
                                    this.setDirection(-1);
                                }

                                if (sweeper.hitLeft)
                                {
                                    this.setDirection(1);
                                }

                                if (this.direction == 1)
                                {
                                    this.flipX = this.text.contains("INV");
                                } else
                                {
                                    this.flipX = !this.text.contains("INV");
                                }

                                float position = sweeper.position;
                                float distance = this.speedX * Emitter.stepX * this.direction;
                                float x = Smoother.approach(z6.a_2.v.A, 60F, distance, position);

                                if (this.body != null)
                                {
                                    this.body.setTransform(x / 100F, this.body.getPosition().y, 0F);
                                } else
                                {
                                    this.x2 = x;
                                }
                            }
                            break;
                        }
                        default :
                            break;
                    }
                }
            }
        }
    }

    /**
     * Moves the body to match the actor. A stopped or dirty body goes to the bounds centre, so
     * bounds s 100 and u 60 put x at 1.3; any other goes to x2 / 100, or (x2 + width()) / 100 when
     * flipped, the edge a flipped sprite is drawn from. The angle passed is startRotation as it
     * stands.
     */
    public final void syncBody()
    {
        if (this.body != null)
        {
            // A plain box (dirty: BodyLoader.b) is built on the bounds' centre, as is a stopped one.
            if (this.stopped || this.dirty)
            {
                this.body.setTransform((this.getBounds().s + (this.getBounds().u / 2F)) / 100F,
                        (this.getBounds().t + (this.getBounds().v / 2F)) / 100F, this.startRotation);
            } else
            {
                this.body.setTransform(this.flipX ? (this.x2 + this.width()) / 100F : this.x2 / 100F,
                        this.flipY ? (this.y2 + this.height()) / 100F : this.y2 / 100F, this.startRotation);
            }
        }
    }

    /**
     * Pulls this body toward targetBody. The target point lies 0.35 * height / 100 below the
     * target and is shifted by +10% of the bounds width when flipX, -10% otherwise. x is blended
     * by alpha (current 2, target 4, alpha 0.25 gives 2.5), y is taken fully, and the angle
     * becomes 0. body, targetBody and bounds must all be non-null.
     */
    public final void followTarget(float alpha, boolean offset)
    {
        // follow the target body
        float magnetX = this.bounds.u * (this.flipX ? 0.1F : -0.1F) / 100F;
        float targetX = this.targetBody.getPosition().x + magnetX;
        float targetY = this.targetBody.getPosition().y - this.height() * 0.35F / 100F;

        float currentX = this.body.getPosition().x;
        float x = (targetX - currentX) * alpha + currentX;
        float currentY = this.body.getPosition().y;
        this.body.setTransform(x, (targetY - currentY) * 1F + currentY, 0F);

        // x2 and y2 then follow the body with 1.25 or 0.75 of the width and 0.83 of the bounds
        // height subtracted, blended by the same alpha.
        if (this.flipX)
        {
            this.applyBodyOffset(-this.width() * 1.25F, -getBounds().v * 0.83F, alpha, offset);
        } else
        {
            this.applyBodyOffset(-this.width() * 0.75F, -getBounds().v * 0.83F, alpha, offset);
        }

        float originX = this.x;
        float originY = this.y;
        this.x = originX;
        this.y = originY;
    }

    /**
     * After each interval, counted through Smoother.approach, the first rope bone's body gets a
     * horizontal force of magnitude along the way it already moves; a velocity of exactly 0 counts
     * as positive x. While enable is false nothing happens and the timer holds its value.
     */
    public final void pushRope(float interval, float magnitude, boolean enable)
    {
        if (enable)
        {
            float timer = this.pushTimer;
            if (timer < interval)
            {
                this.pushTimer = Smoother.approach(z6.a_2.v.A, 60F, 0.0167F, timer);
            } else
            {
                this.pushTimer = 0F;
                ArrayList list = this.ropeBones;
                if (list != null && list.size() != 0)
                {
                    // push along the current horizontal velocity
                    float direction = (((RopeBone) this.ropeBones.get(0)).body.getLinearVelocity().x >= 0F) ? 1F : -1F;
                    ((RopeBone) this.ropeBones.get(0)).body.applyForceToCenter(direction * magnitude, 0F, true);
                }
            }
        }
    }

    /**
     * 
     * @param smoothing interpolation factor towards the body angle
     * @param smooth    whether to interpolate instead of copying the body angle
     */
    public final void syncRotation(float smoothing, boolean smooth)
    {
        // Smooth mode blends the rotation toward the body angle in degrees by smoothing: rotation
        // 10, a body angle of 20 degrees and smoothing 0.5 give 15. Otherwise the body angle is
        // copied, and without a body nothing changes.
        if (this.body != null)
        {
            if (smooth)
            {
                float current = this.rotation;
                // 57.2957 converts radians to degrees, as Math.toDegrees does in the other branch.
                setRotation((this.body.getAngle() * 57.2957F - current) * smoothing + current);
            } else
            {
                setRotation((float) Math.toDegrees(this.body.getAngle()));
            }
        }
    }

    /**
     * Places x2 and y2 from the body position times 100, plus x and y, with liftOffset added to x.
     * The skeleton actor adds half the size and the sprite actor subtracts it: body x 3 and width
     * 60 give 330 or 270 before x. With offset set the move is blended, so from 250 toward 330
     * with alpha 0.5 gives 290.
     */
    public final void applyBodyOffset(float x, float y, float alpha, boolean offset)
    {
        if (this.body != null)
        {
            if (this.usesAlternateMode)
            {
                if (offset)
                {
                    float last = this.x2;
                    this.x2 = last
                            + ((((this.body.getPosition().x * 100F) + (width() / 2F)) + x + this.liftOffset - last) * alpha);
                    last = this.y2;
                    this.y2 = last + (((((this.body.getPosition().y * 100F) + (height() / 2F)) + y) - last) * alpha);
                } else
                {
                    this.x2 = ((this.body.getPosition().x * 100F) + (width() / 2F)) + x + this.liftOffset;
                    this.y2 = ((this.body.getPosition().y * 100F) + (height() / 2F)) + y;
                }
            } else if (offset)
            {
                float last = this.x2;
                this.x2 = last + ((((this.body.getPosition().x * 100F) - (width() / 2F)) + x + this.liftOffset - last) * alpha);
                last = this.y2;
                this.y2 = last + ((((this.body.getPosition().y * 100F) - (height() / 2F)) + y - last) * alpha);
            } else
            {
                this.x2 = ((this.body.getPosition().x * 100F) - (width() / 2F)) + x + this.liftOffset;
                this.y2 = ((this.body.getPosition().y * 100F) - (height() / 2F)) + y;
            }
        }
    }

    /**
     * Rebuilds ropeBones from bodies, one bone per body, reusing the list. Segment height is the
     * actor height over the body count, so 300 over 5 gives 60, and each bone sits 0.6 of that,
     * 36, below its body's y.
     */
    public final void buildRopeBones()
    {
        ArrayList list = this.ropeBones;
        if (list == null)
        {
            this.ropeBones = new ArrayList<>();
        } else
        {
            list.clear();
        }

        n3.a_2<Body> bodies = this.bodies;
        if (bodies != null)
        {
            int segments = bodies.t;

            // segment dimensions
            float segmentHeight = this.height() / segments;
            int last = segments - 1;

            // Create a bone for each segment
            for (int i = last; i >= 0; i--)
            {
                RopeBone bone = new RopeBone();
                Body body = this.bodies.get(i);

                // Position is in pixel measurement
                bone.startX = bone.x = FileEntryAdapter.computeCenteredX(this, 2F, body.getPosition().x * 100F);
                bone.startY = bone.y = body.getPosition().y * 100F - 0.6F * segmentHeight;

                bone.originX = this.width() / 2F;
                bone.originY = segmentHeight / 2F;

                bone.width = this.width();
                bone.height = segmentHeight;

                // scaleX 1.1 makes each bone slightly wider than the actor.
                bone.scaleX = 1.1F;

                bone.rotation = (float) Math.toDegrees(body.getAngle());
                bone.body = body;

                // The first segment created, the tip, is drawn taller
                if (i == last)
                {
                    bone.scaleY = 3F;
                } else
                {
                    bone.scaleY = 2F;
                }

                this.ropeBones.add(bone);
            }
        }
    }

    /**
     * While lifting, liftOffset is sin(liftPhase) * 0.01 * z6.a_2.v.u, which applyBodyOffset adds
     * to x2; a positive liftPhase ends the lift and zeroes phase and offset.
     */
    public final void updateLift()
    {
        // lift effect
        if (this.lifting)
        {
            this.liftOffset = (float) Math.sin(this.liftPhase) * 0.01F * z6.a_2.v.u;

            float phase = this.liftPhase;
            if (phase <= 0F)
            {
                this.liftPhase = phase + 0F;
            } else
            {
                this.lifting = false;
                this.liftPhase = 0F;
                this.liftOffset = 0F;
            }
        }
    }

    /**
     * Runs effects, then refreshes bounds and stateTime, then draws frame frameIndex of animation
     * at stateTime. Only a drawable (shown) actor is drawn, and in editor mode a visible actor's
     * time stands still.
     */
    public final void drawSprite(s2.b_2 batch)
    {
        // color
        this.updateFadeOut();
        // Effects run in this order and each writes color, so a later one overrides an earlier
        // one: flash and pulse both write alpha 1 over a fade's alpha while they run.
        this.updateFadeIn();
        this.updateFlash();
        this.updatePulse();
        this.updateDrop();
        this.updateLift();

        // Clearing firstFrame here lets update play sounds and move emitters from its next call
        // on.
        this.firstFrame = false;

        if (this.drawable)
        {
            if (!Actor.paused || !this.visible)
            {
                // bounds
                boolean changed = this.offsetsChanged;
                // Here the offsets count only when offsetsChanged is set.
                this.bounds.d(
                        this.x2 + (changed ? this.offsetX : 0F),
                        this.y2 + (changed ? this.offsetY : 0F),
                        this.width + (changed ? this.offsetWidth : 0F),
                        this.height + (changed ? this.offsetHeight : 0F));

                if (!this.locked)
                {
                    // locked holds the frame time still while position and effects continue.
                    this.stateTime += z6.a_2.v.A;
                }
            }

            // display
            n3.a_2 animation = this.animation;
            // The frame comes from animation entry frameIndex at stateTime; an empty list, a
            // disabled actor or a null frame draws nothing.
            if (animation != null && this.enabled && animation.t > 0
                    && (this.currentFrame = (e0) ((s2.a_2) animation.get(this.frameIndex)).a(this.stateTime)) != null)
            {
                // shader
                if (this.shader != null)
                {
                    // A custom shader is set around this one draw and replaced with R(null)
                    // afterwards, each switch ending and restarting the batch.
                    batch.end();
                    batch.R(this.shader);
                    batch.J();
                }

                batch.x(this.color);

                // Standard draw
                if (!this.fadedOut)
                {
                    // Flipping draws from the far edge with a negative size: x2 100 and width 50
                    // flipped draw from 150 with width -50, covering the same 100..150. The origin
                    // shifts by the size and the rotation is negated to match.
                    batch.y(this.currentFrame, this.flipX ? (this.x2 + this.width) : this.x2,
                            this.flipY ? (this.y2 + this.height) : this.y2,
                            this.flipX ? (this.x - this.width) : this.x,
                            this.flipY ? (this.y - this.height) : this.y,
                            this.flipX ? -this.width : this.width, this.flipY ? -this.height : this.height,
                            this.scaleX, this.scaleY, this.flipX ? -this.rotation : this.rotation);
                }

                // shader
                if (this.shader != null)
                {
                    batch.end();
                    batch.R(null);
                    batch.J();
                }

                // back to the default color
                batch.x(r2.a_2.e);
            }
        }
    }

    /**
     * Runs the effects, poses the skeleton through updateSkeleton, which also runs update, then
     * draws each slot in draw order. The batch type sets the vertex layout: two-colour batches
     * take x, y, light, dark, u, v (6 floats), polygon batches x, y, light, u, v (5), and a plain
     * batch only region attachments as 20-float quads.
     */
    public final void drawSkeleton(s2.b_2 batch, r_2 renderer, boolean offset)
    {
        final float delta = z6.a_2.v.A;

        // color
        this.updateFlash();
        this.updatePulse();
        this.updateFadeOut();
        this.updateFadeIn();
        this.updateDrop();
        this.updateLift();

        this.firstFrame = false;

        if (this.drawable)
        {
            // Posing is skipped when paused and visible, but the last pose is still drawn below.
            if (!Actor.paused || !this.visible)
            {
                // apply transformations
                this.updateSkeleton(delta, offset);
            }

            // display
            if (this.enabled)
            {
                final r3.n_2 skeleton = this.skeleton;
                if (skeleton != null)
                {
                    final r2.a_2 actorColor = this.color;
                    if (actorColor == null)
                    {
                        throw new IllegalArgumentException("color cannot be null.");
                    }

                    final r2.a_2 skeletonColor = skeleton.j;
                    // The actor colour, with every effect applied, tints the whole skeleton
                    // through skeleton.j.
                    skeletonColor.g(actorColor);

                    final short[] quadTriangles = r_2.c;
                    final n3.a_2 slotOrder = skeleton.d;
                    final h_2 vertexEffect = renderer.a;
                    final t3.a_2 clipper = renderer.b;

                    if (batch instanceof t3.c_2)
                    {
                        final t3.c_2 twoColorBatch = (t3.c_2) batch;
                        if (twoColorBatch == null)
                        {
                            throw new IllegalArgumentException("batch cannot be null.");
                        }

                        if (twoColorBatch.J)
                        {
                            if (twoColorBatch.E)
                            {
                                twoColorBatch.flush();
                            }
                            twoColorBatch.J = false;
                            if (twoColorBatch.E)
                            {
                                twoColorBatch.g();
                            }
                        }

                        final float red = skeletonColor.a;
                        final float green = skeletonColor.b;
                        final float blue = skeletonColor.c;
                        final float alpha = skeletonColor.d;
                        final Object[] slotStates = slotOrder.s;
                        final int slotCount = slotOrder.t;

                        r3.d_2 lastSlotBlend = null;
                        r2.a_2 attachmentColor = null;
                        float[] vertices = null;
                        short[] triangles = null;
                        int verticesLength = 0;
                        float[] uvs = null;

                        for (int i = 0; i < slotCount; i++)
                        {
                            final t_2 slot = (t_2) slotStates[i];
                            final r3.e_2 bone = slot.b;
                            // A slot whose bone has z false draws nothing but still goes through
                            // clipper.b, as every slot does except one holding a clipping
                            // attachment.
                            if (!bone.z)
                            {
                                clipper.b(slot);
                                continue;
                            }

                            // While clipping (clipper.g non-null) only x, y pairs are written and
                            // the clipper receives light, dark and UVs with them; otherwise full
                            // 6-float vertices are filled below.
                            final int vertexSize = clipper.g != null ? 2 : 6;
                            final s3.b_2 attachment = slot.e;
                            k texture;
                            if (attachment instanceof i_2)
                            {
                                final i_2 regionAttachment = (i_2) attachment;
                                vertices = vertexEffect.a;
                                regionAttachment.b(bone, vertices, vertexSize);
                                texture = regionAttachment.c().a;
                                uvs = regionAttachment.k;
                                attachmentColor = regionAttachment.m;
                                // A region is always 4 vertices: 24 floats, or 8 while clipping.
                                verticesLength = vertexSize << 2;
                                triangles = quadTriangles;
                            } else if (attachment instanceof f_2)
                            {
                                final f_2 meshAttachment = (f_2) attachment;
                                final int worldVerticesLength = meshAttachment.f;
                                // f counts x, y floats, so f >> 1 is the vertex count: f 16 gives
                                // 8 vertices and 48 floats, or 16 while clipping.
                                verticesLength = (worldVerticesLength >> 1) * vertexSize;
                                vertices = vertexEffect.f(verticesLength);
                                meshAttachment.b(slot, 0, worldVerticesLength, vertices, 0, vertexSize);
                                triangles = meshAttachment.l;
                                final e0 region = meshAttachment.i;
                                if (region == null)
                                {
                                    throw new IllegalStateException("Region has not been set: " + meshAttachment);
                                }
                                texture = region.a;
                                uvs = meshAttachment.k;
                                attachmentColor = meshAttachment.m;
                            } else
                            {
                                // A clipping attachment starts clipping through clipper.c and
                                // skips clipper.b for its own slot; any other attachment type
                                // draws nothing.
                                if (attachment instanceof s3.e_2)
                                {
                                    clipper.c(slot, (s3.e_2) attachment);
                                    continue;
                                }
                                texture = null;
                            }

                            if (texture != null)
                            {
                                final r2.a_2 slotColor = slot.c;
                                // Each channel is slot colour times skeleton colour times
                                // attachment colour, scaled to 0..255 and truncated, so an alpha
                                // product of 0.5 gives 127.
                                final float alphaValue = slotColor.d * alpha * attachmentColor.d * 255F;

                                final r3.d_2 slotBlend = slot.a.g;
                                // Blend state changes only when this slot's blend mode differs
                                // from the previous drawn slot's, so consecutive slots with one
                                // mode share a single state.
                                if (slotBlend != lastSlotBlend)
                                {
                                    final int source = slotBlend.t;
                                    final int dest = slotBlend.u;
                                    twoColorBatch.v(slotBlend.s, source, dest, source);
                                    lastSlotBlend = slotBlend;
                                }

                                final float redValue = attachmentColor.a * red * 255F;
                                final float greenValue = attachmentColor.b * green * 255F;
                                final float blueValue = attachmentColor.c * blue * 255F;
                                // Packed as alpha << 24 | blue << 16 | green << 8 | red, and
                                // g.a_2.g returns the float written into each vertex.
                                final float light = g.a_2.g((int) alphaValue << 24
                                        | (int) (slotColor.c * blueValue) << 16
                                        | (int) (slotColor.b * greenValue) << 8
                                        | (int) (slotColor.a * redValue));

                                // The dark colour uses the same channel products without an alpha
                                // byte; a slot without one sends 0.
                                final r2.a_2 darkSlotColor = slot.d;
                                float dark;
                                if (darkSlotColor == null)
                                {
                                    dark = 0F;
                                } else
                                {
                                    dark = g.a_2.g((int) (blueValue * darkSlotColor.c) << 16
                                            | (int) (greenValue * darkSlotColor.b) << 8
                                            | (int) (redValue * darkSlotColor.a));
                                }

                                if (clipper.g != null)
                                {
                                    clipper.d(vertices, triangles, triangles.length, uvs, light, dark, true);
                                    final h_2 clippedVertices = clipper.d;
                                    final n3.e0 clippedTriangles = clipper.e;
                                    twoColorBatch.c(texture, clippedVertices.a, clippedVertices.b,
                                            clippedTriangles.a, clippedTriangles.b);
                                } else
                                {
                                    // Vertex k gets light at 6k + 2, dark at 6k + 3 and UVs from
                                    // uvs[2k] and uvs[2k + 1]; positions at 6k and 6k + 1 were
                                    // written by the attachment.
                                    for (int v = 2, u = 0; v < verticesLength; v += 6, u += 2)
                                    {
                                        vertices[v] = light;
                                        vertices[v + 1] = dark;
                                        vertices[v + 2] = uvs[u];
                                        vertices[v + 3] = uvs[u + 1];
                                    }

                                    twoColorBatch.c(texture, vertices, verticesLength, triangles, triangles.length);
                                }
                            }

                            clipper.b(slot);
                        }

                        clipper.a();
                    } else if (batch instanceof s2.m_2)
                    {
                        // Same flow as the two-colour path without dark colours: 5 floats per
                        // vertex, 2 while clipping, and light packed straight from the three
                        // colour products.
                        final s2.m_2 polygonBatch = (s2.m_2) batch;
                        if (polygonBatch == null)
                        {
                            throw new IllegalArgumentException("batch cannot be null.");
                        }

                        final float red = skeletonColor.a;
                        final float green = skeletonColor.b;
                        final float blue = skeletonColor.c;
                        final float alpha = skeletonColor.d;
                        final Object[] slotStates = slotOrder.s;
                        final int slotCount = slotOrder.t;

                        r2.a_2 attachmentColor = null;
                        r3.d_2 lastSlotBlend = null;
                        int verticesLength = 0;
                        float[] uvs = null;
                        float[] vertices = null;
                        short[] triangles = null;

                        for (int i = 0; i < slotCount; i++)
                        {
                            final t_2 slot = (t_2) slotStates[i];
                            final r3.e_2 bone = slot.b;
                            if (!bone.z)
                            {
                                clipper.b(slot);
                                continue;
                            }

                            final int vertexSize = clipper.g != null ? 2 : 5;
                            final s3.b_2 attachment = slot.e;
                            k texture;
                            if (attachment instanceof i_2)
                            {
                                final i_2 regionAttachment = (i_2) attachment;
                                vertices = vertexEffect.a;
                                regionAttachment.b(bone, vertices, vertexSize);
                                texture = regionAttachment.c().a;
                                uvs = regionAttachment.k;
                                attachmentColor = regionAttachment.m;
                                triangles = quadTriangles;
                                verticesLength = vertexSize << 2;
                            } else if (attachment instanceof f_2)
                            {
                                final f_2 meshAttachment = (f_2) attachment;
                                final int worldVerticesLength = meshAttachment.f;
                                verticesLength = (worldVerticesLength >> 1) * vertexSize;
                                vertices = vertexEffect.f(verticesLength);
                                meshAttachment.b(slot, 0, worldVerticesLength, vertices, 0, vertexSize);
                                triangles = meshAttachment.l;
                                final e0 region = meshAttachment.i;
                                if (region == null)
                                {
                                    throw new IllegalStateException("Region has not been set: " + meshAttachment);
                                }
                                texture = region.a;
                                uvs = meshAttachment.k;
                                attachmentColor = meshAttachment.m;
                            } else
                            {
                                if (attachment instanceof s3.e_2)
                                {
                                    clipper.c(slot, (s3.e_2) attachment);
                                    continue;
                                }
                                texture = null;
                            }

                            if (texture != null)
                            {
                                final r2.a_2 slotColor = slot.c;
                                final float alphaValue = slotColor.d * alpha * attachmentColor.d * 255F;

                                final r3.d_2 slotBlend = slot.a.g;
                                if (slotBlend != lastSlotBlend)
                                {
                                    final int source = slotBlend.t;
                                    final int dest = slotBlend.u;
                                    polygonBatch.v(slotBlend.s, source, dest, source);
                                    lastSlotBlend = slotBlend;
                                }

                                final float light = g.a_2.g((int) alphaValue << 24
                                        | (int) (slotColor.c * blue * attachmentColor.c * 255F) << 16
                                        | (int) (slotColor.b * green * attachmentColor.b * 255F) << 8
                                        | (int) (slotColor.a * red * attachmentColor.a * 255F));

                                if (clipper.g != null)
                                {
                                    clipper.d(vertices, triangles, triangles.length, uvs, light, 0F, false);
                                    final h_2 clippedVertices = clipper.d;
                                    final n3.e0 clippedTriangles = clipper.e;
                                    polygonBatch.c(texture, clippedVertices.a, clippedVertices.b,
                                            clippedTriangles.a, clippedTriangles.b);
                                } else
                                {
                                    // Vertex k gets light at 5k + 2 and UVs at 5k + 3 and 5k + 4.
                                    for (int v = 2, u = 0; v < verticesLength; v += 5, u += 2)
                                    {
                                        vertices[v] = light;
                                        vertices[v + 1] = uvs[u];
                                        vertices[v + 2] = uvs[u + 1];
                                    }

                                    polygonBatch.c(texture, vertices, verticesLength, triangles, triangles.length);
                                }
                            }

                            clipper.b(slot);
                        }

                        clipper.a();
                    } else
                    {
                        // Normal Batch
                        if (batch == null)
                        {
                            throw new IllegalArgumentException("batch cannot be null.");
                        }

                        // A plain batch takes only 4-vertex quads: each region is written with
                        // stride 5 and drawn as 20 floats, clipping attachments still start
                        // clipping, and a mesh attachment throws, naming the polygon batch types
                        // it needs.
                        final float[] vertices = vertexEffect.a;

                        final float red = skeletonColor.a;
                        final float green = skeletonColor.b;
                        final float blue = skeletonColor.c;
                        final float alpha = skeletonColor.d;
                        final Object[] slotStates = slotOrder.s;
                        final int slotCount = slotOrder.t;

                        r3.d_2 lastSlotBlend = null;

                        for (int i = 0; i < slotCount; i++)
                        {
                            final t_2 slot = (t_2) slotStates[i];
                            final r3.e_2 bone = slot.b;
                            if (!bone.z)
                            {
                                clipper.b(slot);
                                continue;
                            }

                            final s3.b_2 attachment = slot.e;
                            if (attachment instanceof i_2)
                            {
                                final i_2 regionAttachment = (i_2) attachment;
                                regionAttachment.b(bone, vertices, 5);

                                final r2.a_2 slotColor = slot.c;
                                final float slotAlpha = slotColor.d * alpha;
                                final r2.a_2 attachmentColor = regionAttachment.m;
                                final float alphaValue = slotAlpha * attachmentColor.d * 255F;

                                final r3.d_2 slotBlend = slot.a.g;
                                if (slotBlend != lastSlotBlend)
                                {
                                    final int source = slotBlend.t;
                                    final int dest = slotBlend.u;
                                    batch.v(slotBlend.s, source, dest, source);
                                    lastSlotBlend = slotBlend;
                                }

                                final float light = g.a_2.g((int) alphaValue << 24
                                        | (int) (slotColor.c * blue * attachmentColor.c * 255F) << 16
                                        | (int) (slotColor.b * green * attachmentColor.b * 255F) << 8
                                        | (int) (slotColor.a * red * attachmentColor.a * 255F));

                                // Four vertices: UV pairs from indexes 0, 2, 4 and 6, with light
                                // at 5k + 2.
                                for (int v = 2, u = 0; u < 8; u += 2, v += 5)
                                {
                                    vertices[v] = light;
                                    final float[] uvs = regionAttachment.k;
                                    vertices[v + 1] = uvs[u];
                                    vertices[v + 2] = uvs[u + 1];
                                }

                                batch.u(regionAttachment.c().a, vertices, 20);
                            } else
                            {
                                if (attachment instanceof s3.e_2)
                                {
                                    clipper.c(slot, (s3.e_2) attachment);
                                    continue;
                                }
                                if (attachment instanceof f_2)
                                {
                                    throw new RuntimeException(batch.getClass().getSimpleName()
                                            + " cannot render meshes, PolygonSpriteBatch or TwoColorPolygonBatch is required.");
                                }
                            }

                            clipper.b(slot);
                        }

                        clipper.a();
                    }
                }
            }
        }
    }

    /**
     * Starts a fade-in unless one is running, so a second call keeps the first speed; progress
     * continues from fadeInProgress, which is 0 after the last fade-in ended.
     */
    public final void startFadeIn(float speed)
    {
        if (!this.fadingIn)
        {
            this.fadingIn = true;
            this.fadeInSpeed = speed;
        }
    }

    /**
     * Starts a fade-out from the current alpha; while one runs further calls are ignored, so the
     * speed cannot change mid-fade. deactivateAfterFade is cleared here, so it must be set after
     * this call.
     */
    public final void startFadeOut(float speed)
    {
        if (!this.animating)
        {
            this.fadeOutSpeed = speed;
            this.fadeOutStartAlpha = this.color.d;
            this.deactivateAfterFade = false;
            this.animating = true;
        }
    }

    public final Body getTargetBody()
    {
        return this.targetBody;
    }

    public final r3.b_2 getAnimationState()
    {
        return this.animationState;
    }

    /**
     * Starts a drop toward floorY at 5.04 units per frame, with sound 72 played through engine on
     * the first step that has a body; ignored while a drop is running.
     */
    @Override
    public final void startDrop(float floorY, SoundManager engine)
    {
        if (!this.dropping)
        {
            this.dropping = true;

            // sound
            this.soundListener = engine;
            this.dropSoundId = 72;

            // physics
            this.dropFloorY = floorY;
            this.dropSpeed = 5.04F;
        }
    }

    public final c_2 getStateData()
    {
        return this.stateData;
    }

    /**
     * Refreshes the bounds grown by x on the left and right and by y at top and bottom: x 10 moves
     * the left edge 10 out and adds 20 to the width. The same m_2 object is returned and reused,
     * so the next refresh in update or drawSprite overwrites the padding.
     */
    public final m_2 getExpandedBounds(float x, float y)
    {
        if (this.bounds == null)
        {
            this.bounds = new m_2(this.x2 + this.offsetX - x, this.y2 + this.offsetY - y,
                    x * 2F + (this.width + this.offsetWidth), y * 2F + (this.height + this.offsetHeight));
        } else
        {
            this.bounds.d(this.x2 + this.offsetX - x, this.y2 + this.offsetY - y,
                    x * 2F + (this.width + this.offsetWidth), y * 2F + (this.height + this.offsetHeight));
        }

        return this.bounds;
    }

    /**
     * Returns the first emitter of type 2, the horizontal mover, or null when there is none or no
     * list yet.
     */
    public final Emitter findMotionEmitter()
    {
        if (this.emitters != null)
        {
            n3.a_2.b_2<Emitter> iterator = this.emitters.iterator();
            while (iterator.hasNext())
            {
                Emitter emitter = iterator.next();
                if (emitter.type == 2)
                {
                    return emitter;
                }
            }
        }

        return null;
    }

    /**
     * Counts the emitters, 0 when none were ever added.
     */
    public final int getEmitterCount()
    {
        if (this.emitters != null)
        {
            return this.emitters.t;
        }

        return 0;
    }

    public final float getStartSpeedX()
    {
        return this.startSpeedX;
    }

    public final r3.n_2 getSkeleton()
    {
        return this.skeleton;
    }

    public final Integer getCaptionId()
    {
        return this.captionId;
    }

    public final String getCaption()
    {
        return this.label;
    }

    /**
     * Frame mode is true once stateTime exceeds percent of the duration c of animation index, so
     * percent 0.5 of a duration 2 turns true after 1; an index past the list gives duration 0.
     * Skeleton mode ignores percent and compares the track entry's k with its g.
     */
    public final boolean isAnimationPast(int index, float percent)
    {
        if (!this.usesAlternateMode)
        {
            n3.a_2 animation = this.animation;
            if (animation != null)
            {
                float duration = (animation != null && index < animation.t)
                        ? ((s2.a_2) animation.get(index)).c
                        : 0F;
                return this.stateTime > percent * duration;
            }

            return false;
        }

        r3.b_2.f_2 entry = this.animationState.h(index);
        return entry.k >= entry.g - 0F;
    }

    public final boolean isFlashing()
    {
        return this.flashing;
    }

    public final boolean isPinned()
    {
        return this.pinned;
    }

    public final void enableEmitters()
    {
        this.emittersEnabled = true;
    }

    /**
     * Pulses red and blue together as |cos(phase)| while green keeps its value and alpha is forced
     * to 1. phase grows by getFrameDuration() * 0.15 until it passes pulseCycles * PI; with 2
     * cycles and a frame duration of 1 that is about 42 calls, after which the pulse stops and
     * color gets r2.a_2.e.
     */
    public final void updatePulse()
    {
        if (this.pulsing)
        {
            float phase = this.pulsePhase;
            if (phase <= this.pulseCycles * Math.PI)
            {
                float value = (float) Math.abs(Math.cos(this.pulsePhase = getFrameDuration() * 0.15F + phase));
                r2.a_2 color = this.color;
                color.f(value, color.b, value, 1F);
            } else
            {
                this.stopPulse();
                this.color.g(r2.a_2.e);
            }
        }
    }

    /**
     * Same timing as the pulse, but green and blue vary while red is kept, so the actor flashes
     * toward red; the end restores the flash defaults and applies r2.a_2.e.
     */
    public final void updateFlash()
    {
        if (this.flashing)
        {
            float phase = this.flashPhase;
            if (phase <= this.flashCycles * Math.PI)
            {
                float value = (float) Math.abs(Math.cos(this.flashPhase = getFrameDuration() * 0.15F + phase));
                r2.a_2 color = this.color;
                color.f(color.a, value, value, 1F);
            } else
            {
                this.flashing = false;
                this.flashPhase = 0F;
                this.flashCycles = 2F;
                this.color.g(r2.a_2.e);
            }
        }
    }

    /**
     * Alpha becomes the progress, capped at 1, and the fade ends on the call after progress passes
     * fadeInEnd, setting displayed. Alpha is not set to 0 at the start, so the first step jumps
     * from the current alpha to speed times the frame duration.
     */
    public final void updateFadeIn()
    {
        if (this.fadingIn)
        {
            float progress = this.fadeInProgress;
            float end = this.fadeInEnd;

            if (progress <= end)
            {
                float speed = this.fadeInSpeed;
                float next = getFrameDuration() * speed + progress;
                this.fadeInProgress = next;

                r2.a_2 color = this.color;
                color.f(color.a, color.b, color.c, !(next >= 1F) ? next : 1F);
            } else
            {
                this.fadingIn = false;
                this.fadeInProgress = 0F;
                this.fadeInEnd = 1F;
                this.displayed = true;
            }
        }
    }

    /**
     * Alpha falls as fadeOutStartAlpha minus progress; once progress passes fadeOutEnd the fade
     * stops with fadedOut true, which hides the frame in drawSprite, and displayed is cleared.
     * With deactivateAfterFade set the body is also made inactive.
     */
    public final void updateFadeOut()
    {
        if (this.animating)
        {
            float progress = this.fadeOutProgress;
            if (progress <= this.fadeOutEnd)
            {
                float speed = this.fadeOutSpeed;
                float next = this.fadeOutProgress = getFrameDuration() * speed + progress;

                r2.a_2 color = this.color;
                color.f(color.a, color.b, color.c, this.fadeOutStartAlpha - next);
            } else
            {
                this.stopFadeOut(true);

                this.displayed = false;

                if (this.deactivateAfterFade)
                {
                    if (this.body != null)
                    {
                        this.body.setActive(false);
                    }
                }
            }
        }
    }

    /**
     * Lowers y2 by dropSpeed per call while y2 plus height exceeds dropFloorY, then resets every
     * drop field. A body follows the vertical centre of the bounds as update or drawSprite last
     * set them, and the drop sound plays once, on the first step with both a body and a listener.
     */
    public final void updateDrop()
    {
        if (this.dropping)
        {
            float y = this.y2;
            if (this.height() + y > this.dropFloorY)
            {
                this.y2 -= this.dropSpeed;

                if (this.body != null)
                {
                    float x = this.body.getPosition().x;
                    m_2 bounds = this.bounds;
                    float top = bounds.t;
                    this.body.setTransform(x, (bounds.v * 0.5F + top) / 100F, this.body.getAngle());

                    // sound
                    if (this.dropSoundPending)
                    {
                        Listener listener = this.soundListener;
                        if (listener != null)
                        {
                            this.dropSoundPending = false;
                            int soundId = this.dropSoundId;
                            ((SoundManager) listener).playEffect(soundId);
                        }
                    }
                }
            } else
            {
                this.dropping = false;
                this.dropSoundPending = true;
                this.dropSoundId = null;
                this.dropFloorY = 0F;
                this.dropSpeed = 1F;
            }
        }
    }

    /**
     * Poses the skeleton for one frame: sizes the actor, runs update, mirrors and places the
     * skeleton, advances and applies the tracks, restores setup attachments where marked, stores
     * the applied bone values and runs the update cache. Needs the skeleton constructor, since
     * skeleton, skeletonData and animationState are all read.
     */
    public final void updateSkeleton(float delta, boolean offset)
    {
        // shape properties
        o_2 data = this.skeletonData;
        // The size is the header size times the current factors, so widthFactor 0.5 on a skeleton
        // 200 wide gives a width of 100.
        this.width = data.k * this.widthFactor;
        this.height = data.l * this.heightFactor;

        // update runs after sizing, so emitters and bounds work with this frame's size.
        this.update(offset);

        // mirror transformation for the skeleton scale
        if (this.flipX)
        {
            this.mirrorX = -1F;
        } else
        {
            this.mirrorX = 1F;
        }

        if (this.flipY)
        {
            this.mirrorY = -1F;
        } else
        {
            this.mirrorY = 1F;
        }

        // A flip reaches the skeleton as a negative scale: flipX with widthFactor 0.8 gives an x
        // scale of -0.8.
        float signedScaleX = this.mirrorX * this.widthFactor;
        float signedScaleY = this.mirrorY * this.heightFactor;
        final r3.n_2 skeleton = this.skeleton;
        skeleton.k = signedScaleX;
        skeleton.l = signedScaleY;

        // root bone rotation
        final n3.a_2 bones = skeleton.b;
        (bones.t == 0 ? null : (r3.e_2) bones.first()).g = this.rotation;

        // position
        if (!this.centerOnBounds)
        {
            // Normally the skeleton is centred on the actor box, so x2 100 and width 60 give 130.
            // Flipped with pendingCycle, x is x2 minus the half width times mirrorOffsetX, 70 with
            // a factor of 1, and y uses the half height times mirrorOffsetY.
            if (this.flipX && this.pendingCycle)
            {
                skeleton.m = (this.x2 - ((this.width / 2F) * this.mirrorOffsetX)) + 0F;
                skeleton.n = (this.y2 + ((this.height / 2F) * this.mirrorOffsetY)) + 0F;
            } else
            {
                skeleton.m = (this.x2 + (this.width / 2F)) + 0F;
                skeleton.n = (this.y2 + (this.height / 2F)) + 0F;
            }
        } else
        {
            // centerOnBounds takes the centre of the bounds rectangle, s + u / 2 and t + v / 2.
            skeleton.m = this.getBounds().s + this.getBounds().u * 0.5F;
            skeleton.n = this.getBounds().t + this.getBounds().v * 0.5F;
        }

        // Advance the track entries.
        final r3.b_2 state = this.animationState;
        // Track times advance by delta times the state's timeScale times each entry's own o.
        final float scaledDelta = state.timeScale * delta;
        final n3.a_2 tracks = state.b;
        final Object[] trackItems = tracks.s;
        final int trackCount = tracks.t;
        int trackIndex = 0;
        r3.b_2.d_2 queue;
        while (true)
        {
            // queue is re-read from state.e on each pass and drained once after all tracks.
            queue = state.e;
            if (trackIndex >= trackCount)
            {
                break;
            }

            final r3.b_2.f_2 current = (r3.b_2.f_2) trackItems[trackIndex];
            advance:
            {
                if (current != null)
                {
                    // Before advancing, h takes the last applied time i and l the last track time
                    // m; the apply pass later reads h as the previous time.
                    current.h = current.i;
                    final float trackLast = current.m;
                    current.l = trackLast;
                    final float timeScale = current.o;
                    float currentDelta = scaledDelta * timeScale;

                    final float delay = current.j;
                    // A delay j is consumed first: j 0.1 with a step of 0.016 leaves 0.084 and the
                    // entry waits; j 0.01 leaves -0.006, so the entry starts and advances only the
                    // 0.006 left over.
                    if (delay > 0F)
                    {
                        final float remaining = delay - currentDelta;
                        current.j = remaining;
                        if (remaining > 0F)
                        {
                            break advance;
                        }
                        currentDelta = -remaining;
                        current.j = 0F;
                    }

                    r3.b_2.f_2 next = current.b;
                    // A queued entry b starts once the last track time reaches its delay: its time
                    // k is advanced past the overshoot and state.k makes it current. Every entry
                    // in the new chain that mixes from another gets scaledDelta added to q, and
                    // the track is done for this frame.
                    if (next != null)
                    {
                        final float nextTime = trackLast - next.j;
                        if (nextTime >= 0F)
                        {
                            next.j = 0F;
                            // A timeScale of 0 gives the starting entry no head start.
                            next.k += timeScale == 0F ? 0F : (nextTime / timeScale + scaledDelta) * next.o;
                            current.k += currentDelta;
                            state.k(trackIndex, next, true);
                            while (true)
                            {
                                final r3.b_2.f_2 from = next.c;
                                if (from == null)
                                {
                                    break advance;
                                }
                                next.q += scaledDelta;
                                next = from;
                            }
                        }
                    } else if (trackLast >= current.n && current.c == null)
                    {
                        // the entry has ended and nothing mixes into it
                        trackItems[trackIndex] = null;
                        // The finished entry is queued and passed to state.f, and its track slot
                        // stays null.
                        queue.b(current);
                        state.f(current);
                        break advance;
                    }

                    // When state.n reports the mix finished, the from chain is detached from
                    // current and each entry in it is queued.
                    if (current.c != null && state.n(current, scaledDelta))
                    {
                        r3.b_2.f_2 from = current.c;
                        current.c = null;
                        if (from != null)
                        {
                            from.d = null;
                        }
                        for (; from != null; from = from.c)
                        {
                            queue.b(from);
                        }
                    }

                    current.k += currentDelta;
                }
            }
            trackIndex++;
        }
        // The queue is drained here and again after the timelines are applied.
        queue.a();

        // Recompute the timeline modes when the animations changed.
        final boolean changed = state.g;
        final r3.a_2.j_2 add = r3.a_2.j_2.add;
        // Modes are rebuilt only when state.g is set; for each track the walk starts at the oldest
        // entry, following c, and moves forward through d.
        if (changed)
        {
            state.g = false;
            final v_2<String> propertyIds = state.f;
            propertyIds.h(2048);

            final int ownerCount = tracks.t;
            final Object[] owners = tracks.s;
            for (int j = 0; j < ownerCount; j++)
            {
                r3.b_2.f_2 entry = (r3.b_2.f_2) owners[j];
                if (entry == null)
                {
                    continue;
                }

                while (true)
                {
                    final r3.b_2.f_2 from = entry.c;
                    if (from == null)
                    {
                        break;
                    }
                    entry = from;
                }

                do
                {
                    final r3.b_2.f_2 to = entry.d;
                    // The newest entry, or any entry that is not additive, gets fresh modes; an
                    // additive entry that mixes into another keeps the modes it has.
                    if (to == null || entry.u != add)
                    {
                        final n3.a_2 timelines = entry.a.b;
                        final Object[] timelineItems = timelines.s;
                        final int timelineCount = timelines.t;
                        final n3.k timelineModes = entry.v;
                        if (timelineCount < 0)
                        {
                            throw new IllegalArgumentException("newSize must be >= 0: " + timelineCount);
                        }
                        // The modes array grows to at least 8 or the timeline count, and its size
                        // b is set to the count.
                        if (timelineCount > timelineModes.a.length)
                        {
                            timelineModes.e(Math.max(8, timelineCount));
                        }
                        timelineModes.b = timelineCount;

                        final int[] modes = timelineModes.a;
                        final n3.a_2<r3.b_2.f_2> holdMix = entry.w;
                        // holdMix is cleared and sized so that index i can hold the entry a
                        // timeline waits for.
                        holdMix.clear();
                        final Object[] holdMixItems = holdMix.E(timelineCount);

                        timelineLoop:
                        for (int i = 0; i < timelineCount; i++)
                        {
                            final r3.a_2.z_2 timeline = (r3.a_2.z_2) timelineItems[i];
                            final String[] ids = timeline.a;
                            // A timeline whose ids propertyIds.f rejects gets mode 0; in the apply
                            // pass mode 0 keeps the track's blend while every other mode uses
                            // setup.
                            if (!propertyIds.f(ids))
                            {
                                modes[i] = 0;
                                continue;
                            }

                            // If the entry mixes into a later one that also keys one of these ids
                            // (b_2, g_2 and h_2 timelines excluded), the later entries are walked:
                            // the first one without the id gives mode 4, stored in holdMix, when
                            // its r is positive, otherwise the result is mode 3. Timelines the
                            // later entry does not key get mode 1.
                            if (to != null && !(timeline instanceof r3.a_2.b_2) && !(timeline instanceof r3.a_2.g_2)
                                    && !(timeline instanceof r3.a_2.h_2))
                            {
                                final r3.a_2 toAnimation = to.a;
                                boolean toHasTimeline = false;
                                for (String id : ids)
                                {
                                    if (toAnimation.c.l(id) >= 0)
                                    {
                                        toHasTimeline = true;
                                        break;
                                    }
                                }

                                if (toHasTimeline)
                                {
                                    r3.b_2.f_2 next = to.d;
                                    while (next != null)
                                    {
                                        final r3.a_2 nextAnimation = next.a;
                                        boolean nextHasTimeline = false;
                                        for (String id : ids)
                                        {
                                            if (nextAnimation.c.l(id) >= 0)
                                            {
                                                nextHasTimeline = true;
                                                break;
                                            }
                                        }

                                        if (nextHasTimeline)
                                        {
                                            next = next.d;
                                            continue;
                                        }

                                        if (next.r > 0F)
                                        {
                                            modes[i] = 4;
                                            holdMixItems[i] = next;
                                            continue timelineLoop;
                                        }
                                        break;
                                    }

                                    modes[i] = 3;
                                    continue;
                                }
                            }

                            modes[i] = 1;
                        }
                    }

                    entry = entry.d;
                } while (entry != null);
            }
        }

        // Apply the tracks to the skeleton.
        final n3.a_2<r3.h_2> events = state.c;
        final Object[] applyItems = tracks.s;
        final int applyCount = tracks.t;
        // Every track that is present and not delayed applies its animation at the time computed
        // below.
        for (int j = 0; j < applyCount; j++)
        {
            final r3.b_2.f_2 current = (r3.b_2.f_2) applyItems[j];
            if (current == null || current.j > 0F)
            {
                continue;
            }

            // Track 0 always uses first blending; the other tracks use their entry's u.
            final r3.a_2.j_2 blend = j == 0 ? r3.a_2.j_2.first : current.u;
            float mix = current.p;
            // A mixing entry's alpha p is multiplied by what state.c returns; an ended entry with
            // nothing queued applies with mix 0.
            if (current.c != null)
            {
                mix *= state.c(current, skeleton, blend);
            } else if (current.k >= current.n && current.b == null)
            {
                mix = 0F;
            }

            final float animationLast = current.h;
            float animationTime;
            // A looping entry (f) wraps k by the duration g and others clamp to it: k 2.5 with g 1
            // gives 0.5 looping and 1 otherwise. A zero-length loop stays at 0.
            if (current.f)
            {
                final float duration = current.g - 0F;
                if (duration == 0F)
                {
                    animationTime = 0F;
                } else
                {
                    animationTime = current.k % duration + 0F;
                }
            } else
            {
                animationTime = Math.min(current.k + 0F, current.g);
            }

            final n3.a_2 timelines = current.a.b;
            final int timelineCount = timelines.t;
            final Object[] timelineItems = timelines.s;
            final r3.a_2.k in = r3.a_2.k.in;

            // The first track at full mix, or additive blending, applies every timeline directly
            // with the track's blend; b_2 timelines always go through state.b.
            if (j == 0 && mix == 1F || blend == add)
            {
                for (int i = 0; i < timelineCount; i++)
                {
                    final Object timeline = timelineItems[i];
                    if (timeline instanceof r3.a_2.b_2)
                    {
                        state.b((r3.a_2.b_2) timeline, skeleton, animationTime, blend, true);
                    } else
                    {
                        ((r3.a_2.z_2) timeline).a(skeleton, animationLast, animationTime, events, mix, blend, in);
                    }
                }
            } else
            {
                final int[] modes = current.v.a;
                final h_2 rotations = current.x;
                final int rotationsSize = timelineCount << 1;
                // Rotation timelines keep two floats each in rotations at index 2i; a size
                // mismatch marks the first apply, resizes the store and is passed to r3.b_2.d as
                // firstApply.
                final boolean firstApply = rotations.b != rotationsSize;
                if (firstApply)
                {
                    rotations.f(rotationsSize);
                }
                final float[] rotationItems = rotations.a;

                for (int i = 0; i < timelineCount; i++)
                {
                    final r3.a_2.z_2 timeline = (r3.a_2.z_2) timelineItems[i];
                    final r3.a_2.j_2 timelineBlend = modes[i] == 0 ? blend : r3.a_2.j_2.setup;
                    if (timeline instanceof r3.a_2.s)
                    {
                        r3.b_2.d((r3.a_2.s) timeline, skeleton, animationTime, mix, timelineBlend, rotationItems,
                                i << 1, firstApply);
                    } else if (timeline instanceof r3.a_2.b_2)
                    {
                        state.b((r3.a_2.b_2) timeline, skeleton, animationTime, blend, true);
                    } else
                    {
                        timeline.a(skeleton, animationLast, animationTime, events, mix, timelineBlend, in);
                    }
                }
            }

            // After applying, state.i runs with the time, the collected events are cleared, and i
            // and m keep this frame's time and track time for the next frame's h and l.
            state.i(current, animationTime);
            events.clear();
            current.i = animationTime;
            current.m = current.k;
        }

        // Restore the setup attachments.
        final int setupState = state.i + 1;
        final n3.a_2 slots = skeleton.c;
        final Object[] slotItems = slots.s;
        final int slotCount = slots.t;
        for (int i = 0; i < slotCount; i++)
        {
            final t_2 slot = (t_2) slotItems[i];
            if (slot.g == setupState)
            {
                final u_2 slotData = slot.a;
                final String attachmentName = slotData.f;
                slot.a(attachmentName == null ? null : skeleton.c(slotData.a, attachmentName));
            }
        }

        state.i += 2;
        queue.a();

        // Store the applied bone transforms.
        final Object[] boneItems = bones.s;
        final int boneCount = bones.t;
        for (int i = 0; i < boneCount; i++)
        {
            final r3.e_2 bone = (r3.e_2) boneItems[i];
            bone.l = bone.e;
            bone.m = bone.f;
            bone.n = bone.g;
            bone.o = bone.h;
            bone.p = bone.i;
            bone.q = bone.j;
            bone.r = bone.k;
        }

        // Run the update cache.
        final n3.a_2 updateCache = skeleton.h;
        // Each entry in the skeleton's update cache runs a() in list order, after every timeline
        // has been applied.
        final Object[] cacheItems = updateCache.s;
        final int cacheCount = updateCache.t;
        for (int i = 0; i < cacheCount; i++)
        {
            ((x_2) cacheItems[i]).a();
        }
    }

    /** The scaled height, as JalriNiaSettings.divideAndOffset reads it to centre on a y. */
    public final float getSize()
    {
        return getScaledHeight();
    }
}
