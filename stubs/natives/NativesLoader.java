// Stand-in for libGDX's GdxNativesLoader (com.badlogic.gdx.utils.GdxNativesLoader) under the name natives.NativesLoader:
// its load() sits inline in AndroidLauncher.onCreate, which keeps the flag here.
package natives;

public class NativesLoader {
    public static boolean loaded;
}
