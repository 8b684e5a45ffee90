// Stand-in for Crashlytics' CrashlyticsReport (com.google.firebase.crashlytics.internal.model) under the shrunk name w8.ReportEncoding; only its charset is used.
package w8;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ReportEncoding {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
