package game.level;

import app.collision.AppUtils;
import app.effects2.JumpingFireSkill;
import app.scene.SkeletonActor;
import app.ui.RopeBone;
import renviro.PiecesActor;
import com.jalnetor.game.AndroidLauncher;
import f3.f_2;
import r2.a_2;
import r2.g_2;
import r3.r_2;
import s2.e0;
import s2.o_2;

import java.util.ArrayList;

public final class GameLevel extends GameConfig {
    public final e0 backgroundTexture;
    public final e0 dinoTexture;
    public final e0 arrowSprite;
    public final GameContext game;
    public final e0 arrowTexture;
    public int mode;
    public float hintWidth;
    public float hintHeight;
    public float pulseAmount;
    public float balloonScale;
    public boolean finished;
    public boolean hintShown;
    public boolean firing;
    public float bounceTimer;
    public boolean aiming;
    public boolean active;
    public final r_2 animationController = new r_2();
    public final PiecesActor assetLoader;
    public SkeletonActor auxActor;
    public SkeletonActor handActor;
    public SkeletonActor coins;
    public SkeletonActor companion;
    public boolean dynamicMotion;
    public final JumpingFireSkill buttonLeft;

    /**
     * Draws one tutorial frame for the current step. The hand actor is shrunk to 0.1 while the
     * step draws and set back to 0.5 at the end, so it only has the small scale inside this
     * method.
     */
    public final void render(o_2 batch) {
        getLayoutState().refresh();
        // These are cleared every frame. Steps 0 and 1 set them again, and step 2 leaves them
        // cleared.
        bounceTimer = 0f;
        aiming = false;
        hintWidth = 82.4F;
        hintHeight = 124.8F;
        // Advances 5 degrees per frame and wraps to 0 after reaching 360.
        if (balloonScale < 360) balloonScale += 5;
        else balloonScale = 0;
        // This stays within 0..1 and peaks every 180 degrees, which is 36 frames. At 90 degrees it
        // is 1, so the hint arrow rises by 5% of the view height (0.05 * view.k).
        pulseAmount = Math.abs((float) Math.sin(Math.toRadians(balloonScale)));
        g_2 view = measureSprite(batch);
        batch.J();
        batch.K(1, 1, 1, 0.7f);
        batch.P(backgroundTexture, 0, 0, view.j, view.k);
        batch.K(1, 1, 1, 1);
        batch.end();
        if (handActor != null) handActor.setScale(0.1f);
        PlatformHost activity = game.activity;
        // 0: move right step, 1: move left step, 2: jump step
        switch(mode) {
            case 0:
                getLayoutState().leftButton.enabled = false;
                getLayoutState().rightButton.enabled = true;
                getLayoutState().jumpButton.enabled = false;
                getLayoutState().actionButton.enabled = false;
                bounceTimer = 256;
                aiming = true;
                drawBackdrop(batch);
                batch.J();
                int direction = 0;
                if (this.coins != null) {
                    getBuffState().drawRope(batch, this.coins);
                    // The sign of a value on the first rope bone's body picks the direction. Zero
                    // counts as -1, so in this step the hand is hidden when that value is zero.
                    direction = ((RopeBone) this.coins.hitBoxes.get(0)).body.g().s > 0 ? 1 : -1;
                }
                if (getBonesRight() != null) {
                    getBonesRight().updateActions(GameConfig.rollEnabled);
                    getBonesRight().draw(batch);
                }
                getPlayerActor().drawMesh(batch, this.animationController, GameConfig.rollEnabled);
                batch.end();
                view = renderLayerC(batch);
                batch.J();
                getLayoutState().rightButton.setAlpha(1);
                handActor.posX = getLayoutState().rightButton.x + (getLayoutState().rightButton.width * 0.80f);
                handActor.posY = AppUtils.computeOffset(handActor, 0.5f, getLayoutState().rightButton.y + (getLayoutState().rightButton.height * 0.42f));
                if (direction == 1) {
                    handActor.draw(batch);
                }
                batch.P(arrowTexture, getLayoutState().rightButton.x + (getLayoutState().rightButton.width * 0.5f) - (hintWidth * 0.5f),
                    getLayoutState().rightButton.y + (getLayoutState().rightButton.height * 0.75f) + (pulseAmount * 0.05f * view.k), hintWidth, hintHeight);
                batch.end();
                advanceLayerC(batch);
                batch.J();
                getHud().controls.draw(batch);
                batch.end();
                view = drawRopeSprite(batch);
                // This is 105 units in from the right edge. With view.j = 1280 it is 1175. The
                // caption below starts 362.25 units to the left of it.
                float arrowOffset = view.j - (70 * 1.5f);
                batch.J();
                // Draws the dino against the right edge: it is 262.5 wide, 331.25 tall, and placed
                // at x = view.j - 262.5.
                batch.P(dinoTexture, view.j - (175f * 1.5f), 0, 175 * 1.5f, 220.833333f * 1.5f);
                batch.P(arrowSprite, arrowOffset, 364.375f, -414, 282.5f);
                float scaleY = 0.88f;
                // The caption sits at 282.5 * 0.88 + 364.375 ≈ 612.98. For es and pt it sits at
                // 282.5 * 0.89 + 364.375 ≈ 615.80.
                if (game.stringTable.language.equals("es") || game.stringTable.language.equals("pt")) scaleY = 0.89f;
                // These fixed values equal the step 1 formula with textSize 2.3, applied in every
                // language.
                game.resourceLoader.getTextRenderer().configure(1, 1, 1, 0.00043111198F, 0.00096599996F, true);
                game.resourceLoader.getTextRenderer().layout.setText(game.resourceLoader.getTextRenderer().font, game.lookupText("TUTO_MOVE_RIGHT_ROPE"), a_2.i, 310.5F, 1);
                game.resourceLoader.getTextRenderer().font.draw(batch, game.lookupText("TUTO_MOVE_RIGHT_ROPE"), (arrowOffset + ((-138)* 1.5f)) - (103.5f * 1.5f),
                    ((282.5f) * scaleY) + 364.375f, 310.5F, 1);
                batch.end();
                // The collected flag makes this transition run once. It switches to the left step,
                // flips the player and puts every non-null rope bone back at its start position
                // divided by 100, so startX 250 becomes 2.5.
                if (f_2.a(getPlayerActor().getBounds(), getBonesRight().getBounds()) && !getBonesRight().collected) {
                    getBonesRight().collected = true;
                    getHud().controls.reset();
                    mode = 1;
                    getPlayerActor().flipped = true;
                    for (RopeBone bone : (ArrayList<RopeBone>) this.coins.hitBoxes) {
                        if (bone == null) continue;
                        bone.body.r(0, 0);
                        bone.body.n(0);
                        bone.body.s(bone.startX / 100.0F, bone.startY / 100.0F, 0);
                    }
                    ((AndroidLauncher) activity).logItemEvent("ropeTutorial", "move", "ControlManager", "rope_right_bone_collected");
                }
                break;
            case 1:
                getLayoutState().leftButton.enabled = true;
                getLayoutState().rightButton.enabled = false;
                getLayoutState().jumpButton.enabled = false;
                getLayoutState().actionButton.enabled = false;
                // Set again each frame because render clears it at the top.
                bounceTimer = 256;
                aiming = true;
                drawBackdrop(batch);
                batch.J();
                direction = 0;
                if (this.coins != null) {
                    getBuffState().drawRope(batch, this.coins);
                    direction = ((RopeBone) this.coins.hitBoxes.get(0)).body.g().s > 0 ? 1 : -1;
                }
                if (getBonesLeft() != null) {
                    getBonesLeft().updateActions(GameConfig.rollEnabled);
                    getBonesLeft().draw(batch);
                }
                getPlayerActor().drawMesh(batch, this.animationController, GameConfig.rollEnabled);
                batch.end();
                view = renderLayerC(batch);
                batch.J();
                getLayoutState().leftButton.setAlpha(1);
                handActor.posX = getLayoutState().leftButton.x + (getLayoutState().leftButton.width * 0.80f);
                handActor.posY = AppUtils.computeOffset(handActor, 0.5f, getLayoutState().leftButton.y + (getLayoutState().leftButton.height * 0.42f));
                if (direction == -1) {
                    handActor.draw(batch);
                }
                batch.P(arrowTexture, getLayoutState().leftButton.x + (getLayoutState().leftButton.width * 0.5f) - (hintWidth * 0.5f),
                    getLayoutState().leftButton.y + (getLayoutState().leftButton.height * 0.75f) + (pulseAmount * 0.05f * view.k), hintWidth, hintHeight);
                batch.end();
                advanceLayerC(batch);
                batch.J();
                getHud().controls.draw(batch);
                batch.end();
                view = drawRopeSprite(batch);
                arrowOffset = view.j - (70 * 1.5f);
                batch.J();
                batch.P(dinoTexture, view.j - (175f * 1.5f), 0, 175 * 1.5f, 220.833333f * 1.5f);
                batch.P(arrowSprite, arrowOffset, 364.375f, -414, 282.5f);
                float scale = 0.88f;
                float textSize = 2.3f;
                if (game.stringTable.language.equals("es") || game.stringTable.language.equals("pt")) scale = 0.89f;
                else textSize = 2.5f;
                game.resourceLoader.getTextRenderer().configure(1, 1, 1, 0.0003124F * textSize * 0.6F, textSize * 0.0007F * 0.6F, true);
                game.resourceLoader.getTextRenderer().layout.setText(game.resourceLoader.getTextRenderer().font, game.lookupText("TUTO_MOVE_LEFT_ROPE"), a_2.i, 310.5F, 1);
                game.resourceLoader.getTextRenderer().font.draw(batch, game.lookupText("TUTO_MOVE_LEFT_ROPE"), (arrowOffset + ((-138)* 1.5f)) - (103.5f * 1.5f),
                    ((282.5f) * scale) + 364.375f, 310.5F, 1);
                batch.end();
                // Moves on to the jump step and unflips the player. Unlike the right step, the
                // rope is not reset here.
                if (f_2.a(getPlayerActor().getBounds(), getBonesLeft().getBounds()) && !getBonesLeft().collected) {
                    getBonesLeft().collected = true;
                    getHud().controls.reset();
                    mode = 2;
                    getPlayerActor().flipped = false;
                    ((AndroidLauncher) activity).logItemEvent("ropeTutorial", "move", "ControlManager", "rope_left_bone_collected");
                }
                break;
            case 2:
                // The jump step has no exit inside render. The mode stays 2 until something else
                // changes it.
                getLayoutState().opacity = 1;
                getLayoutState().leftButton.enabled = false;
                getLayoutState().rightButton.enabled = false;
                getLayoutState().jumpButton.enabled = true;
                getLayoutState().actionButton.enabled = false;
                drawBackdrop(batch);
                batch.J();
                if (this.coins != null) {
                    getBuffState().drawRope(batch, this.coins);
                }
                getPlayerActor().drawMesh(batch, this.animationController, GameConfig.rollEnabled);
                batch.end();
                view = drawRopeSprite(batch);
                batch.J();
                batch.P(arrowTexture, getLayoutState().jumpButton.x + (getLayoutState().jumpButton.width * 0.5f) - (hintWidth * 0.5f),
                    getLayoutState().jumpButton.y + (getLayoutState().jumpButton.height * 0.75f) + (pulseAmount * 0.05f * view.k), hintWidth, hintHeight);
                getLayoutState().jumpButton.setAlpha(1);
                batch.end();
                advanceLayerC(batch);
                batch.J();
                getHud().controls.draw(batch);
                batch.end();
                // In this step the rope sprite pass runs before this layer, which is the reverse
                // of the move steps.
                view = renderLayerC(batch);
                batch.J();
                // Draws the dino with a negative width, starting at x = 262.5 - 0.02 * view.j.
                batch.P(dinoTexture, 350 * 0.75f - (view.j * 0.02f), 0, -350 * 0.75f, 441.666666f * 0.75f);
                batch.P(arrowSprite, 70 * 1.5f, 364.375f, 414, 141.25f * 2f);
                scale = 0.865f;
                textSize = 2.5f;
                // es uses 0.85 with 2.3, pt uses 0.89 with 2.3, and every other language keeps
                // 0.865 with 2.5.
                if (game.stringTable.language.equals("es")) {
                    scale = 0.85f;
                    textSize = 2.3f;
                } else if (game.stringTable.language.equals("pt")) {
                    scale = 0.89f;
                    textSize = 2.3f;
                }
                game.resourceLoader.getTextRenderer().configure(1, 1, 1, 0.0003124F * textSize * 0.6F, textSize * 0.0007F * 0.6F, true);
                game.resourceLoader.getTextRenderer().layout.setText(game.resourceLoader.getTextRenderer().font, game.lookupText("TUTO_MOVE_JUMP_ROPE"), a_2.i, 331.2F, 1);
                game.resourceLoader.getTextRenderer().font.draw(batch, game.lookupText("TUTO_MOVE_JUMP_ROPE"), 146.4F,
                    ((282.5f) * scale) + 364.375f, 331.2F, 1);
                batch.end();
                break;
        }
        // Restores the scale that the hand has outside the tutorial drawing.
        if (handActor != null) handActor.setScale(0.5f);
    }

