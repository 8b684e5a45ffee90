package app.masks;

import androidx.fragment.app.u0;

import com.google.android.gms.internal.ads.y0_2;

import app.effects.Damping;
import game.level.GameConfig;
import game.level.GameScreen2;
import app.collision.AppUtils;
import a0.n_2;
import jalrinia.PerfHelper;
import app.screens.GameScreen;
import app.ui.Frame;
import app.ui.SceneRenderer;

/**
 * Settings screen for the on-screen pad. Every setting is held as an integer step count, drawn as
 * that many fill segments in its row. Page 0 has five rows (transparency, left X, right-from-left
 * distance, right X, Y). Page 1 has two rows (control scale, spacing).
 */
public final class PadSettingsView extends GameScreen {
    public int transparency;
    public int padLeftX;
    public int padY;
    public int padRightX;
    public int padDistanceRightFromLeft;
    public int padDistanceRightEachOther;
    public int page;
    public int controlScale;
    public float angle;

    public boolean dirty;

    public final k3.h_2 secondaryStage;
    public final k3.h_2 mainStage;

    public final s2.p_2.a_2 musicSoundPlace;
    public final s2.p_2.a_2 volumeFill;

    public final Frame pointA;
    public final Frame pointB;
    public final Frame pointC;
    public final Frame pointD;
    public final Frame pointE;
    public final Frame pointF;

    public final boolean _3D;
    public final j2.e_2 touchBatch;

    public l3.d_2 pad;

    public l3.b_2 handleA;
    public l3.b_2 handleB;
    public l3.b_2 handleC;
    public l3.b_2 handleD;
    public l3.b_2 handleE;
    public l3.b_2 handleF;
    public l3.b_2 handleG;
    public l3.b_2 handleH;
    public l3.b_2 handleI;
    public l3.b_2 handleJ;

    public l3.b_2 mainKnob;
    public l3.b_2 secondaryKnob;

    public final s2.e_2 meshBatch;

