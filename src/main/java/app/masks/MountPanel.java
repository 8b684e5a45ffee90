/*
 * Drives a mount-selection panel with a preview of the mount and its rider. onOpened builds two
 * skeleton actors once through loadMounts, and onClosed drops them so the next open rebuilds them.
 * refreshButtons reads ownership from the save and settings, moves the mount skeleton to the slot
 * at selectedIndex and picks the matching CharacterType2 (slot index plus one). It also sets
 * titleText and the action button's label and enabled state from that choice. draw then lays out
 * the title, the name banner, the effect list and the preview each frame, and drawOverlay sways
 * the two arrow buttons.
 */
package app.masks;

import androidx.fragment.app.u0;

import com.badlogic.gdx.graphics.Color;
import s2.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import s2.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import l3.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;
import com.jalnetor.game.AndroidLauncher;

import app.collision.AppUtils;
import app.collision.Ambience;
import a0.n_2;
import app.effects.Damping;
import app.math.Ease;
import app.physics.loader.BodyLoader;
import app.scene.SkeletonActor;
import app.screens.GameScreen;
import app.ui.SceneRenderer;
import jalrinia.JalriNiaSettings;
import game.level.AchievementKey;
import game.level.CharacterType;
import game.level.CharacterType2;
import game.level.EffectDesc;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;

public final class MountPanel extends GameScreen {
    /** The game, under the name this panel's code reads (the same object as game). */
    public final GameScreen2 screen = game;
    /**
     * Backdrop region that draw uses twice: behind the panel title and again behind the mount-name
     * banner.
     */
    public final TextureAtlas.AtlasRegion textSupportRegion;
    /**
     * Backdrop drawn behind the mount and rider preview, under the name banner.
     */
    public final TextureAtlas.AtlasRegion dinoSupportRegion;
    /**
     * Backdrop drawn behind the list of the selected mount's effects.
     */
    public final TextureAtlas.AtlasRegion buffSupportRegion;
    /**
     * Recomputed at the start of each draw and zero before the first one; bannerX and bannerY also
     * anchor the preview area drawn below the banner.
     */
    public float bannerWidth, bannerHeight, bannerY, bannerX;
    /**
     * The constructor sets these to 54 by 64 with a 10.8 gap, so each effect row sits 74.8 below
     * the one before it.
     */
    public float iconWidth = 0.0f, iconHeight = 0.0f, iconSpacing = 0.0f;

    /**
     * Both are set in draw: mountPanelX is the left edge of the effect panel and nameY its bottom
     * edge, and the action button hangs just below nameY.
     */
    public float nameY, mountPanelX;

    /**
     * refreshButtons sets which arrows are visible, and drawOverlay rewrites their positions every
     * frame.
     */
    public Button upButton, downButton;
    public TextButton actionButton;

    /**
     * Reused each frame only to measure the wrapped height of an effect description, so that the
     * text can be centred on its icon.
     */
    public final GlyphLayout labelLayout = new GlyphLayout();
    /**
     * primaryMount is the mount skeleton and secondaryMount the rider; both are null until
     * loadMounts runs and again after onClosed.
     */
    public SkeletonActor primaryMount, secondaryMount;

    /**
     * Base width (200) and height (80) of the action button; draw resizes the button from them
     * every frame to 210 by 72.
     */
    public float baseScaleY;
    public float labelScale;
    /**
     * Index into the mount skeleton's slot list; refreshButtons maps it to mount id selectedIndex
     * + 1, so the slot order has to follow the mount ids.
     */
    public int selectedIndex = 0;

    /**
     * Makes onClosed's cleanup run once per opening, even if onClosed is called more than once.
     */
    public boolean isActive = false;
    /**
     * True when the previewed mount is the one saved as mounted; it shows the rider and its aura,
     * and the button reads Dismount.
     */
    public boolean isDismounting = false;
    /**
     * Runs from 0 up to pi and then restarts, giving the arrow sway in drawOverlay.
     */
    public float bobPhase = 0.0f;
    /**
     * Capitalised skin name of the selected mount shown in the banner; it stays empty until
     * refreshButtons has run with a mount skeleton loaded.
     */
    public String titleText = "";

