// Stand-in for libGDX's Group (com.badlogic.gdx.scenes.scene2d.Group) under the shrunk name k3.e_2.
package k3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

/** The root group of k3.h_2, which is also scene2.Layer's root. */
public class e_2 extends scene2.Layer.Root {

    /** The children, read as the shrunk Array (s items, t size); refilled whenever they change. */
    public final n3.a_2<b_2> q = new n3.a_2<>();

    @Override
    protected void childrenChanged() {
        super.childrenChanged();
        SnapshotArray<Actor> children = getChildren();
        q.clear();
        for (int index = 0; index < children.size; index++) {
            // Children that are not b_2 are left out, so q.t can be smaller than the group's real
            // child count.
            if (children.get(index) instanceof b_2 child) q.f(child);
        }
    }
}