    /**
     * The defaults below are step counts, not final values. applyPadValues divides them, so
     * transparency 3 becomes 0.3 and padLeftX 4 becomes 0.04.
     */
    public PadSettingsView(GameScreen2 game) {
        super(58, game);
        _3D = true;

        meshBatch = new s2.e_2();

        pointA = new Frame();
        pointB = new Frame();
        pointC = new Frame();
        pointD = new Frame();
        pointE = new Frame();
        pointF = new Frame();
        touchBatch = new j2.e_2();
        this.dirty = false;

        this.transparency = 3;
        this.padLeftX = 4;
        this.padY = 1;
        this.padRightX = 4;
        this.padDistanceRightFromLeft = 1;
        this.page = 0;
        this.angle = 0.0F;
        this.padDistanceRightEachOther = 1;
        this.controlScale = 1;

        widthRatio = 0.9f;
        heightRatio = 0.9f;
        scale = 0.75f;
        offsetX = 0.11250001F;
        offsetY = 0.32500005F;
        backdropAlpha = 0.85f;


        this.mainStage = new k3.h_2(this.game.frontLayer, this.game.getBatch());

        this.secondaryStage = new k3.h_2(this.game.frontLayer, this.game.getBatch());



        this.musicSoundPlace = this.game.guiAtlas.c("musi sound place");
        this.volumeFill = this.game.guiAtlas.c("volume fill");

        l3.d_2.a_2 style = new l3.d_2.a_2();
        style.g = this.game.gameAtlas.n("uncheck");
        style.f = this.game.gameAtlas.n("checked");
        style.e = this.game.resourceLoader.regularFont().font;
        this.pad = new l3.d_2(style);
        // Both factors reduce to 0.000648 of the panel size. For example, a panel 1000 wide gives
        // a pad width of 0.648.
        float padWidth = this.getPanelWidth() * 0.9F * 0.0024F * 0.5F * 0.6F;
        float padHeight = this.getPanelHeight() * 0.9F * 0.0024F * 0.6F * 0.5F;
        this.pad.q0.J(padWidth, padHeight);
        this.pad.y(this.getPanelWidth() * 0.5F, this.getPanelHeight() * 0.1F);
        this.pad.k(new PadCheckListener(this));
        this.pad.g = false;
        this.handleA = new l3.b_2(this.game.minusButton);
        this.handleA.y(50.0F, 50.0F);
        this.handleA.k(new FirstRowMinusListener(this));
        this.handleB = new l3.b_2(this.game.plusButton);
        this.handleB.y(50.0F, 50.0F);
        this.handleB.k(new FirstRowPlusListener(this));
        this.handleC = new l3.b_2(this.game.minusButton);
        this.handleC.y(50.0F, 50.0F);
        this.handleC.k(new SecondRowMinusListener(this));
        this.handleD = new l3.b_2(this.game.plusButton);
        this.handleD.y(50.0F, 50.0F);
        this.handleD.k(new SecondRowPlusListener(this));
        this.handleE = new l3.b_2(this.game.minusButton);
        this.handleE.y(50.0F, 50.0F);
        this.handleE.k(new ThirdRowMinusListener(this));
        this.handleF = new l3.b_2(this.game.plusButton);
        this.handleF.y(50.0F, 50.0F);
        this.handleF.k(new ThirdRowPlusListener(this));
        this.handleG = new l3.b_2(this.game.minusButton);
        this.handleG.y(50.0F, 50.0F);
        this.handleG.k(new FourthRowMinusListener(this));
        this.handleH = new l3.b_2(this.game.plusButton);
        this.handleH.y(50.0F, 50.0F);
        this.handleH.k(new FourthRowPlusListener(this));
        this.handleI = new l3.b_2(this.game.minusButton);
        this.handleI.y(50.0F, 50.0F);
        this.handleI.k(new FifthRowMinusListener(this));
        this.handleJ = new l3.b_2(this.game.plusButton);
        this.handleJ.y(50.0F, 50.0F);
        this.handleJ.k(new FifthRowPlusListener(this));

        this.mainKnob = new l3.b_2(this.game.nextButton);
        this.mainKnob.y(90.0F, 90.0F);
        this.mainKnob.k(new NextPageListener(this));
        k3.b_2 mainKnob = this.mainKnob;
        l3.b_2 mainKnob2 = this.mainKnob;
        // Starting position only: the next button sits just inside the right screen edge, 1.03 of
        // its own width in. layoutControls moves it every call.
        float deltaZ = getWidth() + this.getScreenX() - 1.03f * mainKnob2.k_2;
        mainKnob.B(deltaZ);
        this.mainKnob.C(this.getPanelY() + this.getHeight() * 0.01f - mainKnob2.l * 0.35f);

        this.secondaryKnob = new l3.b_2(this.game.backButton);
        this.secondaryKnob.y(90.0F, 90.0F);
        this.secondaryKnob.k(new PreviousPageListener(this));
        k3.b_2 secondaryKnob = this.secondaryKnob;

        l3.b_2 secondGroup2 = this.secondaryKnob;
        // The back button starts 0.025 of its width in from the left screen edge and takes the
        // next button's y.
        float deltaZ2 = this.getScreenX() + 0.025f * secondGroup2.k_2;
        secondaryKnob.B(deltaZ2);
        this.secondaryKnob.C(this.mainKnob.j);

        // The draw loop walks this stage's children in insertion order and draws only those whose
        // g flag is set.
        this.mainStage.U(this.mainKnob);
        this.mainStage.U(this.secondaryKnob);
        this.mainStage.U(this.handleI);
        this.mainStage.U(this.handleJ);
        this.mainStage.U(this.handleG);
        this.mainStage.U(this.handleH);
        this.mainStage.U(this.handleE);
        this.mainStage.U(this.handleF);
        this.mainStage.U(this.handleC);
        this.mainStage.U(this.handleD);
        this.mainStage.U(this.handleA);
        this.mainStage.U(this.handleB);

        this.touchBatch.a(this.mainStage);
        this.touchBatch.a(this.getStage());
    }

