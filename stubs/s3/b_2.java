// Stand-in for Spine's Attachment (com.esotericsoftware.spine.attachments.Attachment) under the shrunk name s3.b_2.
package s3;

/** Something a slot shows: a region, a mesh or a clipping polygon. */
public abstract class b_2
{
    /** name */
    public final String a;

    protected b_2(String name)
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
