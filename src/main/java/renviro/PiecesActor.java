/*
 * Drives a short burst effect of three physics-backed sprites. The constructor builds and
 * configures the pieces, attachToStage adds them to the world, launchAt arms a burst at a point,
 * and animate pushes the bodies apart on the first frame after a launch, fades the sprites out and
 * draws them with the given batch. Pieces whose body is still null are skipped throughout, so
 * nothing moves before they have bodies.
 */
package renviro;

import java.util.Random;

import s2.Batch;

import app.effects.Damping;
import app.scene.SkeletonActor;

import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;

/**
 * Three box-shaped pieces that burst out from a point and fade away.
 */
public final class PiecesActor extends GameConfig {
    public final GameScreen2 game;
    public final SkeletonActor piece1;
    public final SkeletonActor piece2;
    public final SkeletonActor piece3;
    
    /**
     * firstFrame starts true, so the first animate call runs the launch setup even before launchAt
     * is called.
     */
    public boolean animating = false, firstFrame = true;
    /**
     * Counts from 0 to 2 during a burst; the sprites fade during its second half.
     */
    public float fadeTimer = 0;
    public float rotation = 0;

    public PiecesActor(GameScreen2 game) {
        Integer flipIndex = 0;
        // Assigns the random field used for each piece's spin direction.
        random = new Random();
        this.game = game;
        
        piece1 = (SkeletonActor) game.getAtlasSet().getActors().create(TileType.fromLabel("PIECE1"));
        piece1.setAnimationMode(0, 1);
        piece1.setSize(0.021328125f, 0.062222224f);
        piece1.gravity = 0.021328125f; piece1.drag = 0.062222224f;
        piece1.text = "PIECES";
        // x and y start at half the piece's scaled width and height; launch positions go into x2
        // and y2 instead.
        piece1.x = piece1.getScaledWidth()/2; piece1.y = piece1.getScaledHeight()/2;
        piece1.layer = 0;
        piece1.removeRequested = true;
        piece1.dirty = true;
        piece1.shapeType = "BOX";
        piece1.hovered = false;
        piece1.sensor = false;
        piece1.fixedRotation = true;
        piece1.gravityScale = 1f;
        piece1.density = 0.3f;
        piece1.friction = 3f;
        piece1.setFlip(flipIndex, false);
        piece1.stopped = true;
        piece1.text = "PIECES";
        
        piece2 = (SkeletonActor) game.getAtlasSet().getActors().create(TileType.fromLabel("PIECE2"));
        piece2.setAnimationMode(0, 1);
        piece2.setSize(0.027890624f, 0.042777777f);
        piece2.gravity = 0.027890624f; piece2.drag = 0.042777777f;
        piece2.text = "PIECES";
        piece2.x = piece2.getScaledWidth()/2; piece2.y = piece2.getScaledHeight()/2;
        piece2.layer = 0;
        piece2.removeRequested = true;
        piece2.dirty = true;
        piece2.shapeType = "BOX";
        piece2.hovered = false;
        piece2.sensor = false;
        piece2.fixedRotation = true;
        piece2.gravityScale = 1f;
        piece2.density = 0.3f;
        piece2.friction = 3f;
        piece2.flags[flipIndex.intValue()] = false;
        piece2.stopped = true;
        piece2.text = "PIECES";
        
        piece3 = (SkeletonActor) game.getAtlasSet().getActors().create(TileType.fromLabel("PIECE3"));
        piece3.setAnimationMode(0, 1);
        piece3.setSize(0.015312499f, 0.022361113f);
        piece3.gravity = 0.015312499f; piece3.drag = 0.022361113f;
        piece3.text = "PIECES";
        piece3.x = piece3.getScaledWidth()/2; piece3.y = piece3.getScaledHeight()/2;
        piece3.layer = 0;
        piece3.removeRequested = true;
        piece3.dirty = true;
        piece3.shapeType = "BOX";
        piece3.hovered = false;
        piece3.sensor = false;
        piece3.fixedRotation = true;
        piece3.gravityScale = 1f;
        piece3.density = 0.3f;
        piece3.friction = 3f;
        piece3.flags[flipIndex.intValue()] = false;
        piece3.stopped = true;
        piece3.text = "PIECES";

    }
    
    public final void launchAt(float startX, float startY) {
        // A launch while a burst is running is ignored, so the current burst is not restarted.
        if(!animating) {
            animating = true; firstFrame = true; fadeTimer = 0;

            // Alpha goes back to fully opaque, undoing the previous fade.
            piece1.setColor(1,1,1,1);
            piece1.setFlip(0, false);
            piece1.x2 = startX;
            piece1.y2 = startY;
            
            piece2.setColor(1,1,1,1);
            piece2.setFlip(0, false);
            piece2.x2 = startX;
            piece2.y2 = startY;
            
            piece3.setColor(1,1,1,1);
            piece3.setFlip(0, false);
            piece3.x2 = startX;
            piece3.y2 = startY;
        }
    }

