// Stand-in for Spine's AnimationState (com.esotericsoftware.spine.AnimationState) under the program's name r3.AnimationController; r3.b_2 is its shrunk name.
package r3;

import r3.a_2.j_2;
import r3.a_2.z_2;

/**
 * Plays animations on tracks over time. SkeletonActor carries the per-frame update and apply
 * inline and calls back into this class for the mixing, attachment, rotation and event steps.
 */
public class AnimationController
{
    /** Timeline modes (SkeletonActor sets 0, 1, 3 and 4) and attachment states. */
    static final int SUBSEQUENT = 0, FIRST = 1, HOLD_FIRST = 3;
    static final int SETUP = 1, CURRENT = 2;

    /**
     * AnimationStateAdapter. The program's track listeners override start() and take the
     * completion of an animation under one of four names, so a completion calls all four.
     */
    public abstract static class AnimationListener
    {
        /**
         * These callbacks get no TrackEntry argument, unlike those of Spine's
         * AnimationStateAdapter, and there are no interrupt, end, dispose or event callbacks here.
         */
        public void start()
        {
        }

        public void onComplete()
        {
        }

        public void run()
        {
        }

        public void onAnimationEnd()
        {
        }

        public void onFinished()
        {
        }

        final void complete()
        {
            onComplete();
            run();
            onAnimationEnd();
            onFinished();
        }
    }

    /** TrackEntry: one animation playing, queued or mixing out on a track. */
    public static class f_2
    {
        /** animation (also under the program's readable name) */
        public a_2 a;
        public a_2 animation;
        /** next, mixingFrom, mixingTo */
        public f_2 b, c, d;
        /** trackIndex, loop */
        public int e;
        public boolean f;
        /** animationEnd, animationLast, nextAnimationLast */
        public float g, h, i;
        /** delay, trackTime, trackLast, nextTrackLast, trackEnd, timeScale */
        public float j, k, l, m, n, o;
        /** alpha, mixTime, mixDuration, interruptAlpha, totalAlpha */
        public float p, q, r, s, t;
        /** mixBlend, timelineMode, timelineHoldMix, timelinesRotation */
        public j_2 u;
        public final n3.k v = new n3.k();
        public final n3.a_2<f_2> w = new n3.a_2<>();
        public final n3.h_2 x = new n3.h_2();
        public AnimationListener listener;

        public void setListener(AnimationListener listener)
        {
            this.listener = listener;
        }

        /** setListener */
        public void a(AnimationListener listener)
        {
            this.listener = listener;
        }

        @Override
        public String toString()
        {
            return a == null ? "<none>" : a.a;
        }
    }

    private static final int START = 0, COMPLETE = 1;

    /** EventQueue: start and complete notifications, delivered after the state has changed. */
    public final class d_2
    {
        private final java.util.ArrayList<Object> objects = new java.util.ArrayList<>();
        private boolean drainDisabled;

        void start(f_2 entry)
        {
            objects.add(START);
            objects.add(entry);
            g = true;
        }

        void complete(f_2 entry)
        {
            objects.add(COMPLETE);
            objects.add(entry);
        }

        /** end: the entry left its track, so the timeline modes are recomputed (no listener call). */
        public void b(f_2 entry)
        {
            g = true;
        }

        /** drain: calls the listeners; what they queue meanwhile is delivered in the same drain. */
        public void a()
        {
            if (drainDisabled) return;
            drainDisabled = true;
            // Only start and complete pairs are ever queued here, so those are the only kinds this
            // drain delivers; Spine's drain also delivers interrupt, end, dispose and event
            // notifications.
            for (int n = 0; n < objects.size(); n += 2)
            {
                boolean start = (Integer) objects.get(n) == START;
                f_2 entry = (f_2) objects.get(n + 1);
                if (entry.listener != null) notify(entry.listener, start);
                for (int l = 0; l < d.t; l++)
                {
                    notify(d.get(l), start);
                }
            }
            objects.clear();
            drainDisabled = false;
        }

        private void notify(AnimationListener listener, boolean start)
        {
            if (start) listener.start();
            else listener.complete();
        }
    }

