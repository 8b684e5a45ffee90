// Stand-in for Spine's Animation (com.esotericsoftware.spine.Animation) and its timelines under the shrunk name r3.a_2.
package r3;

/**
 * A named list of timelines. The loader reads bone rotate, translate, scale and shear keys and slot
 * attachment and rgba keys; keys are linear, or held with "curve": "stepped" (a Bezier curve is
 * read as linear).
 */
public class a_2
{
    /** MixBlend */
    public enum j_2
    {
        setup, first, replace, add
    }

    /** MixDirection */
    public enum k
    {
        in, out
    }

    /** name, timelines, timelineIds (the property ids of every timeline), duration */
    public final String a;
    public final n3.a_2<z_2> b;
    public final n3.x_2<String> c = new n3.x_2<>();
    public final float d;
    /** The name, as the program's screens read it. */
    public final String name;

    public a_2(String name, n3.a_2<z_2> timelines, float duration)
    {
        if (name == null) throw new IllegalArgumentException("name cannot be null.");
        this.a = name;
        this.name = name;
        this.b = timelines;
        this.d = duration;
        for (int i = 0; i < timelines.t; i++)
        {
            for (String id : timelines.get(i).a)
            {
                c.add(id);
            }
        }
    }

    @Override
    public String toString()
    {
        return a;
    }

    /** Timeline: keyed values of some skeleton properties over time. */
    public abstract static class z_2
    {
        /** propertyIds, e.g. "0|2" for the rotation of bone 2 */
        public final String[] a;
        /** the key times, each followed by its values */
        public final float[] frames;
        final int entries;
        private final boolean[] stepped;

        z_2(int frameCount, int values, String... propertyIds)
        {
            this.a = propertyIds;
            this.entries = values + 1;
            this.frames = new float[frameCount * entries];
            this.stepped = new boolean[frameCount];
        }

        /** Sets a key: its time, whether it holds until the next key, and its values. */
        void setFrame(int frame, float time, boolean hold, float... values)
        {
            frames[frame * entries] = time;
            System.arraycopy(values, 0, frames, frame * entries + 1, values.length);
            stepped[frame] = hold;
        }

        float duration()
        {
            return frames[frames.length - entries];
        }

        /** The start of the last key at or before time (time must not be before the first key). */
        int search(float time)
        {
            int i = entries;
            for (int n = frames.length; i < n; i += entries)
            {
                if (frames[i] > time) break;
            }
            return i - entries;
        }

        /** Value index (0-based) at time, linear between keys unless the key holds. */
        float value(float time, int index)
        {
            int i = search(time);
            int frame = i / entries;
            float value = frames[i + 1 + index];
            if (stepped[frame] || i + entries >= frames.length) return value;
            float start = frames[i], end = frames[i + entries];
            return value + (time - start) / (end - start) * (frames[i + entries + 1 + index] - value);
        }

        /** apply(skeleton, lastTime, time, events, alpha, blend, direction) */
        public abstract void a(n_2 skeleton, float lastTime, float time, n3.a_2<r3.h_2> events, float alpha,
                j_2 blend, k direction);
    }

    /** RotateTimeline: a bone's rotation, in degrees relative to its setup rotation. */
    public static class s extends z_2
    {
        public final int boneIndex;

        public s(int frameCount, int boneIndex)
        {
            super(frameCount, 1, "0|" + boneIndex);
            this.boneIndex = boneIndex;
        }

        @Override
        public void a(n_2 skeleton, float lastTime, float time, n3.a_2<r3.h_2> events, float alpha, j_2 blend,
                k direction)
        {
            e_2 bone = skeleton.b.get(boneIndex);
            if (!bone.z) return;
            float setup = bone.a.g;
            if (time < frames[0])
            {
                if (blend == j_2.setup) bone.g = setup;
                else if (blend == j_2.first) bone.g += (setup - bone.g) * alpha;
                return;
            }
            float r = value(time, 0);
            switch (blend)
            {
                case setup:
                    bone.g = setup + r * alpha;
                    break;
                case first:
                case replace:
                    r += setup - bone.g;
                    // fall through
                case add:
                    bone.g += r * alpha;
            }
        }
    }

    /** A bone's translation (x, y), scale (x, y) or shear (x, y). */
    public static class BoneTimeline extends z_2
    {
        public static final int TRANSLATE = 1, SCALE = 3, SHEAR = 5;
        public final int boneIndex;
        private final int property;

        public BoneTimeline(int frameCount, int property, int boneIndex)
        {
            super(frameCount, 2, property + "|" + boneIndex, (property + 1) + "|" + boneIndex);
            this.property = property;
            this.boneIndex = boneIndex;
        }

