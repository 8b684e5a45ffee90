/*
 * Builds and draws a mask workshop panel: a title, a name plate and level gauge for the selected
 * mask, a buff panel with description text and one icon row per effect, an upgrade cost button,
 * the animated mask with its coloured light, and a coin counter drawn through the level screen's
 * state. The constructor loads atlas regions and builds five light/mask actor pairs plus the next,
 * previous and cost buttons. refreshMask turns maskIndex into maskType and updates the cost
 * button, while draw recomputes every layout value each frame. Mask levels are cached from player
 * data by loadMaskCounts, so they change only when the constructor or refreshMask runs.
 */
package app.masks;

import androidx.fragment.app.u0;

import com.badlogic.gdx.math.Matrix4;
import com.google.android.gms.internal.ads.y0_2;

import app.effects.Damping;
import app.collision.AppUtils;
import app.level.LevelScreen;
import app.motion.Emitter;
import app.scene.SkeletonActor;
import app.screens.GameScreen;
import app.text.TextHelper;
import app.ui.Frame;
import app.ui.SceneRenderer;
import game.level.EffectDesc;
import game.level.Element;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;

/** Workshop screen that shows the masks with their levels and buffs and offers upgrades. */
public final class MaskSelectPanel extends GameScreen {
    /**
     * Name-plate rectangle, recomputed in every draw call before anything reads it; dinoPanelX and
     * dinoPanelY are derived from it.
     */
    public float blueRectWidth;
    public float blueRectHeight;
    public float blueRectY;
    public float blueRectX;
    /**
     * Mask-preview panel geometry, assigned near the end of draw. The level panel drawn earlier in
     * the same draw call reads dinoPanelY, so it uses the previous frame's value (0 on the first
     * frame).
     */
    public float dinoPanelY;
    public float dinoPanelX;
    public float dinoPanelHeight;
    /**
     * Region of the buff row being drawn. It is set to null at the start of each buff pass, and a
     * row is drawn only once an effect has picked a region.
     */
    public s2.p_2.a_2 currentIcon;
    public final Frame abilityIcon = new Frame();
    public final Frame battleLabel = new Frame();
    /**
     * Phase for the side buttons' swing. It stays in [0, π) because draw resets it to 0 once it
     * reaches π.
     */
    public float battleTimer = 0.0f;
    /**
     * Set by onOpened and cleared by onClosed, so the level screen refresh runs once for each
     * open/close pair.
     */
    public boolean paused = false;
    /**
     * Ratios of a 1280×720 reference layout. For example, 0.345 × 1280 = 441.6 wide and 0.2 × 720
     * = 144 high before the title or subtitle factor is applied.
     */
    public final float COMBAT_RATIO_W_MASK = .345f, COMBAT_RATIO_H_MASK = .2f;
    public final float TITLE_FONT_SCALE_MASK = .7f;
    public final float SUBTITLE_FONT_SCALE_MASK = 600 / 1000f;
    public final float DROPDOWN_FONT_SCALE_MASK = 700 / 1000f;
    /**
     * Overwritten in every draw from the text key of the selected mask. The "MASK" default shows
     * only when the ordinal is not one of the five cases.
     */
    public String dropdownText = "MASK";
    public final float DROPDOWN_BUTTON_RATIO = 380 / 1000f;
    public final float YELLOW_BAR_SCALE_MASK = .7f;
    /**
     * Position of the selected mask. refreshMask maps it to the Element whose id equals maskIndex
     * + 6.
     */
    public int maskIndex = 0;
    public Element maskType = Element.FIRE;
    /**
     * Cached mask levels from player data. draw uses them as the number of filled gauge segments,
     * and refreshMask and draw treat 10 as the cap.
     */
    public int fireMaskNum = 1;
    public int greenMaskNum = 1;
    public int yellowMaskNum = 1;
    public int blueMaskNum = 1;
    public int whiteMaskNum = 1;
    public final float BLUE_BAR_RATIO = .265f;
    /**
     * Description for the selected mask, filled in draw by the same switch that picks
     * dropdownText.
     */
    public String aboutText = "";
    public final s2.e_2 layoutText = new s2.e_2();
    public final float ABOUT_FONT_SCALE = 510 / 1000f;
    /**
     * Buff-row icon size. normalIconY is used as the icon height and the row pitch, so rows sit 64
     * units apart with a zero gap.
     */
    public float normalIconSize;
    public float normalIconY;
    public float normalIconGap;
    public final s2.p_2.a_2 textLevelReg;
    public final s2.p_2.a_2 labelAbilityReg;
    public final s2.p_2.a_2 herosPanelReg;
    public final s2.p_2.a_2 scoreBoard;
    public final s2.p_2.a_2 buffIcon1;
    public final s2.p_2.a_2 buffIcon2;
    public final s2.p_2.a_2 buffIcon3;
    public final s2.p_2.a_2 buffIcon4;
    public final s2.p_2.a_2 buffIcon5;
    public final s2.p_2.a_2 buffIcon7;
    public final s2.p_2.a_2 buffIcon6;
    public final s2.p_2.a_2 resistIcon2;
    public final s2.p_2.a_2 resistIcon3;
    public final s2.p_2.a_2 resistIcon4;
    public final s2.p_2.a_2 resistIcon5;
    public final s2.p_2.a_2 resistIcon6;
    public final s2.p_2.a_2 resistIcon7;
    public final s2.p_2.a_2 resistIcon8;
    public final s2.p_2.a_2 resistIcon9;
    public final s2.p_2.a_2 resistIcon10;
    public final s2.p_2.a_2 resistIcon1;
    public final s2.p_2.a_2 timerIcon5;
    public final s2.p_2.a_2 timerIcon3;
    public final s2.p_2.a_2 timerIcon1;
    public final s2.p_2.a_2 timerIcon2;
    public final s2.p_2.a_2 timerIcon4;
    public final s2.p_2.a_2 timeGreyReg;
    public final s2.p_2.a_2 stopRedRegion;
    /**
     * Base cost-button size. draw applies 80% and 90%, giving 144 × 63.
     */
    public float gaugeWidth = 180;
    public float gaugeHeight = 70;
    public l3.b_2 nextButton;
    public l3.b_2 prevButton;
    public l3.y_2 costButton;
    public SkeletonActor fireLight;
    public SkeletonActor fireMask;
    public SkeletonActor blueLight;
    public SkeletonActor blueMask;
    public SkeletonActor greenLight;
    public SkeletonActor greenMask;
    public SkeletonActor yellowLight;
    public SkeletonActor yellowMask;
    public SkeletonActor whiteLight;
    public SkeletonActor whiteMask;

