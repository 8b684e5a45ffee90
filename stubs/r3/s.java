// Stand-in for Spine's Skin (com.esotericsoftware.spine.Skin) under the shrunk name r3.s.
package r3;

/** A named set of attachments by slot, with the bones and constraints that only it uses. */
public class s
{
    /** SkinEntry: one attachment of a skin, keyed by slot index and name. */
    public static final class a_2
    {
        /** slotIndex, name, attachment */
        public int a;
        public String b;
        public s3.b_2 c;
        private int hash;

        public a_2(int slotIndex, String name, s3.b_2 attachment)
        {
            set(slotIndex, name);
            this.c = attachment;
        }

        void set(int slotIndex, String name)
        {
            if (name == null) throw new IllegalArgumentException("name cannot be null.");
            this.a = slotIndex;
            this.b = name;
            this.hash = name.hashCode() + slotIndex * 37;
        }

        @Override
        public int hashCode()
        {
            return hash;
        }

        @Override
        public boolean equals(Object object)
        {
            if (!(object instanceof a_2)) return false;
            a_2 other = (a_2) object;
            return a == other.a && b.equals(other.b);
        }

        @Override
        public String toString()
        {
            return a + ":" + b;
        }
    }

    /** name, attachments, bones, constraints */
    public final String a;
    /**
     * Spine's Skin adds entries through setAttachment, addSkin and copySkin; this stub has none of
     * these, so b holds only what callers put into it.
     */
    public final n3.x_2<a_2> b = new n3.x_2<>();
    public final n3.a_2<f_2> c = new n3.a_2<>();
    public final n3.a_2<Object> d = new n3.a_2<>();
    private final a_2 lookup = new a_2(0, "", null);

    public s(String name)
    {
        if (name == null) throw new IllegalArgumentException("name cannot be null.");
        this.a = name;
    }

    /** getAttachment: the attachment for the slot index and name, or null. */
    public s3.b_2 a(int slotIndex, String name)
    {
        lookup.set(slotIndex, name);
        a_2 entry = b.get(lookup);
        return entry != null ? entry.c : null;
    }

    /** attachAll: slots showing oldSkin's setup attachment switch to this skin's of the same name. */
    void attachAll(n_2 skeleton, s oldSkin)
    {
        for (a_2 entry : oldSkin.b)
        {
            t_2 slot = skeleton.c.get(entry.a);
            if (slot.e == entry.c)
            {
                s3.b_2 attachment = a(entry.a, entry.b);
                if (attachment != null) slot.a(attachment);
            }
        }
    }

    @Override
    public String toString()
    {
        return a;
    }
}
