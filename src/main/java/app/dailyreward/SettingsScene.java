/*
 * Settings panel where the player adjusts two volume levels, toggles a checkbox, opens the privacy
 * and consent actions and shares the game. The constructor builds the widgets and attaches
 * listener objects. updateLayout recomputes every position from the panel's offset and size. draw
 * reads the frames and label heights that updateLayout stored to paint the slider tracks, one fill
 * segment per volume step, and the text. onBackPressed marks the settings as changed; onClosed
 * then saves both volumes and the checkbox, rebuilds the HUD tray if its enabled state differs,
 * and resets the level's settings screen.
 */
package app.dailyreward;

import androidx.fragment.app.u0;

import app.ui.Frame;
import app.ui.SceneRenderer;

import com.google.android.gms.internal.ads.y0_2;

import game.level.GameScreen2;
import game.level.Hud;
import savedata.SaveManager;
import app.screens.GameScreen;
import jalrinia.JalriNiaSettings;
import jalrinia.PerfHelper;

public final class SettingsScene extends GameScreen {
    /**
     * Track frame for the lower row, 0.12 of the height below soundLabelY; the LABEL_MUSIC text,
     * the overlay.soundVolume fill and musicLeft/RightButton all sit on this row.
     */
    public final Frame soundSliderVector;
    /**
     * Track frame for the upper row, which carries the LABEL_SOUND text, the overlay.effectVolume
     * fill and soundLeft/RightButton with the Effect volume listeners.
     */
    public final Frame musicSliderVector;
    /**
     * Despite the name, this holds the size of one fill segment, 31 by 64 at scale 0.7 as set in
     * updateLayout; draw uses it for every segment, while muteCheckbox is placed on its own.
     */
    public final Frame checkboxVector;
    /**
     * Set to true only in onBackPressed; onClosed reads and clears it.
     */
    public boolean settingsChanged;
    /**
     * Vertical anchor of the upper row, offsetY plus 0.7 of the height; draw prints the
     * LABEL_SOUND text here.
     */
    public float musicLabelY;
    /**
     * One rowSpacing below musicLabelY; draw prints LABEL_MUSIC at it.
     */
    public float soundLabelY;
    public float rowSpacing;
    public l3.b_2 soundRightButton;
    public l3.b_2 musicRightButton;
    public l3.b_2 soundLeftButton;
    public l3.b_2 musicLeftButton;
    public l3.y_2 privacyButton;
    public l3.y_2 consentButton;
    public l3.b_2 shareButton;
    public l3.d_2 muteCheckbox;
    public final s2.e_2 checkTextFont;
    /**
     * Both textures come from guiAtlas at the end of the constructor; draw stretches this one over
     * each slider frame and draws volumeFillTexture segments over it.
     */
    public final s2.p_2.a_2 sliderTrackTexture;
    public final s2.p_2.a_2 volumeFillTexture;

