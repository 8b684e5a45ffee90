// Stand-in for libGDX's GlyphLayout (com.badlogic.gdx.graphics.g2d.GlyphLayout) under the shrunk name s2.e_2.
package s2;

/** Its members (d, e, c, e(5)) are s2.GlyphLayout's, whose callers use them too. */
public class e_2 extends GlyphLayout {
}
