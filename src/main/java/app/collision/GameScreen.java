package app.collision;

import game.level.GameScreen2;

public final class GameScreen {
    public final GameScreen2 game;

    public GameScreen(GameScreen2 game) {
        this.game = game;
    }
}
