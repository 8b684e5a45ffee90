// Stand-in for Spine's IkConstraintData (com.esotericsoftware.spine.IkConstraintData) under the shrunk name r3.k.
package r3;

/** An IK constraint read from the skeleton JSON ("ik"). It is kept as data and not applied. */
public class k
{
    /** name, order, skinRequired */
    public final String a;
    public int b;
    public boolean c;
    /** bones, target */
    public final n3.a_2<f_2> d = new n3.a_2<>();
    public f_2 e;
    /** bendDirection, compress, stretch, uniform, mix, softness */
    public int f = 1;
    public boolean g, h, i;
    public float j = 1, k;

    public k(String name)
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
