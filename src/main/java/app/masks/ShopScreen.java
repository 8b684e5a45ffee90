/*
 * Runs the in-game shop: three offer cards per page, a top title bar, a bones counter copied from
 * the level screen, and a left column of the player's stock. The constructor loads atlas regions
 * and builds the mask and light sprites, the card labels and the two sway buttons. update()
 * advances the glow rotation, sets the Frame sizes the draw methods read, and sets the button
 * flags from selectedIndex. draw() lays out the cards for the current page, drawHud() draws the
 * stock column, and drawOverlay() sways the buttons. onOpened() and onClosed() share the paused
 * flag, so the close handling runs once per opening.
 */
package app.masks;

import androidx.fragment.app.u0;

import com.badlogic.gdx.math.Matrix4;
import com.google.android.gms.internal.ads.y0_2;

import app.collision.Ambience;
import a0.n_2;
import app.scene.SkeletonActor;
import app.ui.SceneRenderer;
import app.ui.Frame;
import app.collision.AppUtils;
import app.effects.Damping;
import core.App;
import app.motion.Emitter;
import game.level.Element;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.ProductSku;
import game.level.TileType;
import app.level.LevelScreen;
import jalrinia.JalriNiaSettings;
import jalrinia.PerfHelper;
import app.screens.GameScreen;
import s0.g_2;

public final class ShopScreen extends GameScreen {

    /**
     * Width factor against a 1280 reference: 0.345 × 1280 = 441.6, the base width that the title
     * bar and the cards scale from in draw().
     */
    public final float bubbleScale = 0.345f;
    /**
     * Height factor against a 720 reference: 0.2 × 720 = 144, the base height for the title bar
     * and the card header strips.
     */
    public final float barScale = 0.2f;
    /**
     * Used as a size factor, not as an alpha: the title bar is 0.7 × 441.6 = 309.12 wide and 0.7 ×
     * 144 = 100.8 high.
     */
    public final float fadeAlpha = 0.7f;
    /**
     * Card header size factor: panelWidth = 0.5 × 441.6 × 0.8 = 176.64 and panelHeight = 0.5 × 144
     * = 72.
     */
    public final float cardScale = 0.5f;
    /**
     * Only scales the card caption font in draw(); the title and the counters use their own
     * factors.
     */
    public final float textScale = 0.5f;
    /**
     * Sets the card image height: 0.42 × 720 × 0.6 = 181.44 below each header strip.
     */
    public final float cardSpacing = 0.42f;

    /**
     * Scratch buffer for the current card's caption; each branch in draw() empties and refills it,
     * and it is then copied into textBuffer for layout.
     */
    public final n3.i0_2 labelText = new n3.i0_2();
    /**
     * Scratch buffer for a price or quantity, turned into a String for the card's label.
     */
    public final n3.i0_2 smallLabelText = new n3.i0_2();

    /**
     * Current page, 0 to 2. Page 0 offers continues, the starter kit and the fire mask; page 1 the
     * blue, yellow and white masks; page 2 only the green mask.
     */
    public int selectedIndex = 0;
    /**
     * The header strip's placement, recomputed on every draw() call from the screen's panel origin
     * and size.
     */
    public float panelX;
    public float panelY;
    public float panelWidth;
    public float panelHeight;

    /**
     * Size holders whose width, height and scale update() sets every frame; draw() and drawHud()
     * read only their scaled sizes.
     */
    public final Frame heartRect = new Frame();
    public final Frame titleRect = new Frame();
    public final Frame starterRect = new Frame();
    public final Frame continueRect = new Frame();
    public final Frame labelRect = new Frame();

    /**
     * Glow spin in degrees, kept in [0, 360) by update() and applied to glowSprite.
     */
    public float rotation = 0;
    /**
     * Sway phase for the two buttons, advanced by drawOverlay() from 0 up to π and then reset to
     * 0.
     */
    public float spinAngle = 0;
    /**
     * Set by onOpened() and cleared by onClosed(), so the close actions run only once after each
     * opening.
     */
    public boolean paused = false;
    /**
     * Chooses which action onClosed() takes: a level-failed call, or a refresh with the explore
     * ambience.
     */
    public boolean resumeOnExit = false;

    /**
     * Holds backgroundActor first and the screen's stage second, in the order they were added.
     */
    public final j2.e_2 stageGroup;
    public final k3.h_2 backgroundActor;

    public final s2.p_2.a_2 heartRegion;
    public final s2.p_2.a_2 continueRegion;
    public final s2.p_2.a_2 greenRegion;
    public final s2.p_2.a_2 whiteRegion;
    public final s2.p_2.a_2 yellowRegion;
    public final s2.p_2.a_2 fireRegion;
    public final s2.p_2.a_2 blueRegion;
    public final s2.p_2.a_2 bonesRegion;
    public final s2.p_2.a_2 miniblocRegion;
    public final s2.p_2.a_2 halfRegion;
    public final s2.p_2.a_2 textSuppRegion;
    public final s2.p_2.a_2 dinoSuppRegion;
    /**
     * Not final, because refreshLabels() swaps it for the "starternd" region in boss mode; nothing
     * in this class sets "starter" again after that.
     */
    public s2.p_2.a_2 starterRegion;

    public SkeletonActor glowSprite;
    public SkeletonActor lightSprite;

    public SkeletonActor fireMaskSprite;
    public SkeletonActor fireLightSprite;

    public SkeletonActor blueMaskSprite;
    public SkeletonActor blueLightSprite;

    public SkeletonActor greenMaskSprite;
    public SkeletonActor greenLightSprite;

    public SkeletonActor yellowMaskSprite;
    public SkeletonActor yellowLightSprite;

    public SkeletonActor whiteMaskSprite;

    public l3.b_2 continueButton;
    public l3.b_2 exitButton;

    public final s2.e_2 glyphLayout = new s2.e_2();

    public l3.y_2 continueLabel;
    public l3.y_2 starterLabel;
    public l3.y_2 fireLabel;

