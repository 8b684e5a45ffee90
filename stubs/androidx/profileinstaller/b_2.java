// Stand-in for AndroidX's DeviceProfileWriter (androidx.profileinstaller.DeviceProfileWriter) under the shrunk name b_2: holds the diagnostics callback.
package androidx.profileinstaller;

public final class b_2 {
    // ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND.
    public static final int RESULT_BASELINE_PROFILE_NOT_FOUND = 6;

    public final a_2 b;

    public b_2(a_2 diagnostics) {
        this.b = diagnostics;
    }

    // ProfileInstaller.DiagnosticsCallback; b = onResultReceived.
    public interface a_2 {
        void b(int code, Object data);
    }
}
