/*
 * Pauses the level and, through the static Actor.paused flag, every actor, then has the level
 * screen show the control tutorial.
 */
package game.level;

import app.scene.Actor;

public final class SceneStartTask extends n3.l0_2.a_2 {
   public final GameLevel scene;

   public SceneStartTask(GameLevel level) {
      this.scene = level;
   }

   public final void run() {
      this.scene.paused = true;
      Actor.paused = true;
      this.scene.game.levelScreen.showControlTutorial();
   }
}