    /**
     * Screen id 52 is passed to GameScreen along with the game, and scale 0.8 is set before
     * offsetY is derived from it.
     */
    public ShopScreen(GameScreen2 game) {
        super(52, game);
        stageGroup = new j2.e_2();
        scale = 0.8f;

        // The background actor shares the game's back layer and batch; draw() and drawHud() later
        // take its camera and its own batch to draw the bones counter and the stock column.
        backgroundActor = new k3.h_2(this.game.backLayer, this.game.getBatch());
        stageGroup.a(backgroundActor);
        stageGroup.a(getStage());

        // Derived from scale: with heightRatio 1 this gives 0.4 − 1 × 0.8 / 2 = 0.
        offsetY = 0.4f - heightRatio * scale / 2.0f;
        backdropAlpha = 0.85f;

        // Regions are looked up by name, the GUI ones in guiAtlas and the card backgrounds in
        // unistoreAtlas.
        heartRegion = game.guiAtlas.c("heart");
        continueRegion = game.guiAtlas.c("continue");
        greenRegion = game.guiAtlas.c("green1");
        whiteRegion = game.guiAtlas.c("white1");
        yellowRegion = game.guiAtlas.c("yellow1");
        fireRegion = game.guiAtlas.c("fire1");
        blueRegion = game.guiAtlas.c("blue1");
        bonesRegion = game.guiAtlas.c("bones");
        miniblocRegion = game.guiAtlas.c("minibloc");
        halfRegion = game.guiAtlas.c("half");
        textSuppRegion = game.unistoreAtlas.c("textsupp");
        dinoSuppRegion = game.unistoreAtlas.c("dinosupp");
        starterRegion = game.guiAtlas.c("starter");

        // Every skeleton sprite is created from the atlas set by TileType label and gets animation
        // mode (0, 1) and frame 0. Only its size and tint differ.
        glowSprite = (SkeletonActor) this.game.getAtlasSet().skeletons().create(TileType.fromLabel("GLOW"));
        glowSprite.setAnimationMode(0, 1);
        glowSprite.setSize(0.24717f, 0.4102f);
        glowSprite.x = (glowSprite.getScaledWidth() * 0.5f);
        glowSprite.y = (glowSprite.getScaledHeight() * 0.5f);
        // This alpha is the screen's alpha at construction time; draw() sets the glow tint again
        // on every frame it is shown.
        glowSprite.setColorRgba(1.0f, 1.0f, 1.0f, alpha * 0.8f);
        glowSprite.frameIndex = 0;

        lightSprite = (SkeletonActor) this.game.getAtlasSet().skeletons().create(TileType.fromLabel("LIGHT"));
        lightSprite.setAnimationMode(0, 1);
        lightSprite.setSize(0.201267f * uiScale, uiScale * 0.33402002f);
        lightSprite.x = (lightSprite.getScaledWidth() * 0.5f);
        lightSprite.y = (lightSprite.getScaledHeight() * 0.5f);
        lightSprite.setColorRgba(1.0f, 0.0f, 0.0f, 1.0f);
        lightSprite.frameIndex = 0;

        // Mask sprites are sized to 35% of their Element's width and height, so they follow the
        // element definitions and not fixed numbers.
        fireMaskSprite = (SkeletonActor) this.game.getAtlasSet().skeletons().create(TileType.fromLabel("MASK"));
        fireMaskSprite.setAnimationMode(0, 1);
        fireMaskSprite.setSize(Element.FIRE.width * 0.35f, Element.FIRE.height * 0.35f);
        fireMaskSprite.x = (fireMaskSprite.getScaledWidth() * 0.5f);
        fireMaskSprite.y = (fireMaskSprite.getScaledHeight() * 0.5f);
        fireMaskSprite.frameIndex = 0;

        // The three steps that follow repeat for each colour: build an emitter with a capacity of
        // 3 and the same rope settings (amplitude 15, step 10, 2 cycles, delayed), then pass it
        // with the mask to d_2.i, whose result creates that mask's LIGHT sprite.
        Emitter<SkeletonActor> affinityEmitterF = new Emitter<SkeletonActor>(3);
        affinityEmitterF.rope.amplitude = 15;
        affinityEmitterF.rope.step = 10;
        affinityEmitterF.rope.cycles = 2;
        affinityEmitterF.rope.delayed = true;

        // This light is built from the fire mask and tinted blue. In draw() it is placed behind
        // the blue mask, not the fire mask.
        fireLightSprite = (SkeletonActor) androidx.activity.result.d_2.i(fireMaskSprite, affinityEmitterF, this.game).create(TileType.fromLabel("LIGHT"));
        fireLightSprite.setAnimationMode(0, 1);
        fireLightSprite.setSize(uiScale * 0.22598399f, uiScale * 0.37504f);
        fireLightSprite.x = (fireLightSprite.getScaledWidth() * 0.5f);
        fireLightSprite.y = (fireLightSprite.getScaledHeight() * 0.5f);
        fireLightSprite.setColorRgba(0.0f, 0.0f, 1.0f, 1.0f);
        fireLightSprite.frameIndex = 0;

        blueMaskSprite = (SkeletonActor) this.game.getAtlasSet().skeletons().create(TileType.fromLabel("BLUEMASK"));
        blueMaskSprite.setAnimationMode(0, 1);
        blueMaskSprite.setSize(Element.BLUE.width * 0.35f, Element.BLUE.height * 0.35f);
        blueMaskSprite.x = (blueMaskSprite.getScaledWidth() * 0.5f);
        blueMaskSprite.y = (blueMaskSprite.getScaledHeight() * 0.5f);
        blueMaskSprite.frameIndex = 0;

        Emitter<SkeletonActor> affinityEmitterB = new Emitter<SkeletonActor>(3);
        affinityEmitterB.rope.amplitude = 15;
        affinityEmitterB.rope.step = 10;
        affinityEmitterB.rope.cycles = 2;
        affinityEmitterB.rope.delayed = true;

        // Built from the blue mask and tinted green; draw() uses it behind the green mask.
        blueLightSprite = (SkeletonActor) androidx.activity.result.d_2.i(blueMaskSprite, affinityEmitterB, this.game).create(TileType.fromLabel("LIGHT"));
        blueLightSprite.setAnimationMode(0, 1);
        blueLightSprite.setSize(0.218922f * uiScale, uiScale * 0.36332002f);
        blueLightSprite.x = (blueLightSprite.getScaledWidth() * 0.5f);
        blueLightSprite.y = (blueLightSprite.getScaledHeight() * 0.5f);
        blueLightSprite.setColorRgba(0.0f, 1.0f, 0.0f, 1.0f);
        blueLightSprite.frameIndex = 0;

        greenMaskSprite = (SkeletonActor) this.game.getAtlasSet().skeletons().create(TileType.fromLabel("GREENMASK"));
        greenMaskSprite.setAnimationMode(0, 1);
        greenMaskSprite.setSize(Element.GREEN.width * 0.35f, Element.GREEN.height * 0.35f);
        greenMaskSprite.x = (greenMaskSprite.getScaledWidth() * 0.5f);
        greenMaskSprite.y = (greenMaskSprite.getScaledHeight() * 0.5f);
        greenMaskSprite.frameIndex = 0;

        Emitter<SkeletonActor> affinityEmitterG = new Emitter<SkeletonActor>(3);
        affinityEmitterG.rope.amplitude = 15;
        affinityEmitterG.rope.step = 10;
        affinityEmitterG.rope.cycles = 2;
        affinityEmitterG.rope.delayed = true;

        // Built from the green mask and tinted yellow; draw() pairs it with the yellow mask.
        greenLightSprite = (SkeletonActor) androidx.activity.result.d_2.i(greenMaskSprite, affinityEmitterG, this.game).create(TileType.fromLabel("LIGHT"));
        greenLightSprite.setAnimationMode(0, 1);
        greenLightSprite.setSize(0.21186002f * uiScale, uiScale * 0.35160002f);
        greenLightSprite.x = (greenLightSprite.getScaledWidth() * 0.5f);
        greenLightSprite.y = (greenLightSprite.getScaledHeight() * 0.5f);
        greenLightSprite.setColorRgba(1.0f, 1.0f, 0.0f, 1.0f);
        greenLightSprite.frameIndex = 0;

        yellowMaskSprite = (SkeletonActor) this.game.getAtlasSet().skeletons().create(TileType.fromLabel("YELLOWMASK"));
        yellowMaskSprite.setAnimationMode(0, 1);
        yellowMaskSprite.setSize(Element.YELLOW.width * 0.35f, Element.YELLOW.height * 0.35f);
        yellowMaskSprite.x = (yellowMaskSprite.getScaledWidth() * 0.5f);
        yellowMaskSprite.y = (yellowMaskSprite.getScaledHeight() * 0.5f);
        yellowMaskSprite.frameIndex = 0;

        Emitter<SkeletonActor> affinityEmitterY = new Emitter<SkeletonActor>(3);
        affinityEmitterY.rope.amplitude = 15;
        affinityEmitterY.rope.step = 10;
        affinityEmitterY.rope.cycles = 2;
        affinityEmitterY.rope.delayed = true;

        // Built from the yellow mask; draw() pairs it with the white mask.
        yellowLightSprite = (SkeletonActor) androidx.activity.result.d_2.i(yellowMaskSprite, affinityEmitterY, this.game).create(TileType.fromLabel("LIGHT"));
        yellowLightSprite.setAnimationMode(0, 1);
        yellowLightSprite.setSize(0.22598399f * uiScale, uiScale * 0.37504f);
        yellowLightSprite.x = (yellowLightSprite.getScaledWidth() * 0.5f);
        yellowLightSprite.y = (yellowLightSprite.getScaledHeight() * 0.5f);
        yellowLightSprite.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
        yellowLightSprite.frameIndex = 0;

        // The "white" mask sprite is created from the PURPLEMASK label.
        whiteMaskSprite = (SkeletonActor) this.game.getAtlasSet().skeletons().create(TileType.fromLabel("PURPLEMASK"));
        whiteMaskSprite.setAnimationMode(0, 1);
        whiteMaskSprite.setSize(Element.WHITE.width * 0.35f, Element.WHITE.height * 0.35f);
        whiteMaskSprite.x = (whiteMaskSprite.getScaledWidth() * 0.5f);
        whiteMaskSprite.y = (whiteMaskSprite.getScaledHeight() * 0.5f);
        whiteMaskSprite.frameIndex = 0;

        Emitter<SkeletonActor> affinityEmitterW = new Emitter<SkeletonActor>(3);
        affinityEmitterW.rope.amplitude = 15;
        affinityEmitterW.rope.step = 10;
        affinityEmitterW.rope.cycles = 2;
        affinityEmitterW.rope.delayed = true;
        // Unlike the other four emitters, this one is handed to whiteMaskSprite.render and not
        // used to create a light sprite.
        whiteMaskSprite.render(affinityEmitterW);

        // The next button gets a GameContext bound to this screen, and its placement uses its own
        // k_2 and l. drawOverlay() overwrites both positions on every frame.
        this.continueButton = new l3.b_2(this.game.nextButton);
        this.continueButton.y(90.0f, 90.0f);
        this.continueButton.k(new GameContext(this));
        this.continueButton.B(this.originX() + this.getWidth() - this.continueButton.k_2 * 1.03f);
        this.continueButton.C(this.originY() + this.getHeight() * 0.01f - this.continueButton.l * 0.35f);

        // The back button gets a WorldScreen bound to this screen and starts level with
        // continueButton by copying its j.
        this.exitButton = new l3.b_2(this.game.backButton);
        this.exitButton.y(90.0f, 90.0f);
        this.exitButton.k(new WorldScreen(this));
        this.exitButton.B(this.originX() + this.exitButton.k_2 * 0.025f);
        this.exitButton.C(this.continueButton.j);

        // One label size serves all three cards. With uiScale 1 it works out to
        // 0.7×1280×0.0014×0.4×0.6 ≈ 0.301 wide and 0.75×720×0.0024×0.6×0.4 ≈ 0.311 high.
        float width = 0.7f * uiScale * 1280.0f * 0.0014f * 0.4f * 0.6f;
        float height = uiScale * 0.75f * 720.0f * 0.0024f * 0.6f * 0.4f;

        // Each label starts as "N/A". draw() treats text that still contains "N/A" as not priced
        // when it sets n0 on the continue and starter cards.
        this.continueLabel = new l3.y_2("N/A", this.game.colorButtonC);
        this.continueLabel.y(152.0f, 56.0f);
        this.continueLabel.q0.J(width, height);
        // Each card label gets its own listener bound to this screen: ContinueLabelListener,
        // SlotView and ThemeSelectListener, for cards 0, 1 and 2.
        this.continueLabel.k(new ContinueLabelListener(this));

        this.starterLabel = new l3.y_2("N/A", this.game.colorButtonC);
        this.starterLabel.y(152.0f, 56.0f);
        this.starterLabel.q0.J(width, height);
        this.starterLabel.k(new SlotView(this));

        this.fireLabel = new l3.y_2("N/A", this.game.colorButtonC);
        this.fireLabel.y(152.0f, 56.0f);
        this.fireLabel.q0.J(width, height);
        this.fireLabel.k(new ThemeSelectListener(this));

        App.instance.getClass();

        // Labels are added before the buttons, so the buttons come later in the stage's actor
        // order.
        addActor(this.continueLabel);
        addActor(this.starterLabel);
        addActor(this.fireLabel);
        addActor(this.continueButton);
        addActor(this.exitButton);
    }