    @Override
    public final void onClosed() {
        this.game.levelScreen.hidePadSettings();
        // The flag is cleared before the restart, so a second call without new edits does not
        // restart again.
        if (this.dirty) {
            this.dirty = false;
            // The level is restarted with the player's current level, character, mode and world
            // ids, so the same run reloads with the new pad settings.
            this.game.levelScreen.restartLevel(this.game.levelScreen.gameManager.getLevelId(), this.game.getPlayerData().getProgress().characterId, this.game.getPlayerData().getProgress().mountId, this.game.getPlayerData().getProgress().world);
        }
    }

    public final void markDirty() {
        // Marking is idempotent. Any number of edits still cause only one restart in
        // commitChanges.
        if (!this.dirty) {
            this.dirty = true;
        }
    }

    /**
     * Persists all seven step counts, calls a() on the preferences once they are all written, then
     * pushes converted values into the live pad.
     */
    public static void applyPadValues(PadSettingsView settingsView) {
        ((n2.PreferenceStore) settingsView.game.getPlayerData().preferences()).e(settingsView.transparency, "transparency");
        ((n2.PreferenceStore) settingsView.game.getPlayerData().preferences()).e(settingsView.padLeftX, "padLeftX");
        ((n2.PreferenceStore) settingsView.game.getPlayerData().preferences()).e(settingsView.padDistanceRightFromLeft, "padDistanceRightFromLeft");
        ((n2.PreferenceStore) settingsView.game.getPlayerData().preferences()).e(settingsView.padRightX, "padRightX");
        ((n2.PreferenceStore) settingsView.game.getPlayerData().preferences()).e(settingsView.padY, "padY");
        ((n2.PreferenceStore) settingsView.game.getPlayerData().preferences()).e(settingsView.controlScale, "controlScale");
        ((n2.PreferenceStore) settingsView.game.getPlayerData().preferences()).e(settingsView.padDistanceRightEachOther, "padDistanceRightEachOther");
        ((n2.PreferenceStore) settingsView.game.getPlayerData().preferences()).a();
        // The float casts avoid integer division: 3 / 10 in ints would be 0, while 3f / 10f is
        // 0.3. Transparency goes to both the pad and the player's controller.
        settingsView.game.levelScreen.gameManager.padControls().setTransparency((float) settingsView.transparency / (float) 10);
        settingsView.game.levelScreen.gameManager.padControls().transparency = (float) settingsView.transparency / (float) 10;
        settingsView.game.levelScreen.gameManager.padControls().padDistanceRightFromLeft = (float) settingsView.padDistanceRightFromLeft / (float) 100;
        settingsView.game.levelScreen.gameManager.padControls().padLeftX = (float) settingsView.padLeftX / (float) 100;
        settingsView.game.levelScreen.gameManager.padControls().padLeftX = (float) settingsView.padLeftX / (float) 100;
        settingsView.game.levelScreen.gameManager.padControls().padRightX = (float) settingsView.padRightX / (float) 100;
        // Y uses a divisor of 200, not 100, so padY 1 gives 0.005.
        settingsView.game.levelScreen.gameManager.padControls().padY = (float) settingsView.padY / (float) 200;
        // Control scale is passed through as the raw step count, without scaling.
        settingsView.game.levelScreen.gameManager.padControls().controlScale = settingsView.controlScale;
        // Spacing is offset by one before scaling: the default of 1 gives 0.0, and 5 gives 0.04.
        settingsView.game.levelScreen.gameManager.padControls().padDistanceRightEachOther = (float) (settingsView.padDistanceRightEachOther - 1) / (float) 100;
    }