    public SettingsScene(GameScreen2 gameScreen) {
        super(50, gameScreen);
        this.soundSliderVector = new Frame();
        this.musicSliderVector = new Frame();
        this.checkboxVector = new Frame();
        this.settingsChanged = false;
        this.musicLabelY = 0.0F;
        this.soundLabelY = 0.0F;
        this.rowSpacing = 0.0F;
        this.checkTextFont = new s2.e_2();
        GameScreen2 game = this.game;
        (SettingsScene.this.soundRightButton = new l3.b_2(game.plusButton)).y(70.0F, 70.0F);
        // Listener names cross over: soundRightButton raises the effect volume and
        // musicRightButton the sound volume, matching the rows these buttons are placed beside in
        // updateLayout.
        SettingsScene.this.soundRightButton.k(new EffectVolumeUpListener(this));
        (SettingsScene.this.musicRightButton = new l3.b_2(game.plusButton)).y(70.0F, 70.0F);
        SettingsScene.this.musicRightButton.k(new SoundVolumeUpListener(this));
        (SettingsScene.this.soundLeftButton = new l3.b_2(game.minusButton)).y(70.0F, 70.0F);
        SettingsScene.this.soundLeftButton.k(new EffectVolumeDownListener(this));
        (SettingsScene.this.musicLeftButton = new l3.b_2(game.minusButton)).y(70.0F, 70.0F);
        SettingsScene.this.musicLeftButton.k(new SoundVolumeDownListener(this));
        // one language gets smaller button labels
        int dc = s0.g_2.c(game.stringTable.languageIndex);
        float labelScale;
        float labelScaleX;
        // The factor passed to q0.J below is size * labelScale * 0.00072; at width 1000 that is
        // 0.504 normally and 0.36 when dc is 6.
        if (dc != 6) {
            labelScale = 0.7f;
            labelScaleX = 0.7f;
        } else {
            labelScale = 0.5f;
            labelScaleX = 0.5f;
        }

        (this.privacyButton = new l3.y_2(game.lookupText("BUTTON_LABEL_PRIVACY"), game.colorButtonC)).y(225.0F, 80.0F);
        this.privacyButton.q0.J(this.getWidth() * labelScaleX * 0.0024F * 0.5F * 0.6F,
                this.getHeight() * labelScale * 0.0024F * 0.6F * 0.5F);
        // updateLayout replaces this horizontal placement, putting privacyButton either left of
        // centre or centred depending on consentButton.g.
        this.privacyButton.B(this.getOffsetX() + this.getWidth() * 0.5f - this.privacyButton.k_2 / 2.0f);
        this.privacyButton.g0().c(this.privacyButton.l * 0.15f);
        this.privacyButton.k(new PrivacyPolicyListener(this));
        (this.consentButton = new l3.y_2(game.lookupText("BUTTON_CHANGE_CONSENT"), game.colorButtonA)).y(225.0F, 80.0F);
        this.consentButton.q0.J(this.getWidth() * labelScaleX * 0.0024F * 0.5F * 0.6F,
                this.getHeight() * labelScale * 0.0024F * 0.6F * 0.5F);
        this.consentButton.B(this.getOffsetX() + this.getWidth() * 0.5f - this.consentButton.k_2 / 2.0f);
        this.consentButton.g0().c(this.consentButton.l * 0.15f);
        this.consentButton.k(new ExploreListener(this));
        // consentButton.g follows pendingStart here and again in every updateLayout, where it
        // picks between the one- and two-button arrangement.
        this.consentButton.g = !game.pendingStart;
        (this.shareButton = new l3.b_2(game.shareButton)).y(80.0F, 80.0F);
        this.shareButton.k(new ShareAction(this));
        this.shareButton.v(1.0F);
        l3.d_2.a_2 checkBoxStyle = new l3.d_2.a_2();
        checkBoxStyle.g = game.gameAtlas.n("uncheck");
        checkBoxStyle.f = game.gameAtlas.n("checked");
        checkBoxStyle.e = game.resourceLoader.getSceneRenderer().scene;
        (this.muteCheckbox = new l3.d_2(checkBoxStyle)).q0.J(this.getWidth() * 0.9F * 0.0024F * 0.5F * 0.6F,
                this.getHeight() * 0.9F * 0.0024F * 0.6F * 0.5F);
        // updateLayout overrides this position, placing the checkbox below the lower slider.
        this.muteCheckbox.y(this.getWidth() * 0.5F, this.getHeight() * 0.1F);
        this.muteCheckbox.k(new ClickSoundAction(this));
        // Every widget is added as an actor once here; updateLayout only moves them.
        this.addActor(this.muteCheckbox);
        this.addActor(this.consentButton);
        this.addActor(this.soundLeftButton);
        this.addActor(this.musicLeftButton);
        this.addActor(this.soundRightButton);
        this.addActor(this.musicRightButton);
        this.addActor(this.privacyButton);
        this.addActor(this.shareButton);
        this.sliderTrackTexture = game.guiAtlas.c("musi sound place");
        this.volumeFillTexture = game.guiAtlas.c("volume fill");
    }

