// Stand-in for Crashlytics' CrashlyticsReportJsonTransform under a third name, jsonparse.JsonParsers; hands on to x8.ReportJsonTransform.
package jsonparse;

import android.util.JsonReader;

import java.io.IOException;

import x8.ReportJsonTransform;

public final class JsonParsers {
    public static Object parseObject(JsonReader reader) {
        return ReportJsonTransform.parseObject(reader);
    }

    // CrashlyticsReportJsonTransform.ObjectParser; parseJson = parse.
    public interface ObjectParser {
        Object parseJson(JsonReader reader) throws IOException;
    }
}
