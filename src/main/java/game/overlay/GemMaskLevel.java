/*
 * Draws an overlay of three masks (blue, purple and one built from the MASK tile) with tinted
 * lights, a continue button, and, outside boss mode, a gem. Each item has a count label. The
 * constructor creates the eight actors once. applyScale sizes the masks from Element dimensions
 * and places the gem and button. render lays everything out from offsetX/offsetY on every frame.
 * The purple mask is the anchor that the other masks, lights, button and gem are all placed from.
 * GameConfig.bossMode is checked twice per frame, once for the gem sprite and once for its "4x"
 * label, so both appear or vanish together.
 */
package game.overlay;

import androidx.activity.result.d_2;
import androidx.datastore.preferences.protobuf.e_2;
import androidx.fragment.app.u0;

import app.effects.Damping;
import app.effects.FileEntryAdapter;
import app.scene.SkeletonActor;

import game.level.Element;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;

import s2.Batch;
import s2.BitmapFont;
import s2.GlyphLayout;

import a0.n_2;

import jalrinia.PerfHelper;

import text.FontRenderer;

public final class GemMaskLevel extends PulsingView {
    public final SkeletonActor mask;
    public final SkeletonActor purpleMask;
    public final SkeletonActor lightTop;
    public final SkeletonActor blueMask;
    public final SkeletonActor lightBottom;
    public final SkeletonActor continueButton;
    public final SkeletonActor gem;
    public final SkeletonActor lightRight;
    /**
     * Layout anchor read by render; this class never writes it.
     */
    public float offsetX;
    public float offsetY;
    public final GameScreen2 game;

    public GemMaskLevel(GameScreen2 gameScreen) {
        super();
        this.game = gameScreen;
        SkeletonActor skeletonActor = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("LIGHT"));
        skeletonActor.x = n_2.g(skeletonActor, 0, 1, 0.3531f, 0.586f, 0.5f);
        skeletonActor.y = skeletonActor.getScaledHeight() * 0.5f;
        skeletonActor.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
        skeletonActor.frameIndex = 0;
        this.lightTop = skeletonActor;