    /**
     * Loads atlas regions, builds the buttons and the five light/mask actor pairs, and caches mask
     * levels. refreshMask must still run before draw, because draw calls maskType.ordinal() and
     * the starting FIRE value may not match maskIndex 0.
     */
    public MaskSelectPanel(final GameScreen2 listener) {
        super(52, listener);
        this.scale = 0.8f;
        // Puts the panel, of height heightRatio × 0.8, so that its centre sits at 0.42. The offset
        // is 0.42 minus half the scaled height.
        offsetY = 0.42f - heightRatio * 0.8f / 2.0f;
        this.textLevelReg = this.game.unistoreAtlas.c("textsupp");
        this.labelAbilityReg = this.game.unistoreAtlas.c("dinosupp");
        herosPanelReg = this.game.unistoreAtlas.c("buffsup");
        scoreBoard = this.game.guiAtlas.c("mission stars");
        normalIconSize = 54;
        normalIconY = 64;
        // Multiplying by 0.0 makes the gap always 0 whatever the column count.
        normalIconGap = GameConfig.getCachedColumns() * 0.0f;

        buffIcon1 = this.game.unistoreAtlas.c("bufi1");
        buffIcon2 = this.game.unistoreAtlas.c("bufi2");
        buffIcon3 = this.game.unistoreAtlas.c("bufi3");
        buffIcon4 = this.game.unistoreAtlas.c("bufi4");
        buffIcon5 = this.game.unistoreAtlas.c("bufi5");
        buffIcon7 = this.game.unistoreAtlas.c("bufi7");
        buffIcon6 = this.game.unistoreAtlas.c("bufi6");
        resistIcon2 = this.game.unistoreAtlas.c("resi2");
        resistIcon3 = this.game.unistoreAtlas.c("resi3");
        resistIcon4 = this.game.unistoreAtlas.c("resi4");
        resistIcon5 = this.game.unistoreAtlas.c("resi5");
        resistIcon6 = this.game.unistoreAtlas.c("resi6");
        resistIcon7 = this.game.unistoreAtlas.c("resi7");
        resistIcon8 = this.game.unistoreAtlas.c("resi8");
        resistIcon9 = this.game.unistoreAtlas.c("resi9");
        resistIcon10 = this.game.unistoreAtlas.c("resi10");
        resistIcon1 = this.game.unistoreAtlas.c("resi1");
        timerIcon5 = this.game.unistoreAtlas.c("tm5");
        timerIcon3 = this.game.unistoreAtlas.c("tm3");
        timerIcon1 = this.game.unistoreAtlas.c("tm1");
        timerIcon2 = this.game.unistoreAtlas.c("tm2");
        timerIcon4 = this.game.unistoreAtlas.c("tm4");
        timeGreyReg = this.game.guiAtlas.c("musi sound place");
        stopRedRegion = this.game.guiAtlas.c("volume fill");

        // Reads the levels before any layout, so the fields hold saved values from construction
        // on.
        loadMaskCounts();
        abilityIcon.scale = 1.0f;
        abilityIcon.width = 31.0f;
        abilityIcon.height = 64.0f;
        maxAlpha = 0.85f;
        // With scale 0.8, labelScale is 0.56, labelWidth ≈ 1280 × 0.56 × 0.0019 × 0.24 ≈ 0.327,
        // and labelHeight ≈ 720 × 0.56 × 0.0038 × 0.24 ≈ 0.368. The cost button's q0 gets 80% of
        // each.
        float labelScale = this.scale * 0.7f;
        float labelWidth = 1280.0f * labelScale * 0.0019f * 0.4f * 0.6f;
        float labelHeight = labelScale * 720.0f * 0.0038f * 0.6f * 0.4f;
        float costWidth = rowFraction(295) * this.scale;
        float costButtonWidth = GameConfig.getCachedRows() * costWidth * 0.5f * 0.92f;
        float costHeight = columnFraction(149) * this.scale;
        float costButtonHeight = GameConfig.getCachedColumns() * costHeight * 0.5f * 0.92f;
        final GameScreen2 game = this.game;
        // Both side buttons are 90 × 90. The placement given here lasts only until the first draw,
        // which repositions them on every frame.
        nextButton = new l3.b_2(game.nextButton);
        nextButton.y(90, 90);
        nextButton.k(new NextListener(this));
        nextButton.B(getWidth() + getPanelX() - nextButton.k_2 * 1.03f);
        nextButton.C(getHeight() * 0.01f + getPanelY() - nextButton.l * 0.35f);
        prevButton = new l3.b_2(game.backButton);
        prevButton.y(90, 90);
        prevButton.k(new PrevListener(this));
        prevButton.B(prevButton.k_2 * 0.025f + getPanelX());
        prevButton.C(nextButton.j);
        costButton = new l3.y_2("", game.colorButtonC);
        costButton.y(costButtonWidth, costButtonHeight);
        costButton.q0.J(labelWidth * 0.8f, labelHeight * 0.8f);
        costButton.k(new CostListener(this));
        addActor(costButton);
        addActor(nextButton);
        addActor(prevButton);

        // Each mask gets a LIGHT actor behind it. Light sizes keep a 0.3531 : 0.586 aspect scaled
        // by a per-mask factor, e.g. fire 0.57 × 0.3531 × 0.8 ≈ 0.161 wide.
        fireLight = (SkeletonActor) game.getAtlasSet().factory()
                .create(TileType.fromLabel("LIGHT"));
        fireLight.setFrameRange(0, 1);
        fireLight.setSize(0.57f * 0.3531f * this.scale, 0.57f * 0.586f * this.scale);
        fireLight.x = fireLight.getWidth() * 0.5f;
        fireLight.y = fireLight.getHeight() * 0.5f;
        fireLight.setColor(1f, 0f, 0f, 1f);
        fireLight.layer = 0;
        fireMask = (SkeletonActor) game.getAtlasSet().factory().create(TileType.fromLabel("MASK"));
        fireMask.setFrameRange(0, 1);
        // Masks are sized at 35% of their Element's width and height, so each mask keeps its own
        // element's proportions.
        fireMask.setSize(Element.FIRE.width * 0.35f, Element.FIRE.height * 0.35f);
        fireMask.x = fireMask.getWidth() * 0.5f;
        fireMask.y = fireMask.getHeight() * 0.5f;
        fireMask.layer = 0;
        // Every mask gets an identical three-element emitter with rope amplitude 15, step 10, 2
        // cycles and delayed start. Each one is attached through the call that also yields the
        // factory for the next light.
        Emitter em4 = new Emitter<>(3);
        em4.rope.amplitude = 15;
        em4.rope.step = 10;
        em4.rope.cycles = 2;
        em4.rope.delayed = true;

        // attaches the emitter to the mask and hands back the entity factory
        blueLight = (SkeletonActor) androidx.activity.result.d_2.i(fireMask, em4, game)
                .create(TileType.fromLabel("LIGHT"));
        blueLight.setFrameRange(0, 1);
        float blueLightSize = 0.44f + 0.2f;
        blueLight.setSize(blueLightSize * 0.3531f * this.scale, blueLightSize * 0.586f * this.scale);
        blueLight.x = blueLight.getWidth() * 0.5f;
        blueLight.y = blueLight.getHeight() * 0.5f;
        blueLight.setColor(0f, 0f, 1f, 1f);
        blueLight.layer = 0;
        blueMask = (SkeletonActor) game.getAtlasSet().factory().create(TileType.fromLabel("BLUEMASK"));
        blueMask.setFrameRange(0, 1);
        blueMask.setSize(Element.BLUE.width * 0.35f, Element.BLUE.height * 0.35f);
        blueMask.x = blueMask.getWidth() * 0.5f;
        blueMask.y = blueMask.getHeight() * 0.5f;
        blueMask.layer = 0;
        Emitter em5 = new Emitter<>(3);
        em5.rope.amplitude = 15;
        em5.rope.step = 10;
        em5.rope.cycles = 2;
        em5.rope.delayed = true;

        greenLight = (SkeletonActor) androidx.activity.result.d_2.i(blueMask, em5, game)
                .create(TileType.fromLabel("LIGHT"));
        greenLight.setFrameRange(0, 1);
        greenLight.setSize(0.62f * 0.3531f * this.scale, 0.62f * 0.586f * this.scale);
        greenLight.x = greenLight.getWidth() * 0.5f;
        greenLight.y = greenLight.getHeight() * 0.5f;
        greenLight.setColor(0f, 1f, 0f, 1f);
        greenLight.layer = 0;
        greenMask = (SkeletonActor) game.getAtlasSet().factory().create(TileType.fromLabel("GREENMASK"));
        greenMask.setFrameRange(0, 1);
        greenMask.setSize(Element.GREEN.width * 0.35f, Element.GREEN.height * 0.35f);
        greenMask.x = greenMask.getWidth() * 0.5f;
        greenMask.y = greenMask.getHeight() * 0.5f;
        greenMask.layer = 0;
        Emitter em6 = new Emitter<>(3);
        em6.rope.amplitude = 15;
        em6.rope.step = 10;
        em6.rope.cycles = 2;
        em6.rope.delayed = true;

        yellowLight = (SkeletonActor) androidx.activity.result.d_2.i(greenMask, em6, game)
                .create(TileType.fromLabel("LIGHT"));
        yellowLight.setFrameRange(0, 1);
        float yellowLightSize = 0.4f + 0.2f;
        yellowLight.setSize(yellowLightSize * 0.3531f * this.scale, yellowLightSize * 0.586f * this.scale);
        yellowLight.x = yellowLight.getWidth() * 0.5f;
        yellowLight.y = yellowLight.getHeight() * 0.5f;
        yellowLight.setColor(1f, 1f, 0f, 1f);
        yellowLight.layer = 0;
        yellowMask = (SkeletonActor) game.getAtlasSet().factory().create(TileType.fromLabel("YELLOWMASK"));
        yellowMask.setFrameRange(0, 1);
        yellowMask.setSize(Element.YELLOW.width * 0.35f, Element.YELLOW.height * 0.35f);
        yellowMask.x = yellowMask.getWidth() * 0.5f;
        yellowMask.y = yellowMask.getHeight() * 0.5f;
        yellowMask.layer = 0;
        Emitter em7 = new Emitter<>(3);
        em7.rope.amplitude = 15;
        em7.rope.step = 10;
        em7.rope.cycles = 2;
        em7.rope.delayed = true;

        whiteLight = (SkeletonActor) androidx.activity.result.d_2.i(yellowMask, em7, game)
                .create(TileType.fromLabel("LIGHT"));
        whiteLight.setFrameRange(0, 1);
        float whiteLightSize = 0.44f + 0.2f;
        whiteLight.setSize(0.3531f * whiteLightSize * this.scale, whiteLightSize * 0.586f * this.scale);
        whiteLight.x = whiteLight.getWidth() * 0.5f;
        whiteLight.y = whiteLight.getHeight() * 0.5f;
        whiteLight.setColor(1f, 1f, 1f, 1f);
        whiteLight.layer = 0;
        whiteMask = (SkeletonActor) game.getAtlasSet().factory().create(TileType.fromLabel("PURPLEMASK"));
        whiteMask.setFrameRange(0, 1);
        whiteMask.setSize(Element.WHITE.width * 0.35f, Element.WHITE.height * 0.35f);
        whiteMask.x = whiteMask.getWidth() * 0.5f;
        whiteMask.y = whiteMask.getHeight() * 0.5f;
        whiteMask.layer = 0;
        // The white mask is last in the chain and no further light is created after it, so its
        // emitter is attached directly with addEmitter.
        Emitter em8 = new Emitter<>(3);
        em8.rope.amplitude = 15;
        em8.rope.step = 10;
        em8.rope.cycles = 2;
        em8.rope.delayed = true;
        whiteMask.addEmitter(em8);

        // battleLabel is scaled to 0.8 × 0.3 = 0.24 and sized from the cached row and column
        // counts. draw later positions the star from it relative to the cost button's current
        // bounds.
        battleLabel.scale = this.scale * 0.3f;
        battleLabel.width = GameConfig.getCachedRows() * 0.1726f;
        battleLabel.height = GameConfig.getCachedColumns() * 0.2833f;
        battleLabel.x = this.costButton.k_2 * 0.7f + this.costButton.i;
        battleLabel.y = this.costButton.l * 0.35f + this.costButton.j;
    }