    @Override
    public final void onClosed() {
        // The save and refresh path runs only after onBackPressed has set the flag; clearing it
        // first keeps a repeated call from writing twice.
        if (this.settingsChanged) {
            this.settingsChanged = false;
            GameScreen2 game = this.game;
            SaveManager saveManager = game.getPlayerData();
            // Each volume is written with e(value, key) on the store from getRemoteConfig and
            // followed by a() on that same store.
            int effectVolume = game.overlay.effectVolume;
            ((n2.PreferenceStore) saveManager.getRemoteConfig()).e(effectVolume, "effectVolume");
            ((n2.PreferenceStore) saveManager.getRemoteConfig()).a();
            SaveManager saveManager2 = game.getPlayerData();
            int soundVolume = game.overlay.soundVolume;
            ((n2.PreferenceStore) saveManager2.getRemoteConfig()).e(soundVolume, "soundVoulume");
            ((n2.PreferenceStore) saveManager2.getRemoteConfig()).a();
            // The checkbox's m0 value is saved as progress.soundOn before the tray is compared, so
            // the stored flag and hud.enabled agree once this method finishes.
            game.getPlayerData().getProgress().soundOn = this.muteCheckbox.m0;
            game.getPlayerData().saveProgress();
            Hud.Tray hud = game.levelScreen.gameManager.getHud().hud;
            boolean cond = this.muteCheckbox.m0;
            // The tray is rebuilt only when its enabled flag differs from the checkbox: cond true
            // sets all six slot alphas to 0.19, false leaves them at 0.23, then the five colour
            // inits and setupButtons on the parent's backLayer rerun.
            if (cond != hud.enabled) {
                hud.enabled = cond;
                hud.slotAlpha1 = 0.23f;
                hud.slotAlpha2 = 0.23f;
                hud.slotAlpha3 = 0.23f;
                hud.slotAlpha4 = 0.23f;
                hud.slotAlpha5 = 0.23f;
                hud.slotAlpha6 = 0.23f;
                if (cond) {
                    hud.slotAlpha1 = 0.19f;
                    hud.slotAlpha2 = 0.19f;
                    hud.slotAlpha3 = 0.19f;
                    hud.slotAlpha4 = 0.19f;
                    hud.slotAlpha5 = 0.19f;
                    hud.slotAlpha6 = 0.19f;
                }
                hud.initRed();
                hud.initGreen();
                hud.initYellow();
                hud.initBlue();
                hud.initWhite();
                hud.setupButtons(hud.parent.backLayer);
            }
            GameScreen settingsScreen = game.levelScreen.settingsScreen;
            // Only when the level has a settingsScreen is it reset and screenState set back to 0;
            // restoreAfterAd runs either way.
            if (settingsScreen != null) {
                settingsScreen.reset();
                game.levelScreen.screenState = 0;
            }
            game.levelScreen.restoreAfterAd();
        }
    }

    @Override
    public final void onBackPressed() {
        // Marking a change before closing sends every back press through the save path in
        // onClosed, even when nothing was altered.
        this.settingsChanged = true;
        this.closeScreen();
    }

