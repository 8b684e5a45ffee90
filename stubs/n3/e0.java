// Stand-in for libGDX's ShortArray (com.badlogic.gdx.utils.ShortArray) under the shrunk name n3.e0: a = items, b = size.
package n3;

public class e0 {
    public short[] a = new short[16];
    public int b;
}