    /** attachToStage under the shrunk name the level calls. */
    public final void q() {
        attachToStage();
    }

    /**
     * Adds the three pieces in order to the world taken from the level's game manager.
     */
    public final void attachToStage() {
        game.getAtlasSet().getActors().add(game.levelScreen.gameManager.getWorld(), piece1);
        game.getAtlasSet().getActors().add(game.levelScreen.gameManager.getWorld(), piece2);
        game.getAtlasSet().getActors().add(game.levelScreen.gameManager.getWorld(), piece3);
    }

    public final void animate(Batch batch) {
        
        // On the first frame after a launch, reset each body and push it outwards
        if(firstFrame) {
            firstFrame = false;
            if(piece1.body!=null) {
                piece1.body.setLinearVelocity(0,0);
                // Spin speed has a random sign: 20 either way for the first two pieces, 10 for
                // piece3.
                piece1.body.setAngularVelocity(random.nextBoolean()?-1*20:20);
                // Launch coordinates are divided by 100 before setTransform, so an x2 of 250 puts
                // the body at 2.5.
                piece1.body.setTransform(
                        (piece1.x2)/100f, 
                        (piece1.y2)/100f, piece1.body.getAngle());
                // Only piece1 gets a sideways force component; the other two are pushed along the
                // vertical axis only, piece3 with a smaller force.
                piece1.body.applyForceToCenter(-20*dragScale, 60*dragScale, false);
                piece1.body.setActive(true);
            }
            if(piece2.body!=null) {
                piece2.body.setLinearVelocity(0,0);
                piece2.body.setAngularVelocity(random.nextBoolean()?-1*20:20);
                // piece2 is offset from the launch point by piece1's width in x and piece1's
                // height in y, and takes piece1's angle.
                piece2.body.setTransform(
                        (piece1.x2+piece1.getScaledWidth())/100f, 
                        (piece2.y2+piece1.getScaledHeight())/100f, piece1.body.getAngle());
                piece2.body.applyForceToCenter(0f, 60*dragScale, false);
                piece2.body.setActive(true);
            }
            if(piece3.body!=null) {
                piece3.body.setLinearVelocity(0,0);
                piece3.body.setAngularVelocity(random.nextBoolean()?-1*10:10);
                // piece3 sits past both widths at piece1's launch height: x2 of 100 with widths 20
                // and 30 gives 1.5.
                piece3.body.setTransform(
                        (piece1.x2+piece1.getScaledWidth()+piece2.getScaledWidth())/100f, 
                        (piece1.y2)/100f, piece1.body.getAngle());
                piece3.body.applyForceToCenter(0f, 23*dragScale, false);
                piece3.body.setActive(true);
            }
        }
        
        if(animating) {
            if(fadeTimer<2) {
                // Alpha stays at 1 until the timer passes 1, then falls as 2 minus the timer, so
                // 1.5 gives 0.5.
                if((2-fadeTimer)<=1f) {
                    piece1.setColor(1,1,1,2-fadeTimer);
                    piece2.setColor(1,1,1,2-fadeTimer);
                    piece3.setColor(1,1,1,2-fadeTimer);
                }
                fadeTimer = Damping.advance(0.0167f, fadeTimer);
            } else {
                // Once the timer reaches 2 the burst ends; the rest of this frame still updates
                // and draws the pieces, switching their bodies off.
                fadeTimer = 0; animating = false; rotation = 0;
            }
            // rotation wraps back to 0 once it reaches 360.
            if(rotation < 360) {
                rotation = Damping.advance(0.2f, rotation);
            } else {
                rotation = 0;
            }
            
            if(piece1.body!=null) {
                piece1.updateActions(rollEnabled);
                piece1.applyBodyOffset(0f, 0f, dragDamping, rollEnabled);
                piece1.updateRotation(dragRate, rollEnabled);
                if(!animating) piece1.body.setActive(false);
            }
            if(piece2.body!=null) {
                piece2.updateActions(rollEnabled);
                piece2.applyBodyOffset(0f, 0f, dragDamping, rollEnabled);
                piece2.updateRotation(dragRate, rollEnabled);
                if(!animating) piece2.body.setActive(false);
            }
            if(piece3.body!=null) {
                piece3.updateActions(rollEnabled);
                piece3.applyBodyOffset(0f, 0f, dragDamping, rollEnabled);
                piece3.updateRotation(dragRate, rollEnabled);
                if(!animating) piece3.body.setActive(false);
            }
            
            // Draw order is piece3, piece2, piece1, so piece1 is drawn last where they overlap.
            piece3.draw(batch);
            piece2.draw(batch);
            piece1.draw(batch);
        } else {
            // While idle, every existing body is kept inactive so it stays out of the simulation.
            if(piece1.body!=null) piece1.body.setActive(false);
            if(piece2.body!=null) piece2.body.setActive(false);
            if(piece3.body!=null) piece3.body.setActive(false);
        }
    }
}
