/*
 * Holds the activity and launcher used by the review flow; the constructor does not set
 * reviewManager, so it stays null until it is assigned.
 */
package game.level;

import android.app.Activity;

import com.jalnetor.game.AndroidLauncher;

public final class ReviewFlowContext {

    public review.ReviewClient reviewManager;

    public final Activity activity;

    public final AndroidLauncher launcher;

    public ReviewFlowContext(AndroidLauncher androidLauncher, AndroidLauncher androidLauncherPar2) {
        this.activity = androidLauncher;
        this.launcher=androidLauncherPar2;
    }
}
