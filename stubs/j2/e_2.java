// Stand-in for libGDX's InputMultiplexer (com.badlogic.gdx.InputMultiplexer) under the shrunk name j2.e_2.
package j2;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.SnapshotArray;

public class e_2 extends InputMultiplexer {

    /** The processors array itself (getProcessors()), read as a field. */
    public final SnapshotArray<InputProcessor> s = getProcessors();

    /** addProcessor. */
    public void a(InputProcessor processor) {
        addProcessor(processor);
    }
}
