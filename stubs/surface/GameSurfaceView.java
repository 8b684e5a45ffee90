// Stand-in for libGDX's GLSurfaceView20 (com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20) under the name
// surface.GameSurfaceView: a plain view (there is no GL surface here) that takes the game's touches and keys.
package surface;

import android.content.Context;
import android.view.View;

public class GameSurfaceView extends View {
    public final FillResolution resolutionStrategy;

    public GameSurfaceView(Context context, FillResolution resolutionStrategy) {
        super(context);
        this.resolutionStrategy = resolutionStrategy;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] measures = resolutionStrategy.calcMeasures(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measures[0], measures[1]);
    }
}
