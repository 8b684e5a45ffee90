// Stand-in for libGDX's GlyphLayout (com.badlogic.gdx.graphics.g2d.GlyphLayout) under the name s2.GlyphLayout.
package s2;

/** Its members are s2.e_2's, whose callers use them too. */
public class GlyphLayout extends e_2 {
}
