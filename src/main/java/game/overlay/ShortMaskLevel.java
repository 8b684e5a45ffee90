/*
 * Draws a two-mask overlay: a blue mask and a MASK-tile mask, each with a tinted light, both
 * labelled "4x", plus a continue button labelled "1x". The constructor builds the five actors
 * once. applyScale sizes both masks from Element dimensions and places the button. render
 * positions everything relative to offsetX/offsetY on every frame. Both masks take their x from
 * offsetX and share one raised row. Each light is placed from its own mask's x2, so the masks must
 * be positioned before their lights in render.
 */
package game.overlay;

import androidx.activity.result.d_2;
import androidx.datastore.preferences.protobuf.e_2;
import androidx.fragment.app.u0;

import app.effects.Damping;
import app.scene.SkeletonActor;

import game.level.Element;
import game.level.GameScreen2;
import game.level.TileType;

import s2.Batch;
import s2.BitmapFont;
import s2.GlyphLayout;

import a0.n_2;

import text.FontRenderer;

public final class ShortMaskLevel extends PulsingView {
    public final SkeletonActor mask;
    public final SkeletonActor lightTop;
    public final SkeletonActor blueMask;
    public final SkeletonActor continueButton;
    public final SkeletonActor lightRight;
    /**
     * Layout anchor read by render; this class never writes it.
     */
    public float offsetX;
    public float offsetY;
    public final GameScreen2 game;
    /**
     * Feeds only the font scale in render, giving a vertical scale of about 0.740 (0.8 × 0.001836
     * × 0.7 × 720).
     */
    public final float scale = 0.8f;

    public ShortMaskLevel(GameScreen2 gameScreen) {
        super();
        this.game = gameScreen;
        SkeletonActor skeletonActor = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("LIGHT"));
        skeletonActor.x = n_2.g(skeletonActor, 0, 1, 0.197736f, 0.32816002f, 0.5f);
        skeletonActor.y = skeletonActor.getScaledHeight() * 0.5f;
        // This light is tinted pure blue and lightRight pure red, matching the masks they sit
        // behind.
        skeletonActor.setColorRgba(0.0f, 0.0f, 1.0f, 1.0f);
        skeletonActor.frameIndex = 0;
        this.lightTop = skeletonActor;

