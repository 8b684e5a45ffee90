/*
 * Draws a row of three overlapping masks, each with a tinted light behind it, plus a continue
 * button, a gem and multiplier labels such as "3x", "5x" and "9x". The constructor loads every
 * actor from the atlas loader by tile label and sets its origin, and the light actors also get
 * their tint. Each frame, PulsingView.render calls applyScale first, which resizes the masks from
 * Element sizes and resets the gem and button origins. The rest of render then places everything
 * relative to baseX/baseY and draws it, with an optional shader swap around the whole pass.
 */
package game.overlay;

import androidx.fragment.app.u0;

import app.scene.SkeletonActor;

import game.level.Element;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;

import s2.Batch;

import a0.n_2;
import app.effects.Damping;

import app.effects.FileEntryAdapter;

import jalrinia.PerfHelper;

public final class GemBar extends PulsingView {

    /**
     * Anchor for the row: render derives the draw position of each mask, light, the button and the
     * gem from these two values (directly or through another mask) every frame.
     */
    public float baseX;
    public float baseY;

    public final GameScreen2 game;

    /**
     * Three separate LIGHT actors exist because each is tinted once in the constructor (white,
     * red, blue) and sits behind a different mask; a shared instance would keep only the last
     * tint.
     */
    public final SkeletonActor whiteLight;
    public final SkeletonActor purpleMask;
    public final SkeletonActor redLight;
    public final SkeletonActor plainMask;
    public final SkeletonActor continueButton;
    public final SkeletonActor blueLight;
    public final SkeletonActor blueMask;
    public final SkeletonActor gem;

    public GemBar(GameScreen2 game) {
        this.game = game;

        // These local x/y origins stay in force for the three lights. For the masks, gem and
        // continue button, applyScale overwrites x and y on every render.
        whiteLight = (SkeletonActor) game.getAtlasSet().getLoader().e(TileType.fromLabel("LIGHT"));
        float originX = n_2.g(whiteLight, 0, 1, 0.3531f, 0.586f, 0.5f);
        float originY = whiteLight.getScaledHeight() * 0.5f;
        whiteLight.x = originX;
        whiteLight.y = originY;
        whiteLight.setColorRgba(1f, 1f, 1f, 1f);
        whiteLight.frameIndex = 0;

        purpleMask = (SkeletonActor) game.getAtlasSet().getLoader().e(TileType.fromLabel("PURPLEMASK"));
        originX = n_2.g(purpleMask, 0, 1, 0.0704f, 0.2952f, 0.5f);
        originY = purpleMask.getScaledHeight() * 0.5f;
        purpleMask.x = originX;
        purpleMask.y = originY;
        purpleMask.frameIndex = 0;

        redLight = (SkeletonActor) game.getAtlasSet().getLoader().e(TileType.fromLabel("LIGHT"));
        originX = n_2.g(redLight, 0, 1, 0.24010801f, 0.39848006f, 0.5f);
        originY = redLight.getScaledHeight() * 0.5f;
        redLight.x = originX;
        redLight.y = originY;
        redLight.setColorRgba(1f, 0f, 0f, 1f);
        redLight.frameIndex = 0;

        plainMask = (SkeletonActor) game.getAtlasSet().getLoader().e(TileType.fromLabel("MASK"));
        originX = n_2.g(plainMask, 0, 1, 0.0584f, 0.22216001f, 0.5f);
        originY = plainMask.getScaledHeight() * 0.5f;
        plainMask.x = originX;
        plainMask.y = originY;
        plainMask.frameIndex = 0;

        continueButton = (SkeletonActor) game.getAtlasSet().getLoader().e(TileType.fromLabel("CONTINUE"));
        originX = androidx.activity.result.d_2.h(continueButton, 0.031824f, 0.07752f, 0.5f);
        originY = continueButton.getScaledHeight() * 0.5f;
        continueButton.x = originX;
        continueButton.y = originY;
        continueButton.frameIndex = 0;

        blueLight = (SkeletonActor) game.getAtlasSet().getLoader().e(TileType.fromLabel("LIGHT"));
        originX = n_2.g(blueLight, 0, 1, 0.197736f, 0.32816002f, 0.5f);
        originY = blueLight.getScaledHeight() * 0.5f;
        blueLight.x = originX;
        blueLight.y = originY;
        blueLight.setColorRgba(0f, 0f, 1f, 1f);
        blueLight.frameIndex = 0;

        blueMask = (SkeletonActor) game.getAtlasSet().getLoader().e(TileType.fromLabel("BLUEMASK"));
        originX = n_2.g(blueMask, 0, 1, 0.0704f, 0.2952f, 0.5f);
        originY = blueMask.getScaledHeight() * 0.5f;
        blueMask.x = originX;
        blueMask.y = originY;
        blueMask.frameIndex = 0;

        gem = (SkeletonActor) game.getAtlasSet().getLoader().e(TileType.fromLabel("GEM"));
        originX = n_2.g(gem, 0, 1, 0.096f, 0.176f, 0.5f);
        originY = gem.getScaledHeight() * 0.5f;
        gem.x = originX;
        gem.y = originY;
        gem.frameIndex = 0;
    }

