/*
 * Draws a star icon onto a libGDX Batch in one of three modes: idle (empty or filled image), a
 * fade-in crossfade from the empty to the filled image, or a fade-out. Each draw call advances the
 * timing state. A progress counter moves by speed scaled by getDeltaTimeCorrection(), and when it
 * hits its bound, finished is set and the optional sound plays. Optional sine-based effects share
 * the same calls: a "pumping" size pulse, a horizontal shake, and a rotating glow sprite behind
 * the star. Callers choose a mode with setAnimation, which resets all timers, then call start()
 * and keep calling draw.
 */
package com.jalnetor.game.CustomAnimatedSprites;

import OBGSDK.GameSprite;
import OBGSDK.OBGBasics;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.jalnetor.game.JalneTorGame;

import static java.lang.Math.abs;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

public class CustomStar extends OBGBasics {

    /**
     * setAnimation switches on the literals 1 and 2, not on these constants, so these values must
     * stay 1 and 2.
     */
    public static final int ANIMATION_IDLE = 0;
    public static final int ANIMATION_FADE_IN = 1;
    public static final int ANIMATION_FADE_OUT = 2;

    /**
     * Starts as idle; setAnimation can move it only to fade-in or fade-out, never back to idle.
     */
    private int CURRENT_ANIMATION = ANIMATION_IDLE;

    private final JalneTorGame mgdx;
    private final TextureAtlas.AtlasRegion emptyStarSlot, fillStarSlot;
    private final GameSprite backgroundGlow;

    private float x, y, width, height, scale;
    private boolean empty = false;
    /**
     * counter is the crossfade progress, with 0 showing only the empty image and 1 only the filled
     * one; speed scales how fast it moves.
     */
    private float counter = 0, speed = 2;
    private boolean start = false, finished = false, stop = false, shake = false;
    /**
     * angleCounter is in degrees and drives the shake sine; intensity is the peak horizontal
     * offset added to x.
     */
    private float angle = 0, intensity = 10, angleCounter = 0, shakeSpeed = 1, shakeResult = 1;
    private int shakeCycles = 1;
    /**
     * Tint used for the idle and finished images; the glow uses ac only to scale its alpha.
     */
    private float rc = 1, gc = 1, bc = 1, ac = 1;
    private Sound effctOnFinsh;

    private boolean drawBackgroundGlow = false;
    /**
     * Stays 1 until setWidth recomputes it from the star width.
     */
    private float backgroundGlowScale = 1;

    private boolean pumping = false;
    private float pumpingModValue = 0;
    private float pumpingModCounter = 0;
    private float pumpingModResultX = 0;
    private float pumpingModResultY = 0;
    /**
     * Fraction of the default width/height added per unit of sine, so 0.004 means at most 0.4% of
     * the default size per side.
     */
    private float pumpingModElasticity = 0.004f;
    private int pumpingModCycles = 1;
    private float pumpingModSpeed = 1;

    public CustomStar(JalneTorGame mgdx) {
        this.mgdx = mgdx;
        this.emptyStarSlot = mgdx.getGuiAtlas().findRegion("star empty");
        this.fillStarSlot = mgdx.getGuiAtlas().findRegion("star big");
        backgroundGlow = mgdx.getBuilder().spriteBuilder.createsprite("GLOW");
        backgroundGlow.setPlayMode(0, Animation.PlayMode.NORMAL);
        // The glow uses its base 432 by 387 normalized size here until setWidth rescales it.
        backgroundGlow.setSize(getNormalizedWidth(432) * backgroundGlowScale, getNormalizedHeight(387) * backgroundGlowScale);
        backgroundGlow.setRotationCenter(backgroundGlow.getWidth()/2,backgroundGlow.getHeight()/2);
        backgroundGlow.setAnimation(0);
    }

    public boolean isStart() {
        return start;
    }

    public void setPumpingModSpeed(float pumpingModSpeed) {
        this.pumpingModSpeed = pumpingModSpeed;
    }

    public boolean isPumping() {
        return pumping;
    }

    public void setPumping(boolean pumping) {
        this.pumping = pumping;
    }

    public float getPumpingModElasticity() {
        return pumpingModElasticity;
    }

    public void setPumpingModElasticity(float pumpingModElasticity) {
        this.pumpingModElasticity = pumpingModElasticity;
    }

    public int getPumpingModCycles() {
        return pumpingModCycles;
    }

    public void setPumpingModCycles(int pumpingModCycles) {
        this.pumpingModCycles = pumpingModCycles;
    }

    public boolean isDrawBackgroundGlow() {
        return drawBackgroundGlow;
    }

    public void setDrawBackgroundGlow(boolean drawBackgroundGlow) {
        this.drawBackgroundGlow = drawBackgroundGlow;
    }

