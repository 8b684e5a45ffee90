/*
 * Draws a result panel that reuses the three-mask row (blue, green, fire with tinted lights) and
 * adds a continue button and a gem, each with a multiplier label. The constructor only creates the
 * actors and sets their origins. Mask sizes come from applyScale, so it must run before the masks
 * render at their intended size. render places every actor relative to offsetX and offsetY and
 * draws the lights only when not buffered. It skips the gem and its "4x" label when
 * GameConfig.bossMode is set. The same shader switch around drawing is used when buffered.
 */
package game.overlay;

import a0.n_2;

import androidx.activity.result.d_2;
import androidx.datastore.preferences.protobuf.e_2;
import androidx.fragment.app.u0;

import app.effects.FileEntryAdapter;
import app.effects.Damping;
import app.scene.SkeletonActor;

import jalrinia.PerfHelper;

import s2.b_2;

import game.level.Element;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;

/**
 * Unlike GemMaskIndicators, the masks here get no size in the constructor; they are sized only in
 * applyScale.
 */
public final class LevelResultPanel extends PulsingView {
    public final GameScreen2 game;
    public final float iconScale3 = 0.8f;
    public final SkeletonActor redLight;
    public final SkeletonActor fireMask;
    public final SkeletonActor greenLight;
    public final SkeletonActor blueLight;
    public final SkeletonActor continueButton;
    public final SkeletonActor greenMask;
    public final SkeletonActor blueMask;
    public final SkeletonActor gem;
    public float offsetX;
    public float offsetY;

