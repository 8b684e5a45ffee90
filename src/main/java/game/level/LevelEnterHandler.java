/*
 * Load callback run with the parsed map entries. It turns each entry string into an actor, tags
 * that actor with a bit mask built from the words of its text, and registers it on the level. It
 * then wires the player's physics holder and animators, sets animation crossfade times, starts the
 * idle loop, and runs level setup and HUD resets. Finally it picks at most one delayed timer task
 * by stage: the tutorial stage also gets a HUD button and FlagResetTask, level 1 with a pending
 * intro gets SceneStartTask, and other eligible non-bonus levels get MountTutorialTask.
 */
package game.level;

import app.collision.LevelScreen;
import app.collision.MountController;
import app.level.Stage;
import app.mapbuilder.MapBuilder;
import app.physics.loader.BodyLoader;
import app.scene.Actor;
import app.scene.SkeletonActor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.google.android.gms.internal.ads.y0_2;
import player.state.PlayerState;

public final class LevelEnterHandler extends MapBuilder.LoadCallback {
    public final GameLevel level;

    public LevelEnterHandler(GameLevel gameLevel) {
        this.level = gameLevel;
    }

    @Override
    public final void onLoaded(Array entries, BodyLoader bodyLoader) {
        Array.ArrayIterator<String> entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            String str = entryIterator.next();
            // The tile name is the trimmed text between the first ':' and the first ','. For
            // example "type: SPIDER, 3" yields "SPIDER". An entry with no ',' or with ',' before
            // ':' makes substring throw StringIndexOutOfBoundsException.
            String tileName = str.substring(str.indexOf(":") + 1, str.indexOf(",")).trim();
            // The label lookup may give null, which is why the SPIDER check below tests for null
            // first.
            TileType tileType = TileType.fromLabel(tileName);
            // Entries for which no actor is parsed are skipped entirely and are not added to any
            // list.
            Actor parsedSprite = bodyLoader.parseSprite(str, tileType);

            if (parsedSprite != null) {
                // Splitting on a single space leaves empty tokens where spaces repeat, and the
                // isEmpty check drops them.
                String[] texts = parsedSprite.text.split(" ");
                long j_bits = 0;
                for (String text : texts) {
                    if (text != null && !text.isEmpty()) {
                        int num = y0_2.a(text.trim());
                        // Tokens that map to 0 add nothing, so an actor whose words all map to 0
                        // keeps a mask of 0. Each nonzero number contributes y0_2.c's value by OR,
                        // so repeated words are harmless.
                        if (num != 0) {
                            j_bits |= y0_2.c(num);
                        }
                    }
                }
                parsedSprite.timestamp = j_bits;
                ((n3.a_2) level.allActors).add(parsedSprite);
                // SPIDER actors go into highlightedBodies as well as allActors, so they appear in
                // both lists.
                if (tileType != null && tileType.equals(TileType.SPIDER)) {
                    ((n3.a_2) level.highlightedBodies).add(parsedSprite);
                }
            }
        }
        PlayerState playerContext = level.getPlayerContext();
        // physicsHolder must be set first, because the next two lines read the animators from it.
        playerContext.physicsHolder = level.getPlayerActor();
        playerContext.animator = playerContext.physicsHolder.constraintSolver;
        playerContext.playerAnimator = playerContext.physicsHolder.animationState;
        playerContext.animator.timeScale = 1.0f;
        // Each setMix call sets the crossfade time in seconds used when switching from the first
        // animation to the second. Repeating a pair keeps the last value; idle→jump_start and
        // ride→ride_atack are each set twice to the same 0.2.
        playerContext.playerAnimator.setMix("jump_start", "atack_1", 0.2f);
        playerContext.playerAnimator.setMix("jump_start", "idle", 0.2f);
        playerContext.playerAnimator.setMix("jump_start", "hang", 0.2f);
        playerContext.playerAnimator.setMix("jump_start", "run", 0.2f);

        playerContext.playerAnimator.setMix("atack_1", "jump_start", 0.2f);

