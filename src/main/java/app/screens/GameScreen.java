package app.screens;

import game.level.GameConfig;
import game.level.GameScreen2;

public abstract class GameScreen extends GameConfig {
    public final GameScreen2 game;

    public GameScreen(int id, GameScreen2 game) {
        this.game = game;
    }
}