    public LevelResultPanel(GameScreen2 game) {
        this.game = game;
        SkeletonActor rl = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("LIGHT"));
        rl.x = n_2.g(rl, 0, 1, 0.24010801F, 0.39848006F, 0.5F);
        rl.y = rl.getScaledHeight() * 0.5F;
        rl.setColorRgba(1.0F, 0.0F, 0.0F, 1.0F);
        rl.frameIndex = 0;
        this.redLight = rl;
        SkeletonActor fm = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("MASK"));
        // The mask x origins here use their own constants per mask rather than half of a preset
        // size.
        fm.x = n_2.g(fm, 0, 1, 0.0584F, 0.22216001F, 0.5F);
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
        bm.x = n_2.g(bm, 0, 1, 0.0704F, 0.2952F, 0.5F);
        bm.y = bm.getScaledHeight() * 0.5F;
        bm.frameIndex = 0;
        this.blueMask = bm;
        SkeletonActor gem = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("GEM"));
        gem.x = n_2.g(gem, 0, 1, 0.096F, 0.176F, 0.5F);
        gem.y = gem.getScaledHeight() * 0.5F;
        gem.frameIndex = 0;
        this.gem = gem;
        SkeletonActor cont = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("CONTINUE"));
        // The continue button's origin comes from d_2.h with fixed constants; applyScale later
        // replaces it with values scaled by the screen factors.
        cont.x = d_2.h(cont, 0.031824F, 0.07752F, 0.5F);
        cont.y = cont.getScaledHeight() * 0.5F;
        cont.frameIndex = 0;
        this.continueButton = cont;
        SkeletonActor gl = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("LIGHT"));
        gl.x = n_2.g(gl, 0, 1, 0.197736F, 0.32816002F, 0.5F);
        gl.y = gl.getScaledHeight() * 0.5F;
        gl.setColorRgba(0.0F, 1.0F, 0.0F, 1.0F);
        gl.frameIndex = 0;
        this.greenLight = gl;
        SkeletonActor gm = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("GREENMASK"));
        gm.x = n_2.g(gm, 0, 1, 0.0668F, 0.22216001F, 0.5F);
        gm.y = 0.0F;
        gm.frameIndex = 0;
        this.greenMask = gm;
    }

    @Override
    public final void render(s2.Batch batch) {
        super.render(batch);
        if (this.buffered) {
            batch.end();
            batch.R(this.game.shaderProgram);
            batch.J();
        }

        float leftX = this.offsetX;

        this.greenMask.x2 = leftX;
        // All three masks share this y2, since the fire mask copies it and the blue mask copies
        // the fire mask's, so the row is level here. In GemMaskIndicators the centre mask is
        // raised instead.
        this.greenMask.y2 = this.offsetY + 19.44F;
        float rightX = d_2.g(this.greenMask, 0.5F, leftX);

        this.greenLight.x2 = FileEntryAdapter.computeCenteredX(this.greenLight, 2.0F, rightX);
        this.greenLight.y2 = Damping.computeCenteredY(this.greenLight, 2.0F,
                e_2.g(this.greenMask, 0.5F, this.greenMask.y2));

        // Side masks overlap the centre mask by a fixed margin.
        this.fireMask.x2 = this.greenMask.x2 + this.greenMask.getScaledWidth() - 24.32F;
        this.fireMask.y2 = this.greenMask.y2;
        this.redLight.x2 = FileEntryAdapter.computeCenteredX(this.redLight, 2.0F,
                d_2.g(this.fireMask, 0.5F, this.fireMask.x2));
        this.redLight.y2 = Damping.computeCenteredY(this.redLight, 2.0F, e_2.g(this.fireMask, 0.5F, this.fireMask.y2));

        // This mirrors the fire mask, which overlaps the green mask's right edge by 24.32; the
        // blue mask overlaps its left edge by the same amount.
        this.blueMask.x2 = this.greenMask.x2 - this.blueMask.getScaledWidth() + 24.32F;
        this.blueMask.y2 = this.fireMask.y2;
        this.blueLight.x2 = FileEntryAdapter.computeCenteredX(this.blueLight, 2.0F,
                d_2.g(this.blueMask, 0.5F, this.blueMask.x2));
        this.blueLight.y2 = Damping.computeCenteredY(this.blueLight, 2.0F,
                e_2.g(this.blueMask, 0.5F, this.blueMask.y2));

        // The font tint and scale are set before any drawing here. With iconScale3 = 0.8, the
        // second scale factor is 0.8 × 0.001836 × 0.7 × 720 ≈ 0.740.
        this.game.resourceLoader.getFonts().font.K(1.0F, 1.0F, 1.0F, this.alpha);
        this.game.resourceLoader.getFonts().font.s.t(n_2.f(this.iconScale3, 0.00108F, 0.7F, 1280.0F),
                this.iconScale3 * 0.001836F * 0.7F * 720.0F);

        // Lights go under the masks and are omitted in buffered mode; the draw order (blue, green,
        // red) has no effect on layout.
        if (!this.buffered) {
            this.blueLight.draw(batch);
            this.greenLight.draw(batch);
            this.redLight.draw(batch);
        }

        this.blueMask.draw(batch);
        this.fireMask.draw(batch);
        this.greenMask.draw(batch);

        SkeletonActor cont = this.continueButton;
        cont.setRotation(0.0F);
        // Subtracting its own scaled width right-aligns the button at the point computed from the
        // fire mask; 7.2 below offsetY puts it under the row.
        cont.x2 = d_2.g(this.fireMask, 0.62F, this.offsetX) - cont.getScaledWidth();
        cont.y2 = this.offsetY - 7.2F;
        cont.draw(batch);

        SkeletonActor gemActor = this.gem;
        // In boss mode the gem is neither positioned nor drawn, and its "4x" label below is also
        // skipped.
        if (!GameConfig.bossMode) {
            // The gem shares the button's baseline; its x comes from the fire mask at factor 2.0
            // from offsetX.
            gemActor.y2 = cont.y2 + 0.0F;
            gemActor.setRotation(0.0F);
            gemActor.x2 = PerfHelper.scaledValueFromBody(this.fireMask, 2.0F, this.offsetX);
            gemActor.draw(batch);
        }

        this.text.t = 0;
        this.text.g("1x");
        this.label.c(this.game.resourceLoader.getFonts().font, this.text);
        float contLabelX = d_2.g(cont, 0.5F, cont.x2) - this.label.d * 0.5F;
        float contLabelY = cont.y2;
        // The button and gem labels are anchored at the actor's y2 and passed through u0.m with
        // label.e and 0.6, unlike the mask labels, which use 0.8 of the mask height.
        u0.m(this.label.e, 0.6F, contLabelY, this.game.resourceLoader.getFonts().font, batch, this.text, contLabelX);

        if (!GameConfig.bossMode) {
            this.text.t = 0;
            this.text.g("4x");
            this.label.c(this.game.resourceLoader.getFonts().font, this.text);
            float gemLabelX = d_2.g(gemActor, 0.5F, gemActor.x2) - this.label.d * 0.5F;
            float gemLabelY = gemActor.y2;
            u0.m(this.label.e, 0.6F, gemLabelY, this.game.resourceLoader.getFonts().font, batch, this.text, gemLabelX);
        }

        this.text.t = 0;
        this.text.g("2x");
        this.label.c(this.game.resourceLoader.getFonts().font, this.text);
        float blueLabelX = d_2.g(this.blueMask, 0.5F, this.blueMask.x2) - this.label.d * 0.5F;
        float blueLabelY = e_2.g(this.blueMask, 0.8F, this.blueMask.y2) + this.label.e;
        this.game.resourceLoader.getFonts().font.c(batch, this.text, blueLabelX, blueLabelY);

        // The text is not reset here, so the fire mask also shows "2x"; only the layout is redone.
        this.label.c(this.game.resourceLoader.getFonts().font, this.text);
        float fireLabelX = d_2.g(this.fireMask, 0.5F, this.fireMask.x2) - this.label.d * 0.5F;
        float fireLabelY = e_2.g(this.fireMask, 0.8F, this.fireMask.y2) + this.label.e;
        this.game.resourceLoader.getFonts().font.c(batch, this.text, fireLabelX, fireLabelY);

        this.text.t = 0;
        this.text.g("3x");
        this.label.c(this.game.resourceLoader.getFonts().font, this.text);
        float greenLabelX = d_2.g(this.greenMask, 0.5F, this.greenMask.x2) - this.label.d * 0.5F;
        float greenLabelY = e_2.g(this.greenMask, 0.8F, this.greenMask.y2) + this.label.e;
        this.game.resourceLoader.getFonts().font.c(batch, this.text, greenLabelX, greenLabelY);

        this.text.t = 0;
        // When buffered, this ends the batch and passes null to R, undoing the shader switch from
        // the start of render.
        if (this.buffered) {
            batch.end();
            batch.R(null);
            batch.J();
        }
    }

    @Override
    public final void applyScale(float scale) {
        float w = Element.GREEN.width;
        float h = Element.GREEN.height;
        // Each mask becomes half the element's size times scale; for example, a width of 200 at
        // scale 1 gives 100. gravity is set to that same width, and the x origin is half the
        // resulting scaled width, so the origin follows the new size.
        this.greenMask.setSize(w * scale * 0.5F, h * scale * 0.5F);
        this.greenMask.gravity = Element.GREEN.width * scale * 0.5F;
        this.greenMask.x = this.greenMask.getScaledWidth() * 0.5F;
        this.greenMask.y = 0.0F;
        w = Element.FIRE.width;
        h = Element.FIRE.height;
        this.fireMask.setSize(w * scale * 0.5F, h * scale * 0.5F);
        this.fireMask.gravity = Element.FIRE.width * scale * 0.5F;
        this.fireMask.x = this.fireMask.getScaledWidth() * 0.5F;
        this.fireMask.y = 0.0F;
        w = Element.BLUE.width;
        h = Element.BLUE.height;
        this.blueMask.setSize(w * scale * 0.5F, h * scale * 0.5F);
        this.blueMask.gravity = Element.BLUE.width * scale * 0.5F;
        this.blueMask.x = this.blueMask.getScaledWidth() * 0.5F;
        this.blueMask.y = 0.0F;
        SkeletonActor gemActor = this.gem;
        // At scale 1, the gem's arguments to d_2.h are 0.084 and 0.154.
        gemActor.x = d_2.h(gemActor, 0.12F * scale * 0.7F, 0.22F * scale * 0.7F, 0.5F);
        gemActor.y = 0.0F;
        SkeletonActor cont = this.continueButton;
        // At scale 1, these work out to about 0.0702 and 0.171.
        cont.x = d_2.h(cont, 5.4843746E-5F * scale * 1280.0F, scale * 0.00023749999F * 720.0F, 0.5F);
        cont.y = 0.0F;
    }
}