    public Sound getEffectOnFinsh() {
        return effctOnFinsh;
    }

    public void setEffectOnFinsh(Sound effectOnFinsh) {
        this.effctOnFinsh = effectOnFinsh;
    }

    public int getShakeCycles() {
        return shakeCycles;
    }

    public void setShakeCycles(int shakeCycles) {
        this.shakeCycles = shakeCycles;
    }

    public float getShakeSpeed() {
        return shakeSpeed;
    }

    public void setShakeSpeed(float shakeSpeed) {
        this.shakeSpeed = shakeSpeed;
    }

    public void draw(Batch batch) {
        //processing pumpig mod
        if(pumping) {
            // The phase runs through pumpingModCycles full sine periods in degrees, then wraps to
            // 0. On the wrap frame, pumpingModValue keeps its previous value.
            if (pumpingModCounter < (pumpingModCycles * 360)) {
                pumpingModCounter += pumpingModSpeed * getDeltaTimeCorrection();
                pumpingModValue = (float) sin(toRadians(pumpingModCounter));
            } else {
                pumpingModCounter = 0;
            }
            // Example: if getDefaultWidth() returned 800 at sine peak 1 with elasticity 0.004, the
            // offset is 3.2. The star is drawn 3.2 further left and 6.4 wider, so it grows evenly
            // around its centre; a negative sine shrinks it instead.
            pumpingModResultX = (pumpingModValue * getDefaultWidth()) * pumpingModElasticity;
            pumpingModResultY = (pumpingModValue * getDefaultHeight()) * pumpingModElasticity;
        }
        switch(CURRENT_ANIMATION){
            case ANIMATION_IDLE:
                batch.setColor(rc, gc, bc, ac);
                if(empty){
                    batch.draw(emptyStarSlot, (x+shakeResult)-pumpingModResultX, y-pumpingModResultY, width+(pumpingModResultX*2), height+(pumpingModResultY*2));
                }else{
                    batch.draw(fillStarSlot, (x+shakeResult)-pumpingModResultX, y-pumpingModResultY, width+(pumpingModResultX*2), height+(pumpingModResultY*2));
                }
                // Resets the batch colour so the tint does not leak into later draws on the same
                // batch.
                batch.setColor(1,1,1,1);
                break;
            case ANIMATION_FADE_IN:
                if(start) {
                    if (counter < 1) {
                        // With speed 2, each unit of correction adds about 0.0334, so a fade takes
                        // about 30 steps. The clamp to 1 happens on the call after the counter
                        // reaches or passes 1.
                        counter += speed * 0.0167f * getDeltaTimeCorrection();
                    } else {
                        // Clearing start makes this branch, and the sound, run only once per
                        // start.
                        finished = true;
                        start = false;
                        counter = 1;
                        if(effctOnFinsh != null)
                            effctOnFinsh.play();
                    }
                    if(shake) {
                        // After shakeCycles full periods the offset is zeroed. The last
                        // shakeResult is also used by the idle branch.
                        if (angleCounter < (shakeCycles * 360)) {
                            angleCounter += shakeSpeed * getDeltaTimeCorrection();
                            shakeResult = (float)(sin(toRadians(angleCounter))*intensity);
                        } else {
                            shakeResult = 0;
                        }
                    }
                    // Centres the glow on the star. Alpha ranges from 0.2 to 0.7 with the pumping
                    // sine, and rotation follows the pumping phase, so the glow only spins while
                    // pumping is on.
                    if(drawBackgroundGlow){
                        backgroundGlow.setX((x+width/2) - backgroundGlow.getWidth()/2);
                        backgroundGlow.setY((y+height/2) - backgroundGlow.getHeight()/2);
                        backgroundGlow.setSpriteColor(1,1,1,(0.2f)+(0.5f*ac*abs(pumpingModValue)));
                        backgroundGlow.setRotation(pumpingModCounter);
                        backgroundGlow.draw(batch);
                    }
                    // Crossfade: the empty image fades out as the filled image fades in over the
                    // same rectangle.
                    batch.setColor(1, 1, 1, 1 - counter);
                    batch.draw(emptyStarSlot, (x+shakeResult)-pumpingModResultX, y-pumpingModResultY, width+(pumpingModResultX*2), height+(pumpingModResultY*2));
                    batch.setColor(1,1,1,counter);
                    batch.draw(fillStarSlot, (x+shakeResult)-pumpingModResultX, y-pumpingModResultY, width+(pumpingModResultX*2), height+(pumpingModResultY*2));
                }else{
                    // After fade-in completes, the filled image is drawn with tint and pumping,
                    // but without shake.
                    if(finished){
                        if(drawBackgroundGlow){
                            backgroundGlow.setX((x+width/2) - backgroundGlow.getWidth()/2);
                            backgroundGlow.setY((y+height/2) - backgroundGlow.getHeight()/2);
                            backgroundGlow.setSpriteColor(1,1,1,(0.2f)+(0.5f*ac*abs(pumpingModValue)));
                            backgroundGlow.setRotation(pumpingModCounter);
                            backgroundGlow.draw(batch);
                        }
                        batch.setColor(rc,gc,bc,ac);
                        batch.draw(fillStarSlot, x-pumpingModResultX, y-pumpingModResultY, width+(pumpingModResultX*2), height+(pumpingModResultY*2));
                    }else{
                        // Before start(), or after stop() interrupts a fade-in, only the plain
                        // empty image is shown.
                        batch.setColor(rc,gc,bc,ac);
                        batch.draw(emptyStarSlot, x, y, width, height);
                    }
                }
                break;
            case ANIMATION_FADE_OUT:
                if(start){
                    if (counter > 0) {
                        // Unlike fade-in, the counter is not clamped here, so it may end slightly
                        // below 0.
                        counter -= speed * 0.0167f * getDeltaTimeCorrection();
                    } else {
                        finished = true;
                        start = false;
                        if(effctOnFinsh != null)
                            effctOnFinsh.play();
                    }
                    if(shake) {
                        if (angleCounter < (shakeCycles * 360)) {
                            angleCounter += shakeSpeed * getDeltaTimeCorrection();
                            shakeResult = (float)(sin(toRadians(angleCounter))*intensity);
                        } else {
                            shakeResult = 0;
                        }
                    }
                    // The empty image rises as the current image (empty or filled) fades with
                    // counter.
                    batch.setColor(1,1,1,1 - counter);
                    batch.draw(emptyStarSlot, x+shakeResult, y, width, height);
                    batch.setColor(1,1,1,counter);
                    if(empty){
                        batch.draw(emptyStarSlot, x+shakeResult, y, width, height);
                    }else{
                        batch.draw(fillStarSlot, x+shakeResult, y, width, height);
                    }
                }else{
                    batch.setColor(rc,gc,bc,ac);
                    // Once the fade-out has finished or stop() was called, the star rests on the
                    // empty image.
                    if(finished || stop){
                        batch.draw(emptyStarSlot, x, y, width, height);
                    }else{
                        if(empty){
                            batch.draw(emptyStarSlot, x, y, width, height);
                        }else{
                            batch.draw(fillStarSlot, x, y, width, height);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Any value other than 1 or 2 keeps the current mode and counter, but still runs the resets
     * below.
     */
    public void setAnimation(int animation) {
        switch (animation) {
            case 1:
                counter = 0;
                CURRENT_ANIMATION = ANIMATION_FADE_IN;
                break;
            case 2:
                counter = 1;
                CURRENT_ANIMATION = ANIMATION_FADE_OUT;
                break;
        }
        // Clearing finished is what lets start() work again, because start() refuses once finished
        // is set.
        start = false;
        finished = false;
        angleCounter = 0;
        shakeResult = 0;
        pumpingModValue = 0;
        pumpingModResultX = 0;
        pumpingModResultY = 0;
        pumpingModCounter = 0;
        stop = false;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        // Example: a width of 200 gives a glow scale of 0.7. The rotation centre is recomputed so
        // the glow still spins about its middle.
        backgroundGlowScale = width * 0.0035f;
        backgroundGlow.setSize(getNormalizedWidth(432) * backgroundGlowScale, getNormalizedHeight(387) * backgroundGlowScale);
        backgroundGlow.setRotationCenter(backgroundGlow.getWidth()/2,backgroundGlow.getHeight()/2);
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public float getCounter() {
        return counter;
    }

    /**
     * Overwrites the fade progress directly; draw continues from this value when started.
     */
    public void setCounter(float counter) {
        this.counter = counter;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Ignored after a fade completes, until setAnimation clears finished.
     */
    public void start() {
        if(!finished){
            start = true;
        }
    }

    /**
     * Halts the fade where it is; draw then uses the not-started branch of the current mode.
     */
    public void stop(){
        start = false;
        stop = true;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getShakeIntensity() {
        return intensity;
    }

    public void setShakeIntensity(float intensity) {
        this.intensity = intensity;
    }

    /**
     * Applies to the idle, pre-start and finished images; the crossfade itself is drawn untinted.
     */
    public void setColor(float rc, float gc, float bc, float ac) {
        this.rc = rc;
        this.gc = gc;
        this.bc = bc;
        this.ac = ac;
    }

    /**
     * Disposes the sound passed to setEffectOnFinsh, so that sound must not be used elsewhere
     * after this call.
     */
    public void dispose(){
        if(effctOnFinsh != null)
            effctOnFinsh.dispose();
    }
}
