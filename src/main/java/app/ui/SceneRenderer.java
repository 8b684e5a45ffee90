package app.ui;

import backend.GameGraphics;

import text.FontRenderer;

import s2.BitmapFont;
import s2.GlyphLayout;

import core.App;

public final class SceneRenderer {

    public final BitmapFont scene;
    public final GlyphLayout batch = new GlyphLayout();
    /** The same font and layout under the names most callers read (final: they can't diverge). */
    public final BitmapFont font;
    public final BitmapFont main;
    public final GlyphLayout layout = batch;

    public final float scaleX;
    public final float scaleY;

    public SceneRenderer(BitmapFont scene) {
        this.scene = scene;
        this.font = this.main = scene;
        GameGraphics display = App.display;
        // The display size is copied once here, so setViewport keeps using these values even if
        // the display size later changes.
        scaleX = display.width;
        scaleY = display.height;
    }

    public final void setViewport(float x, float y, float z, float widthFactor, float heightFactor, boolean pad) {
        BitmapFont scene = this.scene;
        scene.setTransform(x, 1.0f, y, z);
        BitmapFont.FontScale fontScale = scene.fontScale;
        // Either a fixed 1280x720 reference size or the current display size
        if (pad) {
            // For example, factors 0.5 and 0.5 give 640x360 whatever the display size is.
            fontScale.setSize(widthFactor * 1280.0f, heightFactor * 720.0f);
            return;
        }
        fontScale.setSize(scaleX * widthFactor, scaleY * heightFactor);
    }

    /** setViewport under the name the windows call it by. */
    public final void configure(float x, float y, float z, float widthFactor, float heightFactor, boolean pad) {
        setViewport(x, y, z, widthFactor, heightFactor, pad);
    }

    public final void setStyle(float x, float y, float z, float widthFactor, float heightFactor, boolean pad) {
        setViewport(x, y, z, widthFactor, heightFactor, pad);
    }

    /** Lays the text out wrapped to width and centred, in the font's colour, to size it. */
    public final void measure(CharSequence text, float width) {
        batch.setText(scene, text, scene.getColor(), width, 1);
    }

    public final void fitWidth(CharSequence text, float width) {
        measure(text, width);
    }

    public final void draw(CharSequence fontRenderer) {
        batch.draw(scene, fontRenderer);
    }

    public final void drawWithAlpha(CharSequence fontRenderer, float alpha) {
        GlyphLayout layout = batch;
        BitmapFont scene = this.scene;
        // The scene's own tint is used and only alpha varies per call.
        layout.drawBlended(scene, fontRenderer, scene.style.tint, alpha, 1);
    }
}
