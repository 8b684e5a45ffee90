// Stand-in for Spine's BoneData (com.esotericsoftware.spine.BoneData) under the shrunk name r3.f_2.
package r3;

/** Setup pose of a bone, filled by SkeletonActor's JSON loading. */
public class f_2
{
    /** TransformMode: how a bone inherits its parent's transform. */
    public enum a_2
    {
        normal, onlyTranslation, noRotationOrReflection, noScale, noScaleOrReflection
    }

    /** index, name, parent */
    public final int a;
    public final String b;
    public final f_2 c;
    /** length, x, y, rotation, scaleX, scaleY, shearX, shearY */
    public float d, e, f, g, h = 1, i = 1, j, k;
    /** transformMode */
    public a_2 l = a_2.normal;
    /** skinRequired */
    public boolean m;
    /** color */
    public final r2.a_2 n = new r2.a_2();

    public f_2(int index, String name, f_2 parent)
    {
        if (index < 0) throw new IllegalArgumentException("index must be >= 0.");
        if (name == null) throw new IllegalArgumentException("name cannot be null.");
        this.a = index;
        this.b = name;
        this.c = parent;
    }

    @Override
    public String toString()
    {
        return b;
    }
}
