// Stand-in for AndroidX's ProfileInstaller (androidx.profileinstaller.ProfileInstaller) under the shrunk name c_2: writes no profile.
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.Executor;

public final class c_2 {
    // The diagnostics that ignore every report (EMPTY_DIAGNOSTICS).
    public static final b_2.a_2 a = new b_2.a_2() {
        @Override
        public void b(int code, Object data) {
        }
    };

    // writeProfile: the build bundles no baseline profile, so it reports that and writes nothing.
    public static void b(Context context, Executor executor, b_2.a_2 diagnostics, boolean force) {
        executor.execute(() -> diagnostics.b(b_2.RESULT_BASELINE_PROFILE_NOT_FOUND, null));
    }
}
