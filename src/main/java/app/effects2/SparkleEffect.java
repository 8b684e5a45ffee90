/*
 * Flickers six identical sprites over a target rectangle. Each frame, update advances one timer
 * per spark at its own rate. When a timer reaches fadeLimit, that spark jumps to a random spot in
 * the rectangle and its timer restarts from zero. draw uses 1 - timer as each spark's alpha, so
 * every spark fades out and then reappears somewhere else. While looping is true, update moves no
 * spark and instead advances all six timers at one shared rate until each reaches 1. Call update
 * before draw: draw renders nothing until update has run once.
 */
package app.effects2;

import androidx.fragment.app.u0;

import app.effects.Damping;
import app.scene.SkeletonActor;
import game.level.TileType;
import game.level.GameConfig;
import game.level.GameScreen2;
import s2.Batch;

public final class SparkleEffect extends GameConfig {
    public final SkeletonActor spark1;
    public final SkeletonActor spark2;
    public final SkeletonActor spark3;
    public final SkeletonActor spark4;
    public final SkeletonActor spark5;
    public final SkeletonActor spark6;
    /**
     * The threshold at which a spark respawns; a value of 1 lets the alpha (1 - timer) fall from 1
     * to about 0 before the jump.
     */
    public final float fadeLimit;
    public boolean active = false;
    /**
     * Each timer is the matching spark's fade progress. Every timer starts at 0 while every x2 and
     * y2 is 0, so each spark is drawn fully opaque at (0, 0) until its first respawn.
     */
    public float timer1 = 0f, timer2 = 0f, timer3 = 0f, timer4 = 0f, timer5 = 0f, timer6 = 0f;
    /**
     * Selects the fade-out path in update, where the timers keep rising and no spark moves.
     */
    public boolean looping = false;

    public SparkleEffect(GameScreen2 ctx) {
        this.fadeLimit = 1f;
        // All six sparks are created and sized identically; they differ only in the timer that
        // drives them.
        this.spark1 = (SkeletonActor) ctx.getAtlasSet().getActorFactory().create(TileType.fromLabel("PURPLEEF"));
        this.spark1.x2 = 0.0f;
        this.spark1.y2 = 0.0f;
        this.spark1.setAnimationMode(0, 1);
        this.spark1.setSize(0.080000006f, 0.013333335f);
        this.spark1.frameIndex = 0;
        float spsk_xc = this.spark1.getScaledWidth() / 2.0f;
        float spsk_yc = this.spark1.getScaledHeight() / 2.0f;
        this.spark1.x = spsk_xc;
        this.spark1.y = spsk_yc;
        this.spark2 = (SkeletonActor) ctx.getAtlasSet().getActorFactory().create(TileType.fromLabel("PURPLEEF"));
        this.spark2.x2 = 0.0f;
        this.spark2.y2 = 0.0f;
        this.spark2.setAnimationMode(0, 1);
        this.spark2.setSize(0.080000006f, 0.013333335f);
        this.spark2.frameIndex = 0;
        float spsk_xc2 = this.spark1.getScaledWidth() / 2.0f;
        float spsk_yc2 = this.spark1.getScaledHeight() / 2.0f;
        this.spark2.x = spsk_xc2;
        this.spark2.y = spsk_yc2;
        this.spark3 = (SkeletonActor) ctx.getAtlasSet().getActorFactory().create(TileType.fromLabel("PURPLEEF"));
        this.spark3.x2 = 0.0f;
        this.spark3.y2 = 0.0f;
        this.spark3.setAnimationMode(0, 1);
        this.spark3.setSize(0.080000006f, 0.013333335f);
        this.spark3.frameIndex = 0;
        float spsk_xc3 = this.spark1.getScaledWidth() / 2.0f;
        float spsk_yc3 = this.spark1.getScaledHeight() / 2.0f;
        this.spark3.x = spsk_xc3;
        this.spark3.y = spsk_yc3;
        this.spark4 = (SkeletonActor) ctx.getAtlasSet().getActorFactory().create(TileType.fromLabel("PURPLEEF"));
        this.spark4.x2 = 0.0f;
        this.spark4.y2 = 0.0f;
        this.spark4.setAnimationMode(0, 1);
        this.spark4.setSize(0.080000006f, 0.013333335f);
        this.spark4.frameIndex = 0;
        float spsk_xc4 = this.spark1.getScaledWidth() / 2.0f;
        float spsk_yc4 = this.spark1.getScaledHeight() / 2.0f;
        this.spark4.x = spsk_xc4;
        this.spark4.y = spsk_yc4;
        this.spark5 = (SkeletonActor) ctx.getAtlasSet().getActorFactory().create(TileType.fromLabel("PURPLEEF"));
        this.spark5.x2 = 0.0f;
        this.spark5.y2 = 0.0f;
        this.spark5.setAnimationMode(0, 1);
        this.spark5.setSize(0.080000006f, 0.013333335f);
        this.spark5.frameIndex = 0;
        float spsk_xc5 = this.spark1.getScaledWidth() / 2.0f;
        float spsk_yc5 = this.spark1.getScaledHeight() / 2.0f;
        this.spark5.x = spsk_xc5;
        this.spark5.y = spsk_yc5;
        this.spark6 = (SkeletonActor) ctx.getAtlasSet().getActorFactory().create(TileType.fromLabel("PURPLEEF"));
        this.spark6.x2 = 0.0f;
        this.spark6.y2 = 0.0f;
        this.spark6.setAnimationMode(0, 1);
        this.spark6.setSize(0.080000006f, 0.013333335f);
        this.spark6.frameIndex = 0;
        float spsk_xc6 = this.spark1.getScaledWidth() / 2.0f;
        float spsk_yc6 = this.spark1.getScaledHeight() / 2.0f;
        this.spark6.x = spsk_xc6;
        this.spark6.y = spsk_yc6;
    }