    /**
     * Ratios scale a 1280 by 720 reference: the panel is 441.6 by 144, so the title backdrop is
     * 309.12 by 100.8 and the banner 220.8 by 72.
     */
    public final float panelWidthRatio = 0.345f;
    public final float panelHeightRatio = 0.2f;
    public final float titleScale = 0.7f;
    public final float midScale = 0.5f;
    public final float lowerScale = 0.7f;
    public final float iconScale = 0.51f;

    /**
     * Starts at 0.42, but draw sets it to 0.5 before reading it, giving a preview height of 0.5 *
     * 720 * 0.7 = 252.
     */
    public float buttonHeightRatio = 0.42f;
    public final float nameScale = 0.7f;
    /**
     * Effect panel width is 0.265 * 1280 * 0.7 + 166.4 = 403.84, and its height is 0.7 * 424.8 =
     * 297.36.
     */
    public final float mountAreaRatio = 0.265f;

    public CharacterType2 selectedMount;
    /**
     * Copied in refreshButtons; orange and pink come from settings flags instead of the save.
     * isOwned reads them by mount ordinal.
     */
    public boolean ownsBlueDino, ownsGreen, ownsRex, ownsDep, ownsOrange, ownsPink, ownsSpike, ownsPurple;

    public final TextureAtlas.AtlasRegion buffIcon1, buffIcon2, buffIcon3, buffIcon4, buffIcon5, buffIcon6, buffIcon7;
    public final TextureAtlas.AtlasRegion resistIcon1, resistIcon2, resistIcon3, resistIcon4, resistIcon5, resistIcon6, resistIcon7, resistIcon8, resistIcon9, resistIcon10;
    public final TextureAtlas.AtlasRegion tmIcon1, tmIcon2, tmIcon3, tmIcon4, tmIcon5;

    /**
     * A field rather than a local, so the last icon picked survives into later effects and later
     * frames; it is null only before any effect has matched.
     */
    public TextureAtlas.AtlasRegion hoveredIcon = null;

    /**
     * Loads all regions from the screen's unistore atlas, then creates the two arrow buttons and
     * the action button with their listeners and adds them as child actors.
     */
    public MountPanel(GameScreen2 screen) {
        super(52, screen);

        textSupportRegion = this.screen.unistoreAtlas.findRegion("textsupp");
        dinoSupportRegion = this.screen.unistoreAtlas.findRegion("dinosupp");
        buffSupportRegion = this.screen.unistoreAtlas.findRegion("buffsup");

        iconWidth = 54.0f;
        iconHeight = 64.0f;
        iconSpacing = 10.8f;

        buffIcon1 = this.screen.unistoreAtlas.findRegion("bufi1");
        buffIcon2 = this.screen.unistoreAtlas.findRegion("bufi2");
        buffIcon3 = this.screen.unistoreAtlas.findRegion("bufi3");
        buffIcon4 = this.screen.unistoreAtlas.findRegion("bufi4");
        buffIcon5 = this.screen.unistoreAtlas.findRegion("bufi5");
        buffIcon7 = this.screen.unistoreAtlas.findRegion("bufi7");
        buffIcon6 = this.screen.unistoreAtlas.findRegion("bufi6");

        resistIcon2 = this.screen.unistoreAtlas.findRegion("resi2");
        resistIcon3 = this.screen.unistoreAtlas.findRegion("resi3");
        resistIcon4 = this.screen.unistoreAtlas.findRegion("resi4");
        resistIcon5 = this.screen.unistoreAtlas.findRegion("resi5");
        resistIcon6 = this.screen.unistoreAtlas.findRegion("resi6");
        resistIcon7 = this.screen.unistoreAtlas.findRegion("resi7");
        resistIcon8 = this.screen.unistoreAtlas.findRegion("resi8");
        resistIcon9 = this.screen.unistoreAtlas.findRegion("resi9");
        resistIcon10 = this.screen.unistoreAtlas.findRegion("resi10");

        resistIcon1 = this.screen.unistoreAtlas.findRegion("resi1");

        tmIcon5 = this.screen.unistoreAtlas.findRegion("tm5");
        tmIcon3 = this.screen.unistoreAtlas.findRegion("tm3");
        tmIcon1 = this.screen.unistoreAtlas.findRegion("tm1");
        tmIcon2 = this.screen.unistoreAtlas.findRegion("tm2");
        tmIcon4 = this.screen.unistoreAtlas.findRegion("tm4");

        // Inherited field.
        scale = 0.85f;
        baseScaleY = 200;
        labelScale = 80;

        // Label scale for the action button: with uiScale 1, textScale is 0.7, so finalWidth =
        // 1280 * 0.7 * 0.000456 ≈ 0.4086 and finalHeight = 720 * 0.7 * 0.000912 ≈ 0.4596, and 0.8
        // of each is applied.
        float textScale = uiScale * 0.7f;

        float finalWidth = 1280.0f * textScale * 0.0019f * 0.4f * 0.6f;
        float finalHeight = textScale * 720.0f * 0.0038f * 0.6f * 0.4f;

        this.upButton = new Button(this.screen.nextButton);
        this.upButton.setSize(90, 90);
        this.upButton.addListener(new IncrementListener2(this));
        // Right-aligned inside the panel and hanging 35% of its height below the panel bottom;
        // drawOverlay later replaces both coordinates.
        this.upButton.setX(getPanelX() + getWidth() - this.upButton.getWidth() * 1.03f);
        this.upButton.setY(getPanelY() + getHeight() * 0.01f - this.upButton.getHeight() * 0.35f);

        this.downButton = new Button(this.screen.backButton);
        this.downButton.setSize(90, 90);
        this.downButton.addListener(new DecrementListener2(this));
        // Starts just inside the left edge at the same height as the up arrow, which is why
        // upButton is placed first.
        this.downButton.setX(getPanelX() + this.downButton.getWidth() * 0.025f);
        this.downButton.setY(this.upButton.getY());

        // Starts with the text N/A; refreshButtons disables the button whenever the price text it
        // sets contains N/A.
        this.actionButton = new TextButton("N/A", new TextButton.TextButtonStyle(screen.colorButtonC.a, screen.colorButtonC.b, screen.colorButtonC.d, screen.colorButtonC.e));
        this.actionButton.setSize(baseScaleY, labelScale);
        this.actionButton.getLabel().setFontScale(finalWidth * 0.8f, finalHeight * 0.8f);
        this.actionButton.addListener(new ConfirmListener(this));

        addActor(this.actionButton);
        addActor(this.upButton);
        addActor(this.downButton);
    }

