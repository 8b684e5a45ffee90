package app.action;

import game.level.GameScreen2;

public abstract class GameAction {
    public abstract void run(GameScreen2 game);
}
