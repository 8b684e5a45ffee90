// Stand-in for libGDX's Stage (com.badlogic.gdx.scenes.scene2d.Stage) under the name scene2.Layer.
package scene2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;
import gfx.SpriteBatcher;
import java.util.ArrayList;
import java.util.Iterator;
import k3.Widget;
import util.ItemList;
import view.ScreenView;

/** The callers read the viewport, the batch and the root group as fields. */
public class Layer extends Stage {

    /** The root group; callers walk its children (the widgets among them) in drawing order. */
    public static class Root extends Group {

        public final Children children = new Children();

        @Override
        protected void childrenChanged() {
            SnapshotArray<Actor> actors = getChildren();
            children.items.clear();
            for (int index = 0; index < actors.size; index++) {
                // Only Widget children are kept, so iterating children skips every other actor,
                // unlike Group's children, which holds them all.
                if (actors.get(index) instanceof Widget widget) children.items.add(widget);
            }
        }
    }

    /** Group.children, as far as the callers use it: its iterator. */
    public static class Children {

        final ArrayList<Widget> items = new ArrayList<>();

        public ItemList.Iter<Widget> iterator() {
            // A child added or removed during iteration rebuilds items, so the next next() call
            // throws ConcurrentModificationException.
            Iterator<Widget> iterator = items.iterator();
            return new ItemList.Iter<>() {
                @Override
                public boolean hasNext() {
                    return iterator.hasNext();
                }

                @Override
                public Widget next() {
                    return iterator.next();
                }
            };
        }
    }

    public final ScreenView viewport;
    public final SpriteBatcher batch;
    public final Root root;

    public Layer(ScreenView viewport, SpriteBatcher batch) {
        this(viewport, batch, new Root());
    }

    protected Layer(ScreenView viewport, SpriteBatcher batch, Root root) {
        super(viewport, batch);
        this.viewport = viewport;
        this.batch = batch;
        this.root = root;
        setRoot(root);
    }
}