    @Override
    public final void onClosed() {
        if (isActive) {
            isActive = false;
            screen.levelScreen.refresh();
            screen.overlay.setAmbience(Ambience.EXPLORE);
            primaryMount = null;
            secondaryMount = null;
        }
    }

    @Override
    public final void onOpened() {
        if (!isActive) {
            isActive = true;
        }
        loadMounts();
    }

    /**
     * The mount skeleton, whose skins are the mounts the arrows step through, and the rider drawn
     * on it in the chosen character's skin; onClosed clears both.
     */
    public final void loadMounts() {
        if (primaryMount != null) {
            return;
        }
        BodyLoader loader = (BodyLoader) screen.getAtlasSet().getLoader();
        primaryMount = loader.createSpriteFromFiles(CharacterType2.BLUEDINO.spritePath, null, null);
        // The mount is sized from the BLUEDINO dimensions through rowFraction and columnFraction
        // scaled by 0.00025 * uiScale; x and y hold half of the scaled size.
        primaryMount.setSize(rowFraction(CharacterType2.BLUEDINO.width) * 0.00025f * uiScale, columnFraction(CharacterType2.BLUEDINO.height) * 0.00025f * uiScale);
        primaryMount.x = primaryMount.getScaledWidth() / 2.0f;
        primaryMount.y = primaryMount.getScaledHeight() / 2.0f;
        primaryMount.animationState.setAnimation("idle", true);
        // The rider comes from the ACTOR files and is sized from 256 by 350 in the same way as the
        // mount.
        secondaryMount = loader.createSpriteFromFiles("ACTOR", null, TileType.ACTOR);
        secondaryMount.setSize(rowFraction(256) * 0.00025f * uiScale, columnFraction(350) * 0.00025f * uiScale);
        secondaryMount.x = secondaryMount.getScaledWidth() / 2.0f;
        secondaryMount.y = secondaryMount.getScaledHeight() / 2.0f;
        // The rider's skin is the slot whose index is the player's characterId, so the rider
        // matches the chosen character.
        secondaryMount.skeleton.setSlot(secondaryMount.skeletonData.slots.get(screen.getPlayerData().getSlot().characterId));
        secondaryMount.animationState.setAnimation("ride", true);
    }