    @Override
    public final void onClosed() {
        // Does nothing unless onOpened() ran since the last close, because paused is cleared right
        // away.
        if (paused) {
            paused = false;
            if (resumeOnExit) {
                // With resumeOnExit set, closing reports the level as failed through the level
                // screen instead of refreshing it.
                this.game.levelScreen.onLevelFailed(0, true, false);
            } else {
                this.game.levelScreen.refresh();
                // Otherwise the level screen is refreshed and the explore ambience is played
                // again.
                this.game.overlay.play(Ambience.EXPLORE);
            }
        }
    }

    @Override
    public final void onOpened() {
        // Only marks the shop as open; the closing effects live in onClosed().
        if (!paused) paused = true;
    }

    @Override
    public final void draw(s2.Batch batch) {
        // The base screen draws first, and everything below is layered over it.
        super.draw(batch);

        // The background actor's batch is set up with its camera's projection, so the bones
        // counter below is drawn in the back layer's coordinates.
        k3.h_2 backgroundActor = this.backgroundActor;
        backgroundActor.T();
        q3.d_2 camera = backgroundActor.s;
        r2.g_2 team = camera.a;
        team.e();
        Matrix4 projection = team.f;
        s2.b_2 spriteBatch = backgroundActor.t;
        spriteBatch.S(projection);
        camera.b(false);

        spriteBatch.J();
        spriteBatch.K(1.0f, 1.0f, 1.0f, alpha);

        // Bones counter of the level screen, drawn behind the shop
        app.level.LevelScreen gems = this.game.levelScreen.worldScreen;
        // The level screen's cornerRect, bonesBigActor, textBuffer and layout are borrowed and
        // changed here to draw its bones counter at this shop's alpha.
        float fade = alpha;
        gems.getClass();
        spriteBatch.K(1.0f, 1.0f, 1.0f, fade);
        geom.Rect bounds = gems.cornerRect;
        // The corner box is 148.1088 × 154.43352, anchored to screenTop's s, and drops one box
        // height plus the game's scrollOffset below screenTop's t.
        bounds.u = 148.1088f;
        bounds.v = 154.43352f;
        f3.n_2 anchor = gems.screenTop;
        bounds.s = anchor.s;
        float top = anchor.t - 154.43352f;
        GameScreen2 owner = gems.game;
        bounds.t = top - owner.scrollOffset;
        gems.drawRegion((gfx.SpriteBatcher) spriteBatch, gems.corner, bounds);
        gems.bonesBigActor.setSize(0.054000005f, 0.096f);
        gems.bonesBigActor.x = (gems.bonesBigActor.getScaledWidth() * 0.5f);
        gems.bonesBigActor.y = (gems.bonesBigActor.getScaledHeight() * 0.5f);

        gems.bonesBigActor.setColorRgba(1.0f, 1.0f, 1.0f, fade);
        gems.bonesBigActor.updateActions(GameConfig.rollEnabled);
        SkeletonActor bonesActor = gems.bonesBigActor;
        // The bones icon's x uses 40% of the box width past its left edge, and its y uses half the
        // box height above its bottom.
        bonesActor.x2 = u0.l(bonesActor, 0.5f, bounds.u * 0.4f + bounds.s);
        bonesActor = gems.bonesBigActor;
        bonesActor.y2 = AppUtils.computeOffset(bonesActor, 0.0f, bounds.v * 0.5f + bounds.t);
        gems.bonesBigActor.draw(spriteBatch);

        owner.resourceLoader.fonts().font.K(1.0f, 1.0f, 1.0f, fade);
        owner.resourceLoader.fonts().font.s.t(0.71680003f, 0.7488f);
        spriteBatch.K(1.0f, 1.0f, 1.0f, fade);
        n3.i0_2 font = gems.textBuffer;
        font.t = 0;
        font.g("x");
        // The count text is "x" followed by the player's bones, and its layout width is copied to
        // the level screen's lastTextWidth.
        font.a(owner.getPlayerData().stats().bones);
        s2.c_2 countFont = owner.resourceLoader.fonts().font;
        s2.e_2 uniLayout = gems.layout;
        uniLayout.c(countFont, font);
        gems.lastTextWidth = uniLayout.d;
        s2.c_2 uniFont = owner.resourceLoader.fonts().font;
        SkeletonActor bonesCenter = gems.bonesBigActor;
        // The count is centred on the icon horizontally: its x subtracts half of the layout's d
        // from the value d_2.g derives from the icon's x2.
        uniFont.c(spriteBatch, font, androidx.activity.result.d_2.g(bonesCenter, 0.5f, bonesCenter.x2) - uniLayout.d / 2.0f, gems.bonesBigActor.y2 - uniLayout.e * 0.33f);

        // cornerRect is set back to the anchor-relative box without the scroll offset, so the
        // level screen does not keep the scrolled value from above.
        bounds.u = 148.1088f;
        bounds.v = 154.43352f;
        bounds.s = anchor.s;
        bounds.t = anchor.t - 154.43352f;

        // The background batch is ended before the HUD batch is set up with the front layer's
        // projection; the cards below are drawn with hudBatch.
        spriteBatch.end();
        this.game.frontLayer.b(true);
        r2.g_2 team2 = this.game.frontLayer.a;
        team2.e();
        // The cast assumes that the batch passed in is an s2.o_2.
        s2.o_2 hudBatch = (s2.o_2) batch;
        hudBatch.S(team2.f);
        hudBatch.J();

        // Title bar: 309.12 wide and 100.8 high, centred horizontally and centred vertically at
        // 93% of the screen height above the panel origin.
        float bubbleWidth = bubbleScale * 1280.0f;
        float barWidth = (0.0f + fadeAlpha) * bubbleWidth;
        float barUnit = barScale * 720.0f;
        float barHeight = barUnit * fadeAlpha;
        float barY = getPanelY() + getHeight() * 0.93f - barHeight * 0.5f;
        float barX = getPanelX() + getWidth() * 0.5f - 0.5f * barWidth;

        hudBatch.K(1.0f, 1.0f, 1.0f, alpha);
        hudBatch.P(this.textSuppRegion, barX, barY, barWidth, barHeight);

        // textBuffer is shared: here it holds the title, then the continue count on page 0, then
        // each card's caption inside the loop.
        n3.i0_2 titleText = this.textBuffer;
        titleText.t = 0;
        titleText.g(this.game.translate("TITLE_SHOPING"));
        SceneRenderer mainCamera = this.game.resourceLoader.captionRenderer();
        // The caption renderer is set up with the screen's alpha and sizes from uiScale, then kept
        // in sceneRenderer.
        mainCamera.setViewport(1.0f, 1.0f, alpha, uiScale * 0.000648f, uiScale * 0.0011016f, true);
        s2.e_2 glTitle = mainCamera.batch;
        s2.c_2 titleFont = mainCamera.scene;
        glTitle.c(titleFont, titleText);
        sceneRenderer = mainCamera;
        // The title is centred on the bar: the x subtracts half of glTitle.d from the bar's
        // centre, and the y is the bar's vertical middle.
        JalriNiaSettings.drawScaled(glTitle.e, 2.0f, barY + barHeight * 0.5f, titleFont, batch, titleText, barX + 0.5f * barWidth - glTitle.d / 2.0f);
        titleText.t = 0;

        // The card header is 176.64 × 72. It is centred vertically at 70% of the height, and the
        // first card is centred at 29.2% of the width.
        panelWidth = (0.0f + cardScale) * bubbleWidth * 0.8f;
        panelHeight = barUnit * cardScale;
        panelY = getPanelY() + getHeight() * 0.7f - panelHeight * 0.5f;
        panelX = getPanelX() + getWidth() * 0.292f - panelWidth * 0.5f;
        float imageHeight = cardSpacing * 720.0f * 0.6f;
        // Each card's image area of 181.44 sits directly below its header strip.
        float imageY = panelY - imageHeight;

        // All three labels sit just below the image area and share continueLabel's j, so they stay
        // on one line.
        this.continueLabel.C(imageY - this.continueLabel.l);
        this.starterLabel.C(this.continueLabel.j);
        this.fireLabel.C(this.continueLabel.j);

        // All label flags are cleared first; only cards that the current page fills set theirs
        // back to true.
        this.continueLabel.g = false;
        this.starterLabel.g = false;
        this.fireLabel.g = false;

        n3.i0_2 itemText = this.labelText;
        n3.i0_2 quantityText = this.smallLabelText;
        itemText.t = 0;

        // Read once per frame; the mask cards compare it with each SKU's rewardCount to set the
        // label's n0.
        long bonesCount = this.game.getPlayerData().stats().bones;
        // Three cards per page; the selected page decides what each card offers
        for (int i2 = 0; i2 < 3; i2++) {
            hudBatch.K(1.0f, 1.0f, 1.0f, alpha);

            // y0_2.j derives this card's x from the header width, 6.4, the card index and panelX.
            float cardSpriteX = y0_2.j(panelWidth, 6.3999996f, i2, panelX);
            hudBatch.P(textSuppRegion, cardSpriteX, panelY, panelWidth, panelHeight);
            hudBatch.P(dinoSuppRegion, cardSpriteX, imageY, panelWidth, imageHeight);

            if (i2 == 0) {
                // Every card centres its label with continueLabel's k_2; the three labels were
                // built with the same calls and sizes.
                this.continueLabel.B(cardSpriteX + this.panelWidth * 0.5f - this.continueLabel.k_2 / 2.0f);
                if (this.selectedIndex == 0) {
                    this.continueLabel.g = true;

                    App.instance.getClass();
                    // The continue card's label shows the localized price of the CONTINUES
                    // package. n0 is true while that text still contains "N/A".
                    continueLabel.h0(this.game.getMenuPanel().localize(ProductSku.CONTINUES.packageName));
                    continueLabel.h0(this.game.getMenuPanel().localize(ProductSku.CONTINUES.packageName));
                    this.continueLabel.n0 = this.continueLabel.q0.w.toString().contains("N/A");

                    itemText.t = 0;
                    // The caption depends on GameConfig.reviveAllowed: TITLE_CONTINUES_SKIP when
                    // it is set, TITLE_CONTINUES otherwise.
                    if (GameConfig.reviveAllowed) {
                        itemText.g(this.game.translate("TITLE_CONTINUES_SKIP"));
                    } else {
                        itemText.g(this.game.translate("TITLE_CONTINUES"));
                    }

                    // The continue image is centred in the card's image area using continueRect's
                    // scaled size, and the glow behind it is tinted cyan.
                    float starterX = cardSpriteX + this.panelWidth * 0.5f - this.continueRect.scaledWidth() / 2.0f;
                    float starterY = imageY + imageHeight * 0.5f - this.continueRect.scaledHeight() / 2.0f;

                    glowSprite.setColorRgba(0.23137255f, 0.93333334f, 0.96862745f, alpha);
                    glowSprite.x2 = u0.l(glowSprite, 0.5f, PerfHelper.scaledValue(this.continueRect, 0.5f, starterX));
                    glowSprite.y2 = AppUtils.computeOffset(glowSprite, 0.5f, AppUtils.applyScale(this.continueRect, 0.5f, starterY));
                    glowSprite.draw(batch);

                    hudBatch.K(1.0f, 1.0f, 1.0f, alpha);
                    hudBatch.P(continueRegion, starterX, starterY, this.continueRect.scaledWidth(), this.continueRect.scaledHeight());

                    titleText.t = 0;
                    titleText.g("x");
                    // The badge reads "x" followed by GameConfig.maxLives. It is placed at 85% of
                    // continueRect's width and is separate from the caption laid out after the
                    // branches.
                    titleText.a(GameConfig.maxLives);

                    this.game.resourceLoader.fonts().font.s.t(n_2.f(uiScale, 0.00108f, 0.8f, 1280.0f), uiScale * 0.001836f * 0.8f * 720.0f);
                    this.glyphLayout.c(this.game.resourceLoader.fonts().font, titleText);
                    this.game.resourceLoader.fonts().font.c(batch, titleText, PerfHelper.scaledValue(this.continueRect, 0.85f, starterX) - this.glyphLayout.d * 0.5f, starterY + this.glyphLayout.e);
                } else if (this.selectedIndex == 1) {
                    this.continueLabel.g = true;

                    itemText.t = 0;
                    itemText.g(this.game.translate("LABEL_MASK_BLUE"));
                    quantityText.t = 0;
                    quantityText.a(ProductSku.BLUE1.rewardCount);
                    this.continueLabel.h0(quantityText.toString());
                    this.continueLabel.n0 = bonesCount < ProductSku.BLUE1.rewardCount;

                    blueMaskSprite.setColorRgba(1.0f, 1.0f, 1.0f, alpha);
                    blueMaskSprite.x2 = u0.l(blueMaskSprite, 0.5f, cardSpriteX + 0.5f * panelWidth);
                    blueMaskSprite.y2 = AppUtils.computeOffset(blueMaskSprite, 0.5f, imageY + 0.5f * imageHeight);

                    // The light is positioned from the mask's already computed x2 and y2 and drawn
                    // first, so the mask appears on top of its light.
                    fireLightSprite.setColorRgba(0.0f, 0.0f, 1.0f, alpha * 0.9f);
                    fireLightSprite.updateActions(GameConfig.rollEnabled);
                    fireLightSprite.x2 = u0.l(fireLightSprite, 0.5f, androidx.activity.result.d_2.g(blueMaskSprite, 0.5f, blueMaskSprite.x2));
                    fireLightSprite.y2 = AppUtils.computeOffset(fireLightSprite, 0.5f, androidx.datastore.preferences.protobuf.e_2.g(blueMaskSprite, 0.5f, blueMaskSprite.y2));
                    fireLightSprite.draw(batch);

                    blueMaskSprite.updateActions(GameConfig.rollEnabled);
                    blueMaskSprite.draw(batch);

                    hudBatch.K(1.0f, 1.0f, 1.0f, alpha);
                    // The bones icon is placed past the label's right edge, from i + k_2, and at
                    // half of the label's l above its j.
                    hudBatch.P(bonesRegion, com.facebook.login.r_2.d(labelRect, 0.75f, continueLabel.i + continueLabel.k_2), continueLabel.j + continueLabel.l * 0.5f, labelRect.scaledWidth(), labelRect.scaledHeight());
                } else if (this.selectedIndex == 2) {
                    this.continueLabel.g = true;

                    itemText.t = 0;
                    itemText.g(this.game.translate("LABEL_MASK_GREEN"));
                    quantityText.t = 0;
                    quantityText.a(ProductSku.GREEN1.rewardCount);
                    this.continueLabel.h0(quantityText.toString());
                    this.continueLabel.n0 = bonesCount < ProductSku.GREEN1.rewardCount;

                    greenMaskSprite.setColorRgba(1.0f, 1.0f, 1.0f, alpha);
                    greenMaskSprite.x2 = u0.l(greenMaskSprite, 0.5f, cardSpriteX + 0.5f * panelWidth);
                    greenMaskSprite.y2 = AppUtils.computeOffset(greenMaskSprite, 0.5f, imageY + 0.5f * imageHeight);

                    blueLightSprite.setColorRgba(0.0f, 1.0f, 0.0f, alpha * 0.9f);
                    blueLightSprite.updateActions(GameConfig.rollEnabled);
                    blueLightSprite.x2 = u0.l(blueLightSprite, 0.5f, androidx.activity.result.d_2.g(greenMaskSprite, 0.5f, greenMaskSprite.x2));
                    blueLightSprite.y2 = AppUtils.computeOffset(blueLightSprite, 0.5f, androidx.datastore.preferences.protobuf.e_2.g(greenMaskSprite, 0.5f, greenMaskSprite.y2));
                    blueLightSprite.draw(batch);

                    greenMaskSprite.updateActions(GameConfig.rollEnabled);
                    greenMaskSprite.draw(batch);

                    hudBatch.K(1.0f, 1.0f, 1.0f, alpha);
                    hudBatch.P(bonesRegion, com.facebook.login.r_2.d(labelRect, 0.75f, continueLabel.i + continueLabel.k_2), continueLabel.j + continueLabel.l * 0.5f, labelRect.scaledWidth(), labelRect.scaledHeight());
                }
            } else if (i2 == 1) {
                // The middle card's label is aligned the same way as the first card's.
                this.starterLabel.B(cardSpriteX + this.panelWidth * 0.5f - this.continueLabel.k_2 / 2.0f);
                if (this.selectedIndex == 0) {
                    starterLabel.g = true;

                    // The starter card sets the label's p to the STARTERKIT SKU and shows the
                    // localized price of its package id; refreshLabels() later clears p.
                    starterLabel.p = ProductSku.STARTERKIT;
                    starterLabel.h0(this.game.getMenuPanel().localize("com.obg.superwarrioradventure.starterkit"));

                    // As with continues, n0 stays true while the price text still contains "N/A".
                    starterLabel.n0 = starterLabel.q0.w.toString().contains("N/A");

                    itemText.t = 0;
                    itemText.g(this.game.translate("TITLE_SHOPING_STARTER_PACK"));

                    // Here the starter image is centred with starterRect's size, and the glow is
                    // left untinted, white.
                    float starterX = cardSpriteX + this.panelWidth * 0.5f - this.starterRect.scaledWidth() / 2.0f;
                    float starterY = imageY + imageHeight * 0.5f - this.starterRect.scaledHeight() / 2.0f;

                    glowSprite.setColorRgba(1.0f, 1.0f, 1.0f, alpha);
                    glowSprite.x2 = u0.l(glowSprite, 0.5f, PerfHelper.scaledValue(this.starterRect, 0.5f, starterX));
                    glowSprite.y2 = AppUtils.computeOffset(glowSprite, 0.5f, AppUtils.applyScale(this.starterRect, 0.5f, starterY));
                    glowSprite.draw(batch);

                    hudBatch.K(1.0f, 1.0f, 1.0f, alpha);
                    hudBatch.P(starterRegion, starterX, starterY, this.starterRect.scaledWidth(), this.starterRect.scaledHeight());
                } else if (this.selectedIndex == 1) {
                    // On page 1 the middle card offers the yellow mask; greenLightSprite is drawn
                    // behind it, tinted yellow.
                    starterLabel.g = true;

                    itemText.t = 0;
                    itemText.g(this.game.translate("LABEL_MASK_YELLOW"));
                    quantityText.t = 0;
                    quantityText.a(ProductSku.YELLO1.rewardCount);
                    starterLabel.h0(quantityText.toString());

                    starterLabel.n0 = bonesCount < ProductSku.YELLO1.rewardCount;

                    yellowMaskSprite.setColorRgba(1.0f, 1.0f, 1.0f, alpha);
                    yellowMaskSprite.x2 = u0.l(yellowMaskSprite, 0.5f, cardSpriteX + 0.5f * panelWidth);
                    yellowMaskSprite.y2 = AppUtils.computeOffset(yellowMaskSprite, 0.5f, imageY + 0.5f * imageHeight);

                    greenLightSprite.setColorRgba(1.0f, 1.0f, 0.0f, alpha * 0.9f);
                    greenLightSprite.updateActions(GameConfig.rollEnabled);
                    greenLightSprite.x2 = u0.l(greenLightSprite, 0.5f, androidx.activity.result.d_2.g(yellowMaskSprite, 0.5f, yellowMaskSprite.x2));
                    greenLightSprite.y2 = AppUtils.computeOffset(greenLightSprite, 0.5f, androidx.datastore.preferences.protobuf.e_2.g(yellowMaskSprite, 0.5f, yellowMaskSprite.y2));
                    greenLightSprite.draw(batch);

                    yellowMaskSprite.updateActions(GameConfig.rollEnabled);
                    yellowMaskSprite.draw(batch);

                    hudBatch.K(1.0f, 1.0f, 1.0f, alpha);
                    hudBatch.P(bonesRegion, com.facebook.login.r_2.d(labelRect, 0.75f, starterLabel.i + starterLabel.k_2), starterLabel.j + starterLabel.l * 0.5f, labelRect.scaledWidth(), labelRect.scaledHeight());
                }
            } else if (i2 == 2) {
                // On page 0 the third card is the fire mask with lightSprite in red, and on page 1
                // it is the white mask with yellowLightSprite in white.
                this.fireLabel.B(cardSpriteX + this.panelWidth * 0.5f - this.continueLabel.k_2 / 2.0f);
                if (this.selectedIndex == 0) {
                    this.fireLabel.g = true;

                    itemText.t = 0;
                    itemText.g(this.game.translate("LABEL_MASK_FIRE"));
                    quantityText.t = 0;
                    quantityText.a(ProductSku.FIRE1.rewardCount);
                    this.fireLabel.h0(quantityText.toString());
                    this.fireLabel.n0 = bonesCount < ProductSku.FIRE1.rewardCount;

                    fireMaskSprite.setColorRgba(1.0f, 1.0f, 1.0f, alpha);
                    fireMaskSprite.x2 = u0.l(fireMaskSprite, 0.5f, cardSpriteX + 0.5f * panelWidth);
                    fireMaskSprite.y2 = AppUtils.computeOffset(fireMaskSprite, 0.5f, imageY + 0.5f * imageHeight);

                    lightSprite.setColorRgba(1.0f, 0.0f, 0.0f, alpha * 0.9f);
                    lightSprite.updateActions(GameConfig.rollEnabled);
                    lightSprite.x2 = u0.l(lightSprite, 0.5f, androidx.activity.result.d_2.g(fireMaskSprite, 0.5f, fireMaskSprite.x2));
                    lightSprite.y2 = AppUtils.computeOffset(lightSprite, 0.5f, androidx.datastore.preferences.protobuf.e_2.g(fireMaskSprite, 0.5f, fireMaskSprite.y2));
                    lightSprite.draw(batch);

                    fireMaskSprite.updateActions(GameConfig.rollEnabled);
                    fireMaskSprite.draw(batch);

                    hudBatch.K(1.0f, 1.0f, 1.0f, alpha);
                    hudBatch.P(bonesRegion, com.facebook.login.r_2.d(labelRect, 0.75f, fireLabel.i + fireLabel.k_2), fireLabel.j + fireLabel.l * 0.5f, labelRect.scaledWidth(), labelRect.scaledHeight());
                } else if (this.selectedIndex == 1) {
                    this.fireLabel.g = true;

                    itemText.t = 0;
                    itemText.g(this.game.translate("LABEL_MASK_WHITE"));
                    quantityText.t = 0;
                    quantityText.a(ProductSku.WHITE1.rewardCount);
                    this.fireLabel.h0(quantityText.toString());
                    this.fireLabel.n0 = bonesCount < ProductSku.WHITE1.rewardCount;

                    whiteMaskSprite.setColorRgba(1.0f, 1.0f, 1.0f, alpha);
                    whiteMaskSprite.x2 = u0.l(whiteMaskSprite, 0.5f, cardSpriteX + 0.5f * panelWidth);
                    whiteMaskSprite.y2 = AppUtils.computeOffset(whiteMaskSprite, 0.5f, imageY + 0.5f * imageHeight);

                    yellowLightSprite.setColorRgba(1.0f, 1.0f, 1.0f, alpha * 0.9f);
                    yellowLightSprite.updateActions(GameConfig.rollEnabled);
                    yellowLightSprite.x2 = u0.l(yellowLightSprite, 0.5f, androidx.activity.result.d_2.g(whiteMaskSprite, 0.5f, whiteMaskSprite.x2));
                    yellowLightSprite.y2 = AppUtils.computeOffset(yellowLightSprite, 0.5f, androidx.datastore.preferences.protobuf.e_2.g(whiteMaskSprite, 0.5f, whiteMaskSprite.y2));
                    yellowLightSprite.draw(batch);

                    whiteMaskSprite.updateActions(GameConfig.rollEnabled);
                    whiteMaskSprite.draw(batch);

                    hudBatch.K(1.0f, 1.0f, 1.0f, alpha);
                    hudBatch.P(bonesRegion, com.facebook.login.r_2.d(labelRect, 0.75f, fireLabel.i + fireLabel.k_2), fireLabel.j + fireLabel.l * 0.5f, labelRect.scaledWidth(), labelRect.scaledHeight());
                }
            }

            // The caption is copied into textBuffer and wrapped to 90% of the header width, 176.64
            // × 0.9 ≈ 158.98, then centred on the header strip.
            titleText.t = 0;
            titleText.e(itemText);
            float boxWidth = (panelWidth + 0.0f) * 0.9f;
            // The second scale argument works out to 0.95 × 0.001836 × 0.5 × 720 ≈ 0.628 ×
            // uiScale.
            this.game.resourceLoader.fonts().font.s.t(n_2.f(0.00108f * textScale, uiScale, 1280.0f, 0.85f), 0.95f * (0.001836f * uiScale * textScale * 720.0f));
            glyphLayout.e(this.game.resourceLoader.fonts().font, titleText, r2.a_2.e, boxWidth, 1);
            s2.c_2 labelFont = this.game.resourceLoader.fonts().font;
            labelFont.g(batch, titleText, cardSpriteX + 0.5f * panelWidth - boxWidth / 2.0f, glyphLayout.e / 2.0f + (panelHeight * 0.5f + panelY), boxWidth, 1);

            // The i2 >= 0 test always holds, so on page 2 the loop stops after card 0 and the
            // other two labels keep their flags cleared.
            if (this.selectedIndex == 2 && i2 >= 0) break;
        }
        // Ends the HUD batch that was set up for the front layer above.
        hudBatch.end();
    }

