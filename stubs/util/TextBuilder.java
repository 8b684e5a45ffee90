// Stand-in for libGDX's StringBuilder (com.badlogic.gdx.utils.StringBuilder) under the invented name util.TextBuilder.
package util;

public class TextBuilder extends text.FontRenderer {
}
