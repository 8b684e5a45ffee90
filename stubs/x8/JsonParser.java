// Stand-in for Crashlytics' CrashlyticsReportJsonTransform under a second name, x8.JsonParser, as the Kotlin caller names it; hands on to x8.ReportJsonTransform.
package x8;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonParser {
    public static Object read(JsonReader reader) {
        return ReportJsonTransform.parseObject(reader);
    }

    // CrashlyticsReportJsonTransform.ObjectParser; readJson = parse.
    public interface ObjectReader {
        Object readJson(JsonReader reader) throws IOException;
    }
}
