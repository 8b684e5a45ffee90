// Stand-in for Spine's AnimationState (com.esotericsoftware.spine.AnimationState) under the shrunk name r3.b_2; the class is r3.AnimationController.
package r3;

/** The shrunk name SkeletonActor builds; TrackEntry is b_2.f_2 and EventQueue b_2.d_2. */
public class b_2 extends AnimationController
{
    public b_2(c_2 data)
    {
        super(data);
    }
}
