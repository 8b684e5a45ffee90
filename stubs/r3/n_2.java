// Stand-in for Spine's Skeleton (com.esotericsoftware.spine.Skeleton) under the shrunk name r3.n_2.
package r3;

/**
 * A posed instance of skeleton data. SkeletonActor sets its position, scale and color, applies the
 * animation state to it and then runs the update cache. IK, transform and path constraints are not
 * applied: the update cache holds the active bones only.
 */
public class n_2
{
    /** data, bones, slots, drawOrder */
    public final o_2 a;
    public final n3.a_2<e_2> b = new n3.a_2<>();
    /** The bones, as the program's mount code names them. */
    public final n3.a_2<e_2> bones = b;
    public final n3.a_2<t_2> c = new n3.a_2<>();
    public final n3.a_2<t_2> d = new n3.a_2<>();
    /** updateCache, skin, color */
    public final n3.a_2<x_2> h = new n3.a_2<>();
    public s i;
    public final r2.a_2 j = new r2.a_2(r2.a_2.e);
    /** scaleX, scaleY, x, y */
    public float k = 1, l = 1, m, n;

    public n_2(o_2 data)
    {
        if (data == null) throw new IllegalArgumentException("data cannot be null.");
        this.a = data;
        // Only bones and slots are built here, while Spine's Skeleton constructor also creates IK,
        // transform and path constraint instances from the data.
        for (int index = 0; index < data.b.t; index++)
        {
            f_2 boneData = data.b.get(index);
            e_2 parent = boneData.c == null ? null : b.get(boneData.c.a);
            e_2 bone = new e_2(boneData, this, parent);
            if (parent != null) parent.d.f(bone);
            b.f(bone);
        }
        for (int index = 0; index < data.c.t; index++)
        {
            u_2 slotData = data.c.get(index);
            t_2 slot = new t_2(slotData, b.get(slotData.c.a));
            c.f(slot);
            d.f(slot);
        }
        updateCache();
    }

    /** Marks the bones the current skin needs as active and lists them, parents first, for update. */
    public void updateCache()
    {
        h.clear();
        for (int index = 0; index < b.t; index++)
        {
            e_2 bone = b.get(index);
            bone.z = !bone.a.m;
        }
        if (i != null)
        {
            for (int index = 0; index < i.c.t; index++)
            {
                for (e_2 bone = b.get(i.c.get(index).a); bone != null; bone = bone.c)
                {
                    bone.z = true;
                }
            }
        }
        for (int index = 0; index < b.t; index++)
        {
            e_2 bone = b.get(index);
            if (bone.z) h.f(bone);
        }
    }

    /** getAttachment: from the skin, else from the default skin. */
    public s3.b_2 c(int slotIndex, String attachmentName)
    {
        if (attachmentName == null) throw new IllegalArgumentException("attachmentName cannot be null.");
        if (i != null)
        {
            s3.b_2 attachment = i.a(slotIndex, attachmentName);
            if (attachment != null) return attachment;
        }
        return a.e != null ? a.e.a(slotIndex, attachmentName) : null;
    }

    /** findBone */
    public e_2 b(String boneName)
    {
        if (boneName == null) throw new IllegalArgumentException("boneName cannot be null.");
        for (int index = 0; index < b.t; index++)
        {
            e_2 bone = b.get(index);
            if (bone.a.b.equals(boneName)) return bone;
        }
        return null;
    }

    public e_2 findBone(String boneName)
    {
        return b(boneName);
    }

    /** Shows the named attachment in the named slot (null shows none); unknown names throw. */
    public void setAttachment(String slotName, String attachmentName)
    {
        if (slotName == null) throw new IllegalArgumentException("slotName cannot be null.");
        t_2 slot = null;
        for (int index = 0; index < c.t && slot == null; index++)
        {
            if (c.get(index).a.b.equals(slotName)) slot = c.get(index);
        }
        if (slot == null) throw new IllegalArgumentException("Slot not found: " + slotName);
        s3.b_2 attachment = null;
        if (attachmentName != null)
        {
            attachment = c(slot.a.a, attachmentName);
            if (attachment == null)
                throw new IllegalArgumentException("Attachment not found: " + attachmentName + ", for slot: " + slotName);
        }
        slot.a(attachment);
    }

    /**
     * setSkin: slots showing the old skin's attachment take the new skin's of the same name; with no
     * old skin, slots take the new skin's attachment for their setup name.
     */
    public void setSkin(s newSkin)
    {
        if (newSkin == i) return;
        if (newSkin != null)
        {
            if (i != null)
            {
                newSkin.attachAll(this, i);
            } else
            {
                for (int index = 0; index < c.t; index++)
                {
                    t_2 slot = c.get(index);
                    String name = slot.a.f;
                    if (name != null)
                    {
                        s3.b_2 attachment = newSkin.a(index, name);
                        if (attachment != null) slot.a(attachment);
                    }
                }
            }
        }
        i = newSkin;
        updateCache();
    }

    /** setSkin by name; an unknown name throws. */
    public void setSkin(String skinName)
    {
        s skin = a.f(skinName);
        if (skin == null) throw new IllegalArgumentException("Skin not found: " + skinName);
        setSkin(skin);
    }

    /** setSkin, as the program's screens name it. */
    public void setSlot(s skin)
    {
        setSkin(skin);
    }

    /** setSkin, as the program's skill screen names it. */
    public void add(s skin)
    {
        setSkin(skin);
    }

    /** setSkin by name, as the program's skill screen names it. */
    public void setAnimation(String skinName)
    {
        setSkin(skinName);
    }

    /** setSkin by name, as the program's loader names it. */
    public void select(String skinName)
    {
        setSkin(skinName);
    }
}
