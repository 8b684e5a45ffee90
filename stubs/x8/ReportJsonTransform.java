// Stand-in for Crashlytics' CrashlyticsReportJsonTransform (com.google.firebase.crashlytics.internal.model.serialization) under the shrunk name x8.ReportJsonTransform.
package x8;

import android.util.JsonReader;
import android.util.JsonToken;

import h9.DataEncoder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReportJsonTransform {
    public static final DataEncoder ENCODER = new DataEncoder() {
    };

    // Reads one JSON object into a map of its members (nested objects as maps, arrays as lists).
    public static Object parseObject(JsonReader reader) {
        try {
            return readValue(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object readValue(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.BEGIN_OBJECT) {
            Map<String, Object> members = new LinkedHashMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                members.put(reader.nextName(), readValue(reader));
            }
            reader.endObject();
            return members;
        }
        if (token == JsonToken.BEGIN_ARRAY) {
            List<Object> items = new ArrayList<>();
            reader.beginArray();
            while (reader.hasNext()) {
                items.add(readValue(reader));
            }
            reader.endArray();
            return items;
        }
        if (token == JsonToken.BOOLEAN) {
            return reader.nextBoolean();
        }
        if (token == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Numbers stay strings, since nextString returns a number token's text, while Crashlytics'
        // own transform reads such fields with nextLong or nextInt.
        return reader.nextString();
    }

    // CrashlyticsReportJsonTransform.ObjectParser; read = parse.
    public interface ObjectParser {
        Object read(JsonReader reader) throws IOException;
    }
}
