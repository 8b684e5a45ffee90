/*
 * Reads the Facebook application id from the manifest metadata at construction, and the id being
 * present is what turns the feature on. When it is on, the class keeps a callback manager and can
 * open an Android share chooser carrying the game's store link. All state is fixed in the
 * constructor, so share() only has to check enabled.
 */
package platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The game's Facebook manager: starts the Facebook SDK with the application id from the manifest
 * (com.facebook.sdk.ApplicationId) and keeps the callback manager that AndroidLauncher hands
 * activity results to. Without an application id the SDK is left off (enabled false). share()
 * offers the game's store page; the level-complete share button calls it.
 */
public final class GlyphWriter {

    /** Request code of the share screen. */
    static final int SHARE_REQUEST = 64207;

    public final Activity activity;
    public final boolean enabled;
    public final com.facebook.internal.e_2 callbackManager;

    public GlyphWriter(Context context, Activity activity) {
        this.activity = activity;
        // These are static fields of com.facebook.e_2, so they are shared by every instance, and a
        // later construction overwrites them.
        com.facebook.e_2.applicationContext = context.getApplicationContext();
        com.facebook.e_2.applicationId = applicationId(context);
        this.enabled = com.facebook.e_2.applicationId != null;
        // callbackManager is null whenever enabled is false.
        this.callbackManager = enabled ? new com.facebook.internal.e_2() : null;
    }

    private static String applicationId(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData.getString("com.facebook.sdk.ApplicationId") : null;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields null, which the constructor treats the same as a missing
            // id.
            return null;
        }
    }

    /** Opens the share screen with a link to the game's store page, on the UI thread. */
    public void share() {
        if (!enabled) {
            return;
        }
        // Building and starting the intent are posted to the UI thread, even when share() is
        // called from another thread.
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivityForResult(Intent.createChooser(intent, null), SHARE_REQUEST);
        });
    }
}
