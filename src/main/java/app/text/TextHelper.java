/*
 * Passes its arguments unchanged and in the same order to JalriNiaSettings.drawScaled, adding no
 * logic of its own; for text 30 high and divisor 2 the top sits at y + 15.
 */
package app.text;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.StringBuilder;

import jalrinia.JalriNiaSettings;

import s2.Batch;

/**
 * MaskSelectPanel's name for JalriNiaSettings.drawScaled: draws text at x with its top at y plus
 * the text height over divisor; 2 centres it on y.
 */
public final class TextHelper {
    private TextHelper() {
    }

    public static void drawCentered(float textHeight, float divisor, float y, BitmapFont font, Batch batch, StringBuilder text, float x) {
        JalriNiaSettings.drawScaled(textHeight, divisor, y, font, batch, text, x);
    }
}
