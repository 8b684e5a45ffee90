/*
 * Runs the boss-defeat ending as a scheduled task that hands its work to the level screen as a
 * queued GameAction. The action makes sure the level screen has a Session, then gives it a black
 * scene region and an exit Button pinned to the top-right corner. It also unlocks the boss
 * achievement, moves the screen into the final-story state, sends input to the session viewport
 * and switches the overlay to calm ambience. The action sets fadingIn on the level screen in every
 * case.
 */
package enemy;

import app.action.GameAction;
import l3.Button;
import com.jalnetor.game.AndroidLauncher;
import core.App;
import game.level.AchievementKey;
import game.level.GameScreen2;
import backend.GameInput;
import app.collision.Ambience;
import app.collision.GameScreen;
import app.ui.session.ActivateTask;
import app.ui.session.Session;
import util.Scheduler;
import k3.Widget;

public final class BossDefeatTask extends Scheduler.Task {
    public final ConfusionBoss boss;

    public BossDefeatTask(ConfusionBoss confusionBoss) {
        this.boss = confusionBoss;
    }

    @Override // util.Scheduler.Task
    public final void run() {
        // The action ignores its GameScreen2 argument and reaches all state through the boss's
        // level screen.
        this.boss.game.levelScreen.scheduleAction(new GameAction() {
            @Override // actions.GameAction
            public final void run(GameScreen2 gameScreen2) {
                GameScreen gameScreen = BossDefeatTask.this.boss.game.levelScreen;
                Session existing = gameScreen.session;
                GameScreen2 game = gameScreen.game;
                // An existing session is reused; a new one is built only when none is attached, so
                // the setup below has a session to configure.
                if (existing == null) {
                    gameScreen.session = new Session(game);
                }
                if (gameScreen.session != null) {
                    game.overlay.stopAll();
                    Session session = gameScreen.session;
                    session.ready = true;
                    GameScreen2 host = session.host;
                    session.scene = host.gameAtlas.getRegion("black");
                    session.renderer = new Button(host.exitButton);
                    // The button is scaled from the session's base size; with a base width of 800
                    // its width is 800 × 0.1086 × 0.45 ≈ 39.1.
                    session.renderer.setSize(session.baseWidth * 0.1086f * 0.45f, session.baseHeight * 0.2125f * 0.45f);
                    Widget widget = session.renderer;
                    // This keeps the right edge at 99% of base width: with a base width of 800 and
                    // a 39.1-wide button, x = 792 − 39.1 = 752.9. The Y line does the same against
                    // base height.
                    widget.setX((session.baseWidth * 0.99f) - widget.width);
                    Widget widget2 = session.renderer;
                    widget2.setY((session.baseHeight * 0.99f) - widget2.height);
                    session.renderer.addListener(new ActivateTask(session));
                    session.viewport.addActor(session.renderer);
                    session.visible = false;
                    ((AndroidLauncher) game.activity).unlockAchievement(AchievementKey.DEFEATBOSS12);
                    gameScreen.transitionState = GameScreen.SCREEN_FINAL_STORY;
                    ((GameInput) App.input).setProcessor(gameScreen.session.viewport);
                    game.overlay.setAmbience(Ambience.CALM);
                }
                BossDefeatTask.this.boss.game.levelScreen.fadingIn = true;
            }
        });
    }
}