    @Override
    public void render(Batch batch) {
        // This call must come first: it runs applyScale, so sizes are current before
        // getScaledWidth and getScaledHeight are used below.
        super.render(batch);

        // When buffered, the batch is ended and restarted around the shader change so that
        // everything below draws with game.shaderProgram. The matching block at the end of the
        // method restores the default shader.
        if (buffered) {
            batch.end();
            batch.setShader(game.shaderProgram);
            batch.begin();
        }

        // The blue mask is the middle of the row, raised 19.44 above baseY; the other two masks
        // take their y from it.
        blueMask.x2 = baseX;
        blueMask.y2 = baseY + 19.44f;

        float maskCenterX = androidx.activity.result.d_2.g(blueMask, 0.5f, baseX);
        float maskCenterY = androidx.datastore.preferences.protobuf.e_2.g(blueMask, 0.5f, blueMask.y2);

        // Each light is placed from the centre of the mask it sits behind: blueLight behind
        // blueMask, redLight behind plainMask, whiteLight behind purpleMask.
        blueLight.x2 = FileEntryAdapter.computeCenteredX(blueLight, 2.0f, maskCenterX);
        blueLight.y2 = Damping.computeCenteredY(blueLight, 2.0f, maskCenterY);

        // The plain mask sits to the right and overlaps the blue one by 24.32. For example, with
        // blueMask.x2 at 200 and a scaled width of 100, plainMask.x2 is 275.68.
        plainMask.x2 = (blueMask.x2 + blueMask.getScaledWidth()) - 24.32f;
        plainMask.y2 = blueMask.y2;

        maskCenterX = androidx.activity.result.d_2.g(plainMask, 0.5f, plainMask.x2);
        maskCenterY = androidx.datastore.preferences.protobuf.e_2.g(plainMask, 0.5f, plainMask.y2);

        redLight.x2 = FileEntryAdapter.computeCenteredX(redLight, 2.0f, maskCenterX);
        redLight.y2 = Damping.computeCenteredY(redLight, 2.0f, maskCenterY);

        // The purple mask mirrors the plain one on the left. With the same numbers, purpleMask.x2
        // is 124.32.
        purpleMask.x2 = (blueMask.x2 - blueMask.getScaledWidth()) + 24.32f;
        purpleMask.y2 = blueMask.y2;

        maskCenterX = androidx.activity.result.d_2.g(purpleMask, 0.5f, purpleMask.x2);
        maskCenterY = androidx.datastore.preferences.protobuf.e_2.g(purpleMask, 0.5f, purpleMask.y2);

        whiteLight.x2 = FileEntryAdapter.computeCenteredX(whiteLight, 2.0f, maskCenterX);
        whiteLight.y2 = Damping.computeCenteredY(whiteLight, 2.0f, maskCenterY);

        // The lights are left out in buffered mode. Otherwise they are drawn before the masks so
        // the masks cover them.
        if (!buffered) {
            whiteLight.draw(batch);
            redLight.draw(batch);
            blueLight.draw(batch);
        }

        plainMask.draw(batch);
        blueMask.draw(batch);
        purpleMask.draw(batch);

        // The rotation is set explicitly each frame. After x2 is computed from purpleMask and
        // baseX, it is shifted left by the button's own scaled width.
        continueButton.setRotation(0);
        continueButton.x2 = androidx.activity.result.d_2.g(purpleMask, 0.62f, baseX);
        continueButton.x2 -= continueButton.getScaledWidth();
        continueButton.y2 = baseY - 7.2f;
        continueButton.draw(batch);

        // The gem and its "9x" label below are skipped in boss mode.
        if (!GameConfig.bossMode) {
            // The gem shares the continue button's vertical position; its x comes from purpleMask
            // and baseX.
            gem.y2 = continueButton.y2 + 0;
            gem.setRotation(0);
            gem.x2 = PerfHelper.scaledValueFromBody(purpleMask, 2.0f, baseX);
            gem.draw(batch);
        }

        // timeline is the text buffer shared through GameConfig, and label measures it. Each
        // label's x is its actor's centre minus half the measured width, e.g. a centre of 150 and
        // a width of 20 gives 140. Spacing is reset before each setText.
        timeline.spacing = 0;
        timeline.setText("3x");
        label.setText(game.resourceLoader.getFontSet().font, timeline);
        u0.m(label.height, 0.6f, continueButton.y2, game.resourceLoader.getFontSet().font, batch, timeline, androidx.activity.result.d_2.g(continueButton, 0.5f, continueButton.x2) - (label.width * 0.5f));

        if (!GameConfig.bossMode) {
            timeline.spacing = 0;
            timeline.setText("9x");
            label.setText(game.resourceLoader.getFontSet().font, timeline);
            u0.m(label.height, 0.6f, gem.y2, game.resourceLoader.getFontSet().font, batch, timeline, androidx.activity.result.d_2.g(gem, 0.5f, gem.x2) - (label.width * 0.5f));
        }

        // Mask labels are centred horizontally on their mask and lifted by label.height. The blue
        // mask shows "3x", and the purple and plain masks show "5x".
        timeline.spacing = 0;
        timeline.setText("3x");
        label.setText(game.resourceLoader.getFontSet().font, timeline);
        game.resourceLoader.getFontSet().font.drawText(batch, timeline, androidx.activity.result.d_2.g(blueMask, 0.5f, blueMask.x2) - (label.width * 0.5f), androidx.datastore.preferences.protobuf.e_2.g(blueMask, 0.8f, blueMask.y2) + label.height);

        timeline.spacing = 0;
        timeline.setText("5x");
        label.setText(game.resourceLoader.getFontSet().font, timeline);
        game.resourceLoader.getFontSet().font.drawText(batch, timeline, androidx.activity.result.d_2.g(purpleMask, 0.5f, purpleMask.x2) - (label.width * 0.5f), androidx.datastore.preferences.protobuf.e_2.g(purpleMask, 0.8f, purpleMask.y2) + label.height);

        // the plain mask shows the same text as the purple one
        label.setText(game.resourceLoader.getFontSet().font, timeline);
        game.resourceLoader.getFontSet().font.drawText(batch, timeline, androidx.activity.result.d_2.g(plainMask, 0.5f, plainMask.x2) - (label.width * 0.5f), androidx.datastore.preferences.protobuf.e_2.g(plainMask, 0.8f, plainMask.y2) + label.height);

        // This leaves the shared buffer with spacing 0 for whatever uses timeline next.
        timeline.spacing = 0;

        if (buffered) {
            batch.end();
            // Passing null restores the batch's default shader and closes the swap made at the
            // start of render.
            batch.setShader(null);
            batch.begin();
        }
    }

