package app.ui.session;

import app.scene.SkeletonActor;

import app.ui.SceneRenderer;

import core.App;

import game.level.GameConfig;
import game.level.GameScreen2;

import s2.RegionSprite;

import stage.StageLayer;

import backend.GameGraphics;

import l3.Button;

/** Session state of a level screen. */
public final class Session extends GameConfig {
    /** Screen that owns this session. */
    public final GameScreen2 host;
    /** Layer built from the host's stage renderer and batch. */
    public final StageLayer viewport;
    /** Viewport width taken from the shared HUD camera. */
    public final float baseWidth;
    /** Viewport height taken from the shared HUD camera. */
    public final float baseHeight;
    public RegionSprite scene;
    public SkeletonActor input;
    public SceneRenderer camera;
    public Button renderer;
    public boolean ready = false;
    /** Latch preventing repeated start dispatches. */
    public boolean started = false;
    /**
     * ResumeAction and ResetAction both set all three scales back to 1.
     */
    public int scaleX = 1;
    public int scaleY = 1;
    public int scaleZ = 1;
    public boolean visible = false;

    public Session(final GameScreen2 host) {
        super();
        this.host = host;
        // The viewport size is copied once here, so later changes to the shared camera do not
        // update baseWidth or baseHeight.
        final GameGraphics hudCam = App.camera;
        this.baseWidth = hudCam.viewportWidth;
        this.baseHeight = hudCam.viewportHeight;
        this.viewport = new StageLayer(host.getStageRenderer(), host.getBatch());
    }

}
