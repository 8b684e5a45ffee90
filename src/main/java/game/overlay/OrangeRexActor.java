/*
 * Shows a looping "idle" skeleton built from the BLUEDINO sprite files and wearing the ORANGE
 * skin, flipped on x, with a continue icon drawn three times above it. The constructor builds the
 * skeleton through createRex before loading the icon. Each render first runs applyScale through
 * PulsingView, which rewrites gravity, drag and the two factors, then positions both actors from
 * baseX/baseY.
 */
package game.overlay;

import androidx.fragment.app.u0;

import app.collision.AppUtils;
import app.physics.loader.BodyLoader;
import app.scene.SkeletonActor;

import game.level.CharacterType2;
import game.level.GameScreen2;
import game.level.TileType;

import s2.Batch;

import a0.n_2;

public final class OrangeRexActor extends PulsingView {

    public final GameScreen2 game;

    /**
     * Not final because createRex assigns it.
     */
    public SkeletonActor rex;
    public final SkeletonActor continueIcon;

    /**
     * Base multiplier for the initial sizes: the skeleton is REX's row- and column-scaled size
     * times this value.
     */
    public final float sizeUnit = 0.00019f;

    public float baseX;
    public float baseY;

    public OrangeRexActor(GameScreen2 game) {
        this.game = game;

        createRex();

        continueIcon = (SkeletonActor) game.getAtlasSet().getLoader().e(TileType.fromLabel("CONTINUE"));
        continueIcon.setSize(0.03978f * sizeUnit, sizeUnit * 0.09689999f);
        float originX = continueIcon.getScaledWidth() * 0.5f;
        float originY = continueIcon.getScaledHeight() * 0.5f;
        continueIcon.x = originX;
        continueIcon.y = originY;
        continueIcon.frameIndex = 0;
    }

    @Override
    public void render(Batch batch) {
        super.render(batch);

        if (buffered) {
            batch.end();
            batch.setShader(game.shaderProgram);
            batch.begin();
        }

        // rollEnabled is passed to drawMesh together with the game's animation controller.
        rex.x2 = u0.l(rex, 0.38f, baseX);
        rex.y2 = baseY;
        rex.drawMesh(batch, game.levelScreen.gameManager.animationController, rollEnabled);

        // One icon actor is drawn three times: rotated 20 and -20 at two offsets from baseX, then
        // unrotated at baseX. The last setRotation(0) leaves it unrotated after the frame.
        continueIcon.setRotation(20);
        continueIcon.x2 = u0.l(continueIcon, 0.3f, baseX);
        continueIcon.y2 = AppUtils.computeOffset(continueIcon, 0.2f, baseY);
        continueIcon.draw(batch);

        continueIcon.setRotation(-20);
        continueIcon.x2 = androidx.activity.result.d_2.g(continueIcon, 0.3f, baseX);
        continueIcon.y2 = AppUtils.computeOffset(continueIcon, 0.2f, baseY);
        continueIcon.draw(batch);

        continueIcon.setRotation(0);
        continueIcon.x2 = baseX;
        continueIcon.y2 = AppUtils.computeOffset(continueIcon, 0.3f, baseY);
        continueIcon.draw(batch);

        if (buffered) {
            batch.end();
            batch.setShader(null);
            batch.begin();
        }
    }

    @Override
    public void applyScale(float scale) {
        float worldWidth = scaleByRows(CharacterType2.REX.width);

        // (scale / 720) * 720 reduces to scale, so with scale 0.8 both factors become 0.24, close
        // to the 0.2432 (0.00019 * 1280) set in createRex.
        worldWidth = n_2.f(worldWidth, scale / 1280.0f, 1280.0f, 0.4f);
        float worldHeight = scaleByColumns(CharacterType2.REX.height);
        worldHeight = n_2.f(worldHeight, scale / 720.0f, 720.0f, 0.4f);
        rex.gravity = worldWidth;
        rex.drag = worldHeight;
        rex.widthFactor = (scale / 720.0f) * 720.0f * 0.3f;
        rex.heightFactor = (scale / 1280.0f) * 1280.0f * 0.3f;

        // 5.4843746e-05 * 1280 is about 0.0702, and 0.00023749999 * 720 is 0.171. These match the
        // continue-button factors GemBar uses.
        continueIcon.x = androidx.activity.result.d_2.h(continueIcon, 5.4843746e-05f * scale * 1280.0f, scale * 0.00023749999f * 720.0f, 0.5f);
        continueIcon.y = 0;
    }

    /**
     * The sprite files come from BLUEDINO, and only the skin is ORANGE. Size, gravity and drag
     * start from REX dimensions times sizeUnit, and the origin is the centre of the scaled size.
     */
    public void createRex() {
        float worldWidth = scaleByRows(CharacterType2.REX.width) * sizeUnit;
        float worldHeight = scaleByColumns(CharacterType2.REX.height) * sizeUnit;

        rex = ((BodyLoader) game.getAtlasSet().getLoader()).createSpriteFromFiles(CharacterType2.BLUEDINO.spritePath, null, null);
        rex.setSize(worldWidth, worldHeight);
        rex.gravity = worldWidth;
        rex.drag = worldHeight;

        rex.x = rex.getScaledWidth() / 2;
        rex.y = rex.getScaledHeight() / 2;

        rex.widthFactor = sizeUnit * 1280.0f;
        rex.heightFactor = sizeUnit * 1280.0f;

        rex.skeleton.setSkin(CharacterType2.ORANGE.skinName);
        rex.flipX = true;

        rex.animationState.setAnimation("idle", true);
    }
}