    /**
     * Refreshes the level screen only if onOpened ran since the last close; a repeated close does
     * nothing.
     */
    @Override
    public final void onClosed() {
        if (this.paused) {
            this.paused = false;
            game.levelScreen.refresh();
        }
    }

    /**
     * Only sets the flag; the matching work happens in onClosed.
     */
    @Override
    public final void onOpened() {
        if (!this.paused) {
            this.paused = true;
        }
    }

    /**
     * Renders one frame. It draws the base screen, then title, name plate, level gauge, buff text
     * and icons, cost button and star, and the animated mask on the front layer. It then switches
     * to the back layer for the coin counter and finally sets the front layer's matrix again.
     * Layout is recomputed every call from getPanelX/Y, getWidth/Height and scale.
     */
    @Override
    public final void draw(final s2.Batch batch) {
        super.draw(batch);
        // Advances by speedScale × 0.0167 × 3 per frame. At speed 1 that is 0.0501, so about 63
        // frames take it from 0 past π, where it wraps to 0.
        if (this.battleTimer < 3.141592653589793) {
            this.battleTimer += GameConfig.getSpeedScale() * 0.0167f * 3.0f;
        } else {
            this.battleTimer = 0.0f;
        }
        // sin(battleTimer) stays in [0, 1] over [0, π). The next button therefore swings up to 20
        // units right of its rest position and the previous button up to 20 units left, then both
        // return.
        this.nextButton.B((float) (getPanelX() + getWidth() - nextButton.k_2 * 0.48f + Math.sin(battleTimer) * 20.0f));
        this.prevButton.B((float) (getPanelX() - prevButton.k_2 * 0.5f - Math.sin(battleTimer) * 20.0f));
        Damping.placeY(this.nextButton.l, 0.5f,
                getPanelY() + getHeight() * 0.5f, this.nextButton);
        this.prevButton.C(this.nextButton.j);
        final GameScreen2 s = this.game;
        // Drawing starts under the front layer's projection matrix, tinted white with the panel
        // alpha.
        s.frontLayer.b(true);
        final Matrix4 projection = s.frontLayer.a.f;
        final s2.o_2 spriteBatch = (s2.o_2) batch;
        spriteBatch.S(projection);
        spriteBatch.J();
        spriteBatch.K(1.0f, 1.0f, 1.0f, alpha);
        // Title plate: 441.6 × 0.7 = 309.12 wide and 144 × 0.7 = 100.8 high. It is centred
        // horizontally on the panel, with its centre at 93% of the panel height.
        float combatWidth = COMBAT_RATIO_W_MASK * 1280.0f;
        float mask_width = combatWidth * TITLE_FONT_SCALE_MASK;
        float combatHeight = COMBAT_RATIO_H_MASK * 720.0f;
        float mask_height = combatHeight * TITLE_FONT_SCALE_MASK;
        float titleHalfHeight = mask_height * 0.5f;
        float titleY = getPanelY() + getHeight() * 0.93f - titleHalfHeight;
        float titleHalfWidth = mask_width * 0.5f;
        float titleX = getPanelX() + getWidth() * 0.5f - titleHalfWidth;
        spriteBatch.P(textLevelReg, titleX, titleY, mask_width, mask_height);

        // textBuffer is shared by every text draw in this method, so its t is reset to 0 before
        // each new string.
        final n3.i0_2 text = textBuffer;
        text.t = 0;
        text.g(s.lookupText("TITLE_WORKSHOP"));
        SceneRenderer ru = s.resourceLoader.titleRenderer();
        // Title text uses 0.6× the same base factors as the mask name (0.00108 and 0.001836). With
        // scale 0.8 that gives 0.000518 × 0.000881.
        ru.configure(1F, 1F, alpha, scale * 0.000648f, scale * 0.0011016f, true);
        ru.layout.c(ru.font, text);
        sceneRenderer = ru;
        float titleTextX = titleX + titleHalfWidth - ru.layout.d / 2.0f;
        TextHelper.drawCentered(ru.layout.e, 2.0F, titleY + titleHalfHeight, ru.font, batch, text, titleTextX);
        text.t = 0;

        // Name plate: 441.6 × 0.6 × 0.8 ≈ 211.97 wide and 144 × 0.6 × 0.8 = 69.12 high. It is
        // centred at 30.5% of the panel width and 72% of the height.
        float panelWidth = combatWidth * SUBTITLE_FONT_SCALE_MASK;
        blueRectWidth = panelWidth * scale;
        float panelHeight = combatHeight * SUBTITLE_FONT_SCALE_MASK;
        blueRectHeight = scale * panelHeight;
        blueRectY = getPanelY() + getHeight() * 0.72f - blueRectHeight * 0.5f;
        blueRectX = getPanelX() + getWidth() * 0.305f - blueRectWidth * 0.5f;
        spriteBatch.P(textLevelReg, blueRectX, blueRectY, blueRectWidth, blueRectHeight);
        float levelPanelWidth = panelWidth * scale;
        float levelPanelHeight = panelHeight * scale;
        // Level panel, the same size as the name plate, hangs under the preview panel and overlaps
        // it by 3.6 units. dinoPanelY here still holds the value from the previous draw.
        float levelPanelY = dinoPanelY - levelPanelHeight + 3.6f;
        float levelPanelX = blueRectX;
        spriteBatch.P(textLevelReg, levelPanelX, levelPanelY, levelPanelWidth, levelPanelHeight);

        int num_barras;
        final float offsetYBias;
        // Picks the label, level count, description and vertical text bias by ordinal. Fire and
        // blue use bias 0, while green, white and yellow use 0.2. An unmatched ordinal draws no
        // segments and leaves the previous texts.
        switch (maskType.ordinal()) {
            case 0:
                dropdownText = s.lookupText("LABEL_MASK_FIRE");
                num_barras = fireMaskNum;
                aboutText = s.lookupText("ABOUT_MASK");
                offsetYBias = 0.0f;
                break;
            case 1:
                dropdownText = s.lookupText("LABEL_MASK_BLUE");
                num_barras = blueMaskNum;
                aboutText = s.lookupText("ABOUT_BLUEMASK");
                offsetYBias = 0.0f;
                break;
            case 2:
                dropdownText = s.lookupText("LABEL_MASK_GREEN");
                num_barras = greenMaskNum;
                aboutText = s.lookupText("ABOUT_GREENMASK");
                offsetYBias = 0.2f;
                break;
            case 3:
                dropdownText = s.lookupText("LABEL_MASK_WHITE");
                num_barras = whiteMaskNum;
                aboutText = s.lookupText("ABOUT_PURPLEMASK");
                offsetYBias = 0.2f;
                break;
            case 4:
                dropdownText = s.lookupText("LABEL_MASK_YELLOW");
                num_barras = yellowMaskNum;
                aboutText = s.lookupText("ABOUT_YELLOWMASK");
                offsetYBias = 0.2f;
                break;
            default:
                num_barras = 0;
                offsetYBias = 0.2f;
                break;
        }

        // level gauge with one fill segment per mask level
        float barsX = levelPanelWidth * 0.1f + levelPanelX;
        float barsY = levelPanelHeight * 0.2f + levelPanelY;
        // Gauge background 165.5 × 35 starts 10% into the level panel and 20% up it.
        spriteBatch.P(timeGreyReg, barsX, barsY, 165.5f, 35.0f);
        for (int c = 0; c < num_barras; c++) {
            spriteBatch.K(1.0f, 1.0f, 1.0f, alpha);
            // Each filled segment is 31.5 high at barsY + 1.75, so its centre matches the
            // background's centre at barsY + 17.5. A level of 0 draws only the background.
            spriteBatch.P(stopRedRegion,
                    y0_2.j(abilityIcon.scaledWidth() * 0.5f, abilityIcon.spacing, c, 8.275001f + barsX),
                    barsY + 17.5f - 15.75f, abilityIcon.scaledWidth() * 0.5f, 31.5f);
        }

        text.t = 0;
        text.g(dropdownText);
        SceneRenderer ru2 = s.resourceLoader.textRenderer();
        ru2.configure(1F, 1F, alpha, DROPDOWN_FONT_SCALE_MASK * 0.00108f * scale,
                scale * 0.001836f * DROPDOWN_FONT_SCALE_MASK, true);
        ru2.layout.c(ru2.font, text);
        sceneRenderer = ru2;
        float nameX = blueRectWidth * 0.5f + blueRectX - ru2.layout.d / 2.0f;
        float nameY = blueRectHeight * 0.5f + blueRectY;
        TextHelper.drawCentered(ru2.layout.e, 2.0F, nameY, ru2.font, batch, text, nameX);

        // Buff panel: 0.265 × 1280 × 0.7 + 153.6 ≈ 391.04 wide and 424.8 × 0.7 = 297.36 high. It
        // starts at 94% of the name plate's width, overlapping it slightly, at 30% of the panel
        // height.
        float buffPanelWidth = BLUE_BAR_RATIO * 1280.0f * YELLOW_BAR_SCALE_MASK + 153.59999f;
        float buffPanelHeight = 424.8f * YELLOW_BAR_SCALE_MASK;
        float buffPanelX = blueRectWidth * 0.94f + blueRectX;
        float buffPanelY = getPanelY() + getHeight() * 0.3f;
        spriteBatch.P(herosPanelReg, buffPanelX, buffPanelY, buffPanelWidth, buffPanelHeight);
        float aboutWidth = buffPanelWidth * 0.8f;
        text.t = 0;
        text.g(aboutText);
        final s2.c_2.a_2 fs = s.resourceLoader.textRenderer().font.s;
        final float aboutScale = ABOUT_FONT_SCALE;
        final float aboutBaseScale = 0.00108f * aboutScale;
        // Sets the description font scale. The vertical factor with scale 0.8 is 0.8 × 0.001836 ×
        // 0.51 × 0.95 × 720 ≈ 0.512, and the same pair is reapplied before every buff description
        // below.
        fs.t(a0.n_2.f(aboutBaseScale, scale, 0.75f, 1280.0f), scale * 0.001836f * aboutScale * 0.95f * 720.0f);
        s.resourceLoader.textRenderer().font.K(1.0f, 1.0f, 1.0f, alpha);
        layoutText.e(s.resourceLoader.textRenderer().font, textBuffer, r2.a_2.e, aboutWidth, 1);
        final float aboutHeight = layoutText.e;
        // aboutY comes from the laid-out text height in layoutText.e plus a base derived from the
        // bias, the panel height and its Y. It is also the anchor for the first buff row.
        final float aboutY = aboutHeight / 2.0f + y0_2.j(offsetYBias, 0.5f, buffPanelHeight, buffPanelY);
        final s2.c_2 aboutFont = s.resourceLoader.textRenderer().font;
        final float buffPanelCenterX = buffPanelWidth * 0.5f + buffPanelX;
        aboutFont.g(batch, textBuffer, buffPanelCenterX - aboutWidth * 0.5f, aboutY, aboutWidth, 1);

        // The cost button is resized and centred under the buff panel on every frame, overlapping
        // it by 3.6 units.
        costButton.y(gaugeWidth * 0.8f, gaugeHeight * 0.9f);
        costButton.B(buffPanelCenterX - costButton.k_2 * 0.5f);
        costButton.C(buffPanelY - costButton.l + 3.6f);
        // The star next to the cost button appears only below the level cap of 10, the same cap
        // that refreshMask uses for costButton.g.
        if (num_barras < 10) {
            float starX = com.facebook.login.r_2.d(battleLabel, 0.6f, costButton.i + costButton.k_2);
            spriteBatch.P(this.scoreBoard, starX,
                    u0.k(battleLabel, 0.75f, costButton.j + costButton.l),
                    battleLabel.scaledWidth(), battleLabel.scaledHeight());
        }

        // Cleared each frame so an effect with no icon case draws nothing unless an earlier effect
        // in the list set a region.
        currentIcon = null;
        final Element type = maskType;
        if (type != null) {
            int c = 0;
            // c is incremented before drawing, so the first row is already one row pitch below the
            // text. With zero gap and 64-unit rows, rows land at textureTop − 64, − 128 and so on.
            for (EffectDesc e : type.buffs) {
                c++;
                // the icon keeps its previous value for effects without one
                switch (e.ordinal()) {
                    case 0:
                        currentIcon = resistIcon1;
                        break;
                    case 1:
                        currentIcon = resistIcon2;
                        break;
                    case 2:
                        currentIcon = resistIcon3;
                        break;
                    case 3:
                        currentIcon = resistIcon4;
                        break;
                    case 4:
                        currentIcon = resistIcon5;
                        break;
                    case 5:
                        currentIcon = resistIcon6;
                        break;
                    case 6:
                        currentIcon = resistIcon7;
                        break;
                    case 7:
                        currentIcon = resistIcon8;
                        break;
                    case 8:
                        currentIcon = resistIcon9;
                        break;
                    case 9:
                        currentIcon = resistIcon10;
                        break;
                    case 10:
                        currentIcon = buffIcon3;
                        break;
                    case 11:
                        currentIcon = buffIcon4;
                        break;
                    case 12:
                        currentIcon = buffIcon1;
                        break;
                    case 13:
                        currentIcon = buffIcon2;
                        break;
                    case 14:
                        currentIcon = buffIcon5;
                        break;
                    case 15:
                        currentIcon = buffIcon7;
                        break;
                    case 16:
                        currentIcon = buffIcon6;
                        break;
                    case 17:
                        currentIcon = timerIcon5;
                        break;
                    case 18:
                        currentIcon = timerIcon1;
                        break;
                    case 19:
                        currentIcon = timerIcon4;
                        break;
                    case 20:
                        currentIcon = timerIcon3;
                        break;
                    case 21:
                        currentIcon = timerIcon2;
                        break;
                    default:
                        break;
                }
                if (this.currentIcon != null) {
                    final float textureX = 0.075f * buffPanelWidth + buffPanelX;
                    final float textureTop = aboutY - getHeight() * 0.01f - aboutHeight;
                    final float textureH = this.normalIconY;
                    // textureTop sits 1% of the panel height below the bottom of the description
                    // text.
                    final float textureY = textureTop - (normalIconGap + textureH) * c;
                    final float textureW = normalIconSize + 0.0f;
                    spriteBatch.P(this.currentIcon, textureX, textureY, textureW, textureH);
                    // Each description is wrapped to 68% of the panel (≈ 265.9) and starts just
                    // right of the 54-wide icon, centred on the icon's midline.
                    final float descWidth = (buffPanelWidth + 0.0f) * 0.68f;
                    text.t = 0;
                    text.g(s.lookupText(e.descKey));
                    final s2.c_2.a_2 fs2 = s.resourceLoader.textRenderer().font.s;
                    // The same font scale and tint are applied again before every row, so each
                    // description lays out at the about-text size.
                    fs2.t(a0.n_2.f(aboutBaseScale, scale, 0.75f, 1280.0f), scale * 0.001836f * aboutScale * 0.95f * 720.0f);
                    s.resourceLoader.textRenderer().font.K(1.0f, 1.0f, 1.0f, alpha);
                    layoutText.e(s.resourceLoader.textRenderer().font, textBuffer, r2.a_2.e, descWidth, 8);
                    s.resourceLoader.textRenderer().font.g(batch, textBuffer,
                            GameConfig.getCachedRows() * 0.001f + (textureX + textureW),
                            0.5f * textureH + textureY + layoutText.e / 2.0f,
                            descWidth, 8);
                }
            }
        }

        // Preview panel: 0.38 × 720 × 0.7 = 191.52 high and as wide as the name plate, placed
        // directly below it.
        final float dinoHeight = DROPDOWN_BUTTON_RATIO * 720.0f * YELLOW_BAR_SCALE_MASK;
        dinoPanelHeight = dinoHeight;
        dinoPanelX = blueRectX;
        dinoPanelY = blueRectY - dinoHeight;
        spriteBatch.P(labelAbilityReg, dinoPanelX, dinoPanelY, blueRectWidth, dinoHeight);

        // Only the selected mask is drawn. Its centre is set to the preview panel's centre, and
        // its light is then positioned from the mask's coordinates.
        switch (maskType.ordinal()) {
            case 0:
                this.fireMask.setColor(1f, 1f, 1f, alpha);
                this.fireMask.x2 = u0.l(fireMask, 0.5f, blueRectWidth * 0.5f + dinoPanelX);
                this.fireMask.y2 = AppUtils.computeOffset(fireMask, 0.5f, dinoPanelHeight * 0.5f + dinoPanelY);
                // The light is tinted in the mask's colour at 70% of the panel alpha and drawn
                // first, so the mask covers it. The light is updated before it is positioned; the
                // mask is updated after.
                this.fireLight.setColor(1f, 0f, 0f, alpha * 0.7f);
                this.fireLight.update(GameConfig.rollEnabled);
                this.fireLight.x2 = u0.l(fireLight, 0.5f,
                        androidx.activity.result.d_2.g(fireMask, 0.5f, fireMask.x2));
                this.fireLight.y2 = AppUtils.computeOffset(fireLight, 0.5f,
                        androidx.datastore.preferences.protobuf.e_2.g(fireMask, 0.5f, fireMask.y2));
                this.fireLight.draw(batch);
                this.fireMask.update(GameConfig.rollEnabled);
                this.fireMask.draw(batch);
                break;
            case 1:
                this.blueMask.setColor(1f, 1f, 1f, alpha);
                this.blueMask.x2 = u0.l(blueMask, 0.5f, blueRectWidth * 0.5f + dinoPanelX);
                this.blueMask.y2 = AppUtils.computeOffset(blueMask, 0.5f, dinoPanelHeight * 0.5f + dinoPanelY);
                this.blueLight.setColor(0f, 0f, 1f, alpha * 0.7f);
                this.blueLight.update(GameConfig.rollEnabled);
                this.blueLight.x2 = u0.l(blueLight, 0.5f,
                        androidx.activity.result.d_2.g(blueMask, 0.5f, blueMask.x2));
                this.blueLight.y2 = AppUtils.computeOffset(blueLight, 0.5f,
                        androidx.datastore.preferences.protobuf.e_2.g(blueMask, 0.5f, blueMask.y2));
                this.blueLight.draw(batch);
                this.blueMask.update(GameConfig.rollEnabled);
                this.blueMask.draw(batch);
                break;
            case 2:
                this.greenMask.setColor(1f, 1f, 1f, alpha);
                this.greenMask.x2 = u0.l(greenMask, 0.5f, blueRectWidth * 0.5f + dinoPanelX);
                this.greenMask.y2 = AppUtils.computeOffset(greenMask, 0.5f, dinoPanelHeight * 0.5f + dinoPanelY);
                this.greenLight.setColor(0f, 1f, 0f, alpha * 0.7f);
                this.greenLight.update(GameConfig.rollEnabled);
                this.greenLight.x2 = u0.l(greenLight, 0.5f,
                        androidx.activity.result.d_2.g(greenMask, 0.5f, greenMask.x2));
                this.greenLight.y2 = AppUtils.computeOffset(greenLight, 0.5f,
                        androidx.datastore.preferences.protobuf.e_2.g(greenMask, 0.5f, greenMask.y2));
                this.greenLight.draw(batch);
                this.greenMask.update(GameConfig.rollEnabled);
                this.greenMask.draw(batch);
                break;
            case 3:
                this.whiteMask.setColor(1f, 1f, 1f, alpha);
                this.whiteMask.x2 = u0.l(whiteMask, 0.5f, blueRectWidth * 0.5f + dinoPanelX);
                this.whiteMask.y2 = AppUtils.computeOffset(whiteMask, 0.5f, dinoPanelHeight * 0.5f + dinoPanelY);
                this.whiteLight.setColor(1f, 1f, 1f, alpha * 0.7f);
                this.whiteLight.update(GameConfig.rollEnabled);
                this.whiteLight.x2 = u0.l(whiteLight, 0.5f,
                        androidx.activity.result.d_2.g(whiteMask, 0.5f, whiteMask.x2));
                this.whiteLight.y2 = AppUtils.computeOffset(whiteLight, 0.5f,
                        androidx.datastore.preferences.protobuf.e_2.g(whiteMask, 0.5f, whiteMask.y2));
                this.whiteLight.draw(batch);
                this.whiteMask.update(GameConfig.rollEnabled);
                this.whiteMask.draw(batch);
                break;
            case 4:
                this.yellowMask.setColor(1f, 1f, 1f, alpha);
                this.yellowMask.x2 = u0.l(yellowMask, 0.5f, blueRectWidth * 0.5f + dinoPanelX);
                this.yellowMask.y2 = AppUtils.computeOffset(yellowMask, 0.5f, dinoPanelHeight * 0.5f + dinoPanelY);
                this.yellowLight.setColor(1f, 1f, 0f, alpha * 0.7f);
                this.yellowLight.update(GameConfig.rollEnabled);
                this.yellowLight.x2 = u0.l(yellowLight, 0.5f,
                        androidx.activity.result.d_2.g(yellowMask, 0.5f, yellowMask.x2));
                this.yellowLight.y2 = AppUtils.computeOffset(yellowLight, 0.5f,
                        androidx.datastore.preferences.protobuf.e_2.g(yellowMask, 0.5f, yellowMask.y2));
                this.yellowLight.draw(batch);
                this.yellowMask.update(GameConfig.rollEnabled);
                this.yellowMask.draw(batch);
                break;
            default:
                break;
        }
        // The front-layer batch is ended here. The back layer's matrix is then applied and J is
        // called, the same sequence used before the other region draws.
        spriteBatch.end();
        s.backLayer.b(true);
        spriteBatch.S(s.backLayer.a.f);
        spriteBatch.J();

        {
            // Draws the coin counter with the world screen's own rectangles, light actor and text
            // buffer. This block therefore overwrites that screen's cornerRect, missionRect and
            // lightActor state on every frame.
            final LevelScreen levelListener = s.levelScreen.worldScreen;
            final float panelAlpha = alpha;
            final geom.Rect rr = levelListener.cornerRect;
            rr.u = 148.1088f;
            rr.v = 154.43352f;
            final f3.n_2 aa = levelListener.screenTop;
            final float rectX = rr.s = aa.s;
            final float rectTop = aa.t - 154.43352f;
            final GameScreen2 panelGame = levelListener.game;
            // Corner rect is 148.11 × 154.43, hung from screenTop and shifted down by the game's
            // scroll offset.
            final float rectY = rr.t = rectTop - panelGame.scrollOffset;
            final geom.Rect iconRect = levelListener.missionRect;
            iconRect.u = 88.3712f;
            iconRect.v = 81.59041f;
            // Subtracting half the icon height (40.795) centres the icon vertically 70% up the
            // corner rect. Horizontally, the icon starts 19.44 units in from the rect's left edge.
            iconRect.s = rectX + 44.1856f - 24.743937f;
            iconRect.t = rr.v * 0.7f + rectY - 40.795204f;
            levelListener.lightActor.setSize(0.105000004f, 0.17580001f);
            levelListener.lightActor.x = levelListener.lightActor.getWidth() * 0.5f;
            levelListener.lightActor.y = levelListener.lightActor.getHeight() * 0.5f;
            levelListener.lightActor.x2 = u0.l(levelListener.lightActor, 0.5f,
                    iconRect.u * 0.5f + iconRect.s);
            levelListener.lightActor.y2 = AppUtils.computeOffset(levelListener.lightActor, 0.5f,
                    iconRect.v * 0.5f + iconRect.t);
            levelListener.lightActor.update(GameConfig.rollEnabled);
            spriteBatch.K(1.0f, 1.0f, 1.0f, panelAlpha);
            levelListener.drawRegion(spriteBatch, levelListener.corner, rr);
            levelListener.lightActor.setColor(1f, 1f, 0f, panelAlpha);
            levelListener.lightActor.draw(spriteBatch);
            spriteBatch.K(1.0f, 1.0f, 1.0f, panelAlpha);
            levelListener.drawRegion(spriteBatch, levelListener.missionIcon, iconRect);
            // Text is "x" followed by the wallet's coin count, centred horizontally on the icon
            // using half of coinsLayout.d.
            final n3.i0_2 coinsText = levelListener.textBuffer;
            coinsText.t = 0;
            coinsText.g("x");
            coinsText.a(panelGame.getPlayerData().wallet().coins);
            // Fixed font scale, independent of the panel's scale.
            panelGame.resourceLoader.textRenderer().font.s.t(0.71680003f, 0.7488f);
            panelGame.resourceLoader.textRenderer().font.K(1.0f, 1.0f, 1.0f, panelAlpha);
            final s2.e_2 coinsLayout = levelListener.layout;
            coinsLayout.c(panelGame.resourceLoader.textRenderer().font, coinsText);
            panelGame.resourceLoader.textRenderer().font.c(spriteBatch, coinsText,
                    iconRect.u * 0.5f + iconRect.s - coinsLayout.d * 0.5f,
                    iconRect.t - coinsLayout.e * 0.0f);

            // lays the panel out again without the top inset, drawing nothing
            rr.u = 148.1088f;
            rr.v = 154.43352f;
            final float rectX2 = rr.s = aa.s;
            final float rectY2 = rr.t = aa.t - 154.43352f;
            iconRect.u = 88.3712f;
            iconRect.v = 81.59041f;
            iconRect.s = rectX2 + 44.1856f - 24.743937f;
            iconRect.t = rr.v * 0.7f + rectY2 - 40.795204f;
            levelListener.lightActor.setSize(0.105000004f, 0.17580001f);
            levelListener.lightActor.x = levelListener.lightActor.getWidth() * 0.5f;
            levelListener.lightActor.y = levelListener.lightActor.getHeight() * 0.5f;
            levelListener.lightActor.x2 = u0.l(levelListener.lightActor, 0.5f,
                    iconRect.u * 0.5f + iconRect.s);
            levelListener.lightActor.y2 = AppUtils.computeOffset(levelListener.lightActor, 0.5f,
                    iconRect.v * 0.5f + iconRect.t);
            levelListener.lightActor.update(GameConfig.rollEnabled);
            // The tint goes back to opaque white before the batch is ended, so later draws do not
            // inherit the panel alpha.
            spriteBatch.K(1.0f, 1.0f, 1.0f, 1.0f);
            spriteBatch.end();

            // Leaves the front layer's matrix on the batch for whatever draws after this panel.
            s.frontLayer.b(true);
            spriteBatch.S(s.frontLayer.a.f);
        }
    }