        SkeletonActor skeletonActor2 = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("BLUEMASK"));
        skeletonActor2.x = n_2.g(skeletonActor2, 0, 1, 0.0704f, 0.2952f, 0.5f);
        skeletonActor2.y = skeletonActor2.getScaledHeight() * 0.5f;
        skeletonActor2.frameIndex = 0;
        this.blueMask = skeletonActor2;

        SkeletonActor skeletonActor3 = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("CONTINUE"));
        skeletonActor3.x = d_2.h(skeletonActor3, 0.031824f, 0.07752f, 0.5f);
        skeletonActor3.y = skeletonActor3.getScaledHeight() * 0.5f;
        skeletonActor3.frameIndex = 0;
        this.continueButton = skeletonActor3;

        SkeletonActor skeletonActor4 = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("LIGHT"));
        skeletonActor4.x = n_2.g(skeletonActor4, 0, 1, 0.24010801f, 0.39848006f, 0.5f);
        skeletonActor4.y = skeletonActor4.getScaledHeight() * 0.5f;
        skeletonActor4.setColorRgba(1.0f, 0.0f, 0.0f, 1.0f);
        skeletonActor4.frameIndex = 0;
        this.lightRight = skeletonActor4;

        SkeletonActor skeletonActor5 = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("MASK"));
        skeletonActor5.x = n_2.g(skeletonActor5, 0, 1, 0.0584f, 0.22216001f, 0.5f);
        skeletonActor5.y = skeletonActor5.getScaledHeight() * 0.5f;
        skeletonActor5.frameIndex = 0;
        this.mask = skeletonActor5;
    }

    @Override
    public final void render(Batch batch) {
        super.render(batch);
        if (this.buffered) {
            batch.end();
            batch.setShader(this.game.shaderProgram);
            batch.begin();
        }
        float f11 = this.offsetX;
        // The unit multiplier leaves a fixed 14.4-unit raise for the mask row; the button also
        // uses it to stay level with the masks.
        float f12 = (1 * 14.4f);
        this.blueMask.x2 = u0.l(this.blueMask, 0.4f, f11);
        this.blueMask.y2 = this.offsetY + f12;
        this.lightTop.x2 = u0.l(this.lightTop, 0.32f, this.blueMask.x2);
        this.lightTop.y2 = Damping.computeCenteredY(this.lightTop, 2.0f, e_2.g(this.blueMask, 0.5f, this.blueMask.y2));
        float f13 = this.offsetX;
        this.mask.x2 = d_2.g(this.mask, 0.4f, f13);
        // The MASK actor copies the blue mask's y2, so the two share a row even though their x
        // values come from different helpers.
        this.mask.y2 = this.blueMask.y2;
        this.lightRight.x2 = u0.l(this.lightRight, 0.43f, this.mask.x2);
        this.lightRight.y2 = Damping.computeCenteredY(this.lightRight, 2.0f, e_2.g(this.mask, 0.5f, this.mask.y2));
        // Lights are drawn only when not buffered and before the masks, so each mask covers its
        // light.
        if (!this.buffered) {
            this.lightTop.draw(batch);
            this.lightRight.draw(batch);
        }

        this.blueMask.draw(batch);
        this.mask.draw(batch);

        this.continueButton.x2 = d_2.g(this.blueMask, 0.25f, this.offsetX);
        // The button's y2 sits half its scaled height below the row line offsetY + 14.4. For
        // example, a 40-high button lands at offsetY − 5.6.
        this.continueButton.y2 = this.offsetY - (this.continueButton.getScaledHeight() * 0.5f) + f12;

        this.continueButton.draw(batch);

        GlyphLayout glyphLayout = this.label;
        FontRenderer fontRenderer = this.fontRenderer;
        fontRenderer.length = 0;
        fontRenderer.append("4x");
        // Unlike GemMaskLevel, this class sets the shared font's colour and scale itself, with the
        // inherited alpha fading the text.
        this.game.resourceLoader.getFonts().font.setColor(1.0f, 1.0f, 1.0f, this.alpha);
        this.game.resourceLoader.getFonts().font.data.setScale(n_2.f(scale, 0.00108f, 0.7f, 1280.0f), scale * 0.001836f * 0.7f * 720.0f);

        BitmapFont bitmapFont = this.game.resourceLoader.getFonts().font;
        // "4x" is measured once and the result is reused for both mask labels.
        glyphLayout.setText(bitmapFont, fontRenderer);
        BitmapFont bitmapFont2 = this.game.resourceLoader.getFonts().font;
        // Half the measured width is subtracted to centre the label on its anchor; the measured
        // height lifts it by one line.
        bitmapFont2.draw(batch, fontRenderer, d_2.g(this.blueMask, 0.5f, this.blueMask.x2) - (glyphLayout.width * 0.5f), e_2.g(this.blueMask, 0.8f, this.blueMask.y2) + glyphLayout.height);
        BitmapFont bitmapFont3 = this.game.resourceLoader.getFonts().font;
        bitmapFont3.draw(batch, fontRenderer, d_2.g(this.mask, 0.5f, this.mask.x2) - (glyphLayout.width * 0.5f), e_2.g(this.mask, 0.8f, this.mask.y2) + glyphLayout.height);
        fontRenderer.length = 0;
        fontRenderer.append("1x");

        glyphLayout.setText(this.game.resourceLoader.getFonts().font, fontRenderer);
        BitmapFont bitmapFont4 = this.game.resourceLoader.getFonts().font;
        u0.m(glyphLayout.height, 0.6f, this.continueButton.y2, bitmapFont4, batch, fontRenderer, d_2.g(this.continueButton, 0.5f, this.continueButton.x2) - (glyphLayout.width * 0.5f));

        // Undoes the buffered-mode shader swap before returning.
        if (this.buffered) {
            batch.end();
            batch.setShader(null);
            batch.begin();
        }
    }


    @Override
    public final void applyScale(float f) {
        float f2 = 0.5f;
        float f3 = (Element.BLUE.width * f) * 0.5f;
        float f4 = (Element.BLUE.height * f) * f2;
        this.blueMask.setSize(f3, f4);
        this.blueMask.gravity = Element.BLUE.width * f * 0.5f;
        this.blueMask.x = this.blueMask.getScaledWidth() * 0.5f;
        this.blueMask.y = 0.0f;

        f3 = (Element.FIRE.width * f) * 0.5f;
        f4 = (Element.FIRE.height * f) * f2;
        this.mask.setSize(f3, f4);
        this.mask.gravity = Element.FIRE.width * f * 0.5f;
        this.mask.x = this.mask.getScaledWidth() * 0.5f;
        this.mask.y = 0.0f;

        // These button factors are the same as GemMaskLevel's, so the button has the same
        // footprint in both overlays at the same f.
        this.continueButton.x = d_2.h(this.continueButton, 0.070199996f * f, f * 0.17099999f, 0.5f);
        this.continueButton.y = 0;
    }
}
