/*
 * Draws an overlay of three mask sprites side by side, each with a tinted light behind it, plus a
 * continue button and count labels ("3x" on each mask, "1x" at the button). The constructor builds
 * all seven actors once through the screen's atlas actor factory. applyScale sizes the masks and
 * the button from Element dimensions. render positions everything relative to offsetX/offsetY on
 * every frame and draws it. The purple mask is the anchor: the yellow and blue masks are placed
 * off its edges and each light off its own mask, so render must set the purple mask first.
 */
package game.overlay;

import androidx.activity.result.d_2;
import androidx.datastore.preferences.protobuf.e_2;
import androidx.fragment.app.u0;

import app.effects.Damping;
import app.effects.FileEntryAdapter;
import app.scene.SkeletonActor;

import game.level.Element;
import game.level.GameScreen2;
import game.level.TileType;

import s2.Batch;
import s2.BitmapFont;
import s2.GlyphLayout;

import a0.n_2;


import text.FontRenderer;

public final class ColorMaskLevel extends PulsingView {
    public final SkeletonActor purpleMask;
    public final SkeletonActor lightTop;
    public final SkeletonActor blueMask;
    public final SkeletonActor lightBottom;
    public final SkeletonActor continueButton;
    public final SkeletonActor lightRight;
    public final SkeletonActor yellowMask;
    /**
     * Anchor for the whole layout; render reads both offsets every frame but nothing in this class
     * writes them, so the owner must set them before drawing.
     */
    public float offsetX;
    public float offsetY;
    public final GameScreen2 game;
    /**
     * Used only to build the label font scale in render, not to size any actor.
     */
    public final float scale = 0.8f;

    /**
     * Each actor is created by tile label through the atlas actor factory and cast to
     * SkeletonActor. It gets a starting x from fixed constants, a y of half its scaled height, and
     * frame 0. The three LIGHT actors differ only in those constants and their tint.
     */
    public ColorMaskLevel(GameScreen2 gameScreen) {
        super();
        this.game = gameScreen;
        SkeletonActor skeletonActor = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("LIGHT"));
        skeletonActor.x = n_2.g(skeletonActor, 0, 1, 0.3531f, 0.586f, 0.5f);
        skeletonActor.y = skeletonActor.getScaledHeight() * 0.5f;
        // Tints with RGBA, so this light is white at full alpha; lightBottom below is pure blue
        // and lightRight pure green.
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
        skeletonActor6.x = n_2.g(skeletonActor6, 0, 1, 0.28248f, 0.46880004f, 0.5f);
        skeletonActor6.y = skeletonActor6.getScaledHeight() * 0.5f;

        skeletonActor6.setColorRgba(0.0f, 1.0f, 0.0f, 1.0f);
        skeletonActor6.frameIndex = 0;
        this.lightRight = skeletonActor6;