    @Override
    public final void draw(Batch batch) {
        super.draw(batch);
        SpriteBatch builtinBatch = (SpriteBatch) batch;
        builtinBatch.begin();
        builtinBatch.setColor(1.0f, 1.0f, 1.0f, alpha);

        // With the ratios above, panelWidth = 441.6, titleWidth = 309.12, panelHeight = 144 and
        // titleHeight = 100.8.
        float panelWidth = panelWidthRatio * 1280.0f;
        float titleWidth = (titleScale + 0.0f) * panelWidth;
        float panelHeight = panelHeightRatio * 720.0f;
        float titleHeight = panelHeight * titleScale;

        // titleX holds the vertical position (93% up the panel) and titleY the horizontal one
        // (centred); the draw call below passes them in that order as x = titleY and y = titleX.
        float titleX = getPanelY() + getHeight() * 0.93f - titleHeight * 0.5f;
        float titleY = getPanelX() + getWidth() * 0.5f - titleWidth * 0.5f;

        builtinBatch.draw(textSupportRegion, titleY, titleX, titleWidth, titleHeight);

        // fontRenderer is one shared StringBuilder; setting its length to 0 clears it before each
        // new text is appended.
        StringBuilder font = this.fontRenderer;
        int align = 0;
        font.length = align;
        String mountsTitle = screen.localize("TITLE_MOUNTS");
        font.append(mountsTitle);
        SceneRenderer titleScene = screen.fonts.titleFont();
        titleScene.configure(1.0f, 1.0f, alpha, uiScale * 0.000648f, uiScale * 0.0011016f, true);
        titleScene.layout.setText(titleScene.font, font);
        sceneRenderer = titleScene;
        // Centres the measured title text horizontally on the backdrop, using the layout width
        // computed just above.
        float titleGlyph = titleY + titleWidth * 0.5f - titleScene.layout.width / 2.0f;
        JalriNiaSettings.drawScaled(titleScene.layout.height, 2.0f, titleX + titleHeight * 0.5f, titleScene.font, batch, font, titleGlyph);
        font.length = 0;

        // The banner is 220.8 by 72, centred at 30.5% of the panel width and 72% of its height.
        bannerWidth = (midScale + 0.0f) * panelWidth;
        bannerHeight = panelHeight * midScale;
        bannerY = getPanelY() + getHeight() * 0.72f - bannerHeight * 0.5f;

        bannerX = getPanelX() + getWidth() * 0.305f - bannerWidth * 0.5f;

        builtinBatch.draw(textSupportRegion, bannerX, bannerY, bannerWidth, bannerHeight);
        font.length = 0;
        font.append(titleText);

        SceneRenderer nameScene = screen.fonts.bodyFont();
        nameScene.configure(1.0f, 1.0f, alpha, lowerScale * 0.00108f * uiScale, uiScale * 0.001836f * lowerScale, true);
        nameScene.layout.setText(nameScene.font, font);
        sceneRenderer = nameScene;
        float nameX = bannerX + bannerWidth * 0.5f - nameScene.layout.width / 2.0f;
        JalriNiaSettings.drawScaled(nameScene.layout.height, 2.0f, bannerY + bannerHeight * 0.5f, nameScene.font, batch, font, nameX);

        // The effect panel starts at 94% of the banner width (bannerX + 207.55), so it overlaps
        // the banner's right edge slightly.
        mountPanelX = bannerX + bannerWidth * 0.94f;
        float mountPanelWidth = (mountAreaRatio + 0.0f) * 1280.0f * nameScale + 166.4f;
        // Reset every frame before the preview height is computed below.
        buttonHeightRatio = 0.5f;
        float mountPanelHeight = nameScale * 424.8f;

        // The effect panel's bottom sits 30% up the panel, and the panel rises 297.36 from there.
        nameY = getPanelY() + getHeight() * 0.3f;

        // Resized and re-centred under the effect panel every frame; its top lies 7.2 above nameY,
        // so it tucks under the panel edge.
        actionButton.setSize(baseScaleY * 1.05f, labelScale * 0.9f);
        actionButton.setX(mountPanelX + mountPanelWidth * 0.5f - actionButton.getWidth() * 0.5f);
        actionButton.setY(nameY - actionButton.getHeight() + 7.2f);

        builtinBatch.draw(buffSupportRegion, mountPanelX, nameY, mountPanelWidth, mountPanelHeight);

        if (selectedMount != null) {
            // Incremented before use, so the first row is already one step down: originY = nameY +
            // 297.36 * 0.925 - 74.8 ≈ nameY + 200.26, and the second row is at about nameY +
            // 125.46.
            int effectIndex = 0;
            for (EffectDesc effect : selectedMount.buffs) {
                effectIndex ++;
                // Pick the icon for the effect by its ordinal; unknown ones keep the previous icon
                switch (effect.ordinal()) {
                    case 0 -> hoveredIcon = resistIcon1;
                    case 1 -> hoveredIcon = resistIcon2;
                    case 2 -> hoveredIcon = resistIcon3;
                    case 3 -> hoveredIcon = resistIcon4;
                    case 4 -> hoveredIcon = resistIcon5;
                    case 5 -> hoveredIcon = resistIcon6;
                    case 6 -> hoveredIcon = resistIcon7;
                    case 7 -> hoveredIcon = resistIcon8;
                    case 8 -> hoveredIcon = resistIcon9;
                    case 9 -> hoveredIcon = resistIcon10;
                    case 10 -> hoveredIcon = buffIcon3;
                    case 11 -> hoveredIcon = buffIcon4;
                    case 12 -> hoveredIcon = buffIcon1;
                    case 13 -> hoveredIcon = buffIcon2;
                    case 14 -> hoveredIcon = buffIcon5;
                    case 15 -> hoveredIcon = buffIcon7;
                    case 16 -> hoveredIcon = buffIcon6;
                    case 17 -> hoveredIcon = tmIcon5;
                    case 18 -> hoveredIcon = tmIcon1;
                    case 19 -> hoveredIcon = tmIcon4;
                    case 20 -> hoveredIcon = tmIcon3;
                    case 21 -> hoveredIcon = tmIcon2;
                    default -> {}
                }

                // Skips drawing only while no effect has matched an icon yet.
                if (hoveredIcon != null) {

                    float originX = mountPanelX + mountPanelWidth * 0.075f;
                    float originY = nameY + mountPanelHeight * 0.925f - (iconHeight + iconSpacing) * effectIndex;
                    builtinBatch.draw(hoveredIcon, originX, originY, iconWidth, iconHeight);

                    // Descriptions wrap at 68% of the panel width, 403.84 * 0.68 ≈ 274.6, and
                    // start 1.28 to the right of the icon.
                    float availableWidth = mountPanelWidth * 0.68f;
                    font.length = 0;
                    font.append(screen.localize(effect.descKey));

                    screen.fonts.bodyFont().font.getData().setScale(n_2.f(0.00108f * iconScale, uiScale, 0.75f, 1280.0f), uiScale * 0.001836f * iconScale * 0.95f * 720.0f);
                    screen.fonts.bodyFont().font.setColor(1.0f, 1.0f, 1.0f, alpha);

                    // 8 is libGDX Align.left. The layout is used only for its wrapped height, so a
                    // description of several lines stays centred on its icon.
                    labelLayout.setText(screen.fonts.bodyFont().font, fontRenderer, Color.WHITE, availableWidth, 8, true);

                    // BitmapFont draws from the top of the text, so adding half the text height to
                    // the icon's vertical centre centres the text block on the row.
                    screen.fonts.bodyFont().font.draw(batch, fontRenderer, originX + iconWidth + 1.2800001f, labelLayout.height / 2.0f + (iconHeight * 0.5f + originY), availableWidth, 8, true);
                }

            }
        }

        // The preview area lies directly below the banner with the same width, 252 high.
        float dinoPanelHeight = buttonHeightRatio * 720.0f * nameScale;
        float dinoPanelX = bannerX;

        float dinoPanelY = bannerY - dinoPanelHeight;
        builtinBatch.draw(dinoSupportRegion, dinoPanelX, dinoPanelY, bannerWidth, dinoPanelHeight);

        // The mount is placed at 43.5% across and 40% up the preview area; the mount and rider are
        // drawn only when a mount is also selected.
        if (primaryMount != null) {
            primaryMount.setColor(1.0f, 1.0f, 1.0f, alpha);

            primaryMount.x2 = u0.l(primaryMount, 0.5f, bannerWidth * 0.435f + dinoPanelX);
            primaryMount.y2 = AppUtils.computeOffset(primaryMount, 0.5f, 0.4f * dinoPanelHeight + dinoPanelY);

            if (selectedMount != null) {
                float mountX = u0.l(secondaryMount, 0.5f, bannerWidth * 0.55f + dinoPanelX);
                // Each mount type moves the rider by its own bonusX and bonusY, measured from the
                // mount.
                float secondaryX = androidx.activity.result.d_2.g(primaryMount, selectedMount.bonusX, mountX);
                float mountY = AppUtils.computeOffset(secondaryMount, 0.5f, dinoPanelHeight * 0.43f + dinoPanelY);
                float secondaryY = AppUtils.computeOffset(primaryMount, selectedMount.bonusY, mountY);
                secondaryMount.x2 = secondaryX;
                secondaryMount.y2 = secondaryY;
                secondaryMount.setColor(1.0f, 1.0f, 1.0f, alpha);

                // The rider is visible only while the previewed mount is the saved one;
                // drawSkeleton is still called for it below.
                secondaryMount.visible = isDismounting;

                // The current rider gets an aura tinted by its character
                if (isDismounting) {
                    if (screen.getProfile().getSave().characterId == CharacterType.MIGHT.id) {
                        screen.getAura().setSize(0.24499999f, 0.46880004f);
                        screen.getAura().x = screen.getAura().getWidth() * 0.5f;
                        screen.getAura().y = screen.getAura().getHeight() * 0.5f;
                        screen.getAura().setColor(0.1882353f, 0.9607843f, 0.9843137f, alpha);
                        screen.getAura().x2 = androidx.activity.result.d_2.g(secondaryMount, 0.5f, secondaryMount.x2) - screen.getAura().getWidth() * 0.5f;
                        screen.getAura().y2 = Ease.offset(screen, 0.3f, androidx.datastore.preferences.protobuf.e_2.g(secondaryMount, 0.5f, secondaryMount.y2));
                        screen.getAura().draw(batch);

                        screen.getAura().y2 = Ease.offset(screen, 0.6f, androidx.datastore.preferences.protobuf.e_2.g(secondaryMount, 0.5f, secondaryMount.y2));
                        screen.getAura().draw(batch);
                    } else if (screen.getProfile().getSave().characterId == CharacterType.ICE.id) {
                        screen.getAura().setSize(0.24499999f, 0.46880004f);
                        screen.getAura().x = screen.getAura().getWidth() * 0.5f;
                        screen.getAura().y = screen.getAura().getHeight() * 0.5f;
                        screen.getAura().setColor(0, 0, 1.0f, alpha);
                        screen.getAura().x2 = androidx.activity.result.d_2.g(secondaryMount, 0.5f, secondaryMount.x2) - screen.getAura().getWidth() * 0.5f;
                        screen.getAura().y2 = Ease.offset(screen, 0.3f, androidx.datastore.preferences.protobuf.e_2.g(secondaryMount, 0.5f, secondaryMount.y2));
                        screen.getAura().draw(batch);

                        screen.getAura().y2 = Ease.offset(screen, 0.6f, androidx.datastore.preferences.protobuf.e_2.g(secondaryMount, 0.5f, secondaryMount.y2));
                        screen.getAura().draw(batch);
                    } else if (screen.getProfile().getSave().characterId == CharacterType.SELENA.id) {
                        screen.getAura().setSize(0.24499999f, 0.46880004f);
                        screen.getAura().x = screen.getAura().getWidth() * 0.5f;
                        screen.getAura().y = screen.getAura().getHeight() * 0.5f;
                        screen.getAura().setColor(0.92156863f, 0.2627451f, 0.20392157f, alpha);
                        screen.getAura().x2 = androidx.activity.result.d_2.g(secondaryMount, 0.5f, secondaryMount.x2) - screen.getAura().getWidth() * 0.5f;
                        screen.getAura().y2 = Ease.offset(screen, 0.3f, androidx.datastore.preferences.protobuf.e_2.g(secondaryMount, 0.5f, secondaryMount.y2));
                        screen.getAura().draw(batch);

                        screen.getAura().y2 = Ease.offset(screen, 0.6f, androidx.datastore.preferences.protobuf.e_2.g(secondaryMount, 0.5f, secondaryMount.y2));
                        screen.getAura().draw(batch);
                    }
                }

                // The skeletons are drawn after the aura, so they appear on top of it.
                primaryMount.drawSkeleton(batch, screen.levelScreen.gameManager.animationController, GameConfig.rollEnabled);
                secondaryMount.drawSkeleton(batch, screen.levelScreen.gameManager.animationController, GameConfig.rollEnabled);
            }
        }

        // Closes the begin started at the top of this method.
        builtinBatch.end();

    }

