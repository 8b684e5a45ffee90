package app.text;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Draws text at x with its top at y plus the text height over divisor; 2 centres it on y.
 */
public final class TextHelper {
    private TextHelper() {
    }

    public static void drawCentered(float textHeight, float divisor, float y, BitmapFont font, Batch batch, CharSequence text, float x) {
        font.draw(batch, text, x, textHeight / divisor + y);
    }
}
