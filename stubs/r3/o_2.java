// Stand-in for Spine's SkeletonData (com.esotericsoftware.spine.SkeletonData) under the shrunk name r3.o_2.
package r3;

/** What SkeletonActor's JSON loading reads: the setup pose, skins, events and animations. */
public class o_2
{
    /** name (the file name without extension) */
    public String a;
    /** bones, slots, skins; parents come before children in the bones */
    public final n3.a_2<f_2> b = new n3.a_2<>();
    public final n3.a_2<u_2> c = new n3.a_2<>();
    public final n3.a_2<s> d = new n3.a_2<>();
    /** The skins, as the program's screens name them (each character or mount is a skin). */
    public final n3.a_2<s> slots = d;
    /** defaultSkin */
    public s e;
    /** events, animations, IK, transform and path constraints */
    public final n3.a_2<i_2> f = new n3.a_2<>();
    public final n3.a_2<a_2> g = new n3.a_2<>();
    public final n3.a_2<k> h = new n3.a_2<>();
    public final n3.a_2<w> i = new n3.a_2<>();
    public final n3.a_2<m_2> j = new n3.a_2<>();
    /** width, height */
    public float k, l;

    /** findBone */
    public f_2 b(String name)
    {
        // A null name finds nothing here, since equals(null) is false, while Spine's SkeletonData
        // throws IllegalArgumentException; the other find methods below behave the same.
        for (int n = 0; n < b.t; n++)
        {
            f_2 bone = b.get(n);
            if (bone.b.equals(name)) return bone;
        }
        return null;
    }

    /** findIkConstraint */
    public k d(String name)
    {
        for (int n = 0; n < h.t; n++)
        {
            k constraint = h.get(n);
            if (constraint.a.equals(name)) return constraint;
        }
        return null;
    }

    /** findPathConstraint */
    public m_2 e(String name)
    {
        for (int n = 0; n < j.t; n++)
        {
            m_2 constraint = j.get(n);
            if (constraint.a.equals(name)) return constraint;
        }
        return null;
    }

    /** findSkin */
    public s f(String name)
    {
        for (int n = 0; n < d.t; n++)
        {
            s skin = d.get(n);
            if (skin.a.equals(name)) return skin;
        }
        return null;
    }

    /** findSkin, as the program's loader names it. */
    public s findSlot(String name)
    {
        return f(name);
    }

    /** findSlot */
    public u_2 g(String name)
    {
        for (int n = 0; n < c.t; n++)
        {
            u_2 slot = c.get(n);
            if (slot.b.equals(name)) return slot;
        }
        return null;
    }

    /** findTransformConstraint */
    public w h(String name)
    {
        for (int n = 0; n < i.t; n++)
        {
            w constraint = i.get(n);
            if (constraint.a.equals(name)) return constraint;
        }
        return null;
    }

    /** findAnimation */
    public a_2 findAnimation(String name)
    {
        for (int n = 0; n < g.t; n++)
        {
            a_2 animation = g.get(n);
            if (animation.a.equals(name)) return animation;
        }
        return null;
    }

    @Override
    public String toString()
    {
        return a != null ? a : super.toString();
    }
}