    /** data, tracks, events, listeners, queue, propertyIds, animationsChanged */
    public final c_2 a;
    public final n3.a_2<f_2> b = new n3.a_2<>();
    public final n3.a_2<r3.h_2> c = new n3.a_2<>();
    public final n3.a_2<AnimationListener> d = new n3.a_2<>();
    public final d_2 e = new d_2();
    public final n3.v_2<String> f = new n3.v_2<>();
    public boolean g;
    /** multiplies the delta of every track */
    public float timeScale = 1;
    /** unkeyedState: advanced by 2 each apply */
    public int i;

    public AnimationController(c_2 data)
    {
        if (data == null) throw new IllegalArgumentException("data cannot be null.");
        this.a = data;
    }

    /** setAnimation(0, name, loop) */
    public f_2 j(String animationName, boolean loop)
    {
        a_2 animation = a.a.findAnimation(animationName);
        if (animation == null) throw new IllegalArgumentException("Animation not found: " + animationName);
        boolean interrupt = true;
        f_2 current = expandToIndex(0);
        if (current != null)
        {
            if (current.m == -1)
            {
                // Never applied: the new entry replaces it and mixes from what it mixed from.
                Object[] tracks = b.s;
                tracks[0] = current.c;
                e.b(current);
                f(current);
                current = current.c;
                interrupt = false;
            } else
            {
                f(current);
            }
        }
        f_2 entry = trackEntry(0, animation, loop, current);
        k(0, entry, interrupt);
        e.a();
        return entry;
    }

    public f_2 setAnimation(String animationName, boolean loop)
    {
        return j(animationName, loop);
    }

    public f_2 play(String animationName, boolean loop)
    {
        return j(animationName, loop);
    }

    /**
     * addAnimation(0, name, loop, delay): queues after the last entry of track 0. A delay of 0 or
     * less counts from the end of that entry, less the mix duration.
     */
    public f_2 setAnimationWithMix(String animationName, boolean loop, float delay)
    {
        a_2 animation = a.a.findAnimation(animationName);
        if (animation == null) throw new IllegalArgumentException("Animation not found: " + animationName);
        f_2 last = expandToIndex(0);
        if (last != null)
        {
            while (last.b != null)
            {
                last = last.b;
            }
        }
        f_2 entry = trackEntry(0, animation, loop, last);
        if (last == null)
        {
            k(0, entry, true);
            e.a();
        } else
        {
            last.b = entry;
            if (delay <= 0)
            {
                float duration = last.g;
                if (duration != 0)
                {
                    delay += last.f ? duration * (1 + (int) (last.k / duration)) : Math.max(duration, last.k);
                    delay -= a.getMix(last.a, animation);
                } else
                {
                    delay = last.k;
                }
            }
        }
        entry.j = delay;
        return entry;
    }

    /** getCurrent */
    public f_2 h(int trackIndex)
    {
        return trackIndex < b.t ? b.get(trackIndex) : null;
    }

    public f_2 getCurrent(int trackIndex)
    {
        return h(trackIndex);
    }

    public f_2 getTrack(int trackIndex)
    {
        return h(trackIndex);
    }

    /** setTimeScale */
    public void l(float timeScale)
    {
        this.timeScale = timeScale;
    }

    public void setTimeScale(float timeScale)
    {
        this.timeScale = timeScale;
    }

    /** clearListeners: removes the listeners of the whole state (each track entry keeps its own). */
    public void e()
    {
        d.clear();
    }

    public void reset()
    {
        e();
    }

    public void clear()
    {
        e();
    }

    /** Sets the mix duration between two animations, in the state's data. */
    public void setMix(String fromName, String toName, float duration)
    {
        a.setMix(fromName, toName, duration);
    }

    public void mix(String fromName, String toName, float duration)
    {
        a.setMix(fromName, toName, duration);
    }

    public void addTransition(String fromName, String toName, float duration)
    {
        a.setMix(fromName, toName, duration);
    }

    private f_2 expandToIndex(int index)
    {
        if (index < b.t) return b.get(index);
        b.E(index + 1);
        return null;
    }

