/*
 * Task whose run pauses the level and every actor, builds a two-page mount and dismount controls
 * tutorial on the level's GameScreen if none exists yet, and then shows it. The tutorial scene and
 * its step list live on the screen, so later runs reuse them as long as both stay set.
 */
package game.level;

import app.collision.FlagSetTask;
import app.collision.GameScreen;
import app.collision.TutorialEndTask;
import app.dailyreward.TutorialScene;
import app.dailyreward.TutorialStep;
import app.effects.FileEntryAdapter;
import jalrinia.JalriNiaSettings;
import app.scene.Actor;

public final class MountTutorialTask extends n3.l0_2.a_2 {
   public final GameLevel scene;

   public MountTutorialTask(GameLevel level) {
      this.scene = level;
   }

   public final void run() {
      // Actor.paused is static, so this pauses every actor, not only this level's.
      this.scene.grappling = true;
      Actor.paused = true;
      GameScreen screen = this.scene.game.levelScreen;
      if (screen.tutorialScene == null) {
         GameScreen2 context = screen.game;
         screen.tutorialScene = new TutorialScene(context);
         TutorialScene tutorial = screen.tutorialScene;
         // The X offset below is computed with 0.5 and 640, which is half of this 1280 base width.
         tutorial.baseWidth = 1280.0F;
         tutorial.baseHeight = 755.99994F;
         tutorial.scale = 0.75F;
         tutorial.posX = JalriNiaSettings.subtractScaled(tutorial, 0.5F, 640.0F);
         tutorial = screen.tutorialScene;
         tutorial.posY = FileEntryAdapter.scaledOffset(tutorial, 0.5F, 432.00003F);
         tutorial = screen.tutorialScene;
         k3.b_2 widget = tutorial.batch;
         if (widget != null) {
            widget.g = false;
         }

         // advancing stays true while the steps are put together and is cleared only after both
         // have been added.
         tutorial.advancing = true;
         screen.tutorialSteps = new n3.ObjectList<>();
         TutorialStep firstStep = new TutorialStep();
         firstStep.title = context.localize("TITLE_MOUNT_CONTROLS_FRAME1");
         firstStep.body = context.localize("TUTO_MOUNT_CONTROLS_FRAME1");
         firstStep.sprite = screen.tutorialScene.spawnSprite(TutorialItem.CONTROLS_MOUNT);
         firstStep.offsetX = 0.0F;
         TutorialStep secondStep = new TutorialStep();
         secondStep.title = context.localize("TITLE_MOUNT_CONTROLS_FRAME2");
         secondStep.body = context.localize("TUTO_MOUNT_CONTROLS_FRAME2");
         secondStep.sprite = screen.tutorialScene.spawnSprite(TutorialItem.CONTROLS_DEMOUNT);
         secondStep.offsetX = 0.0F;
         screen.tutorialSteps.f(firstStep);
         screen.tutorialSteps.f(secondStep);
         screen.tutorialScene.advancing = false;
         // Clears showDinoTutorial only on the path that builds the tutorial, not when an existing
         // one is reused.
         context.getPlayerData().getProgress().showDinoTutorial = false;
      }

      // Shows the tutorial only if both the scene and its steps exist. screenState is set before
      // startSteps, and TutorialEndTask receives the screen.
      if (screen.tutorialScene != null && screen.tutorialSteps != null) {
         n3.l0_2.d(new FlagSetTask(screen), 0.7F);
         screen.screenState = GameScreen.WINDOW_MOUNT_TUTORIAL;
         screen.tutorialScene.startSteps(screen.tutorialSteps, new TutorialEndTask(screen));
         ((backend.GameInput) z6.a_2.x).r(screen.tutorialScene.getStage());
      }

   }
}
