/*
 * Shows a web that sticks to a target actor. start clears hit, tints the web white, stores the
 * target, places the web on it and rewinds the animation. Each update while active repositions the
 * web relative to the target, using a different horizontal offset depending on the target's flipX,
 * and then draws it. Once a caller sets hit and the sprite reports fadedOut, the web is
 * deactivated and endFade(false) is called. Nothing here sets hit to true or starts the fade.
 */
package app.effects2;

import androidx.activity.result.d_2;
import androidx.datastore.preferences.protobuf.e_2;
import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import app.collision.AppUtils;
import s2.Batch;

public final class WebSkill extends GameConfig {
    public boolean active = false;
    public final SkeletonActor webSprite;
    public boolean hit = false;
    public SkeletonActor target;


    public WebSkill(GameScreen2 game) {
        // Web sprite
        var  app= game.getAtlasSet();
        this.webSprite = (SkeletonActor) app.getActorFactory().create(TileType.fromLabel("WEB"));
        webSprite.x2 = 0;
        webSprite.y2 = 0;
        webSprite.setAnimationMode(0, 1);
        webSprite.setSize(0.1171875f, 0.21388888f);
        // The -45 rotation is set once, and nothing here changes it afterwards.
        webSprite.setRotation(-45);
        webSprite.frameIndex = 0;

    }

    public final void update(Batch batch) {
        if (!active) return;

        // With no target, the web keeps its last position and is still drawn.
        if (target != null) {
                if (!target.flipX) {
                    // An unflipped target shifts the web left by three quarters of its width, a
                    // flipped one by half; for example, width 120 gives 90 or 60.
                    webSprite.x2 = d_2.g(target, 0.5F, target.x2) - webSprite.getScaledWidth() * 0.75f;
                    webSprite.y2 = AppUtils.computeOffset(webSprite, 0.7F, e_2.g(target, 0.5F, target.y2));
                }
                else {
                    webSprite.x2 = d_2.g(target, 0.5F, target.x2) - webSprite.getScaledWidth() * 0.5f;
                    webSprite.y2 = AppUtils.computeOffset(webSprite, 0.7F, e_2.g(target, 0.5F, target.y2));
                }


        }

        webSprite.draw(batch);

        // Both hit and a finished fade are needed before the web is removed; hit alone keeps it
        // drawn.
        if (hit) {
            if (webSprite.fadedOut) {
                active = false;
                webSprite.endFade(false);
            }
        }

    }

    public final void start(SkeletonActor target) {
        hit = false;
        active = false;
        webSprite.setColorRgba(1, 1, 1, 1);
        active = true;
        this.target = target;
        webSprite.setColorRgba(1, 1, 1, 1);

        // Position web at target center on first frame
        if (!target.flipX) {
            webSprite.x2 = d_2.g(target, 0.5F, target.x2) - webSprite.getScaledWidth() * 0.75f;
            webSprite.y2 = AppUtils.computeOffset(webSprite, 0.7F, e_2.g(target, 0.5F, target.y2));
        }
        else {
            webSprite.x2 = d_2.g(target, 0.5F, target.x2) - webSprite.getScaledWidth() * 0.5f;
            webSprite.y2 = AppUtils.computeOffset(webSprite, 0.7F, e_2.g(target, 0.5F, target.y2));
        }
        // Rewinding stateTime restarts the web animation on every start.
        webSprite.stateTime = 0f;
    }
}