        @Override
        public void a(n_2 skeleton, float lastTime, float time, n3.a_2<r3.h_2> events, float alpha, j_2 blend,
                k direction)
        {
            e_2 bone = skeleton.b.get(boneIndex);
            if (!bone.z) return;
            f_2 data = bone.a;
            float setupX = property == TRANSLATE ? data.e : property == SCALE ? data.h : data.j;
            float setupY = property == TRANSLATE ? data.f : property == SCALE ? data.i : data.k;
            float x = property == TRANSLATE ? bone.e : property == SCALE ? bone.h : bone.j;
            float y = property == TRANSLATE ? bone.f : property == SCALE ? bone.i : bone.k;
            if (time < frames[0])
            {
                if (blend == j_2.setup)
                {
                    set(bone, setupX, setupY);
                } else if (blend == j_2.first)
                {
                    set(bone, x + (setupX - x) * alpha, y + (setupY - y) * alpha);
                }
                return;
            }
            // Scale keys are factors of the setup scale; translate and shear keys are offsets.
            float vx = value(time, 0), vy = value(time, 1);
            float targetX = property == SCALE ? vx * setupX : setupX + vx;
            float targetY = property == SCALE ? vy * setupY : setupY + vy;
            // Scale is mixed linearly here, whatever the direction; below an alpha of 1, Spine's
            // ScaleTimeline mixes out toward the key's magnitude under the sign of the setup or
            // current scale, and when mixing in gives the base scale the sign of the key.
            switch (blend)
            {
                case setup:
                    set(bone, setupX + (targetX - setupX) * alpha, setupY + (targetY - setupY) * alpha);
                    break;
                case first:
                case replace:
                    set(bone, x + (targetX - x) * alpha, y + (targetY - y) * alpha);
                    break;
                case add:
                    set(bone, x + (targetX - setupX) * alpha, y + (targetY - setupY) * alpha);
            }
        }

        private void set(e_2 bone, float x, float y)
        {
            if (property == TRANSLATE)
            {
                bone.e = x;
                bone.f = y;
            } else if (property == SCALE)
            {
                bone.h = x;
                bone.i = y;
            } else
            {
                bone.j = x;
                bone.k = y;
            }
        }
    }

    /** A slot's color and alpha. */
    public static class RGBATimeline extends z_2
    {
        public final int slotIndex;

        public RGBATimeline(int frameCount, int slotIndex)
        {
            super(frameCount, 4, "7|" + slotIndex, "8|" + slotIndex);
            this.slotIndex = slotIndex;
        }

        @Override
        public void a(n_2 skeleton, float lastTime, float time, n3.a_2<r3.h_2> events, float alpha, j_2 blend,
                k direction)
        {
            t_2 slot = skeleton.c.get(slotIndex);
            if (!slot.b.z) return;
            r2.a_2 color = slot.c, setup = slot.a.d;
            if (time < frames[0])
            {
                if (blend == j_2.setup) color.g(setup);
                else if (blend == j_2.first) mix(color, setup.a, setup.b, setup.c, setup.d, alpha);
                return;
            }
            float r = value(time, 0), g = value(time, 1), b = value(time, 2), a = value(time, 3);
            if (alpha == 1)
            {
                color.f(r, g, b, a);
                return;
            }
            if (blend == j_2.setup) color.g(setup);
            mix(color, r, g, b, a, alpha);
        }

        private static void mix(r2.a_2 color, float r, float g, float b, float a, float alpha)
        {
            color.f(color.a + (r - color.a) * alpha, color.b + (g - color.b) * alpha,
                    color.c + (b - color.c) * alpha, color.d + (a - color.d) * alpha);
        }
    }

    /** AttachmentTimeline: which attachment a slot shows (null for none). */
    public static class b_2 extends z_2
    {
        public final int slotIndex;
        public final String[] attachmentNames;

        public b_2(int frameCount, int slotIndex)
        {
            super(frameCount, 0, "10|" + slotIndex);
            this.slotIndex = slotIndex;
            this.attachmentNames = new String[frameCount];
        }

        /** The attachment name keyed at or before time (time must not be before the first key). */
        public String nameAt(float time)
        {
            return attachmentNames[search(time)];
        }

        @Override
        public void a(n_2 skeleton, float lastTime, float time, n3.a_2<r3.h_2> events, float alpha, j_2 blend,
                k direction)
        {
            t_2 slot = skeleton.c.get(slotIndex);
            if (!slot.b.z) return;
            String name;
            if (direction == k.out || time < frames[0])
            {
                if (blend != j_2.setup && (blend != j_2.first || direction == k.out)) return;
                name = slot.a.f;
            } else
            {
                name = nameAt(time);
            }
            slot.a(name == null ? null : skeleton.c(slotIndex, name));
        }
    }

    /** DrawOrderTimeline. The loader reads no draw order keys, so none exists. */
    public abstract static class g_2 extends z_2
    {
        g_2(int frameCount)
        {
            super(frameCount, 0, "13");
        }
    }

    /** EventTimeline. The loader reads no event keys, so none exists. */
    public abstract static class h_2 extends z_2
    {
        h_2(int frameCount)
        {
            super(frameCount, 0, "12");
        }
    }
}
