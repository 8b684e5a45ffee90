/*
 * Draws three overlapping element masks in a row (green in the centre, fire to its right, blue to
 * its left), each with a tinted light behind it and a "3x" label. The constructor builds all six
 * actors once. Each render call places them again from offsetX and offsetY. When the view is
 * buffered, drawing runs under game.shaderProgram and the lights are not drawn. applyScale
 * recomputes only the masks' x origins from the element sizes and the given scale.
 */
package game.overlay;

import a0.n_2;

import androidx.activity.result.d_2;
import androidx.datastore.preferences.protobuf.e_2;

import app.effects.FileEntryAdapter;
import app.effects.Damping;
import app.scene.SkeletonActor;

import s2.b_2;

import game.level.Element;
import game.level.GameScreen2;
import game.level.TileType;

public final class GemMaskIndicators extends PulsingView {
    public final GameScreen2 game;
    /**
     * Feeds both font scale factors in render; the masks' 0.8 size factor in the constructor is a
     * separate literal with the same value.
     */
    public final float iconScale2 = 0.8f;
    public final SkeletonActor greenLight;
    public final SkeletonActor greenMask;
    public final SkeletonActor redLight;
    public final SkeletonActor fireMask;
    public final SkeletonActor blueLight;
    public final SkeletonActor blueMask;
    /**
     * Read at the start of every render: the green mask sits at offsetX and offsetY + 21.6, and
     * the fire and blue masks sit at offsetY, so the centre mask is raised above the side ones.
     */
    public float offsetX;
    public float offsetY;

