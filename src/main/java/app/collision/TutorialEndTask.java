/*
 * Runnable that ends the dino tutorial. It clears the tutorial request in saved unlocks, in
 * preferences and in the menu panel's flag. It then returns the screen to no window, stops
 * grappling, unpauses actors and gives input back to the level.
 */
package app.collision;

import core.App;

import input.InputTarget;

import game.level.GameLevel;
import game.level.GameScreen2;

import backend.GameInput;
import com.badlogic.gdx.Input;
import n2.PreferenceStore;

import app.scene.Actor;

public final class TutorialEndTask implements Runnable {
    public final GameScreen screen;

    public TutorialEndTask(GameScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public final void run() {
        GameScreen gameScreen = this.screen;
        GameScreen2 gameScreen2 = gameScreen.game;
        gameScreen2.getPlayerData().getUnlocks().showDinoTutorial = false;
        gameScreen2.getPlayerData().saveUnlocks();
        ((PreferenceStore) gameScreen2.getPlayerData().getPreferences()).remove("requestDinoTutorial");
        gameScreen2.getMenuPanel().dinoTutorialEnabled = false;
        ((PreferenceStore) gameScreen2.getPlayerData().getPreferences()).flush();
        gameScreen.screenState = GameScreen.WINDOW_NONE;
        GameLevel gameLevel = gameScreen.gameManager;
        gameLevel.grappling = false;
        Actor.paused = false;
        Input inputService = App.inputService;
        // Makes the level's inputs the active processor; the cast requires the app's input service
        // to be a GameInput.
        com.badlogic.gdx.InputProcessor inputTarget = gameLevel.inputs;
        ((GameInput) inputService).setProcessor(inputTarget);
    }
}
