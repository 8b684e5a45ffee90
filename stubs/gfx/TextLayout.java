// Stand-in for libGDX's GlyphLayout (com.badlogic.gdx.graphics.g2d.GlyphLayout) under the name gfx.TextLayout.
package gfx;

public class TextLayout extends s2.GlyphLayout {
}
