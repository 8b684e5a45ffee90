// Stand-in for libGDX's GestureDetector (com.badlogic.gdx.input.GestureDetector) under the name gestures.TouchHandler.
package gestures;

import com.badlogic.gdx.input.GestureDetector;

public class TouchHandler extends GestureDetector {

    /** GestureDetector.GestureAdapter, the listener that ignores every gesture. */
    public static class Callback extends GestureAdapter {
    }

    public TouchHandler(GestureListener listener) {
        super(listener);
    }
}