    private f_2 trackEntry(int trackIndex, a_2 animation, boolean loop, f_2 last)
    {
        f_2 entry = new f_2();
        entry.e = trackIndex;
        entry.a = entry.animation = animation;
        entry.f = loop;
        entry.g = animation.d;
        entry.h = entry.i = -1;
        entry.l = entry.m = -1;
        entry.n = Float.MAX_VALUE;
        entry.o = entry.p = entry.s = 1;
        entry.r = last == null ? 0 : a.getMix(last.a, animation);
        entry.u = j_2.replace;
        return entry;
    }

    /** setCurrent: current takes the track and mixes from the entry it replaces. */
    public void k(int index, f_2 current, boolean interrupt)
    {
        // The interrupt flag is ignored here, while Spine's setCurrent queues an interrupt
        // notification for the replaced entry when it is true.
        f_2 from = expandToIndex(index);
        Object[] tracks = b.s;
        tracks[index] = current;
        if (from != null)
        {
            current.c = from;
            from.d = current;
            current.q = 0;
            // A mix interrupted midway carries its progress into the new mix's alpha.
            if (from.c != null && from.r > 0) current.s *= Math.min(1, from.q / from.r);
            from.x.f(0);
        }
        e.start(current);
    }

    /** clearNext: drops the entries queued after entry. */
    public void f(f_2 entry)
    {
        // The queued entries are just unlinked here; Spine's clearNext also queues a dispose
        // notification for each of them.
        entry.b = null;
    }

    /** updateMixingFrom: advances the entries mixing out; true when they have all finished. */
    public boolean n(f_2 to, float delta)
    {
        f_2 from = to.c;
        if (from == null) return true;
        boolean finished = n(from, delta);
        from.h = from.i;
        from.l = from.m;
        if (to.q > 0 && to.q >= to.r)
        {
            // Only once the mix is done and from has no effect left.
            if (from.t == 0 || to.r == 0)
            {
                to.c = from.c;
                if (from.c != null) from.c.d = to;
                to.s = from.s;
                e.b(from);
            }
            return finished;
        }
        from.k += delta * from.o;
        to.q += delta;
        return false;
    }

    /** applyMixingFrom: applies the entries mixing out of to; returns to's mix, 0 to 1. */
    public float c(f_2 to, n_2 skeleton, j_2 blend)
    {
        f_2 from = to.c;
        if (from.c != null) c(from, skeleton, blend);
        float mix;
        if (to.r == 0)
        {
            mix = 1;
            if (blend == j_2.first) blend = j_2.setup;
        } else
        {
            mix = Math.min(1, to.q / to.r);
            if (blend != j_2.first) blend = from.u;
        }
        n3.a_2<z_2> timelines = from.a.b;
        int timelineCount = timelines.t;
        float alphaHold = from.p * to.s, alphaMix = alphaHold * (1 - mix);
        float animationLast = from.h, animationTime = animationTime(from);
        if (blend == j_2.add)
        {
            for (int n = 0; n < timelineCount; n++)
            {
                timelines.get(n).a(skeleton, animationLast, animationTime, null, alphaMix, blend, a_2.k.out);
            }
        } else
        {
            int[] modes = from.v.a;
            Object[] holdMix = from.w.s;
            boolean firstFrame = from.x.b != timelineCount << 1;
            if (firstFrame) from.x.f(timelineCount << 1);
            float[] rotations = from.x.a;
            from.t = 0;
            for (int n = 0; n < timelineCount; n++)
            {
                z_2 timeline = timelines.get(n);
                j_2 timelineBlend;
                float alpha;
                switch (modes[n])
                {
                    case SUBSEQUENT:
                        timelineBlend = blend;
                        alpha = alphaMix;
                        break;
                    case FIRST:
                        timelineBlend = j_2.setup;
                        alpha = alphaMix;
                        break;
                    case HOLD_FIRST:
                        timelineBlend = j_2.setup;
                        alpha = alphaHold;
                        break;
                    default:
                        timelineBlend = j_2.setup;
                        f_2 hold = (f_2) holdMix[n];
                        alpha = alphaHold * Math.max(0, 1 - hold.q / hold.r);
                }
                from.t += alpha;
                if (timeline instanceof a_2.s)
                {
                    d((a_2.s) timeline, skeleton, animationTime, alpha, timelineBlend, rotations, n << 1, firstFrame);
                } else if (timeline instanceof a_2.b_2)
                {
                    b((a_2.b_2) timeline, skeleton, animationTime, timelineBlend, false);
                } else
                {
                    timeline.a(skeleton, animationLast, animationTime, null, alpha, timelineBlend, a_2.k.out);
                }
            }
        }
        if (to.r > 0) i(from, animationTime);
        c.clear();
        from.i = animationTime;
        from.m = from.k;
        return mix;
    }

