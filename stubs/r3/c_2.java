// Stand-in for Spine's AnimationStateData (com.esotericsoftware.spine.AnimationStateData) under the shrunk name r3.c_2.
package r3;

import java.util.HashMap;

/** The mix (crossfade) durations between pairs of animations; unset pairs cut without a mix. */
public class c_2
{
    /** skeletonData */
    public final o_2 a;
    private final HashMap<String, Float> mixes = new HashMap<>();

    public c_2(o_2 skeletonData)
    {
        if (skeletonData == null) throw new IllegalArgumentException("skeletonData cannot be null.");
        this.a = skeletonData;
    }

    /** Sets the mix from one animation to another by name; an unknown name throws. */
    public void setMix(String fromName, String toName, float duration)
    {
        a_2 from = a.findAnimation(fromName);
        if (from == null) throw new IllegalArgumentException("Animation not found: " + fromName);
        a_2 to = a.findAnimation(toName);
        if (to == null) throw new IllegalArgumentException("Animation not found: " + toName);
        // Pairs are keyed by the two animation names joined around a newline, so a mix is found by
        // name rather than by Animation object.
        mixes.put(from.a + '\n' + to.a, duration);
    }

    /** getMix: the mix from one animation to another, 0 when unset. */
    public float getMix(a_2 from, a_2 to)
    {
        // An unset pair always gives 0 here, while Spine's AnimationStateData gives its settable
        // defaultMix instead.
        Float duration = mixes.get(from.a + '\n' + to.a);
        return duration != null ? duration : 0;
    }
}
