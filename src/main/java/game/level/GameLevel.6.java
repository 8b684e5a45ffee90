package game.level;

import com.badlogic.gdx.physics.box2d.World;
import app.collision.GameScreen;
import app.effects.CenterAligner;
import app.effects.FileEntryAdapter;
import app.effects2.BlueMaskLight;
import app.effects2.BoneTrap;
import app.effects2.DartTrap;
import app.effects2.FireMaskLight;
import app.effects2.GlowMaskSkill;
import app.effects2.HeartSkill;
import app.effects2.JumpingFireSkill;
import app.effects2.SparkSkill;
import app.effects2.YellowLightEffect;
import app.level.Stage;
import app.effects.Damping;
import app.scene.Actor;
import app.scene.SkeletonActor;
import renviro.PiecesActor;
import jalrinia.JalriNiaSettings;
import jalrinia.PerfHelper;

import java.util.ArrayList;

/**
 * pendingAction holds the tutorial step: 0 is move right, 1 move left, 2 jump, 3 double jump, 4
 * and 5 the later hints, and -1 means none.
 */
public final class GameLevel extends Flags {
    public static final class BossLevelCheck {
        /**
         * This is true only for levels 1 through 12 inclusive.
         */
        public static boolean isBonusLevel(int level) {
            return level == 1 || level == 2 || level == 3 || level == 4 || level == 5
                    || level == 6 || level == 7 || level == 8 || level == 9
                    || level == 10 || level == 11 || level == 12;
        }
    }
    public final f3.n_2 cameraTarget;
    public final s2.e0 backgroundTexture;
    public float bounceTimer;
    public boolean isCompleted;
    public SkeletonActor auxActor;
    public final GameScreen2 game;
    public final PiecesActor backLayer;
    public final PiecesActor cloudLayer;
    public final PiecesActor frontLayer;
    public World physicsWorld;
    public final r3.r_2 animationController = new r3.r_2();
    public final f3.o_2 effects = new f3.o_2();
    public boolean flagged = false;
    public final n3.a_2<RewardType> pendingEffects = new n3.a_2<>();
    public final int maxHealth;
    public SkeletonActor bomeActor;
    public boolean aiming = false;
    public boolean paused = false;
    public final ArrayList<EffectDesc> activeBuffs;
    public final HeartSkill factoryD;
    public final BoneTrap factoryE;
    public final DartTrap crusherB;
    public final FireMaskLight bombController;
    public final GlowMaskSkill catapult;
    public final YellowLightEffect bouncer;
    public final BlueMaskLight bouncer2;
    public final JumpingFireSkill fireTimer;
    public final JumpingFireSkill buttonLeft;
    public final JumpingFireSkill buttonJump;
    public final JumpingFireSkill hingeF;
    public final SparkSkill cannonA;
    public SkeletonActor bonesLeft;
    public boolean dynamicMotion;
    public final s2.e0 dinoTexture;
    public final float animTime;
    public int pendingAction;
    public float hintWidth;
    public final s2.e0 arrowSprite;
    public float hintHeight;
    public final s2.e0 arrowTexture;
    public float pulseAmount;
    public float balloonScale;
    public boolean grappling;
    public Stage tutorial;

