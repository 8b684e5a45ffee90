// Stand-in for Spine's SlotData (com.esotericsoftware.spine.SlotData) under the shrunk name r3.u_2.
package r3;

/** Setup pose of a slot, filled by SkeletonActor's JSON loading. */
public class u_2
{
    /** index, name, boneData */
    public final int a;
    public final String b;
    public final f_2 c;
    /** color (white until the file gives one), darkColor (null unless the file gives one) */
    public final r2.a_2 d = new r2.a_2(r2.a_2.e);
    public r2.a_2 e;
    /** attachmentName */
    public String f;
    /** blendMode */
    public d_2 g = d_2.normal;

    public u_2(int index, String name, f_2 boneData)
    {
        if (index < 0) throw new IllegalArgumentException("index must be >= 0.");
        if (name == null) throw new IllegalArgumentException("name cannot be null.");
        if (boneData == null) throw new IllegalArgumentException("boneData cannot be null.");
        this.a = index;
        this.b = name;
        this.c = boneData;
    }

    @Override
    public String toString()
    {
        return b;
    }
}
