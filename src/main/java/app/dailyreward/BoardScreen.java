/*
 * Draws a board panel that fades in, centred on the front layer, with a pulsing button copied from
 * the scene's exit button and the visible stage actors drawn over it. startTransition arms the
 * fade and stores the callback. Each draw call then advances alpha and the pulse phase, recomputes
 * the board rectangle from scale, and draws the board, drawContent, the actors and drawOverlay in
 * that order.
 */
package app.dailyreward;

import app.effects.Damping;
import app.ui.SceneRenderer;
import game.level.GameConfig;
import game.level.GameScreen2;

public class BoardScreen extends GameConfig {
    public final GameScreen2 game;
    public final s2.p_2.a_2 boardRegion;
    
    public float boardX, boardY, boardWidth, boardHeight;
    public float baseWidth, baseHeight, baseScale = 1;
    
    public Runnable callback;
    
    public boolean animating = false;
    public float alpha = 0, maxAlpha = 1;
    
    public SceneRenderer activeRenderer;
    /** Scratch text of the draw code. */
    public final text.FontRenderer textBuffer = new text.FontRenderer();
    public float posX, posY, pulseScale = 1, scale = 1;
    public k3.h_2 stage;
    public float phase = 0;
    public l3.b_2 batch;
    
    public BoardScreen(GameScreen2 scene) {
        game = scene;
        boardRegion = scene.guiAtlas.c("board");
        stage = new k3.h_2(scene.frontLayer, scene.getBatch());
        
        // Built from the cached row and column counts and passed to button.y; for example, 10 rows
        // give 0.045*2*10*0.7 = 0.63.
        float width = 0.045F * 2.0F * getCachedRows() * 0.7F;
        float height = 0.075F * 2.0F * getCachedColumns() * 0.8F;
        
        batch = new l3.b_2();
        l3.b_2 button = new l3.b_2(scene.exitButton);
        batch = button;
        button.y(width, height);
        final GameScreen2 scene2 = scene;
        button.k(new m3.e_2() {
            @Override
            public final void i() {
                scene2.overlay.playSound(47);
                Runnable cb = callback;
                // A click plays sound 47 and hands the current callback to z6.a_2.u.c, but only
                // once startTransition has set one.
                if (cb != null) z6.a_2.u.c(cb);
            }
        });
        
        stage.U(button);
    }
    
    public void drawOverlay(s2.b_2 batch) {
        
    }
    
    /**
     * Lazily recreates the stage from the game's stage renderer if it was cleared.
     */
    public final k3.h_2 getStage() {
        if (stage == null) {
            stage = new k3.h_2(game.getStageRenderer(), game.getBatch());
        }
        return stage;
    }
    
    public final void release() {
        k3.h_2 currentStage = stage;
        if (currentStage != null) currentStage.e();
        SceneRenderer currentRenderer = activeRenderer;
        if (currentRenderer != null) currentRenderer.getClass();
    }
    
    public final float scaledBaseHeight() {
        return baseHeight * scale;
    }
    
    public final float scaledBaseWidth() {
        return baseWidth * scale;
    }
    
    public void draw(s2.b_2 width) {
        if (animating) {
            // Alpha climbs 0.0668 per call, so from 0 it passes 1 after 15 calls (1.002) and may
            // slightly overshoot maxAlpha.
            if (alpha < maxAlpha) alpha += 0.0668F; else animating = false;
        }
        
        // Phase wraps to 0 after passing pi, so |sin(phase)|*0.2 stays in 0..0.2 and the button
        // size below ranges over 65..78.
        if (phase < Math.PI) phase += 0.0167F * getSpeedScale() * 4; else phase = 0;
        float pulse = Math.abs((float)Math.sin(phase)) * 0.2F;
        GameScreen2 screen = game;
        screen.activity.getClass();
        pulse = pulse * 65.0F + 65.0F;
        
        l3.b_2 newBtn = batch;
        newBtn.A(pulse);
        newBtn.x(pulse);
        
        float x;
        // Uses the board rectangle from the previous draw call, since it is recomputed below; on
        // the first call that rectangle is all zero.
        x = 0.96F * boardWidth + boardX - newBtn.k_2 * 0.5F;
        newBtn.B(x);
        
        x = 0.945F * boardHeight + boardY;
        Damping.placeY(newBtn.l, 0.5F, x, newBtn);
        
        screen.frontLayer.b(true);
        width.S(screen.frontLayer.a.f);
        
        float w = scale * 778;
        float h = scale * 398;
        // At scale 1 the board is 778*1.2 = 933.6 wide and 398*1.2 = 477.6 high, centred on half
        // of rs.j and placed at 0.45 of rs.k.
        boardWidth = w * 1.2f;
        boardHeight = h * 1.2f;
        
        r2.g_2 rs = screen.frontLayer.a;
        boardX = rs.j * 0.5F - boardWidth * 0.5F;
        boardY = rs.k * 0.45F - boardHeight * 0.5F;
        
        width.J();
        width.K(1.0F, 1.0F, 1.0F, alpha);
        width.P(boardRegion, boardX, boardY, boardWidth, boardHeight);
        
        drawContent(width);
        
        for (k3.b_2 actor : getStage().u.q) {
            if (actor.g) {
                Object tag = actor.p;
                if (tag instanceof String) {
                    // String tags containing FALSE in any case fade with the board; other strings
                    // keep actor.o.d, and non-string tags get 1.25 times alpha.
                    actor.n(width, ((String) tag).toUpperCase().contains("FALSE") ? alpha * 1.0F : actor.o.d);
                } else {
                    actor.n(width, 1.25F * alpha);
                }
            }
        }
        
        drawOverlay(width);
        
        width.end();
    }
    
    public final void startTransition(Runnable callback) {
        animating = true;
        alpha = 0;
        this.callback = callback;
    }
    
    public void drawContent(s2.b_2 batch) { throw null; }
}