    @Override
    public final void draw(s2.Batch batch) {
        super.draw(batch);
        // Assumes the batch handed in is always an s2.o_2. J() and end() bracket each drawing
        // session on it.
        s2.o_2 spriteBatch = (s2.o_2) batch;
        spriteBatch.J();
        n3.i0_2 gl2DFont = this.textBuffer;
        // gl2DFont is one shared buffer, so t is reset before each label is written into it.
        gl2DFont.t = 0;
        gl2DFont.g(this.game.lookupText("TITLE_PAD_SETTINGS"));
        float titleWidth = this.getPanelWidth() * 0.25f;
        SceneRenderer titleFont = this.game.resourceLoader.regularFont();
        titleFont.configure(1.0f, 1.0f, this.alpha, this.scale * 0.00048599998F, this.scale * 0.0008262F, true);
        titleFont.measure(gl2DFont, titleWidth);
        this.sceneRenderer = titleFont;
        titleFont.font.g(batch, this.textBuffer, this.getPanelX() + this.getPanelWidth() * 0.495f - titleWidth / 2.0f,
                this.getPanelY() + this.getPanelHeight() * 0.865f + this.sceneRenderer.layout.e / 2.0f, titleWidth, 1);
        // page 0 holds the pad position rows, page 1 the scale and spacing rows
        if (this.page == 0) {
            gl2DFont.t = 0;
            SceneRenderer headerFont = this.game.resourceLoader.headerFont();
            headerFont.configure(1.0f, 1.0f, this.alpha, n_2.f(this.scale, 0.0003124F, 0.6F, 5.0F), this.scale * 0.0026554F * 0.6F, true);
            headerFont.layout.c(headerFont.font, gl2DFont);
            this.sceneRenderer = headerFont;
            headerFont.font.c(batch, gl2DFont, 256.0F, 360.0F);
            float labelWidth = this.getPanelWidth() * 0.4f;
            SceneRenderer rowFont;

            gl2DFont.g(this.game.lookupText("TEXT_CONTROL_TRANSPARENCY"));
            this.meshBatch.c(this.game.resourceLoader.regularFont().font, gl2DFont);
            rowFont = this.game.resourceLoader.regularFont();
            rowFont.configure(1.0f, 1.0f, this.alpha, this.scale * 0.00037799997F, this.scale * 0.0006426F, true);
            rowFont.layout.c(rowFont.font, gl2DFont);
            this.sceneRenderer = rowFont;
            this.game.resourceLoader.regularFont().font.g(batch, gl2DFont, this.getPanelX() + this.getPanelWidth() * 0.1f,
                    AppUtils.applyScale(this.pointA, 0.65f, this.pointA.y) + this.sceneRenderer.layout.e / 2.0f, labelWidth, 8);

            gl2DFont.t = 0;
            gl2DFont.g(this.game.lookupText("TEXT_PAD_LEFT_CONTROL_X"));
            this.meshBatch.c(this.game.resourceLoader.regularFont().font, gl2DFont);
            rowFont = this.game.resourceLoader.regularFont();
            rowFont.configure(1.0f, 1.0f, this.alpha, this.scale * 0.00037799997F, this.scale * 0.0006426F, true);
            rowFont.layout.c(rowFont.font, gl2DFont);
            this.sceneRenderer = rowFont;
            this.game.resourceLoader.regularFont().font.g(batch, gl2DFont, this.getPanelX() + this.getPanelWidth() * 0.1f,
                    AppUtils.applyScale(this.pointB, 0.65f, this.pointB.y) + this.sceneRenderer.layout.e / 2.0f, labelWidth, 8);

            gl2DFont.t = 0;
            gl2DFont.g(this.game.lookupText("TEXT_CONTROL_RIGHT_FROM_LEFT"));
            this.meshBatch.c(this.game.resourceLoader.regularFont().font, gl2DFont);
            rowFont = this.game.resourceLoader.regularFont();
            rowFont.configure(1.0f, 1.0f, this.alpha, this.scale * 0.00037799997F, this.scale * 0.0006426F, true);
            rowFont.layout.c(rowFont.font, gl2DFont);
            this.sceneRenderer = rowFont;
            this.game.resourceLoader.regularFont().font.g(batch, gl2DFont, this.getPanelX() + this.getPanelWidth() * 0.1f,
                    AppUtils.applyScale(this.pointC, 0.65f, this.pointC.y) + this.sceneRenderer.layout.e / 2.0f, labelWidth, 8);

            gl2DFont.t = 0;
            gl2DFont.g(this.game.lookupText("TEXT_PAD_RIGHT_CONTROL_X"));
            this.meshBatch.c(this.game.resourceLoader.regularFont().font, gl2DFont);
            rowFont = this.game.resourceLoader.regularFont();
            rowFont.configure(1.0f, 1.0f, this.alpha, this.scale * 0.00037799997F, this.scale * 0.0006426F, true);
            rowFont.layout.c(rowFont.font, gl2DFont);
            this.sceneRenderer = rowFont;
            this.game.resourceLoader.regularFont().font.g(batch, gl2DFont, this.getPanelX() + this.getPanelWidth() * 0.1f,
                    AppUtils.applyScale(this.pointD, 0.65f, this.pointD.y) + this.sceneRenderer.layout.e / 2.0f, labelWidth, 8);

            gl2DFont.t = 0;
            gl2DFont.g(this.game.lookupText("TEXT_PAD_CONTROL_Y"));
            this.meshBatch.c(this.game.resourceLoader.regularFont().font, gl2DFont);
            rowFont = this.game.resourceLoader.regularFont();
            rowFont.configure(1.0f, 1.0f, this.alpha, this.scale * 0.00037799997F, this.scale * 0.0006426F, true);
            rowFont.layout.c(rowFont.font, gl2DFont);
            this.sceneRenderer = rowFont;
            this.game.resourceLoader.regularFont().font.g(batch, gl2DFont, this.getPanelX() + this.getPanelWidth() * 0.1f,
                    AppUtils.applyScale(this.pointE, 0.65f, this.pointE.y) + this.sceneRenderer.layout.e / 2.0f, labelWidth, 8);
        } else {
            if (this.page == 1) {
                gl2DFont.t = 0;
                SceneRenderer headerFont = this.game.resourceLoader.headerFont();
                headerFont.configure(1.0f, 1.0f, this.alpha, n_2.f(this.scale, 0.0003124F, 0.6F, 5.0F), this.scale * 0.0026554F * 0.6F, true);
                headerFont.layout.c(headerFont.font, gl2DFont);
                this.sceneRenderer = headerFont;
                headerFont.font.c(batch, gl2DFont, 256.0F, 360.0F);
                float labelWidth = this.getPanelWidth() * 0.4f;
                SceneRenderer rowFont;

                gl2DFont.g(this.game.lookupText("TEXT_PAD_CONTROL_SCALE"));
                this.meshBatch.c(this.game.resourceLoader.regularFont().font, gl2DFont);
                rowFont = this.game.resourceLoader.regularFont();
                rowFont.configure(1.0f, 1.0f, this.alpha, this.scale * 0.00037799997F, this.scale * 0.0006426F, true);
                rowFont.layout.c(rowFont.font, gl2DFont);
                this.sceneRenderer = rowFont;
                this.game.resourceLoader.regularFont().font.g(batch, gl2DFont, this.getPanelX() + this.getPanelWidth() * 0.1f,
                        AppUtils.applyScale(this.pointA, 0.65f, this.pointA.y) + this.sceneRenderer.layout.e / 2.0f, labelWidth, 8);

                gl2DFont.t = 0;
                gl2DFont.g(this.game.lookupText("TEXT_PAD_CONTROL_EACH"));
                this.meshBatch.c(this.game.resourceLoader.regularFont().font, gl2DFont);
                rowFont = this.game.resourceLoader.regularFont();
                rowFont.configure(1.0f, 1.0f, this.alpha, this.scale * 0.00037799997F, this.scale * 0.0006426F, true);
                rowFont.layout.c(rowFont.font, gl2DFont);
                this.sceneRenderer = rowFont;
                this.game.resourceLoader.regularFont().font.g(batch, gl2DFont, this.getPanelX() + this.getPanelWidth() * 0.1f,
                        AppUtils.applyScale(this.pointB, 0.65f, this.pointB.y) + this.sceneRenderer.layout.e / 2.0f, labelWidth, 8);
            }
        }

        // The sprite session is closed before the stage's T() runs and reopened after it, so the
        // two never overlap.
        spriteBatch.end();
        if (this._3D) {
            this.mainStage.T();
            spriteBatch.J();
            spriteBatch.K(1.0F, 1.0F, 1.0F, this.alpha);
            // Visibility is set here, on every frame, so a page change shows the right buttons at
            // the next draw.
            if (this.page == 0) {
                this.handleA.g = true;
                this.handleB.g = true;
                this.handleC.g = true;
                this.handleD.g = true;
                this.handleE.g = true;
                this.handleF.g = true;
                this.handleG.g = true;
                this.handleH.g = true;
                this.handleI.g = true;
                this.handleJ.g = true;
                // The empty bar background is drawn first so the fill segments land on top of it.
                spriteBatch.P(this.musicSoundPlace, this.pointA.x, this.pointA.y, this.pointA.scaledWidth(), this.pointA.scaledHeight());
                spriteBatch.P(this.musicSoundPlace, this.pointB.x, this.pointB.y, this.pointB.scaledWidth(), this.pointB.scaledHeight());
                spriteBatch.P(this.musicSoundPlace, this.pointC.x, this.pointC.y, this.pointC.scaledWidth(), this.pointC.scaledHeight());
                spriteBatch.P(this.musicSoundPlace, this.pointD.x, this.pointD.y, this.pointD.scaledWidth(), this.pointD.scaledHeight());
                spriteBatch.P(this.musicSoundPlace, this.pointE.x, this.pointE.y, this.pointE.scaledWidth(), this.pointE.scaledHeight());

                // one fill segment per step of each value
                for (int index = 0; index < this.transparency; ++index) {
                    float startX = PerfHelper.scaledValue(this.pointA, 0.04f, this.pointA.x);
                    spriteBatch.P(this.volumeFill, y0_2.j(this.pointF.scaledWidth(), this.pointF.spacing, index, startX), u0.k(this.pointF, 0.5f, this.pointA.centerY()), this.pointF.scaledWidth(), this.pointF.scaledHeight());
                }

                for (int index = 0; index < this.padLeftX; ++index) {
                    float startX = PerfHelper.scaledValue(this.pointB, 0.04f, this.pointB.x);
                    spriteBatch.P(this.volumeFill, y0_2.j(this.pointF.scaledWidth(), this.pointF.spacing, index, startX), u0.k(this.pointF, 0.5f, this.pointB.centerY()), this.pointF.scaledWidth(), this.pointF.scaledHeight());
                }

                for (int index = 0; index < this.padDistanceRightFromLeft; ++index) {
                    float startX = PerfHelper.scaledValue(this.pointC, 0.04f, this.pointC.x);
                    spriteBatch.P(this.volumeFill, y0_2.j(this.pointF.scaledWidth(), this.pointF.spacing, index, startX), u0.k(this.pointF, 0.5f, this.pointC.centerY()), this.pointF.scaledWidth(), this.pointF.scaledHeight());
                }

                for (int index = 0; index < this.padRightX; ++index) {
                    float startX = PerfHelper.scaledValue(this.pointD, 0.04f, this.pointD.x);
                    spriteBatch.P(this.volumeFill, y0_2.j(this.pointF.scaledWidth(), this.pointF.spacing, index, startX), u0.k(this.pointF, 0.5f, this.pointD.centerY()), this.pointF.scaledWidth(), this.pointF.scaledHeight());
                }

                for (int index = 0; index < this.padY; ++index) {
                    float startX = PerfHelper.scaledValue(this.pointE, 0.04F, this.pointE.x);
                    spriteBatch.P(this.volumeFill, y0_2.j(this.pointF.scaledWidth(), this.pointF.spacing, index, startX), u0.k(this.pointF, 0.5F, this.pointE.centerY()), this.pointF.scaledWidth(), this.pointF.scaledHeight());
                }
            } else {
                if (this.page == 1) {
                    // Page 1 has only two rows, so only the first two rows' minus and plus buttons
                    // stay visible. E to J are skipped by the draw loop below.
                    this.handleA.g = true;
                    this.handleB.g = true;
                    this.handleC.g = true;
                    this.handleD.g = true;
                    this.handleE.g = false;
                    this.handleF.g = false;
                    this.handleG.g = false;
                    this.handleH.g = false;
                    this.handleI.g = false;
                    this.handleJ.g = false;
                    spriteBatch.P(this.musicSoundPlace, this.pointA.x, this.pointA.y, this.pointA.scaledWidth(), this.pointA.scaledHeight());
                    spriteBatch.P(this.musicSoundPlace, this.pointB.x, this.pointB.y, this.pointB.scaledWidth(), this.pointB.scaledHeight());

                    for (int index = 0; index < this.controlScale; ++index) {
                        float startX = PerfHelper.scaledValue(this.pointA, 0.04F, this.pointA.x);
                        spriteBatch.P(this.volumeFill, y0_2.j(this.pointF.scaledWidth(), this.pointF.spacing, index, startX), u0.k(this.pointF, 0.5F, this.pointA.centerY()), this.pointF.scaledWidth(), this.pointF.scaledHeight());
                    }

                    for (int index = 0; index < this.padDistanceRightEachOther; ++index) {
                        float startX = PerfHelper.scaledValue(this.pointB, 0.04F, this.pointB.x);
                        spriteBatch.P(this.volumeFill, y0_2.j(this.pointF.scaledWidth(), this.pointF.spacing, index, startX), u0.k(this.pointF, 0.5F, this.pointB.centerY()), this.pointF.scaledWidth(), this.pointF.scaledHeight());
                    }
                }
            }

            // The stage's children are drawn by hand, tinted with the screen's alpha so the
            // buttons fade with the panel.
            k3.e_2 rootGroup = this.mainStage.u;
            if (rootGroup.q != null && rootGroup.q.t > 0) {
                spriteBatch.K(1.0F, 1.0F, 1.0F, this.alpha);

                try {
                    n3.a_2.b_2<k3.b_2> children = rootGroup.q.iterator();

                    while (children.hasNext()) {
                        k3.b_2 child = children.next();
                        if (child != null && child.g) {
                            child.n(batch, this.alpha);
                        }
                    }
                } catch (StringIndexOutOfBoundsException ignored) {
                }

                // The tint is reset to opaque white so later drawing on this batch is not faded.
                spriteBatch.K(1.0F, 1.0F, 1.0F, 1.0F);
            }

            spriteBatch.end();
        } else {
            this.secondaryStage.T();
            this.secondaryStage.Y();
        }

        // The live pad is refreshed on every draw, so changed values are visible while the screen
        // is open.
        this.game.levelScreen.gameManager.padControls().updateViewports();
    }

