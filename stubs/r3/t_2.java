// Stand-in for Spine's Slot (com.esotericsoftware.spine.Slot) under the shrunk name r3.t_2.
package r3;

/** A slot of a skeleton: its color and the attachment it shows this frame. */
public class t_2
{
    /** data, bone, color, darkColor (null unless the data has one), attachment */
    public final u_2 a;
    public final e_2 b;
    public final r2.a_2 c;
    public final r2.a_2 d;
    public s3.b_2 e;
    /** attachmentState: the animation state's pass that last keyed this slot's attachment */
    public int g;

    public t_2(u_2 data, e_2 bone)
    {
        if (data == null) throw new IllegalArgumentException("data cannot be null.");
        if (bone == null) throw new IllegalArgumentException("bone cannot be null.");
        this.a = data;
        this.b = bone;
        this.c = new r2.a_2(data.d);
        this.d = data.e == null ? null : new r2.a_2(data.e);
        this.e = data.f == null ? null : bone.b.c(data.a, data.f);
    }

    /** setAttachment */
    public void a(s3.b_2 attachment)
    {
        // Only stores the attachment, whereas Spine's Slot.setAttachment also clears the slot's
        // deform values when the attachment changes.
        this.e = attachment;
    }

    @Override
    public String toString()
    {
        return a.b;
    }
}