    @Override
    public final void update() {
        float rotation = this.rotation;
        if (rotation < 360.0f) {
            // Damping.advance moves the angle on from its current value. Once it reaches 360 or
            // more, the next call resets it to 0 rather than wrapping the excess.
            this.rotation = Damping.advance(0.5f, rotation);
        } else {
            this.rotation = 0;
        }

        // These sizes are set again on every call. draw() and drawHud() read the scaled sizes, so
        // update() has to run before the first draw for them to hold these values.
        this.heartRect.scale = 0.9f * uiScale;
        this.heartRect.width = 128.0f;
        this.heartRect.height = 128.0f;

        this.titleRect.width = 102.399994f;
        this.titleRect.height = 40.0f;

        this.starterRect.scale = 0.75f * uiScale;
        this.starterRect.height = 277.0f;
        this.starterRect.width = 277.0f;

        this.continueRect.scale = 0.5f * uiScale;
        this.continueRect.height = 276.0f;
        this.continueRect.width = 200.0f;

        this.labelRect.scale = uiScale * 1.0f;
        this.labelRect.width = 64.0f;
        this.labelRect.height = 53.0f;

        // Flags follow the page: page 0 sets only continueButton's, page 1 sets both, and page 2
        // sets only exitButton's.
        exitButton.g = (selectedIndex > 0);
        continueButton.g = (selectedIndex < 2);

        // The glow sprite's rotation tracks the rotation field updated above.
        this.glowSprite.setRotation(this.rotation);
    }

