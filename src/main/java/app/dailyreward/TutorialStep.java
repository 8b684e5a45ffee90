/*
 * Holds one tutorial step's text, sprite and layout values for TutorialScene.loadStep; only body,
 * offsetX, sprite and title can vary, since the rest are final.
 */
package app.dailyreward;

import app.scene.SkeletonActor;

public final class TutorialStep {
   public final float bodyScale = 0.8F;
   public final float spriteScale = 0.67F;
   public final float textRatio = 0.8F;
   public final float titleScale = 1.35F;
   public String body = "This is a sample for a tutorial that needs to be implemented\nPlease set one template or define a sample";
   public float offsetX = 0.1F;
   public final float offsetY = 0.1F;
   /**
    * Null gives the text-only layout.
    */
   public SkeletonActor sprite = null;
   public String title = "About";
}
