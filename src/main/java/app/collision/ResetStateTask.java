/*
 * Runnable that clears the screen's message and message sprite, turns off grappling and lifts the
 * static actor pause.
 */
package app.collision;

import app.scene.Actor;

public final class ResetStateTask implements Runnable {
    public final GameScreen screen;

    public ResetStateTask(GameScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public final void run() {
        GameScreen gameScreen = this.screen;
        gameScreen.clearMessage();
        gameScreen.messageScreen.currentSprite = null;
        gameScreen.gameManager.grappling = false;
        // Actor.paused is static, so this unpauses every actor, not only this screen's.
        Actor.paused = false;
    }
}