    /**
     * Reloads levels, resolves maskType from maskIndex, and sets the side and cost buttons from
     * index bounds, the level cap and the player's coins. It must run whenever maskIndex or the
     * wallet changes, since draw only reads the results.
     */
    public final void refreshMask() {
        loadMaskCounts();
        // Ids are offset by 6: maskIndex 0 looks for id 6 and maskIndex 2 looks for id 8. The
        // first Element with a matching id wins.
        Long id = (long) (maskIndex + 6);
        boolean affordable = false;
        Element found = null;
        if (id != null) {
            for (Element candidate : Element.values()) {
                if (candidate.id == id.longValue()) {
                    found = candidate;
                    break;
                }
            }
        }
        // maskType is null when no Element has the id, and the switch below reads its ordinal.
        maskType = found;
        // With N elements, next stays true for indices 0 to N − 2 and prev for 1 to N − 1.
        nextButton.g = maskIndex < Element.values().length - 1;
        prevButton.g = maskIndex > 0;
        // Starts as true, and each case replaces it with level < 10. An unmatched ordinal leaves
        // it true and affordable false.
        this.costButton.g = true;
        // The price is passed as its decimal string, and affordable needs coins ≥ price, e.g. 600
        // coins against a price of 600 qualifies.
        int coins = game.getPlayerData().wallet().coins;
        switch (maskType.ordinal()) {
            case 0:
                costButton.h0("" + Element.FIRE.getPrice());
                this.costButton.g = fireMaskNum < 10;
                if (coins >= Element.FIRE.getPrice()) {
                    affordable = true;
                }
                break;
            case 1:
                costButton.h0("" + Element.BLUE.getPrice());
                this.costButton.g = blueMaskNum < 10;
                if (coins >= Element.BLUE.getPrice()) {
                    affordable = true;
                }
                break;
            case 2:
                costButton.h0("" + Element.GREEN.getPrice());
                this.costButton.g = greenMaskNum < 10;
                if (coins >= Element.GREEN.getPrice()) {
                    affordable = true;
                }
                break;
            case 3:
                costButton.h0("" + Element.WHITE.getPrice());
                this.costButton.g = whiteMaskNum < 10;
                if (coins >= Element.WHITE.getPrice()) {
                    affordable = true;
                }
                break;
            case 4:
                costButton.h0("" + Element.YELLOW.getPrice());
                this.costButton.g = yellowMaskNum < 10;
                if (coins >= Element.YELLOW.getPrice()) {
                    affordable = true;
                }
                break;
            default:
                break;
        }
        // n0 ends up true whenever the coins fall short, e.g. 500 coins against a price of 600
        // gives n0 = true.
        this.costButton.n0 = !affordable;
    }

    /**
     * Copies the five levels from a fresh maskLevels() read each time. draw and refreshMask use
     * these cached copies rather than player data.
     */
    public final void loadMaskCounts() {
        final GameScreen2 game = this.game;
        fireMaskNum = game.getPlayerData().maskLevels().fire;
        greenMaskNum = game.getPlayerData().maskLevels().green;
        yellowMaskNum = game.getPlayerData().maskLevels().yellow;
        blueMaskNum = game.getPlayerData().maskLevels().blue;
        whiteMaskNum = game.getPlayerData().maskLevels().white;
    }

    /**
     * The overlay pass draws nothing for this panel; all its drawing happens in draw.
     */
    @Override
    public final void drawOverlay(final s2.Batch b) {
    }
}