    @Override
    public final void onBackPressed() {
        closeScreen();
    }

    /** refreshButtons under the name the purchase callbacks call. */
    public final void refresh() {
        refreshButtons();
    }

    public final void refreshButtons() {
        // Recomputes all of the panel's selection state from the save, the settings and
        // selectedIndex.
        isDismounting = false;
        var player = this.screen;
        var mount = CharacterType2.fromId(player.getProfile().getSave().mountId);

        // companionMounted is true exactly when the saved mountId maps to something other than
        // NONE.
        player.levelScreen.gameManager.companionMounted = false;

        if (!mount.equals(CharacterType2.NONE)) {
            player.levelScreen.gameManager.companionMounted = true;
        }

        ownsBlueDino = player.getProfile().getSave().ownsBlueDino;
        ownsGreen = player.getProfile().getSave().ownsGreenDino;
        ownsRex = player.getProfile().getSave().ownsRexDino;
        ownsDep = player.getProfile().getSave().ownsDepDino;
        ownsOrange = player.getPlayerData().getSettings().showDinoChaser;
        ownsPink = player.getPlayerData().getSettings().showShadowRex;
        ownsSpike = player.getProfile().getSave().ownsSpikeDino;
        ownsPurple = player.getProfile().getSave().ownsTagliDino;

        // Both arrows are hidden and the button enabled first; without a mount skeleton they stay
        // that way, and titleText and the label are left unchanged.
        upButton.setVisible(false);
        downButton.setVisible(false);
        actionButton.setDisabled(false);

        if (primaryMount != null) {
            n3.a_2<r3.s> slots = primaryMount.skeletonData.slots;

            // Arrows only show when there is another mount in that direction
            if (selectedIndex < slots.t - 1) {
                upButton.setVisible(true);
            }

            if (selectedIndex > 0) {
                downButton.setVisible(true);
            }

            r3.s slot = slots.get(selectedIndex);

            primaryMount.skeleton.setSlot(slot);

            selectedMount = CharacterType2.fromId(this.selectedIndex + 1);

            String name = selectedMount.skinName;
            // Upper-cases only the first character, so rex becomes Rex; names of one character, or
            // null, are passed through unchanged.
            if (name != null && name.length() > 1) {
                name = name.substring(0, 1).toUpperCase() + name.substring(1);
            }
            titleText = name;


            // When a mount is saved, only the matching selection reads Dismount; any other
            // selection falls through to the same label rules as when nothing is mounted.
            if (player.levelScreen.gameManager.companionMounted) {
                if (CharacterType2.fromId(player.getProfile().getSave().mountId).equals(selectedMount)) {
                    isDismounting = true;
                    actionButton.setText(screen.localize("BUTTON_LABEL_DISMOUNT"));
                } else {
                    isDismounting = false;

                    if (isOwned(selectedMount)) {
                        actionButton.setText(screen.localize("BUTTON_LABEL_MOUNT"));
                    } else {
                        // The label is the store price for the mount's package; a price that
                        // contains N/A disables the button.
                        if (selectedMount.unlockSku != null) {
                            actionButton.setText((screen.getMenuPanel().getPriceForSku(selectedMount.unlockSku.packageName)));
                            if (actionButton.getLabel().getText().toString().contains("N/A")) {
                                actionButton.setDisabled(true);
                            }
                        } else {
                            // Orange and pink without a SKU show a day label (8 and 4); any other
                            // unowned mount without a SKU keeps its previous text.
                            if (selectedMount.equals(CharacterType2.ORANGE)) {
                                actionButton.setText(screen.localize("LABEL_DAY") + " " + 8);
                            } else if (selectedMount.equals(CharacterType2.PINK)) {
                                actionButton.setText(screen.localize("LABEL_DAY") + " " + 4);
                            }
                        }
                    }
                }
            } else {
                isDismounting = false;
                if (isOwned(selectedMount)) {
                    actionButton.setText(screen.localize("BUTTON_LABEL_MOUNT"));
                } else {
                    if (selectedMount.unlockSku != null) {
                        actionButton.setText((screen.getMenuPanel().getPriceForSku(selectedMount.unlockSku.packageName)));
                        if (actionButton.getLabel().getText().toString().contains("N/A")) {
                            actionButton.setDisabled(true);
                        }
                    } else {

                        if (selectedMount.equals(CharacterType2.ORANGE)) {
                            actionButton.setText(screen.localize("LABEL_DAY") + " " + 8);
                        } else if (selectedMount.equals(CharacterType2.PINK)) {
                            actionButton.setText(screen.localize("LABEL_DAY") + " " + 4);
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps an ordinal to an ownership flag; ordinal 2 is dep and 3 is green, unlike the field
     * order, and ordinal 0 and any other ordinal give false.
     */
    public final boolean isOwned(CharacterType2 mount) {
        boolean result = false;

        switch (mount.ordinal()) {
            case 1 -> result = ownsBlueDino;
            case 2 -> result = ownsDep;
            case 3 -> result = ownsGreen;
            case 4 -> result = ownsRex;
            case 5 -> result = ownsOrange;
            case 6 -> result = ownsPink;
            case 7 -> result = ownsSpike;
            case 8 -> result = ownsPurple;
        }

        return result;
    }

    /**
     * Only unlocks the platform achievement for the mount's ordinal, and requires screen.platform
     * to be an AndroidLauncher; it does nothing for ordinal 0 or any other ordinal.
     */
    public final void selectMount(CharacterType2 selectedMount) {
        switch (selectedMount.ordinal()) {
            case 1 -> ((AndroidLauncher) screen.platform).unlockAchievement(AchievementKey.MOUNTBLUEDINO);
            case 2 -> ((AndroidLauncher) screen.platform).unlockAchievement(AchievementKey.MOUNTDEP);
            case 3 -> ((AndroidLauncher) screen.platform).unlockAchievement(AchievementKey.MOUNTGREEN);
            case 4 -> ((AndroidLauncher) screen.platform).unlockAchievement(AchievementKey.MOUNTREX);
            case 5 -> ((AndroidLauncher) screen.platform).unlockAchievement(AchievementKey.MOUNTORANGE);
            case 6 -> ((AndroidLauncher) screen.platform).unlockAchievement(AchievementKey.MOUNTPINK);
            case 7 -> ((AndroidLauncher) screen.platform).unlockAchievement(AchievementKey.MOUNTSPIKE);
            case 8 -> ((AndroidLauncher) screen.platform).unlockAchievement(AchievementKey.MOUNTPURPLE);

        }
    }

    @Override
    public final void update() {
        super.update();
    }

    @Override
    public final void drawOverlay(Batch batch) {
        // With a delta of 1, each call adds 0.0501, so one sway lasts about 63 calls before the
        // phase snaps back to 0, where sin is 0 again.
        if (bobPhase < Math.PI) {
            float dt = GameConfig.getDelta();
            bobPhase += dt * 0.0167f * 3f;
        } else {
            bobPhase = 0f;
        }
        // sin stays non-negative over 0 to pi, so the arrows move outward by up to 20 and back;
        // this overrides the x positions set in the constructor.
        upButton.setX((float) (getPanelX() + getWidth() - upButton.getWidth() * 0.48f + Math.sin(bobPhase) * 20.f));
        downButton.setX((float) (getPanelX() - downButton.getWidth() * 0.5f - Math.sin(bobPhase) * 20.f));
        Damping.placeY(upButton.getHeight(), 0.5f, getPanelY() + getHeight() * 0.5f, upButton);
        // Copies the up arrow's y, so it must run after placeY has positioned upButton.
        downButton.setY(upButton.getY());
    }

}
