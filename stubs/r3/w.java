// Stand-in for Spine's TransformConstraintData (com.esotericsoftware.spine.TransformConstraintData) under the shrunk name r3.w.
package r3;

/** A transform constraint read from the skeleton JSON ("transform"). It is kept as data and not applied. */
public class w
{
    /** name, order, skinRequired */
    public final String a;
    public int b;
    public boolean c;
    /** bones, target */
    public final n3.a_2<f_2> d = new n3.a_2<>();
    public f_2 e;
    /** mixRotate, mixX, mixY, mixScaleX, mixScaleY, mixShearY */
    public float f, g, h, i, j, k;
    /** offsetRotation, offsetX, offsetY, offsetScaleX, offsetScaleY, offsetShearY */
    public float l, m, n, o, p, q;
    /** relative, local */
    public boolean r, s;

    public w(String name)
    {
        if (name == null) throw new IllegalArgumentException("name cannot be null.");
        this.a = name;
    }

    @Override
    public String toString()
    {
        return a;
    }
}
