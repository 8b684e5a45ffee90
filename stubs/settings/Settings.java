// Stand-in for Crashlytics' Settings (com.google.firebase.crashlytics.internal.settings.Settings) under the name settings.Settings: the parsed settings JSON.
package settings;

import org.json.JSONObject;

public final class Settings {
    public final long parsedAtMillis;
    public final JSONObject json;

    public Settings(long parsedAtMillis, JSONObject json) {
        this.parsedAtMillis = parsedAtMillis;
        this.json = json;
    }
}
