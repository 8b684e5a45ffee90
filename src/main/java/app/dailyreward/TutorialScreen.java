/*
 * Shows a list of messages one at a time inside the board drawn by BoardScreen, with a touch icon
 * near the board's right edge. draw runs the base board drawing, positions the icon, advances a
 * short fade-in that re-enables input, and moves to the next message on input. drawContent lays
 * out the current message in the board. messages must be set and non-empty before the first draw.
 */
package app.dailyreward;

import app.effects.Damping;
import app.scene.SkeletonActor;
import app.ui.SceneRenderer;
import game.level.GameScreen2;
import game.level.TileType;
import n3.i0_2;

public final class TutorialScreen extends BoardScreen {
    public String[] messages;
    
    public boolean finished = false;
    public boolean fadingIn;
    public float fadeProgress;
    public float speed;
    public int messageIndex;
    public float anchorRatio;
    
    public final SkeletonActor touchIcon;
    
    public TutorialScreen(GameScreen2 scene) {
        super(scene);
        fadingIn = true;
        fadeProgress = 0;
        speed = 2.5F;
        messageIndex = 0;
        anchorRatio = 0.3F;
        
        SkeletonActor icon = (SkeletonActor) scene.getAtlasSet().getSpriteFactory().createSprite(TileType.fromLabel("TOUCH"));
        touchIcon = icon;
        icon.setAnimationMode(0, 1);
        touchIcon.setSize(0.033600003F, 0.096F);
        touchIcon.frameIndex = 0;
        touchIcon.gravity = 0.054000005F;
        touchIcon.drag = 0.096F;
        
        float w = touchIcon.getScaledWidth() / 2;
        float h = touchIcon.getScaledHeight() / 2;
        touchIcon.x = w;
        touchIcon.y = h;
        touchIcon.frameIndex = 0;
    }
    
    @Override
    public final void drawContent(s2.b_2 batch) {
        i0_2 text = textBuffer;
        text.t = 0;
        // The buffer is reset before filling and again after drawing, so no message stays in it
        // between calls.
        text.g(messages[messageIndex]);
        
        batch.K(1.0F, 1.0F, 1.0F, alpha);
        
        SceneRenderer scene = game.resourceLoader.getTextRenderer();
        // Glyph sizes grow with speed and scale; the wrap width is the board width times
        // anchorRatio (0.3 by default).
        scene.setViewport(1, 1, alpha, 0.0003124f * speed * scale, 0.00053108f * speed * scale, true);
        scene.drawWithAlpha(text, boardWidth * anchorRatio);
        
        // Kept so that release can reach the renderer used last.
        activeRenderer = scene;
        
        s2.c_2 font = scene.font;
        font.g(
            batch,
            textBuffer,
            androidx.activity.result.d_2.e(anchorRatio, 0.5F, boardWidth, boardWidth * 0.5F + boardX),
            boardY + boardHeight * 0.5F + scene.layout.e / 2,
            boardWidth * anchorRatio,
            1
        );
        text.t = 0;
    }
    
    @Override
    public final void draw(s2.b_2 batch) {
        posX = 640 - boardWidth * 0.5f;
        posY = 360 - boardWidth * 0.5f;
        super.draw(batch);
        
        // Puts the icon 6.4 in from the board's right edge and 7.2 past boardY.
        float endX = boardX + boardWidth - touchIcon.getScaledWidth() - 6.3999996F;
        SkeletonActor egg = touchIcon;
        egg.x2 = endX;
        egg.y2 = boardY + 7.2f;
        
        if (fadingIn) {
            if (fadeProgress < 0.5f) {
                // finished is cleared only here, once fadeProgress reaches 0.5.
                fadeProgress = Damping.advance(0.0167f, fadeProgress);
            } else {
                fadingIn = false;
                finished = false;
                fadeProgress = 0;
            }
        }
        
        if (((backend.GameInput) z6.a_2.x).U && !finished) {
            // On the last message the callback is handed off and finished blocks further input.
            // For example, with three messages at index 2 the index resets to 0, and the next
            // check moves it to 1 in the same call.
            if (messageIndex == messages.length - 1) {
                z6.a_2.u.c(callback);
                finished = true;
                messageIndex = 0;
            }
            if (messageIndex < messages.length - 1) {
                messageIndex++;
            }
        }
        
        // touch hint icon
        s2.o_2 spriteBatch = (s2.o_2) batch;
        spriteBatch.J();
        egg.draw(batch);
        spriteBatch.end();
    }
}