        SkeletonActor skeletonActor2 = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("PURPLEMASK"));
        skeletonActor2.x = n_2.g(skeletonActor2, 0, 1, 0.0704f, 0.2952f, 0.5f);
        skeletonActor2.y = skeletonActor2.getScaledHeight() * 0.5f;
        skeletonActor2.frameIndex = 0;
        this.purpleMask = skeletonActor2;

        SkeletonActor skeletonActor3 = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("LIGHT"));
        skeletonActor3.x = n_2.g(skeletonActor3, 0, 1, 0.197736f, 0.32816002f, 0.5f);
        skeletonActor3.y = skeletonActor3.getScaledHeight() * 0.5f;
        skeletonActor3.setColorRgba(0.0f, 0.0f, 1.0f, 1.0f);
        skeletonActor3.frameIndex = 0;
        this.lightBottom = skeletonActor3;

        SkeletonActor skeletonActor4 = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("BLUEMASK"));
        skeletonActor4.x = n_2.g(skeletonActor4, 0, 1, 0.0704f, 0.2952f, 0.5f);
        skeletonActor4.y = skeletonActor4.getScaledHeight() * 0.5f;
        skeletonActor4.frameIndex = 0;
        this.blueMask = skeletonActor4;

        SkeletonActor skeletonActor5 = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("CONTINUE"));
        skeletonActor5.x = d_2.h(skeletonActor5, 0.031824f, 0.07752f, 0.5f);
        skeletonActor5.y = skeletonActor5.getScaledHeight() * 0.5f;
        skeletonActor5.frameIndex = 0;
        this.continueButton = skeletonActor5;

        SkeletonActor skeletonActor6 = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("LIGHT"));
        skeletonActor6.x = n_2.g(skeletonActor6, 0, 1, 0.24010801f, 0.39848006f, 0.5f);
        skeletonActor6.y = skeletonActor6.getScaledHeight() * 0.5f;
        // RGBA (1, 0, 0, 1) tints this light pure red, where ColorMaskLevel uses green for the
        // same slot.
        skeletonActor6.setColorRgba(1.0f, 0.0f, 0.0f, 1.0f);
        skeletonActor6.frameIndex = 0;
        this.lightRight = skeletonActor6;

        SkeletonActor skeletonActor7 = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("MASK"));
        skeletonActor7.x = n_2.g(skeletonActor7, 0, 1, 0.0584f, 0.22216001f, 0.5f);
        skeletonActor7.y = skeletonActor7.getScaledHeight() * 0.5f;
        skeletonActor7.frameIndex = 0;
        this.mask = skeletonActor7;

        SkeletonActor skeletonActor8 = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("GEM"));
        skeletonActor8.x = n_2.g(skeletonActor8, 0, 1, 0.096f, 0.176f, 0.5f);
        skeletonActor8.y = skeletonActor8.getScaledHeight() * 0.5f;
        skeletonActor8.frameIndex = 0;
        this.gem = skeletonActor8;
    }

    @Override
    public final void render(Batch batch) {
        super.render(batch);
        if (this.buffered) {
            batch.end();
            batch.setShader(this.game.shaderProgram);
            batch.begin();
        }
        float f10 = this.offsetX;
        float f13 = 1;
        // With the unit multiplier, the masks sit 19.44 units above offsetY (21.6 in
        // ColorMaskLevel) and overlap by 24.32 units.
        float f14 = f13 * 19.44f;
        float f15 = f13 * 24.32f;
        this.purpleMask.x2 = f10;
        this.purpleMask.y2 = this.offsetY + f14;

        float f18a = d_2.g(this.purpleMask, 0.5f, f10);
        this.lightTop.x2 = FileEntryAdapter.computeCenteredX(this.lightTop, 2.0f, f18a);
        this.lightTop.y2 = Damping.computeCenteredY(this.lightTop, 2.0f, e_2.g(this.purpleMask, 0.5f, this.purpleMask.y2));
        // The MASK actor starts 24.32 units left of purple's right edge and shares purple's raised
        // y2. Blue is mirrored on the left, so all three masks line up on one row.
        float f16 = this.purpleMask.getScaledWidth() + this.purpleMask.x2 - f15;
        this.mask.x2 = f16;
        this.mask.y2 = this.purpleMask.y2;
        float f17a = d_2.g(this.mask, 0.5f, f16);
        this.lightRight.x2 = FileEntryAdapter.computeCenteredX(this.lightRight, 2.0f, f17a);
        this.lightRight.y2 = Damping.computeCenteredY(this.lightRight, 2.0f, e_2.g(this.mask, 0.5f, this.mask.y2));
        this.blueMask.x2 = this.purpleMask.x2 - this.blueMask.getScaledWidth() + f15;
        this.blueMask.y2 = this.mask.y2;
        float f16a = d_2.g(this.blueMask, 0.5f, this.blueMask.x2);
        this.lightBottom.x2 = FileEntryAdapter.computeCenteredX(this.lightBottom, 2.0f, f16a);
        this.lightBottom.y2 = Damping.computeCenteredY(this.lightBottom, 2.0f, e_2.g(this.blueMask, 0.5f, this.blueMask.y2));
        // As in the other overlays, the lights are skipped in buffered mode and are always drawn
        // before the masks, which cover them.
        if (!this.buffered) {
            this.lightTop.draw(batch);
            this.lightBottom.draw(batch);
            this.lightRight.draw(batch);
        }
        this.mask.draw(batch);
        this.blueMask.draw(batch);
        this.purpleMask.draw(batch);

        this.continueButton.setRotation(0.0f);
        // Subtracting the button's own width makes its right edge, not its left, land on the point
        // taken from the purple mask.
        this.continueButton.x2 = d_2.g(this.purpleMask, 0.62f, this.offsetX) - this.continueButton.getScaledWidth();
        // The button drops 7.2 units below offsetY, which puts it under the mask row.
        this.continueButton.y2 = this.offsetY - (f13 * 7.2f);

        this.continueButton.draw(batch);

        // The gem is positioned and drawn only outside boss mode; otherwise its fields keep their
        // last values and are not drawn.
        if (!GameConfig.bossMode) {
            // Adding 0 keeps the gem on exactly the same y2 as the continue button, so the two
            // items share a row.
            this.gem.y2 = this.continueButton.y2 + (f13 * 0);
            this.gem.setRotation(0.0f);
            this.gem.x2 = PerfHelper.scaledValueFromBody(this.purpleMask, 2.0f, this.offsetX);
            this.gem.draw(batch);
        }

        // This class never sets the shared font's colour or scale, so the labels use whatever
        // state the font was last left in by other code.
        GlyphLayout glyphLayout = this.label;
        FontRenderer fontRenderer = this.fontRenderer;
        fontRenderer.length = 0;
        fontRenderer.append("3x");
        BitmapFont bitmapFont = this.game.resourceLoader.getFonts().font;
        glyphLayout.setText(bitmapFont, fontRenderer);
        BitmapFont bitmapFont2 = this.game.resourceLoader.getFonts().font;
        u0.m(glyphLayout.height, 0.6f, this.continueButton.y2, bitmapFont2, batch, fontRenderer, d_2.g(this.continueButton, 0.5f, this.continueButton.x2) - (glyphLayout.width * 0.5f));
        fontRenderer.length = 0;
        if (!GameConfig.bossMode) {
            fontRenderer.append("4x");
            glyphLayout.setText(this.game.resourceLoader.getFonts().font, fontRenderer);

            BitmapFont bitmapFont3 = this.game.resourceLoader.getFonts().font;
            // The "4x" label follows the gem and is skipped under the same boss-mode condition.
            u0.m(glyphLayout.height, 0.6f, this.gem.y2, bitmapFont3, batch, fontRenderer, d_2.g(this.gem, 0.5f, this.gem.x2) - (glyphLayout.width * 0.5f));
        }
        fontRenderer.length = 0;
        fontRenderer.append("2x");
        glyphLayout.setText(this.game.resourceLoader.getFonts().font, fontRenderer);
        BitmapFont bitmapFont4 = this.game.resourceLoader.getFonts().font;
        bitmapFont4.draw(batch, fontRenderer, d_2.g(this.blueMask, 0.5f, this.blueMask.x2) - (glyphLayout.width * 0.5f), e_2.g(this.blueMask, 0.8f, this.blueMask.y2) + glyphLayout.height);
        glyphLayout.setText(this.game.resourceLoader.getFonts().font, fontRenderer);
        BitmapFont bitmapFont5 = this.game.resourceLoader.getFonts().font;
        // The "2x" measurement from the blue mask is reused here, so the blue and MASK labels
        // share the same width and height.
        bitmapFont5.draw(batch, fontRenderer, d_2.g(this.mask, 0.5f, this.mask.x2) - (glyphLayout.width * 0.5f), e_2.g(this.mask, 0.8f, this.mask.y2) + glyphLayout.height);
        fontRenderer.length = 0;
        fontRenderer.append("3x");
        glyphLayout.setText(this.game.resourceLoader.getFonts().font, fontRenderer);
        BitmapFont bitmapFont6 = this.game.resourceLoader.getFonts().font;
        // The purple label is anchored at 0.8 where the continue button's used 0.5, the same
        // factors as the other two mask labels.
        bitmapFont6.draw(batch, fontRenderer, d_2.g(this.purpleMask, 0.5f, this.purpleMask.x2) - (glyphLayout.width * 0.5f), e_2.g(this.purpleMask, 0.8f, this.purpleMask.y2) + glyphLayout.height);
        fontRenderer.length = 0;
        // Restores a null shader after a buffered draw so the game shader does not stay on the
        // batch.
        if (this.buffered) {
            batch.end();
            batch.setShader(null);
            batch.begin();
        }
    }

    @Override
    public final void applyScale(float f) {
        float f2 = 0.5f;
        float f3 = (Element.FIRE.width * f) * f2;
        float f4 = (Element.FIRE.height * f) * f2;
        this.mask.setSize(f3, f4);
        this.mask.gravity = Element.FIRE.width * f * 0.5f;
        this.mask.x = this.mask.getScaledWidth() * 0.5f;
        this.mask.y = 0.0f;

        SkeletonActor skeletonActor = this.blueMask;
        skeletonActor.setSize((Element.BLUE.width * f) * f2, (Element.BLUE.height * f) * f2);
        skeletonActor.gravity = Element.BLUE.width * f * f2;
        skeletonActor.x = skeletonActor.getScaledWidth() * f2;
        skeletonActor.y = 0.0f;

        SkeletonActor skeletonActor2 = this.purpleMask;
        skeletonActor2.setSize((Element.WHITE.width * f) * f2, (Element.WHITE.height * f) * f2);
        skeletonActor2.gravity = Element.WHITE.width * f * f2;
        skeletonActor2.x = skeletonActor2.getScaledWidth() * f2;
        skeletonActor2.y = 0.0f;

        SkeletonActor skeletonActor3 = this.gem;
        // The gem box factors reduce to 0.084 × f and 0.154 × f.
        skeletonActor3.x = d_2.h(skeletonActor3, (0.12f * f) * 0.7f, (f * 0.22f) * 0.7f, 0.5f);
        skeletonActor3.y = 0.0f;

        SkeletonActor skeletonActor4 = this.continueButton;
        // These button factors match ColorMaskLevel's, where they are written as 0.0702 × f and
        // 0.171 × f through the 1280/720 products.
        skeletonActor4.x = d_2.h(skeletonActor4, (0.070199996f * f), (f * 0.17099999f), 0.5f);
        skeletonActor4.y = 0.0f;
    }
}