        /**
         * This draws one tutorial frame for the current pendingAction step and advances the pulse
         * angle by 5 degrees per call. Steps 0 and 1 advance themselves. Steps 2 and 3 wait on
         * their targets. Steps 4 and 5 never change pendingAction here.
         */
        public final void renderTutorial(s2.b_2 target) {
                this.getLayoutState().hideSprites();
                this.getLayoutState().mountSprite.visible = false;
                this.getLayoutState().riderSprite.visible = false;
                // Only steps 0 to 4 set these back to 256 and true. At -1, in step 4 before
                // isCompleted, and in step 5, they stay 0 and false.
                this.bounceTimer = 0.0f;
                this.aiming = false;
                this.hintWidth = 82.4f;
                this.hintHeight = 124.8f;
                // balloonScale is an angle in degrees that wraps around at 360
                this.balloonScale = this.balloonScale < 360.0f ? (this.balloonScale += 5.0f) : 0.0f;
                // pulseAmount stays in 0..1 and repeats every 180 degrees, so it peaks twice per
                // wrap. At 90 degrees it is 1, and at 180 it is near 0. With 5 degrees per call,
                // one wrap takes 73 calls.
                this.pulseAmount = Math.abs((float) Math.sin(Math.toRadians(this.balloonScale)));
                // The target must be an s2.o_2, or the cast throws ClassCastException.
                s2.o_2 batch = (s2.o_2) target;
                r2.g_2 screenView = this.measureSprite(batch);
                batch.J();
                batch.K(1.0f, 1.0f, 1.0f, 0.7f);
                batch.P(this.backgroundTexture, 0.0f, 0.0f, screenView.j, screenView.k);
                batch.K(1.0f, 1.0f, 1.0f, 1.0f);
                batch.end();
                // The strength is only set when both the player and its solver exist.
                if (this.getPlayerActor() != null && this.getPlayerActor().constraintSolver != null) {
                    this.getPlayerActor().constraintSolver.strength = 0.5f;
                }
            // Each draw phase below is bracketed by a J call and end before the next draw helper
            // runs. Keep that pairing when moving draws.
            switch(this.pendingAction) {
                case 0: {
                    this.getLayoutState().leftPadSprite.visible = false;
                    this.getLayoutState().rightPadSprite.visible = true;
                    this.getLayoutState().centerPadSprite.visible = false;
                    this.getLayoutState().flamePadSprite.visible = false;
                    this.getLeftNode().drawable = false;
                    this.getRightNode().drawable = true;
                    // While a step is active, these hold at 256 and true. The reset at the top of
                    // the method undoes them on the next call.
                    this.bounceTimer = 256.0f;
                    this.aiming = true;
                    this.drawBackdrop(batch);
                    batch.J();
                    if (!this.getRightNode().needsUpdate) {
                        this.getRightNode().draw(batch);
                    }
                    this.getPlayerActor().drawMesh(batch, this.animationController, Flags.frameDelta);
                    batch.end();
                    r2.g_2 padView = this.drawPlayerSprite(batch);
                    batch.J();
                    float padX = this.getLayoutState().rightPadSprite.x;
                    float arrowX = this.getLayoutState().rightPadSprite.width * 0.5f + padX - this.hintWidth * 0.5f;
                    float padY = this.getLayoutState().rightPadSprite.y;
                    float arrowY = this.getLayoutState().rightPadSprite.height * 0.75f + padY;
                    // The hint bobs upward by up to 5% of padView.k as pulseAmount cycles. It is
                    // centred on the pad: a pad at x 100 with width 200 puts the 82.4-wide hint at
                    // 158.8.
                    batch.P(this.arrowTexture, arrowX, this.pulseAmount * 0.05f * padView.k + arrowY, this.hintWidth, this.hintHeight);
                    batch.end();
                    r2.g_2 textView = this.drawRopeSprite(batch);
                    float pointerX = textView.j - 105.0f - 0.0f;
                    batch.J();
                    float dinoX = textView.j - 262.5f - 0.0f;
                    batch.P(this.dinoTexture, dinoX, 0.0f, 262.5f, 331.25f);
                    batch.P(this.arrowSprite, pointerX, 364.375f, -345.0f, 282.5f);
                    // Only "es" and "pt" get their own row; every other language uses 0.79.
                    float textRow = this.game.stringTable.language.equals("es") ? 0.78f : this.game.stringTable.language.equals("pt") ? 0.74f : 0.79f;
                    this.game.resourceLoader.getTextRenderer().setStyle(1.0f, 1.0f, 1.0f, this.animTime * 0.0003124f * 0.6f, this.animTime * 0.0007f * 0.6f, true);
                    this.game.resourceLoader.getTextRenderer().layout.e(this.game.resourceLoader.getTextRenderer().font, this.game.lookupText("TUTO_MOVE_RIGHT"), r2.a_2.i, 207.00002f, 1);
                    // The text is centred in the bubble drawn from pointerX back to pointerX -
                    // 345. It is shifted by half the bubble (172.5) and half the text box (103.5).
                    // With textView.j of 1000, pointerX is 895 and the text box starts at 619. The
                    // row is a fraction of the 282.5 bubble height above its 364.375 base, so 0.79
                    // gives 587.55.
                    this.game.resourceLoader.getTextRenderer().font.g(batch, this.game.lookupText("TUTO_MOVE_RIGHT"), pointerX + -172.5f - 103.50001f, textRow * 282.5f + 364.375f, 207.00002f, 1);
                    batch.end();
                    if (this.getRightNode().needsUpdate || !f3.f_2.a(this.getPlayerActor().getBounds(), this.getRightNode().getBounds())) break;
                    this.getRightNode().needsUpdate = true;
                    this.pendingAction = 1;
                    this.getLayoutState().leftPadSprite.visible = true;
                    this.getLayoutState().rightPadSprite.visible = false;
                    this.getPlayerActor().flipX = false;
                    this.grappling = true;
                    Actor.paused = true;
                    break;
                }
                case 1: {
                    this.getLayoutState().leftPadSprite.visible = true;
                    this.getLayoutState().rightPadSprite.visible = false;
                    this.getLayoutState().centerPadSprite.visible = false;
                    this.getLayoutState().flamePadSprite.visible = false;
                    this.getRightNode().drawable = false;
                    this.getLeftNode().drawable = true;
                    this.bounceTimer = 256.0f;
                    this.aiming = true;
                    this.drawBackdrop(batch);
                    batch.J();
                    if (!this.getLeftNode().needsUpdate) {
                        this.getLeftNode().draw(batch);
                    }
                    this.getPlayerActor().drawMesh(batch, this.animationController, Flags.frameDelta);
                    batch.end();
                    r2.g_2 padView = this.drawPlayerSprite(batch);
                    batch.J();
                    float padX = this.getLayoutState().leftPadSprite.x;
                    float arrowX = this.getLayoutState().leftPadSprite.width * 0.5f + padX - this.hintWidth * 0.5f;
                    float padY = this.getLayoutState().leftPadSprite.y;
                    float arrowY = this.getLayoutState().leftPadSprite.height * 0.75f + padY;
                    batch.P(this.arrowTexture, arrowX, this.pulseAmount * 0.05f * padView.k + arrowY, this.hintWidth, this.hintHeight);
                    batch.end();
                    r2.g_2 textView = this.drawRopeSprite(batch);
                    float pointerX = textView.j - 105.0f - 0.0f;
                    batch.J();
                    float dinoX = textView.j - 262.5f - 0.0f;
                    batch.P(this.dinoTexture, dinoX, 0.0f, 262.5f, 331.25f);
                    batch.P(this.arrowSprite, pointerX, 364.375f, -345.0f, 282.5f);
                    float textWidth;
                    // The row and width default to 0.75 and 248.4 for languages other than "es"
                    // and "pt".
                    float textRow = 0.75f;
                    if (this.game.stringTable.language.equals("es")) {
                        textWidth = 241.5f;
                        textRow = 0.83f;
                    } else if (this.game.stringTable.language.equals("pt")) {
                        textWidth = 258.75f;
                        textRow = 0.77f;
                    } else {
                        textWidth = 248.40001f;
                    }
                    this.game.resourceLoader.getTextRenderer().setStyle(1.0f, 1.0f, 1.0f, Damping.product(this.animTime, 0.0003124f, 0.6f, 0.95f), Damping.product(this.animTime, 0.0007f, 0.6f, 0.95f), true);
                    this.game.resourceLoader.getTextRenderer().layout.e(this.game.resourceLoader.getTextRenderer().font, this.game.lookupText("TUTO_MOVE_LEFT"), r2.a_2.i, textWidth, 1);
                    this.game.resourceLoader.getTextRenderer().font.g(batch, this.game.lookupText("TUTO_MOVE_LEFT"), pointerX + -172.5f - textWidth / 2.0f, textRow * 282.5f + 364.375f, textWidth, 1);
                    batch.end();
                    // This hand-off runs once and ends the sequence at -1. No case matches -1, so
                    // later calls draw only the dimmed background, with both side pads left
                    // visible.
                    if (this.getLeftNode().needsUpdate || !f3.f_2.a(this.getPlayerActor().getBounds(), this.getLeftNode().getBounds())) break;
                    this.getLeftNode().needsUpdate = true;
                    this.pendingAction = -1;
                    this.getLayoutState().leftPadSprite.visible = true;
                    this.getLayoutState().rightPadSprite.visible = true;
                    this.getPlayerActor().flipX = false;
                    break;
                }
                case 2: {
                    this.getLayoutState().leftPadSprite.visible = false;
                    this.getLayoutState().rightPadSprite.visible = false;
                    this.getLayoutState().centerPadSprite.visible = true;
                    this.getLayoutState().flamePadSprite.visible = false;
                    this.bounceTimer = 256.0f;
                    this.aiming = true;
                    r2.g_2 introView = this.drawPlayerSprite(batch);
                    batch.J();
                    // The dino moves left as introView.j grows. With j of 1000, x is 242.5. Its
                    // width is negative, the opposite sign from the steps that anchor it to
                    // textView.j.
                    float dinoX = 262.5f - introView.j * 0.02f + 0.0f;
                    batch.P(this.dinoTexture, dinoX, 0.0f, -262.5f, 331.25f);
                    batch.P(this.arrowSprite, 78.75f, 364.375f, 345.0f, 282.5f);
                    // "es" gets 0.72, "pt" 0.69, and all others 0.74.
                    float textRow = this.game.stringTable.language.equals("es") ? 0.72f : this.game.stringTable.language.equals("pt") ? 0.69f : 0.74f;
                    this.game.resourceLoader.getTextRenderer().setStyle(1.0f, 1.0f, 1.0f, this.animTime * 0.0003124f * 0.6f, this.animTime * 0.0007f * 0.6f, true);
                    this.game.resourceLoader.getTextRenderer().layout.e(this.game.resourceLoader.getTextRenderer().font, this.game.lookupText("TUTO_MOVE_JUMP"), r2.a_2.i, 207.00002f, 1);
                    this.game.resourceLoader.getTextRenderer().font.g(batch, this.game.lookupText("TUTO_MOVE_JUMP"), 147.75f, textRow * 282.5f + 364.375f, 207.00002f, 1);
                    batch.end();
                    r2.g_2 padView = this.drawRopeSprite(batch);
                    batch.J();
                    float padX = this.getLayoutState().centerPadSprite.x;
                    float arrowX = this.getLayoutState().centerPadSprite.width * 0.5f + padX - this.hintWidth * 0.5f;
                    float padY = this.getLayoutState().centerPadSprite.y;
                    float arrowY = this.getLayoutState().centerPadSprite.height * 0.75f + padY;
                    batch.P(this.arrowTexture, arrowX, this.pulseAmount * 0.05f * padView.k + arrowY, this.hintWidth, this.hintHeight);
                    batch.end();
                    this.drawBackdrop(batch);
                    batch.J();
                    this.getPlayerActor().drawMesh(batch, this.animationController, Flags.frameDelta);
                    // This method never sets the target's needsUpdate. The step keeps drawing the
                    // target until it turns true, then drops to -1 and restores the two side pads.
                    if (this.getJumpTarget().needsUpdate) {
                        this.pendingAction = -1;
                        this.getLayoutState().leftPadSprite.visible = true;
                        this.getLayoutState().rightPadSprite.visible = true;
                        this.getLayoutState().centerPadSprite.visible = false;
                        this.getLayoutState().flamePadSprite.visible = false;
                        this.getPlayerActor().flipX = false;
                    } else {
                        this.getJumpTarget().draw(batch);
                    }
                    batch.end();
                    break;
                }
                case 3: {
                    // This stays 207 unless the language is "es".
                    float textWidth = 207.00002f;
                    this.getLayoutState().leftPadSprite.visible = false;
                    this.getLayoutState().rightPadSprite.visible = false;
                    this.getLayoutState().centerPadSprite.visible = true;
                    this.getLayoutState().flamePadSprite.visible = false;
                    this.bounceTimer = 256.0f;
                    this.aiming = true;
                    r2.g_2 introView = this.drawPlayerSprite(batch);
                    batch.J();
                    float dinoX = 262.5f - introView.j * 0.02f + 0.0f;
                    batch.P(this.dinoTexture, dinoX, 0.0f, -262.5f, 331.25f);
                    batch.P(this.arrowSprite, 78.75f, 364.375f, 345.0f, 282.5f);
                    float textRow;
                    if (this.game.stringTable.language.equals("es")) {
                        textRow = 0.78f;
                        textWidth = 224.24998f;
                    } else {
                        textRow = this.game.stringTable.language.equals("pt") ? 0.73f : 0.77f;
                    }
                    this.game.resourceLoader.getTextRenderer().setStyle(1.0f, 1.0f, 1.0f, Damping.product(this.animTime, 0.0003124f, 0.6f, 0.83f), Damping.product(this.animTime, 0.0007f, 0.6f, 0.83f), true);
                    this.game.resourceLoader.getTextRenderer().layout.e(this.game.resourceLoader.getTextRenderer().font, this.game.lookupText("TUTO_MOVE_JUMP_DOUBLE"), r2.a_2.i, textWidth, 1);
                    // This centres the text on 251.25, the middle of the bubble spanning 78.75 to
                    // 423.75. The default width 207 gives x 147.75, the literal used in step 2.
                    // The "es" width 224.25 gives 139.125.
                    this.game.resourceLoader.getTextRenderer().font.g(batch, this.game.lookupText("TUTO_MOVE_JUMP_DOUBLE"), 251.25f - textWidth / 2.0f, textRow * 282.5f + 364.375f, textWidth, 1);
                    batch.end();
                    r2.g_2 padView = this.drawRopeSprite(batch);
                    batch.J();
                    float padX = this.getLayoutState().centerPadSprite.x;
                    float arrowX = this.getLayoutState().centerPadSprite.width * 0.5f + padX - this.hintWidth * 0.5f;
                    float padY = this.getLayoutState().centerPadSprite.y;
                    float arrowY = this.getLayoutState().centerPadSprite.height * 0.75f + padY;
                    batch.P(this.arrowTexture, arrowX, this.pulseAmount * 0.05f * padView.k + arrowY, this.hintWidth, this.hintHeight);
                    batch.end();
                    this.drawBackdrop(batch);
                    batch.J();
                    this.getPlayerActor().drawMesh(batch, this.animationController, Flags.frameDelta);
                    // This is the same hand-off as the single jump step, but it watches the
                    // double-jump target.
                    if (this.getDoubleTarget().needsUpdate) {
                        this.pendingAction = -1;
                        this.getLayoutState().leftPadSprite.visible = true;
                        this.getLayoutState().rightPadSprite.visible = true;
                        this.getLayoutState().centerPadSprite.visible = false;
                        this.getLayoutState().flamePadSprite.visible = false;
                        this.getPlayerActor().flipX = false;
                    } else {
                        this.getDoubleTarget().draw(batch);
                    }
                    batch.end();
                    break;
                }
                case 4: {
                    this.getLayoutState().leftPadSprite.visible = true;
                    this.getLayoutState().rightPadSprite.visible = true;
                    this.getLayoutState().centerPadSprite.visible = true;
                    this.getLayoutState().flamePadSprite.visible = true;
                    // Nothing in this step is drawn until isCompleted is set, but all four pads
                    // are shown either way.
                    if (this.isCompleted) {
                        this.bounceTimer = 256.0f;
                        this.aiming = true;
                        r2.g_2 introView = this.drawPlayerSprite(batch);
                        batch.J();
                        float dinoX = 262.5f - introView.j * 0.02f + 0.0f;
                        batch.P(this.dinoTexture, dinoX, 0.0f, -262.5f, 331.25f);
                        batch.P(this.arrowSprite, 78.75f, 364.375f, 345.0f, 282.5f);
                        if (!this.game.stringTable.language.equals("es")) {
                            this.game.stringTable.language.equals("pt");
                        }
                        this.game.resourceLoader.getTextRenderer().setStyle(1.0f, 1.0f, 1.0f, this.animTime * 0.0003124f * 0.6f, this.animTime * 0.0007f * 0.6f, true);
                        this.game.resourceLoader.getTextRenderer().layout.e(this.game.resourceLoader.getTextRenderer().font, this.game.lookupText("TUTO_USE_BOME"), r2.a_2.i, 207.00002f, 1);
                        // 587.55 equals 0.79 * 282.5 + 364.375, which is the default row in bubble
                        // coordinates written as a constant. Unlike the other steps, it does not
                        // vary by language.
                        this.game.resourceLoader.getTextRenderer().font.g(batch, this.game.lookupText("TUTO_USE_BOME"), 147.75f, 587.55f, 207.00002f, 1);
                        batch.end();
                        r2.g_2 padView = this.drawRopeSprite(batch);
                        batch.J();
                        float padX = this.getLayoutState().flamePadSprite.x;
                        float arrowX = this.getLayoutState().flamePadSprite.width * 0.5f + padX - this.hintWidth * 0.5f;
                        float padY = this.getLayoutState().flamePadSprite.y;
                        // The hint sits on the top edge of the flame pad, while the other steps
                        // use 75% of pad height.
                        float arrowY = this.getLayoutState().flamePadSprite.height + padY;
                        batch.P(this.arrowTexture, arrowX, this.pulseAmount * 0.05f * padView.k + arrowY, this.hintWidth, this.hintHeight);
                        // The alpha is set again on every call while this step is active.
                        this.getLayoutState().flamePadSprite.setAlpha(0.3f);
                        batch.end();
                        this.drawBackdrop(batch);
                        batch.J();
                        this.getPlayerActor().drawMesh(batch, this.animationController, Flags.frameDelta);
                        this.getBomeActor().drawMesh(batch, this.animationController, Flags.frameDelta);
                        this.getVictim().draw(batch);
                        batch.end();
                    }
                    break;
                }
                case 5: {
                    this.getLayoutState().leftPadSprite.visible = false;
                    this.getLayoutState().rightPadSprite.visible = false;
                    this.getLayoutState().centerPadSprite.visible = false;
                    this.getLayoutState().flamePadSprite.visible = false;
                    r2.g_2 introView = this.drawPlayerSprite(batch);
                    batch.J();
                    HudController.HeadGaugeHUD hud = this.getHud().hud;
                    GameScreen2 hudGame = hud.game;
                    GameScreen levelScreen = hudGame.levelScreen;
                    // the head gauge is only shown while the tutorial stage is running
                    if (levelScreen != null) {
                        GameLevel level = levelScreen.level;
                        if (level != null) {
                            Stage stage = level.tutorial;
                            if (stage != null) {
                                // The head gauge is laid out only when the level's stage number
                                // matches Stage.tuto.number.
                                int tutoNumber = Stage.tuto.number;
                                if (stage.number == tutoNumber) {
                                    Actor head = hud.headActor;
                                    Element element = Element.FIRE;
                                    float elementWidth = element.width;
                                    float headScale = hud.headScale;
                                    float elementHeight = element.height;
                                    // The head is twice the scaled fire element size and the chain
                                    // four times it. Its origin is then set to its own centre.
                                    head.setSize(elementWidth * headScale * 2.0f, headScale * elementHeight * 2.0f);
                                    Actor chain = hud.chainActor;
                                    float chainScale = hud.headScale;
                                    chain.setSize(element.width * chainScale * 4.0f, elementHeight * chainScale * 4.0f);
                                    Actor centeredHead = hud.headActor;
                                    float originX = centeredHead.getScaledWidth() * 0.5f;
                                    float originY = hud.headActor.getScaledHeight() * 0.5f;
                                    centeredHead.originX = originX;
                                    centeredHead.originY = originY;
                                    Actor placedHead = hud.headActor;
                                    float barTop = hud.getStats().lifeBar.y + hud.getStats().lifeBar.height;
                                    r2.g_2 hudView = hudGame.hudLayer.a;
                                    // The head sits 2% of hudView.k above the life bar top and 7%
                                    // of hudView.j from the left edge.
                                    placedHead.y2 = hudView.k * 0.02f + barTop;
                                    Actor anchoredHead = hud.headActor;
                                    float headX = anchoredHead.x2 = hudView.j * 0.07f + 0.0f;
                                    hud.ropePosition.f(headX, anchoredHead.y2, 0.0f);
                                    // The gauge is matched to the head's bounds and position, so
                                    // presses are tested against the head.
                                    hud.hintGauge.setWidth(hud.headActor.getScaledWidth());
                                    hud.hintGauge.setHeight(hud.headActor.getScaledHeight());
                                    hud.hintGauge.setX(hud.headActor.x2);
                                    hud.hintGauge.setY(hud.headActor.y2);
                                    hud.chainActor.setColorRgba(1.0f, 0.1f, 0.0f, 1.0f);
                                    hud.headActor.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
                                    Actor chainForX = hud.chainActor;
                                    SkeletonActor headForX = hud.headActor;
                                    float headCenterX = PerfHelper.scaledValueFromBody(headForX, 2.0f, headForX.x2);
                                    chainForX.x2 = FileEntryAdapter.computeCenteredX(hud.chainActor, 2.0f, headCenterX);
                                    Actor chainForY = hud.chainActor;
                                    SkeletonActor headForY = hud.headActor;
                                    float headCenterY = JalriNiaSettings.computeScale(headForY, 2.0f, headForY.y2);
                                    chainForY.y2 = CenterAligner.computeCenteredY(hud.chainActor, 2.0f, headCenterY);
                                    hud.headWidth = hud.headActor.getScaledWidth() * 2.0f;
                                    hud.headHeight = hud.headActor.getScaledHeight() * 1.8f;
                                    SkeletonActor glowSourceX = hud.headActor;
                                    float glowX = androidx.activity.result.d_2.g(glowSourceX, 0.5f, glowSourceX.x2)
                                            - hud.headWidth * 0.5f;
                                    SkeletonActor glowSourceY = hud.headActor;
                                    float glowY = androidx.datastore.preferences.protobuf.e_2.g(glowSourceY, 0.5f,
                                            glowSourceY.y2) - hud.headHeight * 0.5f;
                                    batch.K(1.0f, 1.0f, 1.0f, hud.headAlpha);
                                    batch.P(hud.headRegion, glowX, glowY, hud.headWidth, hud.headHeight);
                                    hud.chainActor.draw(batch);
                                    hud.hintGauge.visible = true;
                                    hud.headActor.updateActions(Flags.frameDelta);
                                    hud.headActor.draw(batch);
                                    hud.hintGauge.update(z6.a_2.v.A);
                                    // The tap only fires while the gauge reports a press, the
                                    // z6.a_2.x flag U holds, and the level's tutorial is not yet
                                    // marked done.
                                    if (hud.hintGauge.isPressed() && ((n2.w) z6.a_2.x).U && !hudGame.levelScreen.level.getProgress().tutorialDone) {
                                        hud.onGaugeTapped();
                                    }
                                }
                            }
                        }
                    }
                    float pointerX = introView.j - 105.0f;
                    float headX = this.getHud().hud.headActor.x2;
                    float headCenterX = androidx.activity.result.d_2.g(this.getHud().hud.headActor, 1.1f, headX);
                    // The pointer bobs horizontally by up to 5% of introView.j and is drawn at -90
                    // degrees about its own centre.
                    float arrowX = this.pulseAmount * 0.05f * introView.j + headCenterX;
                    float headY = this.getHud().hud.headActor.y2;
                    float headCenterY = androidx.datastore.preferences.protobuf.e_2.g(this.getHud().hud.headActor, 0.5f, headY);
                    float arrowHeight = this.hintHeight;
                    float arrowWidth = this.hintWidth;
                    batch.y(this.arrowTexture, arrowX, headCenterY - 0.5f * arrowHeight, arrowWidth / 2.0f, arrowHeight / 2.0f, arrowWidth, arrowHeight, 1.0f, 1.0f, -90.0f);
                    batch.end();
                    r2.g_2 textView = this.drawRopeSprite(batch);
                    batch.J();
                    float dinoX = textView.j - 262.5f;
                    batch.P(this.dinoTexture, dinoX, 0.0f, 262.5f, 331.25f);
                    batch.P(this.arrowSprite, pointerX, 364.375f, -345.0f, 282.5f);
                    // "es" and "pt" share row 0.79, and all others use 0.73.
                    float textRow = !this.game.stringTable.language.equals("es") && !this.game.stringTable.language.equals("pt") ? 0.73f : 0.79f;
                    this.game.resourceLoader.getTextRenderer().setStyle(1.0f, 1.0f, 1.0f, 0.0003124f * this.animTime * 0.6f, this.animTime * 0.0007f * 0.6f, true);
                    this.game.resourceLoader.getTextRenderer().layout.e(this.game.resourceLoader.getTextRenderer().font, this.game.lookupText("TUTO_USE_MASK"), r2.a_2.i, 207.00002f, 1);
                    this.game.resourceLoader.getTextRenderer().font.g(batch, this.game.lookupText("TUTO_USE_MASK"), pointerX + -172.5f - 103.50001f, textRow * 282.5f + 364.375f, 207.00002f, 1);
                    batch.end();
                    this.drawBackdrop(batch);
                    batch.J();
                    this.getPlayerActor().drawMesh(batch, this.animationController, Flags.frameDelta);
                    batch.end();
                    break;
                }
            }
        }

    /**
     * This is true only with dynamicMotion set and the player more than 2 units from the camera
     * target on x.
     */
    public final boolean isFastMoving() {
        float distance = Math.abs(this.getPlayerActor().x2 - this.cameraTarget.s);
        return this.dynamicMotion && distance > 2.0f;
    }

    /**
     * bomeActor is cleared last, after the HUD reset.
     */
    public final void releaseResources() {
        this.physicsWorld.c();
        this.clearPhysicsBodies();
        this.getHud().reset();
        this.bomeActor = null;
    }

    /**
     * This compares against pendingAction, which is -1 once a step completes.
     */
    public final boolean isMode(int prevMode) {
        return this.pendingAction == prevMode;
    }

    /**
     * This turns true only when the move-right step completes, and nothing here clears it.
     */
    public final boolean isMoveRightDone() {
        return this.grappling;
    }

    public final String pickRandomReward() {
        n3.a_2<RewardType> rewards = this.pendingEffects;
        // index 0 is never picked
        RewardType reward = rewards.v(random.nextInt(rewards.t - 1) + 1);
        z6.a_2.u.g("generateRewardForTreasure", "Tag: " + reward.key);
        return reward.key;
    }
}