    /**
     * True only when firing and active are both set and a companion exists.
     */
    public final boolean isReadyToStart() {
        return this.firing && this.active && companion != null;
    }

    /**
     * Runs only while hintShown is true. Because the flag is cleared first, later calls do nothing
     * until it is set again. Each listed overlay slot is reset to 0.
     */
    public final void resetTutorialValues() {
        if (hintShown) {
            hintShown = false;

            game.overlay.setValue(11, 0.0F);

            game.overlay.setValue(1, 0.0F);
            game.overlay.setValue(2, 0.0F);
            game.overlay.setValue(18, 0.0F);
            game.overlay.setValue(17, 0.0F);
            game.overlay.setValue(6, 0.0F);
            game.overlay.setValue(7, 0.0F);
            game.overlay.setValue(8, 0.0F);
            game.overlay.setValue(9, 0.0F);
            game.overlay.setValue(12, 0.0F);
            game.overlay.setValue(14, 0.0F);
            game.overlay.setValue(15, 0.0F);
            game.overlay.setValue(16, 0.0F);

            game.overlay.setValue(23, 0.0F);
            game.overlay.setValue(45, 0.0F);
            game.overlay.setValue(44, 0.0F);
            game.overlay.setValue(46, 0.0F);

            game.overlay.setValue(3, 0.0F);
            game.overlay.setValue(50, 0.0F);
            game.overlay.setValue(27, 0.0F);
            game.overlay.setValue(38, 0.0F);
            game.overlay.setValue(39, 0.0F);
            game.overlay.setValue(40, 0.0F);
            game.overlay.setValue(52, 0.0F);
            game.overlay.setValue(54, 0.0F);
            game.overlay.setValue(10, 0.0F);
            game.overlay.setValue(13, 0.0F);
            game.overlay.setValue(28, 0.0F);

            game.overlay.setValue(64, 0.0F);
            game.overlay.setValue(67, 0.0F);
            game.overlay.setValue(68, 0.0F);
            game.overlay.setValue(69, 0.0F);

            game.overlay.setValue(55, 0.0F);
        }
    }
}
