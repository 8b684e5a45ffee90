// Stand-in for libGDX's StreamUtils (com.badlogic.gdx.utils.StreamUtils) under the invented name n3.Streams.
package n3;

import com.badlogic.gdx.utils.StreamUtils;

import java.io.Closeable;

public final class Streams {
    private Streams() {
    }

    /** closeQuietly */
    public static void close(Closeable c) {
        StreamUtils.closeQuietly(c);
    }
}