        SkeletonActor skeletonActor7 = (SkeletonActor) gameScreen.getAtlasSet().getActorFactory().create(TileType.fromLabel("YELLOWMASK"));
        skeletonActor7.x = n_2.g(skeletonActor7, 0, 1, 0.0704f, 0.33888f, 0.5f);
        // Unlike the other actors, the yellow mask starts at y 0 rather than half its scaled
        // height.
        skeletonActor7.y = 0.0f;
        skeletonActor7.frameIndex = 0;
        this.yellowMask = skeletonActor7;
    }

    @Override
    public final void render(Batch batch) {
        super.render(batch);
        // With the inherited buffered flag set, the batch is ended and restarted so the game's
        // shader can be swapped in between; the matching block at the end of render puts the
        // shader back to null.
        if (this.buffered) {
            batch.end();
            batch.setShader(this.game.shaderProgram);
            batch.begin();
        }
        float f11 = this.offsetX;
        // A fixed multiplier of 1, so the purple mask is raised 21.6 units and the side masks
        // overlap it by 24.32 units.
        float f14 = 1;
        float f15 = f14 * 21.6f;
        float f16 = f14 * 24.32f;
        this.purpleMask.x2 = f11;
        this.purpleMask.y2 = this.offsetY + f15;
        float f21 = d_2.g(this.purpleMask, 0.5f, f11);
        this.lightTop.x2 = FileEntryAdapter.computeCenteredX(this.lightTop, 2.0f, f21);
        this.lightTop.y2 = Damping.computeCenteredY(this.lightTop, 2.0f, e_2.g(this.purpleMask, 0.5f, this.purpleMask.y2));
        // Yellow starts 24.32 units left of purple's right edge. For example, with purple 100 wide
        // at x2 0, yellow sits at 75.68, overlapping purple by 24.32.
        float f17 = this.purpleMask.getScaledWidth() + this.purpleMask.x2 - f16;
        this.yellowMask.x2 = f17;
        this.yellowMask.y2 = this.offsetY;
        float f17a = d_2.g(this.yellowMask, 0.5f, f17);
        this.lightRight.x2 = FileEntryAdapter.computeCenteredX(this.lightRight, 2.0f, f17a);
        this.lightRight.y2 = Damping.computeCenteredY(this.lightRight, 2.0f, e_2.g(this.yellowMask, 0.5f, this.yellowMask.y2));
        // Mirrors the yellow placement on the left, so blue's right edge falls 24.32 inside
        // purple's left edge. For example, with blue 80 wide and purple at 0, blue sits at -55.68
        // and ends at 24.32.
        this.blueMask.x2 = this.purpleMask.x2 - this.blueMask.getScaledWidth() + f16;
        this.blueMask.y2 = this.offsetY;
        float f17b = d_2.g(this.blueMask, 0.5f, this.blueMask.x2);
        this.lightBottom.x2 = FileEntryAdapter.computeCenteredX(this.lightBottom, 2.0f, f17b);
        this.lightBottom.y2 = Damping.computeCenteredY(this.lightBottom, 2.0f, e_2.g(this.blueMask, 0.5f, this.blueMask.y2));
        // Lights are drawn only when not buffered. They are drawn before the masks, so each mask
        // covers its light.
        if (!this.buffered) {
            this.lightTop.draw(batch);
            this.lightBottom.draw(batch);
            this.lightRight.draw(batch);
        }
        this.blueMask.draw(batch);
        this.purpleMask.draw(batch);
        this.yellowMask.draw(batch);

        // The rotation is reset on every frame before the button is positioned and drawn.
        this.continueButton.setRotation(0.0f);
        this.continueButton.x2 = d_2.g(this.continueButton, 0.3f, this.offsetX);
        this.continueButton.y2 = e_2.g(this.continueButton, 0.3f, this.offsetY);
        this.continueButton.draw(batch);

        GlyphLayout glyphLayout = this.label;
        FontRenderer fontRenderer = this.fontRenderer;
        fontRenderer.length = 0;
        fontRenderer.append("3x");
        // Label alpha follows the inherited alpha, so the text fades together with the view.
        this.game.resourceLoader.getFonts().font.setColor(1.0f, 1.0f, 1.0f, this.alpha);

        // The vertical scale works out to 0.8 × 0.001836 × 0.7 × 720 ≈ 0.740.
        this.game.resourceLoader.getFonts().font.data.setScale(n_2.f(scale, 0.00108f, 0.7f, 1280.0f), scale * 0.001836f * 0.7f * 720.0f);
        BitmapFont bitmapFont = this.game.resourceLoader.getFonts().font;
        // "3x" is measured once and the same width and height are reused for all three mask
        // labels.
        glyphLayout.setText(bitmapFont, fontRenderer);
        BitmapFont bitmapFont2 = this.game.resourceLoader.getFonts().font;
        // Subtracting half the measured width centres each label horizontally on its anchor point;
        // adding the height lifts it by one line.
        bitmapFont2.draw(batch, fontRenderer, d_2.g(this.blueMask, 0.2f, this.blueMask.x2) - (glyphLayout.width * 0.5f), e_2.g(this.blueMask, 0.5f, this.blueMask.y2) + glyphLayout.height);
        BitmapFont bitmapFont3 = this.game.resourceLoader.getFonts().font;
        bitmapFont3.draw(batch, fontRenderer, d_2.g(this.purpleMask, 0.5f, this.purpleMask.x2) - (glyphLayout.width * 0.5f), e_2.g(this.purpleMask, 0.8f, this.purpleMask.y2) + glyphLayout.height);
        BitmapFont bitmapFont4 = this.game.resourceLoader.getFonts().font;
        bitmapFont4.draw(batch, fontRenderer, d_2.g(this.yellowMask, 0.8f, this.yellowMask.x2) - (glyphLayout.width * 0.5f), e_2.g(this.yellowMask, 0.5f, this.yellowMask.y2) + glyphLayout.height);
        fontRenderer.length = 0;
        fontRenderer.append("1x");


        glyphLayout.setText(this.game.resourceLoader.getFonts().font, fontRenderer);
        BitmapFont bitmapFont5 = this.game.resourceLoader.getFonts().font;
        // The layout is re-measured for "1x" before it is drawn at the continue button, because
        // the width changes with the text.
        u0.m(glyphLayout.height, 0.6f, this.continueButton.y2, bitmapFont5, batch, fontRenderer, d_2.g(this.continueButton, 0.5f, this.continueButton.x2) - (glyphLayout.width * 0.5f));
        fontRenderer.length = 0;

        // Undoes the shader swap so the game shader is not left set on the batch after render
        // returns.
        if (this.buffered) {
            batch.end();
            batch.setShader(null);
            batch.begin();
        }
    }

    /**
     * Only the three masks and the button are resized here; the lights keep the geometry set in
     * the constructor. Each mask uses half of its Element's width and height times f.
     */
    @Override
    public final void applyScale(float f) {
        float f2 = 0.5f;
        float f3 = (Element.YELLOW.width * f) * 0.5f;
        float f4 = (Element.YELLOW.height * f) * f2;
        this.yellowMask.x = d_2.h(this.yellowMask, f3, f4, 0.5f);
        this.yellowMask.y = 0.0f;
        f3 = (Element.WHITE.width * f) * 0.5f;
        f4 = (Element.WHITE.height * f) * f2;
        this.purpleMask.x = d_2.h(this.purpleMask, f3, f4, 0.5f);
        this.purpleMask.y = 0.0f;
        f3 = (Element.BLUE.width * f) * 0.5f;
        f4 = (Element.BLUE.height * f) * f2;
        this.blueMask.x = d_2.h(this.blueMask, f3, f4, 0.5f);
        this.blueMask.y = 0.0f;
        // The constants reduce to 0.0702 × f and 0.171 × f (5.4843746e-05 × 1280 and 0.0002375 ×
        // 720), the same values GemMaskLevel and ShortMaskLevel use for their button.
        this.continueButton.x = d_2.h(this.continueButton, 5.4843746e-05f * f * 1280.0f, f * 0.00023749999f * 720.0f, 0.5f);
        this.continueButton.y = 0;
    }
}
