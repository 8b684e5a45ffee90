/*
 * A deferred step that receives the game only when it finally runs.
 */
package app.action;

import game.level.GameScreen2;

/**
 * An action handed to the screen manager (scheduleAction), which runs it with the game once the
 * screen has faded to black.
 */
public abstract class GameAction {
    public abstract void run(GameScreen2 game);
}
