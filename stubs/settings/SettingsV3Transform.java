// Stand-in for Crashlytics' SettingsV3JsonTransform (com.google.firebase.crashlytics.internal.settings) under the name settings.SettingsV3Transform.
package settings;

import org.json.JSONObject;

import timing.TimeProvider;

public final class SettingsV3Transform implements SettingsTransform {
    @Override
    public Settings parse(TimeProvider timeProvider, JSONObject json) {
        return new Settings(timeProvider.getCurrentTimeMillis(), json);
    }
}
