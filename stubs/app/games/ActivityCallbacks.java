// Stand-in for the Play Games v2 SDK's activity tracker (the automatic authenticator's ActivityLifecycleCallbacks) under the name app.games.ActivityCallbacks: it starts no sign-in.
package app.games;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final GamesContext owner;
    public final Application application;
    public boolean registered;

    public ActivityCallbacks(GamesContext owner, Application application) {
        this.owner = owner;
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
