/*
 * Base for the overlay views: render picks a scale, either a fixed baseScale or one that wobbles
 * with a sine phase, and passes it to applyScale, which subclasses override to resize their
 * actors. Subclasses call super.render before positioning and drawing.
 */
package game.overlay;

import game.level.GameConfig;

import s2.Batch;
import s2.GlyphLayout;

import text.FontRenderer;

public class PulsingView extends GameConfig {

    /**
     * Subclasses read this flag to swap to the game shader around their drawing.
     */
    public boolean buffered = false;

    public boolean bobbing = false;

    public float baseScale = 0.8f;

    public final GlyphLayout label = new GlyphLayout();
    /** GameConfig's shared text buffer, under the names the overlays read it by. */
    public final FontRenderer text = timeline, fontRenderer = timeline;
    public float alpha = 1f;

    public float bobPhase = 0.0f;

    public PulsingView() {

    }

    public void render(Batch batch) {
        if (bobbing) {
            // The phase rises by 0.025 per render. The scale moves within baseScale ± 0.02, i.e.
            // 0.78 to 0.82 with the default 0.8.
            if (bobPhase < 360) {
                bobPhase += 0.025f;
            } else {
                bobPhase = 0.0f;
            }

            // wobble the scale slightly around the base value
            float currentScale = (float) (baseScale + (Math.sin(bobPhase) * 0.02f));
            applyScale(currentScale);
        } else {
            applyScale(baseScale);
        }
    }

    /**
     * Any subclass rendered through this class must override this method, because this body
     * throws.
     */
    public void applyScale(float scale) {
        throw new NullPointerException();
    }
}