        playerContext.playerAnimator.setMix("slide_aim", "slide_aim_atack", 0.4f);
        playerContext.playerAnimator.setMix("slide_aim", "slide", 0.2f);
        playerContext.playerAnimator.setMix("slide_aim", "atack_1", 0.2f);
        playerContext.playerAnimator.setMix("slide_aim", "idle", 0.2f);
        playerContext.playerAnimator.setMix("slide_aim", "jump_start", 0.05f);

        playerContext.playerAnimator.setMix("slide_aim_atack", "slide_aim", 0.4f);
        playerContext.playerAnimator.setMix("slide_aim_atack", "slide", 0.4f);
        playerContext.playerAnimator.setMix("slide_aim_atack", "jump_start", 0.2f);

        // A mix of 0, as here and for slide→jump_start and run→atack_1, switches without blending.
        playerContext.playerAnimator.setMix("slide", "idle", 0.00f);
        playerContext.playerAnimator.setMix("slide", "slide_aim", 0.05f);
        playerContext.playerAnimator.setMix("slide", "atack_1", 0.2f);
        playerContext.playerAnimator.setMix("slide", "slide_aim_atack", 0.4f);
        playerContext.playerAnimator.setMix("slide", "jump_start", 0.00f);

        playerContext.playerAnimator.setMix("ride", "ride_atack", 0.2f);
        playerContext.playerAnimator.setMix("ride_atack", "ride", 0.2f);
        playerContext.playerAnimator.setMix("run", "jump_start", 0.2f);
        playerContext.playerAnimator.setMix("idle", "jump_start", 0.2f);
        playerContext.playerAnimator.setMix("jump_one_air", "idle", 0.1f);
        playerContext.playerAnimator.setMix("jump_one_air", "jump_start", 0.4f);
        playerContext.playerAnimator.setMix("jump_double_end_air", "idle", 0.2f);
        playerContext.playerAnimator.setMix("jump_one_air", "run", 0.2f);
        playerContext.playerAnimator.setMix("jump_double_end_air", "run", 0.2f);
        playerContext.playerAnimator.setMix("idle", "jump_start", 0.2f);
        playerContext.playerAnimator.setMix("idle", "run", 0.05f);
        playerContext.playerAnimator.setMix("run", "idle", 0.2f);
        playerContext.playerAnimator.setMix("idle", "atack_1", 0.1f);
        playerContext.playerAnimator.setMix("jump_one_air", "atack_1", 0.2f);
        playerContext.playerAnimator.setMix("atack_1", "jump_one_air", 0.5f);
        playerContext.playerAnimator.setMix("atack_1", "run", 0.2f);
        playerContext.playerAnimator.setMix("run", "atack_1", 0);
        playerContext.playerAnimator.setMix("run", "run_push", 0.1f);

        playerContext.playerAnimator.setMix("run_push", "jump_start", 0.2f);
        playerContext.playerAnimator.setMix("run_push", "run", 0.2f);
        playerContext.playerAnimator.setMix("run_push", "idle", 0.2f);
        playerContext.playerAnimator.setMix("idle", "run_push", 0.1f);

        playerContext.playerAnimator.setMix("jump_double_start", "jump_one_air", 0.1f);
        playerContext.playerAnimator.setMix("run", "run_atack", 0.3f);
        playerContext.playerAnimator.setMix("jump_double_start", "idle", 0.1f);
        playerContext.playerAnimator.setMix("jump_one_air", "hang", 0.2f);
        playerContext.playerAnimator.setMix("jump_double_start", "hang", 0.2f);
        playerContext.playerAnimator.setMix("jump_double_end_air", "hang", 0.2f);