    @Override
    public final void update() {
        super.update();
    }

    /**
     * Recomputes button visibility, the bobbing knob motion and every row position on each call.
     */
    @Override
    public final void updateLayout() {
        k3.b_2 knob = this.secondaryKnob;
        // The back button shows only after page 0, and the next button only before page 1. With
        // two pages, exactly one of them is visible at a time.
        boolean visible = this.page > 0;
        knob.g = visible;
        knob = this.mainKnob;
        visible = this.page < 1;
        knob.g = visible;
        // The angle grows by 0.0501 rad per call at time scale 1. It passes pi after about 63
        // calls and restarts at 0. Over 0 to pi, sine stays non-negative, so each knob swings
        // outward by up to 20 and back.
        if (this.angle < 3.141592653589793) {
            this.angle = GameConfig.timeScale() * 0.0167F * 3.0F + this.angle;
        } else {
            this.angle = 0.0F;
        }

        double knobX = this.getPanelWidth() + this.getPanelX() - this.mainKnob.k_2 * 0.48f;
        // The next button moves right and the back button moves left by the same sine term, so the
        // two swing as a mirrored pair.
        this.mainKnob.B((float) (Math.sin(this.angle) * 20.0 + knobX));
        this.secondaryKnob.B((float) (this.getPanelX() - this.secondaryKnob.k_2 * 0.5f - Math.sin(this.angle) * 20.0));
        // The next button is centred on the panel first, because the back button copies its y on
        // the following line.
        Damping.placeY(this.mainKnob.l, 0.5f, this.getPanelY() + this.getPanelHeight() * 0.5f, this.mainKnob);
        this.secondaryKnob.C(this.mainKnob.j);
        // With width factor 0.9 and scale 0.75, this gives 0.4 − 0.3375 = 0.0625. The
        // constructor's x offset of 0.1125 is replaced here.
        this.offsetX = 0.4f - this.widthRatio * this.scale / 2.0f;
        // 1 − 0.9 × 0.75 = 0.325, the same y offset the constructor sets.
        this.offsetY = 1.0f - this.heightRatio * this.scale;
        this.pad.C(this.getPanelY() + this.getPanelHeight() - this.pad.l - this.getPanelHeight() * 0.3f);
        this.pad.B(this.getPanelX());
        // Every row frame is 331 × 73 at scale 0.7. Rows B to E share A's x and each sits 0.12 of
        // the panel height below the previous one.
        this.pointA.scale = 0.7f;
        this.pointA.width = 331.0f;
        this.pointA.height = 73.0f;
        this.pointA.x = com.facebook.login.r_2.d(this.pointA, 0.5f, this.getPanelWidth() * 0.7f + this.getPanelX());
        this.pointA.y = u0.k(this.pointA, 5.0F, this.getPanelHeight() * 0.1f + (this.getPanelHeight() + this.getPanelY()));
        this.pointB.scale = 0.7f;
        this.pointB.width = 331.0f;
        this.pointB.height = 73.0f;
        this.pointB.x = this.pointA.x;
        this.pointB.y = this.pointA.y - this.getPanelHeight() * 0.12f;
        this.pointC.scale = 0.7f;
        this.pointC.width = 331.0f;
        this.pointC.height = 73.0f;
        this.pointC.x = this.pointA.x;
        this.pointC.y = this.pointB.y - this.getPanelHeight() * 0.12f;
        this.pointD.scale = 0.7f;
        this.pointD.width = 331.0f;
        this.pointD.height = 73.0f;
        this.pointD.x = this.pointA.x;
        this.pointD.y = this.pointC.y - this.getPanelHeight() * 0.12f;
        this.pointE.scale = 0.7f;
        this.pointE.width = 331.0f;
        this.pointE.height = 73.0f;
        this.pointE.x = this.pointA.x;
        this.pointE.y = this.pointD.y - this.getPanelHeight() * 0.12f;
        // pointF is never positioned. It only defines the size and gap of one fill segment.
        this.pointF.scale = 0.7f;
        this.pointF.width = 31.0F;
        this.pointF.height = 64.0f;

        // Each row gets a minus button just left of its bar, at x minus the button's width, and a
        // plus button at the bar's right end. Both are centred vertically on the row.
        this.handleA.B(this.pointA.x - this.handleA.k_2);
        this.handleA.C(this.pointA.centerY() - this.handleA.l / 2.0f);
        this.handleB.B(this.pointA.scaledWidth() + this.pointA.x);
        this.handleB.C(this.pointA.centerY() - this.handleB.l / 2.0f);

        this.handleC.B(this.pointB.x - this.handleC.k_2);
        this.handleC.C(this.pointB.centerY() - this.handleC.l / 2.0f);
        this.handleD.B(this.pointB.scaledWidth() + this.pointB.x);
        this.handleD.C(this.pointB.centerY() - this.handleD.l / 2.0f);

        this.handleE.B(this.pointC.x - this.handleE.k_2);
        this.handleE.C(this.pointC.centerY() - this.handleE.l / 2.0f);
        this.handleF.B(this.pointC.scaledWidth() + this.pointC.x);
        this.handleF.C(this.pointC.centerY() - this.handleF.l / 2.0f);

        this.handleG.B(this.pointD.x - this.handleG.k_2);
        this.handleG.C(this.pointD.centerY() - this.handleG.l / 2.0f);
        this.handleH.B(this.pointD.scaledWidth() + this.pointD.x);
        this.handleH.C(this.pointD.centerY() - this.handleH.l / 2.0f);

        this.handleI.B(this.pointE.x - this.handleI.k_2);
        this.handleI.C(this.pointE.centerY() - this.handleI.l / 2.0f);
        this.handleJ.B(this.pointE.scaledWidth() + this.pointE.x);
        this.handleJ.C(this.pointE.centerY() - this.handleJ.l / 2.0f);
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Both stages are stopped after the base release.
        GameConfig.stopIfRunnable(this.secondaryStage);
        GameConfig.stopIfRunnable(this.mainStage);
    }

}