    /** refreshLabels under the name the purchase callbacks call. */
    public final void refresh() {
        // Delegates to refreshLabels().
        refreshLabels();
    }

    public final void refreshLabels() {
        // In boss mode the starter card's image changes to "starternd"; outside boss mode the
        // current region is left as it is.
        if (GameConfig.bossMode) this.starterRegion = this.game.guiAtlas.c("starternd");
        // Each label's p is cleared, and its text is set again from localize(null). The starter
        // card's p is restored on the next draw() of page 0.
        this.continueLabel.p = null;
        continueLabel.h0(this.game.getMenuPanel().localize(null));
        this.starterLabel.p = null;
        starterLabel.h0(this.game.getMenuPanel().localize(null));
        this.fireLabel.p = null;
        fireLabel.h0(this.game.getMenuPanel().localize(null));
    }

    @Override
    public final void dispose() {
        // The base screen is disposed first, then the background actor is passed to
        // GameConfig.stopIfRunnable.
        super.dispose();
        GameConfig.stopIfRunnable(backgroundActor);
    }

    @Override
    public final void drawOverlay(s2.Batch batch) {
        float spinAngle = this.spinAngle;
        // With a speed scale of 1, each step adds 0.0501, so the phase passes π after 63 calls and
        // then snaps back to 0.
        if (spinAngle < Math.PI) {
            this.spinAngle = GameConfig.getSpeedScale() * 0.0167f * 3.0f + spinAngle;
        } else {
            this.spinAngle = 0.0f;
        }

        // Both buttons sway horizontally in opposite directions
        float left = this.baseX();
        // sin stays at or above 0 for phases from 0 to π. The next button therefore moves up to 20
        // right of its rest x, and the back button up to 20 left of its own.
        double rightEdge = this.getWidth() + left - this.continueButton.k_2 * 0.48f;
        continueButton.B((float) (Math.sin(this.spinAngle) * 20.0 + rightEdge));
        exitButton.B((float) (this.baseX() - this.exitButton.k_2 * 0.5f - Math.sin(this.spinAngle) * 20.0));
        float bottom = this.getPanelY();
        // Damping.placeY sets the next button's vertical position from half its l and the panel's
        // vertical middle; the back button then copies the resulting j.
        Damping.placeY(this.continueButton.l, 0.5f, this.getHeight() * 0.5f + bottom, this.continueButton);
        exitButton.C(continueButton.j);
    }

