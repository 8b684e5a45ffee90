// Stand-in for libGDX's AndroidApplicationConfiguration (com.badlogic.gdx.backends.android.AndroidApplicationConfiguration)
// under the name backend.LaunchConfig.
package backend;

import natives.LibraryLoader;
import surface.FillResolution;

public class LaunchConfig {
    public boolean useAccelerometer = true;
    public boolean useImmersiveMode = false;
    public FillResolution resolutionStrategy = new FillResolution();
    public LibraryLoader nativeLoader = new LibraryLoader();
}