    public GemMaskIndicators(GameScreen2 game) {
        this.game = game;
        // All three lights come from the same LIGHT tile type and differ only in tint and in the
        // constants given for their x origin; the red light uses its own pair of constants.
        SkeletonActor l = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("LIGHT"));
        l.x = n_2.g(l, 0, 1, 0.197736F, 0.32816002F, 0.5F);
        l.y = l.getScaledHeight() * 0.5F;
        l.setColorRgba(0.0F, 1.0F, 0.0F, 1.0F);
        l.frameIndex = 0;
        this.greenLight = l;
        SkeletonActor m = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("GREENMASK"));
        m.setAnimationMode(0, 1);
        // The mask is set to 0.8 of the element's width and height here; applyScale later changes
        // its x origin but not this size.
        m.setSize(Element.GREEN.width * 0.8f, Element.GREEN.height * 0.8f);
        m.x = m.getScaledWidth() * 0.5F;
        // The green mask keeps a y origin of 0, while the fire and blue masks use half their
        // scaled height.
        m.y = 0.0F;
        m.frameIndex = 0;
        this.greenMask = m;
        SkeletonActor rl = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("LIGHT"));
        rl.x = n_2.g(rl, 0, 1, 0.24010801F, 0.39848006F, 0.5F);
        rl.y = rl.getScaledHeight() * 0.5F;
        rl.setColorRgba(1.0F, 0.0F, 0.0F, 1.0F);
        rl.frameIndex = 0;
        this.redLight = rl;
        SkeletonActor fm = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("MASK"));
        fm.setAnimationMode(0, 1);
        fm.setSize(Element.FIRE.width * 0.8f, Element.FIRE.height * 0.8f);
        fm.x = fm.getScaledWidth() * 0.5F;
        fm.y = fm.getScaledHeight() * 0.5F;
        fm.frameIndex = 0;
        this.fireMask = fm;
        SkeletonActor bl = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("LIGHT"));
        bl.x = n_2.g(bl, 0, 1, 0.197736F, 0.32816002F, 0.5F);
        bl.y = bl.getScaledHeight() * 0.5F;
        bl.setColorRgba(0.0F, 0.0F, 1.0F, 1.0F);
        bl.frameIndex = 0;
        this.blueLight = bl;
        SkeletonActor bm = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("BLUEMASK"));
        bm.setAnimationMode(0, 1);
        bm.setSize(Element.BLUE.width * 0.8f, Element.BLUE.height * 0.8f);
        bm.x = bm.getScaledWidth() * 0.5F;
        bm.y = bm.getScaledHeight() * 0.5F;
        bm.frameIndex = 0;
        this.blueMask = bm;
    }

    @Override
    public final void render(s2.Batch batch) {
        // When buffered, the batch is ended and restarted with game.shaderProgram passed to R, so
        // everything up to the matching block at the end is drawn with that program.
        super.render(batch);
        if (this.buffered) {
            batch.end();
            batch.R(this.game.shaderProgram);
            batch.J();
        }

        float leftX = this.offsetX;

        this.greenMask.x2 = leftX;
        this.greenMask.y2 = this.offsetY + 21.6F;
        float rightX = d_2.g(this.greenMask, 0.5F, leftX);

        this.greenLight.x2 = FileEntryAdapter.computeCenteredX(this.greenLight, 2.0F, rightX);
        this.greenLight.y2 = Damping.computeCenteredY(this.greenLight, 2.0F,
                e_2.g(this.greenMask, 0.5F, this.greenMask.y2));

        // Side masks overlap the centre mask by a fixed margin.
        this.fireMask.x2 = this.greenMask.x2 + this.greenMask.getScaledWidth() - 24.32F;
        this.fireMask.y2 = this.offsetY;
        this.redLight.x2 = FileEntryAdapter.computeCenteredX(this.redLight, 2.0F,
                d_2.g(this.fireMask, 0.5F, this.fireMask.x2));
        this.redLight.y2 = Damping.computeCenteredY(this.redLight, 2.0F,
                e_2.g(this.fireMask, 0.5F, this.fireMask.y2));

        // This mirrors the fire mask: the blue mask's right edge sits 24.32 inside the green
        // mask's left edge.
        this.blueMask.x2 = this.greenMask.x2 - this.blueMask.getScaledWidth() + 24.32F;
        this.blueMask.y2 = this.offsetY;
        this.blueLight.x2 = FileEntryAdapter.computeCenteredX(this.blueLight, 2.0F,
                d_2.g(this.blueMask, 0.5F, this.blueMask.x2));
        this.blueLight.y2 = Damping.computeCenteredY(this.blueLight, 2.0F,
                e_2.g(this.blueMask, 0.5F, this.blueMask.y2));

        // Lights are drawn before the masks so the masks cover them, and they are skipped entirely
        // in buffered mode.
        if (!this.buffered) {
            this.blueLight.draw(batch);
            this.redLight.draw(batch);
            this.greenLight.draw(batch);
        }

        this.blueMask.draw(batch);
        this.fireMask.draw(batch);
        this.greenMask.draw(batch);

        // All three labels share one "3x" text, tinted white at the view's current alpha.
        this.text.t = 0;
        this.text.g("3x");
        this.game.resourceLoader.getFonts().font.K(1.0F, 1.0F, 1.0F, this.alpha);
        // With iconScale2 = 0.8, the second factor is 0.8 × 0.001836 × 0.7 × 720 ≈ 0.740.
        this.game.resourceLoader.getFonts().font.s.t(
                n_2.f(this.iconScale2, 0.00108F, 0.7F, 1280.0F),
                this.iconScale2 * 0.001836F * 0.7F * 720.0F);

        // The label is laid out once because the text does not change; each x then subtracts half
        // of label.d.
        this.label.c(this.game.resourceLoader.getFonts().font, this.text);
        // Each label's anchor fraction differs: 0.2 across the blue mask, 0.8 across the fire
        // mask, and 0.5 across and 0.8 up the green mask.
        float blueLabelX = d_2.g(this.blueMask, 0.2F, this.blueMask.x2) - this.label.d * 0.5F;
        float blueLabelY = this.blueMask.y2 + this.label.e;
        this.game.resourceLoader.getFonts().font.c(batch, this.text, blueLabelX, blueLabelY);

        float fireLabelX = d_2.g(this.fireMask, 0.8F, this.fireMask.x2) - this.label.d * 0.5F;
        float fireLabelY = this.fireMask.y2 + this.label.e;
        this.game.resourceLoader.getFonts().font.c(batch, this.text, fireLabelX, fireLabelY);

        float greenLabelX = d_2.g(this.greenMask, 0.5F, this.greenMask.x2) - this.label.d * 0.5F;
        float greenLabelY = e_2.g(this.greenMask, 0.8F, this.greenMask.y2) + this.label.e;
        this.game.resourceLoader.getFonts().font.c(batch, this.text, greenLabelX, greenLabelY);

        // This undoes the shader switch from the start of render by passing null to R, so later
        // drawing is not left under game.shaderProgram.
        if (this.buffered) {
            batch.end();
            batch.R(null);
            batch.J();
        }
    }

    @Override
    public final void applyScale(float scale) {
        // For each mask, half the element size times scale is passed with 0.5 to d_2.h, and the
        // result becomes the x origin; y is reset to 0.
        float w = Element.GREEN.width * scale * 0.5F;
        float h = Element.GREEN.height * scale * 0.5F;
        this.greenMask.x = d_2.h(this.greenMask, w, h, 0.5F);
        this.greenMask.y = 0.0F;
        w = Element.FIRE.width * scale * 0.5F;
        h = Element.FIRE.height * scale * 0.5F;
        this.fireMask.x = d_2.h(this.fireMask, w, h, 0.5F);
        this.fireMask.y = 0.0F;
        w = Element.BLUE.width * scale * 0.5F;
        h = Element.BLUE.height * scale * 0.5F;
        this.blueMask.x = d_2.h(this.blueMask, w, h, 0.5F);
        this.blueMask.y = 0.0F;
    }
}