        playerContext.playerAnimator.setMix("hang", "hang_atack", 0.2f);
        playerContext.playerAnimator.setMix("hang_atack", "hang", 0.2f);
        playerContext.playerAnimator.setMix("ride", "ride_atack", 0.2f);
        playerContext.playerAnimator.setMix("ride", "ride_run", 0.2f);
        playerContext.playerAnimator.setMix("ride_run", "ride", 0.2f);
        playerContext.playerAnimator.setMix("ride", "ride_jump", 0.5f);
        playerContext.playerAnimator.setMix("ride_jump", "ride", 0.5f);
        playerContext.playerAnimator.setMix("ride_jump", "ride_atack", 0.2f);
        playerContext.playerAnimator.setMix("ride_atack", "ride_jump", 0.2f);
        // Mixing ride_jump into itself gives a 0.2 second blend when that animation is set again
        // while already playing.
        playerContext.playerAnimator.setMix("ride_jump", "ride_jump", 0.2f);
        playerContext.playerAnimator.setMix("ride_run", "ride_slide", 0.2f);
        playerContext.playerAnimator.setMix("ride_slide", "ride_run", 0.2f);

        // Starts the looping idle animation once every mix is in place.
        playerContext.animator.setAnimation("idle", true);
        playerContext.physicsHolder.setFlag(0, false);
        level.setupLevel();
        level.game.overlay.hide();
        // Scale starts at 1.0, and the SlowdownEndTask scheduled below drops it to 0.08 after 0.2
        // seconds.
        level.scale = 1.0f;
        level.refreshLevelLabel();
        level.fadeEffect = level.game.unistoreAtlas.findRegion("vigente");
        Timer.schedule(new SlowdownEndTask(level), 0.2f);
        // The layout state is reset on every level entry, before the stage-specific branches; the
        // tutorial branch fetches it again to hide the controls.
        MountController animationState = level.getLayoutState();
        animationState.reset();
        LevelScreen sampleBuffState = level.getBuffState();
        sampleBuffState.spawnStageParticles(level.tutorial);
        // The branches are exclusive, so each entry schedules at most one of FlagResetTask,
        // SceneStartTask or MountTutorialTask. The tutorial stage wins even when tutorials are
        // disabled in the settings.
        int levelIndex = level.tutorial.number;
        if (levelIndex == Stage.tuto.number) {
            level.pendingAction = 0;
            // The results of these getters are discarded, so the calls matter only for any work
            // the getters themselves do.
            level.getRightNode();
            level.getLeftNode();
            level.getJumpLowNode();
            level.getJumpHighNode();
            level.getDoubleTarget();
            level.getJumpTarget();
            level.getMaskEntity();
            level.getBomeEntity();
            animationState = level.getLayoutState();
            animationState.hideControls();
            Hud.Tray hud = level.getHud().hud;
            // The new button has an empty style and takes the head actor's scaled size. It is
            // added to the back layer, and its listener is a TutorialCheckAction bound to this
            // tray.
            hud.hud = new Button(new Button.ButtonStyle());
            hud.hud.setWidth(hud.headActor.getScaledWidth());
            hud.hud.setHeight(hud.headActor.getScaledHeight());
            hud.hud.addListener(new TutorialCheckAction(hud));
            hud.parent.backLayer.addActor(hud.hud);
            // the first blue flyer stays still during the tutorial
            n3.a_2.b_2<SkeletonActor> actorIterator = level.allActors.iterator();
            while (actorIterator.hasNext()) {
                SkeletonActor actor = actorIterator.next();
                // Actors with no userData are skipped. The break means only the first FLYBLUE
                // actor in iteration order has its emitters turned off.
                if (actor.userData != null && TileType.FLYBLUE.equals(actor.userData)) {
                    actor.emittersEnabled = false;
                    break;
                }
            }
            Timer.schedule(new FlagResetTask(level), 0.35f);
        } else if (levelIndex == Stage.level1.number && GameConfig.particlesEnabled && level.game.levelScreen.introPending) {
            // This branch needs three things at once: the stage is level 1, particles are enabled
            // globally, and the level screen still has its intro pending.
            Timer.schedule(new SceneStartTask(level), 0.4f);
        } else if (level.game.getPlayerData().getSettings().tutorialsEnabled && level.isReadyToStart() && !GameLevel.BossLevelCheck.isBonusLevel(level.bossIndex)) {
            Timer.schedule(new MountTutorialTask(level), 0.3f);
        }
    }
}