    @Override
    public final void draw(s2.Batch batch) {
        // The base scene is drawn first, so the tracks, fills and text below are painted over it.
        super.draw(batch);
        s2.o_2 spriteBatch = (s2.o_2) batch;
        // J() opens the sequence that end() closes at the bottom, and this.alpha is passed to K
        // and to every text setViewport below.
        spriteBatch.J();
        spriteBatch.K(1.0f, 1.0f, 1.0f, this.alpha);
        // Tracks use the positions and scaled sizes updateLayout stored in the two frames.
        spriteBatch.P(this.sliderTrackTexture, this.soundSliderVector.x, this.soundSliderVector.y, this.soundSliderVector.scaledWidth(), this.soundSliderVector.scaledHeight());
        spriteBatch.P(this.sliderTrackTexture, this.musicSliderVector.x, this.musicSliderVector.y, this.musicSliderVector.scaledWidth(), this.musicSliderVector.scaledHeight());

        // one fill segment per volume step
        for (int i = 0; i < this.game.overlay.soundVolume; i++) {
            // The loop count is the volume itself, so volume 0 draws no segment and volume 5 draws
            // i = 0..4; fillStartX does not depend on i, and the x argument comes from y0_2.j
            // using the segment width, spacing, i and fillStartX.
            float fillStartX = PerfHelper.scaledValue(this.soundSliderVector, 0.04f, this.soundSliderVector.x);
            spriteBatch.P(this.volumeFillTexture,
                    y0_2.j(this.checkboxVector.scaledWidth(), this.checkboxVector.spacing, i, fillStartX),
                    u0.k(this.checkboxVector, 0.5F, this.soundSliderVector.centerY()),
                    this.checkboxVector.scaledWidth(), this.checkboxVector.scaledHeight());
        }

        // Same pattern on the upper track, but counted by effectVolume, matching the Effect
        // listeners on the buttons beside it.
        for (int i = 0; i < this.game.overlay.effectVolume; i++) {
            float fillStartX = PerfHelper.scaledValue(this.musicSliderVector, 0.04f, this.musicSliderVector.x);
            spriteBatch.P(this.volumeFillTexture,
                    y0_2.j(this.checkboxVector.scaledWidth(), this.checkboxVector.spacing, i, fillStartX),
                    u0.k(this.checkboxVector, 0.5F, this.musicSliderVector.centerY()),
                    this.checkboxVector.scaledWidth(), this.checkboxVector.scaledHeight());
        }

        // Each text block keeps one order: reset t, pass the looked-up string to g, call
        // setViewport, call batch.c, then store the renderer in sceneRenderer; placement reads
        // sceneRenderer.batch, so that store must come first.
        this.fontRenderer.t = 0;
        this.fontRenderer.g(this.game.lookupText("TITLE_SETTINGS"));
        SceneRenderer titleRenderer = this.game.resourceLoader.getSceneRenderer();
        titleRenderer.setViewport(1.0F, 1.0F, this.alpha, 0.00051840005F, 0.00088128005F, true);
        s2.c_2 titleFont = titleRenderer.scene;
        titleRenderer.batch.c(titleFont, this.fontRenderer);
        this.sceneRenderer = titleRenderer;
        // Title x is the offset plus 0.495 of the width minus half of batch.d, and its y is 0.91
        // of the height minus half of batch.e.
        float titleX = this.getOffsetX() + this.getWidth() * 0.495F - this.sceneRenderer.batch.d / 2.0F;
        titleFont.c(batch, this.fontRenderer, titleX,
                this.getOffsetY() + this.getHeight() * 0.91F - this.sceneRenderer.batch.e / 2.0F);
        this.fontRenderer.t = 0;
        this.fontRenderer.g(this.game.lookupText("LABEL_SOUND"));
        SceneRenderer soundRenderer = this.game.resourceLoader.getSceneRenderer();
        soundRenderer.setViewport(1.0F, 1.0F, this.alpha, 0.00044985602F, 0.00076475524F, true);
        s2.c_2 soundFont = soundRenderer.scene;
        soundRenderer.batch.c(soundFont, this.fontRenderer);
        this.sceneRenderer = soundRenderer;
        s2.e_2 soundLayout = this.sceneRenderer.batch;
        float soundX = this.getOffsetX() + this.getWidth() * 0.5F - soundLayout.d / 2.0F;
        // LABEL_SOUND is placed at musicLabelY, the upper row, and LABEL_MUSIC below it at
        // soundLabelY.
        JalriNiaSettings.drawScaled(soundLayout.e, 2.0F, this.musicLabelY, soundFont, batch, this.fontRenderer, soundX);
        this.fontRenderer.t = 0;
        this.fontRenderer.g(this.game.lookupText("LABEL_MUSIC"));
        SceneRenderer musicRenderer = this.game.resourceLoader.getSceneRenderer();
        musicRenderer.setViewport(1.0F, 1.0F, this.alpha, 0.00044985602F, 0.00076475524F, true);
        s2.c_2 musicFont = musicRenderer.scene;
        musicRenderer.batch.c(musicFont, this.fontRenderer);
        this.sceneRenderer = musicRenderer;
        s2.e_2 musicLayout = this.sceneRenderer.batch;
        float musicX = this.getOffsetX() + this.getWidth() * 0.5F - musicLayout.d / 2.0F;
        JalriNiaSettings.drawScaled(musicLayout.e, 2.0F, this.soundLabelY, musicFont, batch, this.fontRenderer, musicX);
        this.fontRenderer.t = 0;
        // The checkbox caption wraps within 0.66 of the panel width.
        float wrapWidth = this.getWidth() * 0.66F;
        this.fontRenderer.g(this.game.lookupText("CHECK_TEXT_NEWLAYOUT"));
        this.checkTextFont.c(this.game.resourceLoader.getSceneRenderer().scene, this.fontRenderer);
        SceneRenderer checkRenderer = this.game.resourceLoader.getSceneRenderer();
        // Unlike the title and labels, this caption's viewport factors are multiplied by
        // this.scale.
        checkRenderer.setViewport(1.0F, 1.0F, this.alpha, this.scale * 0.00037488F, this.scale * 0.000637296F, true);
        checkRenderer.batch.c(checkRenderer.scene, this.fontRenderer);
        this.sceneRenderer = checkRenderer;
        s2.c_2 checkFont = this.game.resourceLoader.getSceneRenderer().scene;
        // The caption is anchored off muteCheckbox: x = i + 0.65 * k_2, y = j + 0.73 * l, plus
        // half of batch.e.
        float textX = this.muteCheckbox.i + this.muteCheckbox.k_2 * 0.65F;
        float textY = this.muteCheckbox.l * 0.73F + this.muteCheckbox.j;
        checkFont.g(batch, this.fontRenderer, textX, this.sceneRenderer.batch.e / 2.0F + textY, wrapWidth, 8);
        spriteBatch.end();
    }

