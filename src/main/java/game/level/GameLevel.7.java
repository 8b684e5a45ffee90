package game.level;

import app.collision.LevelScreen;
import app.level.Stage;
import player.state.PlayerState;
import app.scene.Actor;
import app.scene.SkeletonActor;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

public final class GameLevel extends GameConfig {
    public final GameContext game;
    public final ArrayList<SkeletonActor> actorList = new ArrayList<>();
    public final util.ObjectList<RewardType> pendingEffects = new util.ObjectList<>();
    public final ArrayList<EffectDesc> activeBuffs;
    public final util.ObjectList<SkeletonActor> allActors;
    public World physicsWorld;
    public SkeletonActor aimActor;
    public SkeletonActor bomeActor;
    public SkeletonActor attachedBody;
    public PlayerState hud;
    public Stage tutorial;
    public SkeletonActor playerActor;
    public LevelScreen buffState;
    public SkeletonActor auxActor;
    public int bossIndex;

    /**
     * Refills pendingEffects from scratch on every call. Types with id 0 or no key are never
     * added, 13 and 12 depend on flags, 14 is added rowCount times, and all others are added
     * twice.
     */
    public final void rebuildEffects() {
        util.ObjectList<RewardType> effects = pendingEffects;
        effects.clear();
        LevelScreen buffs = getBuffState();
        buffs.adFirstFrame = true;
        buffs.adKind = null;
        for (RewardType r : RewardType.values()) {
            int id = r.id;
            if (id == 0) continue;
            if (r.key == null) continue;
            if (id == 13) {
                // Type 13 is kept only outside boss mode while showTutorial is set.
                boolean tutorialMode = bossMode || !showTutorial;
                if (tutorialMode) continue;
                effects.add(r);
                continue;
            }
            if (id == 12) {
                if (!cloudSave) continue;
                effects.add(r);
                continue;
            }
            if (id == 14) {
                // With rowCount 3, type 14 appears three times; a rowCount of zero or less adds
                // none.
                for (int i = 0; i < rowCount; i++) {
                    effects.add(r);
                }
                continue;
            }

            // Every other reward type is entered twice
            effects.add(r);
            effects.add(r);
        }
    }

    public final boolean isPhase(int phase) {
        return bossIndex == phase;
    }

    /**
     * Looks up the first actor named "ACTOR" and caches it. If none exists, this returns null and
     * searches again on the next call.
     */
    public final SkeletonActor getPlayerActor() {
        if (attachedBody == null) {
            for (final SkeletonActor a : allActors) {
                if (a.name.equals("ACTOR")) {
                    attachedBody = a;

                    // The bones are looked up only when the actor is first found.
                    buffState.leftHand = attachedBody.skeleton.findBone("head");
                    buffState.rightHand = attachedBody.skeleton.findBone("Body");
                    break;
                }
            }
        }
        // playerActor always mirrors attachedBody, even when that is null.
        playerActor = attachedBody;
        return playerActor;
    }

    public final boolean isInTutorial() {
        return tutorial != null && tutorial.number == Stage.tuto.number;
    }

    public final SkeletonActor getAimActor() {
        if (aimActor == null) {
            aimActor = (SkeletonActor) game.getScene().getActors().find(ActorIds.get("AIM"));
            aimActor.setAnimationMode(0, 1);
            aimActor.setSize(0.24000001f, 0.16000001f);
            // The size must be set first, because the offset reads it. A scaled height of 0.16
            // gives offsetY 0.08.
            Actor aim = aimActor;
            float offsetY = aim.getScaledHeight() * 0.5f;
            aim.offsetX = 0f;
            aim.offsetY = offsetY;
            aimActor.frameIndex = 0;

            effect.Emitter emitter = new effect.Emitter<>(1);
            effect.EmitterConfig config = emitter.config;
            config.minScale = 0.00008f;
            config.maxScale = 0.0001f;
            config.gravity = 15f;
            aimActor.render(emitter);
        }
        return aimActor;
    }

    public final void clearPhysicsBodies() {
        if (physicsWorld != null && !physicsWorld.t()) {
            util.ObjectList<Body> bodies = new util.ObjectList<>();
            physicsWorld.s(bodies);
            for (Body b : bodies) {
                if (b != null) {
                    physicsWorld.o(b);
                }
            }
            bodies.clear();
            util.Scheduler.schedule(new util.Scheduler.Task() {
                @Override
                public final void run() {
                }
            }, 0.6f);
        }
    }

    public final PlayerState getHud() {
        return hud == null ? hud = new PlayerState(game) : hud;
    }

    /**
     * An item listed twice removes two matching entries.
     */
    public final void removeItems(EffectDesc[] items) {
        for (EffectDesc item : items) {
            if (activeBuffs.contains(item)) {
                activeBuffs.remove(item);
            }
        }
    }

    /**
     * Caches the first actor named "BOME"; stays null and searches again if none exists.
     */
    public final SkeletonActor getBomeActor() {
        if (bomeActor == null) {
            for (final SkeletonActor a : allActors) {
                if (a.name.equals("BOME")) {
                    bomeActor = a;
                    break;
                }
            }
        }
        return bomeActor;
    }
}
