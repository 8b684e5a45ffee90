// Stand-in for AndroidX MultiDex (androidx.multidex.MultiDex) under the name multidex.MultiDexSupport.
package multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

public final class MultiDexSupport {
    public static final HashSet<File> installedApks = new HashSet<>();
    // As MultiDex decides it: a VM of version 2.1 or later loads every dex file itself.
    public static final boolean vmMultidexCapable = isVmMultidexCapable(System.getProperty("java.vm.version"));

    static boolean isVmMultidexCapable(String version) {
        if (version == null) {
            return false;
        }
        String[] parts = version.split("[^0-9]+");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Records the apk; the secondary dex files are not extracted here.
    public static void install(Context context, File sourceApk, File dataDir) {
        // Records the apk even on a multidex-capable VM, where MultiDex.install returns at once.
        synchronized (installedApks) {
            installedApks.add(sourceApk);
        }
    }
}