    /**
     * Call once per frame with the target rectangle (tx, ty, tw, th). A spark moves only when its
     * timer reaches fadeLimit, so positions change in steps rather than following the rectangle
     * smoothly. flipped is the runner's flipX: flipped sparks spread right of the centre.
     */
    public final void update(float tx, float ty, float tw, float th, boolean flipped) {
        // active is set before any branch, so draw shows the sparks from the first update on.
        // Nothing in this class ever sets it back to false.
        this.active = true;
        if (!this.looping) {
            // each spark fades at its own rate and respawns at a random spot inside the area once faded out
            if (this.timer1 < this.fadeLimit) {
                // With a speed scale of 1, timer1 gains 0.0334 per frame: 29 steps reach 0.9686
                // and the 30th reaches 1.002, so the next call respawns spark1.
                this.timer1 = (float) (getSpeedScale() * 0.0334d + this.timer1);
            } else {
                if (!this.looping) {
                    this.timer1 = 0.0f;
                }
                // Unflipped, x is the rectangle centre minus up to one full width, behind a runner
                // facing right. With tx = 2 and tw = 4, the centre is 4 and x falls in (0, 4].
                float cx1 = tx + (tw * 0.5f);
                // nextFloat lies in [0, 1), so one draw gives a horizontal spread between 0 and
                // just under tw.
                float wr1 = this.random.nextFloat();
                this.spark1.x2 = cx1 + (flipped ? u0.l(this.spark1, 0.5f, wr1 * tw) : (-wr1) * tw);
                // y is uniform in [ty, ty + th): with ty = 1 and th = 3, y falls in [1, 4).
                this.spark1.y2 = ty + (this.random.nextFloat() * th);
            }
            if (this.timer2 < this.fadeLimit) {
                // The step passed here is twice timer1's base of 0.0334. Timers 3 to 6 pass three
                // to six times that base (0.1002, 0.1336, 0.167, 0.2004), so each spark has its
                // own cycle.
                this.timer2 = Damping.advance(0.0668f, this.timer2);
            } else {
                if (!this.looping) {
                    this.timer2 = 0.0f;
                }
                float cx2 = tx + (tw * 0.5f);
                float wr2 = this.random.nextFloat();
                this.spark2.x2 = cx2 + (flipped ? u0.l(this.spark1, 0.5f, wr2 * tw) : (-wr2) * tw);
                this.spark2.y2 = ty + (this.random.nextFloat() * th);
            }
            if (this.timer3 < this.fadeLimit) {
                this.timer3 = Damping.advance(0.1002f, this.timer3);
            } else {
                if (!this.looping) {
                    this.timer3 = 0.0f;
                }
                float cx3 = tx + (tw * 0.5f);
                float wr3 = this.random.nextFloat();
                this.spark3.x2 = cx3 + (flipped ? u0.l(this.spark1, 0.5f, wr3 * tw) : (-wr3) * tw);
                this.spark3.y2 = ty + (this.random.nextFloat() * th);
            }
            if (this.timer4 < this.fadeLimit) {
                this.timer4 = Damping.advance(0.1336f, this.timer4);
            } else {
                // Sparks 4 to 6 reset their timers without checking looping; this is the same
                // outcome as above, since the branch already requires looping to be false.
                this.timer4 = 0.0f;
                float wr4 = this.random.nextFloat();
                this.spark4.x2 = tx + (tw * 0.5f) + (flipped ? u0.l(this.spark1, 0.5f, wr4 * tw) : (-wr4) * tw);
                this.spark4.y2 = ty + (this.random.nextFloat() * th);
            }
            if (this.timer5 < this.fadeLimit) {
                this.timer5 = Damping.advance(0.167f, this.timer5);
            } else {
                this.timer5 = 0.0f;
                float wr5 = this.random.nextFloat();
                this.spark5.x2 = tx + (tw * 0.5f) + (flipped ? u0.l(this.spark1, 0.5f, wr5 * tw) : (-wr5) * tw);
                this.spark5.y2 = ty + (this.random.nextFloat() * th);
            }
            if (this.timer6 < this.fadeLimit) {
                this.timer6 = Damping.advance(0.2004f, this.timer6);
                // When timer6 is still running, the update ends here. Either way this branch
                // returns before the fade-out code below.
                return;
            }
            this.timer6 = 0.0f;
            float wr6 = this.random.nextFloat();
            this.spark6.x2 = tx + (tw * 0.5f) + (flipped ? u0.l(this.spark1, 0.5f, wr6 * tw) : (-wr6) * tw);
            this.spark6.y2 = ty + (this.random.nextFloat() * th);
            return;
        }
        // looping stopped: let every spark fade out without respawning
        if (this.timer1 < 1.0f) {
            // All six timers use the same 0.1002 step and stop once they reach 1.0, not fadeLimit.
            // No spark moves, so each fades in place and its alpha ends at zero or below.
            this.timer1 = Damping.advance(0.1002f, this.timer1);
        }
        if (this.timer2 < 1.0f) {
            this.timer2 = Damping.advance(0.1002f, this.timer2);
        }
        if (this.timer3 < 1.0f) {
            this.timer3 = Damping.advance(0.1002f, this.timer3);
        }
        if (this.timer4 < 1.0f) {
            this.timer4 = Damping.advance(0.1002f, this.timer4);
        }
        if (this.timer5 < 1.0f) {
            this.timer5 = Damping.advance(0.1002f, this.timer5);
        }
        if (this.timer6 < 1.0f) {
            this.timer6 = Damping.advance(0.1002f, this.timer6);
        }
    }

    public final void draw(Batch sprBatch) {
        // Does nothing until update has set active.
        if (this.active) {
            // Alpha is 1 - timer: a timer of 0.25 gives 0.75. A timer that has just passed the
            // limit, such as 1.002, gives -0.002 for the one frame before update resets it.
            this.spark1.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f - this.timer1);
            // Each spark's actions are advanced just before it is drawn, with the inherited
            // rollEnabled.
            this.spark1.updateActions(rollEnabled);
            this.spark1.draw(sprBatch);
            this.spark2.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f - this.timer2);
            this.spark2.updateActions(rollEnabled);
            this.spark2.draw(sprBatch);
            this.spark3.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f - this.timer3);
            this.spark3.updateActions(rollEnabled);
            this.spark3.draw(sprBatch);
            this.spark4.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f - this.timer4);
            this.spark4.updateActions(rollEnabled);
            this.spark4.draw(sprBatch);
            this.spark5.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f - this.timer5);
            this.spark5.updateActions(rollEnabled);
            this.spark5.draw(sprBatch);
            this.spark6.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f - this.timer6);
            this.spark6.updateActions(rollEnabled);
            this.spark6.draw(sprBatch);
        }
    }
}
