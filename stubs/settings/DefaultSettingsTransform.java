// Stand-in for Crashlytics' DefaultSettingsJsonTransform (com.google.firebase.crashlytics.internal.settings) under the name settings.DefaultSettingsTransform.
package settings;

import org.json.JSONObject;

import timing.TimeProvider;

public final class DefaultSettingsTransform implements SettingsTransform {
    // An unknown settings version: its values are not read, so the settings stay at their defaults.
    @Override
    public Settings parse(TimeProvider timeProvider, JSONObject json) {
        return new Settings(timeProvider.getCurrentTimeMillis(), new JSONObject());
    }
}