    @Override
    public final void updateLayout() {
        // Centres the panel in a 0..1 space, e.g. widthRatio 0.8 at scale 1 gives offsetX 0.5 -
        // 0.4 = 0.1.
        this.offsetX = 0.5F - this.widthRatio * this.scale / 2.0F;
        this.offsetY = 0.5F - this.heightRatio * this.scale / 2.0F;
        this.consentButton.g = !this.game.pendingStart;
        // With height 0.6 and offsetY 0.2: rowSpacing is 0.102, musicLabelY 0.62 and soundLabelY
        // 0.518, and the tracks sit 0.072 lower at 0.548 and 0.446.
        this.rowSpacing = 0.17F * this.getHeight();
        this.musicLabelY = this.getOffsetY() + this.getHeight() * 0.7F;
        this.soundLabelY = this.musicLabelY - this.rowSpacing;
        // Both tracks are 331 by 73 at scale 0.7, with x from r_2.d given 0.5 and the panel's
        // middle x.
        this.soundSliderVector.scale = 0.7F;
        this.soundSliderVector.width = 331.0F;
        this.soundSliderVector.height = 73.0F;
        this.soundSliderVector.x = com.facebook.login.r_2.d(this.soundSliderVector, 0.5F, this.getOffsetX() + this.getWidth() * 0.5F);
        this.soundSliderVector.y = this.soundLabelY - this.getHeight() * 0.12F;
        this.musicSliderVector.scale = 0.7F;
        this.musicSliderVector.width = 331.0F;
        this.musicSliderVector.height = 73.0F;
        this.musicSliderVector.x = com.facebook.login.r_2.d(this.musicSliderVector, 0.5F, this.getOffsetX() + this.getWidth() * 0.5F);
        this.musicSliderVector.y = this.musicLabelY - this.getHeight() * 0.12F;
        // Buttons are placed after both frames because they read x, scaledWidth and centerY from
        // them; the sound buttons flank musicSliderVector and the music buttons flank
        // soundSliderVector, each vertically centred on its track.
        this.soundLeftButton.B(this.musicSliderVector.x - this.soundLeftButton.k_2);
        this.soundLeftButton.C(this.musicSliderVector.centerY() - this.soundLeftButton.l / 2.0F);
        this.soundRightButton.B(this.musicSliderVector.x + this.musicSliderVector.scaledWidth());
        this.soundRightButton.C(this.musicSliderVector.centerY() - this.soundRightButton.l / 2.0F);
        this.musicLeftButton.B(this.soundSliderVector.x - this.musicLeftButton.k_2);
        this.musicLeftButton.C(this.soundSliderVector.centerY() - this.musicLeftButton.l / 2.0F);
        this.musicRightButton.B(this.soundSliderVector.x + this.soundSliderVector.scaledWidth());
        this.musicRightButton.C(this.soundSliderVector.centerY() - this.musicRightButton.l / 2.0F);
        // Segment size read by draw's fill loops, at the same 0.7 scale as the tracks.
        this.checkboxVector.scale = 0.7F;
        this.checkboxVector.width = 31.0F;
        this.checkboxVector.height = 64.0F;
        // Order matters from here: the checkbox is placed from soundSliderVector.y, the privacy
        // row from the checkbox's j, and consent and share from privacyButton.
        this.muteCheckbox.C(this.soundSliderVector.y - this.muteCheckbox.l - this.getHeight() * 0.07F);
        this.muteCheckbox.B(this.getOffsetX() - this.getWidth() * 0.05F);
        // With consent shown, privacy ends at the panel centre and consent starts there on the
        // same row; otherwise privacy alone is centred by subtracting half its k_2.
        if (this.consentButton.g) {
            this.privacyButton.C(this.muteCheckbox.j - this.privacyButton.l - this.getHeight() * 0.05F);
            this.privacyButton.B(this.getOffsetX() + this.getWidth() * 0.5F - this.privacyButton.k_2);
            this.consentButton.C(this.privacyButton.j);
            this.consentButton.B(this.getOffsetX() + this.getWidth() * 0.5F);
        } else {
            this.privacyButton.C(this.muteCheckbox.j - this.privacyButton.l - this.getHeight() * 0.05F);
            this.privacyButton.B(this.getOffsetX() + this.getWidth() * 0.5F - this.privacyButton.k_2 * 0.5F);
        }

        // Share sits 0.01 of the width to the right of privacyButton and is vertically centred on
        // it, in either branch.
        this.shareButton.B(this.privacyButton.i + this.privacyButton.k_2 + this.getWidth() * 0.01F);
        this.shareButton.C(this.privacyButton.j + this.privacyButton.l * 0.5F - this.shareButton.l * 0.5F
                - this.getHeight() * 0.0F);
    }
}
