/*
 * Draws a sideways flame that follows a target actor and computes a hit box beside it. While
 * active and before the animation check passes at 0.9, render picks a short (reverse) or long
 * flame size, rotates the sprite toward the target's flip side, positions it and sets hitBox. Once
 * the animation finishes it clears active and target. hasHit is only ever set to true in this
 * class.
 */
package app.effects2;

import app.collision.AppUtils;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;
import geom.Rect;
import geom.TouchEvent;
import s2.b_2;
import app.scene.SkeletonActor;

public final class FlameTrail extends GameConfig {
    public final GameScreen2 game;
    public final SkeletonActor flame;
    public boolean active = false;
    public boolean reverse = false;
    public SkeletonActor target;
    public float flameX;
    public final TouchEvent tmpPoint = new TouchEvent();
    public final Rect hitBox = new Rect();
    public boolean hasHit = false;

    public FlameTrail(GameScreen2 game) {
        this.game = game;
        flame = (SkeletonActor)game.getAtlasSet().getSprites().getSprite(TileType.fromLabel("FLAME"));
        flame.x2 = 0;
        flame.y2 = 0;
        flame.x = flame.getScaledWidth() / 2f;
        flame.y = flame.getScaledHeight() / 2f;
        flame.setRotation(90);
        flame.setAnimationMode(0, 1);
        flame.setSize(0.31406248f, 1.0666667f);
        flame.frameIndex = 0;
    }

    public void render(b_2 batch) {
        if (active) {
            if (!flame.isAnimationReady(0, 0.9f)) {
                if (target != null) {
                    float sourceX = target.x2;
                    float sourceY = target.y2;
                    tmpPoint.set(sourceX, sourceY, 0);
                    game.levelScreen.gameManager.getCamera().project(tmpPoint);
                    if (reverse) {
                        // reverse selects the smaller flame, about 57 percent of the normal size
                        // (0.209375 against 0.36640623 wide), and a hitBox half as wide.
                        flame.setSize(0.209375f, 0.7111111f);
                        // Unflipped, the flame starts 1.2 target widths past the target's x, so x2
                        // 100 and width 50 give 160; flipped, it is moved left by the flame's
                        // scaled height, its length along x once rotated, then right by 0.45
                        // widths.
                        flameX = !target.flipX ? target.x2 + target.getScaledWidth() * 1.2f : target.x2 - flame.getScaledHeight() + target.getScaledWidth() * 0.45f;
                    } else {
                        flame.setSize(0.36640623f, 1.2444445f);
                        flameX = !target.flipX ? target.x2 + target.getScaledWidth() * 1.4f : target.x2 - flame.getScaledHeight() + target.getScaledWidth() * 0.8f;
                    }
                    // The flame is rotated 90 degrees for a flipped target and -90 otherwise,
                    // about a centre origin recomputed because setSize changed its scaled size.
                    if (target.flipX) {
                        flame.x = flame.getScaledWidth() / 2f;
                        flame.y = flame.getScaledHeight() / 2f;
                        flame.setRotation(90);
                    } else {
                        flame.x = flame.getScaledWidth() / 2f;
                        flame.y = flame.getScaledHeight() / 2f;
                        flame.setRotation(-90);
                    }
                    // The vertical anchor is 65 percent of the way up the target's height.
                    float flameY = AppUtils.computeOffset(flame, 0.5f, target.y2 + target.getScaledHeight() * 0.65f);
                    flame.x2 = flameX;
                    flame.y2 = flameY;
                    if (!target.flipX) {
                        // hitBox spans one (reverse) or two target widths to the right of an
                        // unflipped target or to the left of a flipped one; for x2 100 and width
                        // 50 unflipped that is 150 to 200 or 150 to 250.
                        if (reverse) {
                            hitBox.set(target.x2 + target.getScaledWidth(), target.y2, target.getScaledWidth() * 1f, target.getScaledHeight());
                        } else {
                            hitBox.set(target.x2 + target.getScaledWidth(), target.y2, target.getScaledWidth() * 2f, target.getScaledHeight());
                        }
                    } else {
                        if (reverse) {
                            hitBox.set(target.x2 - target.getScaledWidth() * 1f, target.y2, target.getScaledWidth() * 1f, target.getScaledHeight());
                        } else {
                            hitBox.set(target.x2 - target.getScaledWidth() * 2f, target.y2, target.getScaledWidth() * 2f, target.getScaledHeight());
                        }
                    }
                }
                // With a null target the flame is drawn where it was last placed and hitBox keeps
                // its previous value.
                flame.draw(batch);
                hasHit = true;
            } else {
                active = false;
                // Clearing target means a caller must set it again before the next activation if
                // the flame should follow an actor.
                target = null;
                flame.setColorRgba(1f, 1f, 1f, 1f);
            }
        }
    }
}
