// Stand-in for libGDX's FillResolutionStrategy (com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy)
// under the name surface.FillResolution: the game's view fills the space it is given.
package surface;

import android.view.View;

public class FillResolution {
    /** The measured width and height for the given measure specs. */
    public int[] calcMeasures(int widthMeasureSpec, int heightMeasureSpec) {
        return new int[] {View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)};
    }
}