    @Override
    public final void drawHud(s2.Batch batch) {
        // The caller's batch is ended, and this method draws with the background actor's batch
        // under its camera's projection.
        batch.end();
        k3.h_2 backgroundActor = this.backgroundActor;
        s2.b_2 spriteBatch = backgroundActor.t;
        q3.d_2 camera = backgroundActor.s;
        r2.g_2 team = camera.a;
        team.e();
        spriteBatch.S(team.f);
        camera.b(false);
        spriteBatch.J();

        float statWidth = heartRect.scaledWidth() * 0.71f;
        float statHeight = heartRect.scaledHeight() * 0.62f;
        // The stock column takes 80% of the height centred at 60%, so barY = 0.2 × height, and the
        // first row starts at 0.2 + 0.122 × 0.8 ≈ 0.298 of the height.
        float barHeight = getHeight() * 0.8f;
        float barY = getHeight() * 0.6f - barHeight * 0.5f;
        this.game.activity.getClass();
        float barX;
        // barX is 5% of the back layer's a.j when g_2.b(1, 2) holds and 0 otherwise. Every row and
        // the backing strip shift by it.
        if (g_2.b(1, 2)) {
            barX = this.game.backLayer.a.j * 0.05f;
        } else {
            barX = 0.0f;
        }

        // The backing strip starts slightly left of the screen and is 24% of the width plus barX
        // wide.
        spriteBatch.P(halfRegion, getWidth() * -0.197f * 0.25f + barX / 2.0f, barY, getWidth() * 0.24f + barX, barHeight);

        float rowX = getWidth() * 0.01f + barX;
        float rowY = getHeight() * 0.02f;
        getWidth();

        this.game.resourceLoader.fonts().font.K(1.0f, 1.0f, 1.0f, alpha);

        float halfStat = statHeight * 0.5f;
        n3.i0_2 text = this.textBuffer;

        // Continues
        float row1Y = barHeight * 0.122f + barY;
        // Each of the seven rows uses the same three steps: a miniblock box of titleRect's scaled
        // size, an icon at the left edge, and the count centred at 60% of the box width. Rows step
        // upward by the box height plus 2% of the screen height.
        spriteBatch.P(miniblocRegion, rowX, row1Y, titleRect.scaledWidth(), titleRect.scaledHeight());
        spriteBatch.P(continueRegion, GameConfig.getCachedRows() * 0.0025f + barX, AppUtils.applyScale(titleRect, 0.5f, row1Y) - halfStat * 0.7f, 0.55f * statWidth * 1.2f, 0.85f * statHeight * 1.2f);
        text.t = 0;
        text.a(this.game.getPlayerData().stats().continueCount);
        this.game.resourceLoader.fonts().font.s.t(n_2.f(uiScale, 0.00108f, 0.6f, 1280.0f), uiScale * 0.001836f * 0.6f * 720.0f);
        this.glyphLayout.c(this.game.resourceLoader.fonts().font, text);
        this.game.resourceLoader.fonts().font.c(spriteBatch, text, PerfHelper.scaledValue(titleRect, 0.6f, rowX) - this.glyphLayout.d * 0.5f, this.glyphLayout.e * 0.5f + AppUtils.applyScale(titleRect, 0.5f, row1Y));

        // Hearts
        float row2Y = titleRect.scaledHeight() + row1Y + rowY;
        spriteBatch.P(miniblocRegion, rowX, row2Y, titleRect.scaledWidth(), titleRect.scaledHeight());
        spriteBatch.P(heartRegion, GameConfig.getCachedRows() * 0.0025f + barX, AppUtils.applyScale(titleRect, 0.5f, row2Y) - halfStat * 0.6f, statWidth * 0.7f, statHeight * 0.7f);
        text.t = 0;
        text.a(this.game.getPlayerData().stats().lives);
        this.game.resourceLoader.fonts().font.s.t(n_2.f(uiScale, 0.00108f, 0.6f, 1280.0f), uiScale * 0.001836f * 0.6f * 720.0f);
        this.glyphLayout.c(this.game.resourceLoader.fonts().font, text);
        this.game.resourceLoader.fonts().font.c(spriteBatch, text, PerfHelper.scaledValue(titleRect, 0.6f, rowX) - this.glyphLayout.d * 0.5f, this.glyphLayout.e * 0.5f + AppUtils.applyScale(titleRect, 0.5f, row2Y));

        // White masks
        float row3Y = titleRect.scaledHeight() + row2Y + rowY;
        spriteBatch.P(miniblocRegion, rowX, row3Y, titleRect.scaledWidth(), titleRect.scaledHeight());
        // Mask icons sit at barX plus getCachedRows() × 0. Only the continue and heart icons are
        // offset by 0.25% of the cached rows.
        spriteBatch.P(whiteRegion, GameConfig.getCachedRows() * 0.0f + barX, titleRect.scaledHeight() * 0.5f + row3Y - halfStat, statWidth * 0.9f, statHeight);
        text.t = 0;
        text.a(this.game.getPlayerData().stats().whiteMasks);
        this.game.resourceLoader.fonts().font.s.t(n_2.f(uiScale, 0.00108f, 0.6f, 1280.0f), uiScale * 0.001836f * 0.6f * 720.0f);
        this.glyphLayout.c(this.game.resourceLoader.fonts().font, text);
        this.game.resourceLoader.fonts().font.c(spriteBatch, text, PerfHelper.scaledValue(titleRect, 0.6f, rowX) - this.glyphLayout.d * 0.5f, this.glyphLayout.e * 0.5f + AppUtils.applyScale(titleRect, 0.5f, row3Y));

        // Yellow masks
        float row4Y = titleRect.scaledHeight() + row3Y + rowY;
        spriteBatch.P(miniblocRegion, rowX, row4Y, titleRect.scaledWidth(), titleRect.scaledHeight());
        spriteBatch.P(yellowRegion, GameConfig.getCachedRows() * 0.0f + barX, titleRect.scaledHeight() * 0.5f + row4Y - halfStat, statWidth * 0.8f, statHeight);
        text.t = 0;
        text.a(this.game.getPlayerData().stats().yellowMasks);
        this.game.resourceLoader.fonts().font.s.t(n_2.f(uiScale, 0.00108f, 0.6f, 1280.0f), uiScale * 0.001836f * 0.6f * 720.0f);
        this.glyphLayout.c(this.game.resourceLoader.fonts().font, text);
        this.game.resourceLoader.fonts().font.c(spriteBatch, text, PerfHelper.scaledValue(titleRect, 0.6f, rowX) - this.glyphLayout.d * 0.5f, this.glyphLayout.e * 0.5f + AppUtils.applyScale(titleRect, 0.5f, row4Y));

        // Green masks
        float row5Y = titleRect.scaledHeight() + row4Y + rowY;
        spriteBatch.P(miniblocRegion, rowX, row5Y, titleRect.scaledWidth(), titleRect.scaledHeight());
        spriteBatch.P(greenRegion, barX + 0.0f, titleRect.scaledHeight() * 0.5f + row5Y - halfStat, statWidth * 0.9f, statHeight);
        text.t = 0;
        text.a(this.game.getPlayerData().stats().greenMasks);
        this.game.resourceLoader.fonts().font.s.t(n_2.f(uiScale, 0.00108f, 0.6f, 1280.0f), uiScale * 0.001836f * 0.6f * 720.0f);
        this.glyphLayout.c(this.game.resourceLoader.fonts().font, text);
        this.game.resourceLoader.fonts().font.c(spriteBatch, text, PerfHelper.scaledValue(titleRect, 0.6f, rowX) - this.glyphLayout.d * 0.5f, this.glyphLayout.e * 0.5f + AppUtils.applyScale(titleRect, 0.5f, row5Y));

        // Blue masks
        float row6Y = titleRect.scaledHeight() + row5Y + rowY;
        spriteBatch.P(miniblocRegion, rowX, row6Y, titleRect.scaledWidth(), titleRect.scaledHeight());
        spriteBatch.P(blueRegion, GameConfig.getCachedRows() * 0.0f + barX, titleRect.scaledHeight() * 0.5f + row6Y - halfStat, statWidth * 0.8f, statHeight);
        text.t = 0;
        text.a(this.game.getPlayerData().stats().blueMasks);
        this.game.resourceLoader.fonts().font.s.t(n_2.f(uiScale, 0.00108f, 0.6f, 1280.0f), uiScale * 0.001836f * 0.6f * 720.0f);
        this.glyphLayout.c(this.game.resourceLoader.fonts().font, text);
        this.game.resourceLoader.fonts().font.c(spriteBatch, text, PerfHelper.scaledValue(titleRect, 0.6f, rowX) - this.glyphLayout.d * 0.5f, this.glyphLayout.e * 0.5f + AppUtils.applyScale(titleRect, 0.5f, row6Y));

        // Fire masks
        float row7Y = titleRect.scaledHeight() + row6Y + rowY;
        spriteBatch.P(miniblocRegion, rowX, row7Y, titleRect.scaledWidth(), titleRect.scaledHeight());
        spriteBatch.P(fireRegion, barX + 0.0f, titleRect.scaledHeight() * 0.5f + row7Y - halfStat, statWidth, statHeight);
        text.t = 0;
        text.a(this.game.getPlayerData().stats().fireMasks);
        this.game.resourceLoader.fonts().font.s.t(n_2.f(uiScale, 0.00108f, 0.6f, 1280.0f), uiScale * 0.001836f * 0.6f * 720.0f);
        this.glyphLayout.c(this.game.resourceLoader.fonts().font, text);
        s2.c_2 lastFont = this.game.resourceLoader.fonts().font;
        float lastX = PerfHelper.scaledValue(titleRect, 0.6f, rowX) - this.glyphLayout.d * 0.5f;
        float lastRowCenter = AppUtils.applyScale(titleRect, 0.5f, row7Y);
        // The fire mask count goes through u0.m with the same font, batch and x as the other rows,
        // instead of a direct font call.
        u0.m(this.glyphLayout.e, 0.5f, lastRowCenter, lastFont, spriteBatch, text, lastX);
        App.instance.getClass();
    }
}