    @Override
    public void applyScale(float scale) {
        // Each mask is half its Element's size times scale: plainMask uses FIRE, blueMask BLUE and
        // purpleMask WHITE. With scale 0.8 and an Element width of 100, the mask is 40 wide and
        // gravity is 40. The x origin is then half the resulting scaled width, and y is 0.
        Element fire = Element.FIRE;
        plainMask.setSize(fire.width * scale * 0.5f, fire.height * scale * 0.5f);
        plainMask.gravity = fire.width * scale * 0.5f;
        plainMask.x = plainMask.getScaledWidth() * 0.5f;
        plainMask.y = 0;

        Element blue = Element.BLUE;
        blueMask.setSize(blue.width * scale * 0.5f, blue.height * scale * 0.5f);
        blueMask.gravity = blue.width * scale * 0.5f;
        blueMask.x = blueMask.getScaledWidth() * 0.5f;
        blueMask.y = 0;

        Element white = Element.WHITE;
        purpleMask.setSize(white.width * scale * 0.5f, white.height * scale * 0.5f);
        purpleMask.gravity = white.width * scale * 0.5f;
        purpleMask.x = purpleMask.getScaledWidth() * 0.5f;
        purpleMask.y = 0;

        // With scale 0.8, the gem's factors are 0.0672 and 0.1232, and the button's are 0.05616
        // and 0.1368. Neither is resized here, only given a new x origin and y = 0.
        gem.x = androidx.activity.result.d_2.h(gem, 0.12f * scale * 0.7f, 0.22f * scale * 0.7f, 0.5f);
        gem.y = 0;

        continueButton.x = androidx.activity.result.d_2.h(continueButton, 0.070199996f * scale, scale * 0.17099999f, 0.5f);
        continueButton.y = 0;
    }
}