    private static float animationTime(f_2 entry)
    {
        if (entry.f)
        {
            float duration = entry.g;
            return duration == 0 ? 0 : entry.k % duration;
        }
        return Math.min(entry.k, entry.g);
    }

    /**
     * applyAttachmentTimeline: sets the keyed attachment; a slot left unkeyed this pass gets its
     * setup attachment back after the apply.
     */
    public void b(a_2.b_2 timeline, n_2 skeleton, float time, j_2 blend, boolean attachments)
    {
        t_2 slot = skeleton.c.get(timeline.slotIndex);
        if (!slot.b.z) return;
        if (time < timeline.frames[0])
        {
            if (blend == j_2.setup || blend == j_2.first) setAttachment(skeleton, slot, slot.a.f, attachments);
        } else
        {
            setAttachment(skeleton, slot, timeline.nameAt(time), attachments);
        }
        if (slot.g <= i) slot.g = i + SETUP;
    }

    private void setAttachment(n_2 skeleton, t_2 slot, String attachmentName, boolean attachments)
    {
        slot.a(attachmentName == null ? null : skeleton.c(slot.a.a, attachmentName));
        if (attachments) slot.g = i + CURRENT;
    }

    /**
     * applyRotateTimeline: mixes a bone's rotation the short way round, keeping that direction
     * while the mix goes on even when the target crosses the opposite side.
     */
    public static void d(a_2.s timeline, n_2 skeleton, float time, float alpha, j_2 blend, float[] timelinesRotation,
            int i, boolean firstFrame)
    {
        if (firstFrame) timelinesRotation[i] = 0;
        if (alpha == 1)
        {
            timeline.a(skeleton, 0, time, null, 1, blend, a_2.k.in);
            return;
        }
        e_2 bone = skeleton.b.get(timeline.boneIndex);
        if (!bone.z) return;
        float r1, r2;
        if (time < timeline.frames[0])
        {
            if (blend == j_2.setup) bone.g = bone.a.g;
            if (blend != j_2.first) return;
            r1 = bone.g;
            r2 = bone.a.g;
        } else
        {
            r1 = blend == j_2.setup ? bone.a.g : bone.g;
            r2 = bone.a.g + timeline.value(time, 0);
        }
        float total, diff = r2 - r1;
        diff -= (16384 - (int) (16384.499999999996 - diff / 360)) * 360;
        if (diff == 0)
        {
            total = timelinesRotation[i];
        } else
        {
            float lastTotal = firstFrame ? 0 : timelinesRotation[i];
            float lastDiff = firstFrame ? diff : timelinesRotation[i + 1];
            boolean current = diff > 0, dir = lastTotal >= 0;
            // Detect the target crossing the opposite side, so the mix does not turn back.
            if (Math.signum(lastDiff) != Math.signum(diff) && Math.abs(lastDiff) <= 90)
            {
                if (Math.abs(lastTotal) > 180) lastTotal += 360 * Math.signum(lastTotal);
                dir = current;
            }
            total = diff + lastTotal - lastTotal % 360;
            if (dir != current) total += 360 * Math.signum(lastTotal);
            timelinesRotation[i] = total;
        }
        timelinesRotation[i + 1] = diff;
        bone.g = r1 + total * alpha;
    }

    /**
     * queueEvents: queues complete when a looping entry wrapped since the last apply, or when a
     * non-looping one reached its end.
     */
    public void i(f_2 entry, float animationTime)
    {
        float duration = entry.g;
        boolean complete;
        if (entry.f) complete = duration == 0 || entry.l % duration > entry.k % duration;
        else complete = animationTime >= duration && entry.h < duration;
        // Only complete is queued here; Spine's queueEvents also queues the entry's keyed events
        // before and after it.
        if (complete) e.complete(entry);
    }
}
