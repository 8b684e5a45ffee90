// Stand-in for Spine's PathConstraintData (com.esotericsoftware.spine.PathConstraintData) under the shrunk name r3.m_2.
package r3;

/** A path constraint read from the skeleton JSON ("path"). It is kept as data and not applied. */
public class m_2
{
    /** PositionMode */
    public enum a_2
    {
        fixed, percent
    }

    /** RotateMode */
    public enum b_2
    {
        tangent, chain, chainScale
    }

    /** SpacingMode */
    public enum c_2
    {
        length, fixed, percent, proportional
    }

    /** name, order, skinRequired */
    public final String a;
    public int b;
    public boolean c;
    /** bones, target slot */
    public final n3.a_2<f_2> d = new n3.a_2<>();
    public u_2 e;
    /** positionMode, spacingMode, rotateMode */
    public a_2 f;
    public c_2 g;
    public b_2 h;
    /** offsetRotation, position, spacing, mixRotate, mixX, mixY */
    public float i, j, k, l, m, n;

    public m_2(String name)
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
