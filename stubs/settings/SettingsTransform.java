// Stand-in for Crashlytics' SettingsJsonTransform (com.google.firebase.crashlytics.internal.settings) under the name settings.SettingsTransform.
package settings;

import org.json.JSONException;
import org.json.JSONObject;

import timing.TimeProvider;

public interface SettingsTransform {
    Settings parse(TimeProvider timeProvider, JSONObject json) throws JSONException;
}
