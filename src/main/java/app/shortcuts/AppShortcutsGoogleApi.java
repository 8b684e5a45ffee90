/*
 * Entry point to the games app-shortcuts API, built from an Activity or a plain Context; both
 * forms use the shared shortcutsApi definition with no options and default settings.
 */
package app.shortcuts;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class AppShortcutsGoogleApi extends GoogleApi {
    public static final Api shortcutsApi = new Api<>("GamesAppShortcuts.API", new ClientBuilder(), new Api.ClientKey<>());

    public AppShortcutsGoogleApi(Activity activity) {
        super(activity, activity, shortcutsApi, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public AppShortcutsGoogleApi(Context context) {
        super(context, shortcutsApi, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
