/*
 * When startup reports completion, preloads an interstitial and a rewarded ad through AdManager,
 * configures the banner and posts its load to the UI thread. Then, only if the manager has
 * inspector enabled, it opens the ad inspector through the shared MobileAdsSettings service. All
 * state it touches lives on the AdManager passed in, and this class holds nothing else.
 */
package game.level;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.b30;
import com.google.android.gms.internal.ads.p3_2;
import com.jalnetor.game.AndroidLauncher;

import ads.BannerAdView;
import adsclient.MobileAdsSettings;
import adsclient.SettingManagerService;
import ads.client.ClientApi;
import ads.client.ClientFactory;
import ads.client.InspectorCallback;
import ads.client.ServiceCreator;
import startup.InitCompleteListener;

public final class AdInspectorOpener implements InitCompleteListener {
    public final AdManager manager;

    public AdInspectorOpener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void openAdInspector() {
        manager.loadInterstitial();
        manager.loadRewarded();
        BannerAdView adView = manager.bannerView;
        if (adView != null) {
            adView.setContentDescription("advertising");
            // The unit id is set here, before BannerLoadRunnable is posted, so the load that task
            // triggers sees it; testMode selects the fixed test banner id instead of the manager's
            // own id.
            if (manager.testMode) {
                adView.setAdUnitId("ca-app-pub-3940256099942544/9214589741");
            } else {
                adView.setAdUnitId(manager.bannerUnitId);
            }
            BannerLoadRunnable bannerTask = new BannerLoadRunnable(manager);
            manager.activity.runOnUiThread(bannerTask);
        }
        if (manager.inspectorEnabled) {
            AndroidLauncher activity = manager.activity;
            final p3_2 callback = new p3_2();
            MobileAdsSettings runtime = MobileAdsSettings.getInstance();
            // The service is created lazily and the listener is replaced under runtime.lock, so
            // concurrent openers share one service instance; a RemoteException from openInspector
            // is caught here and not rethrown.
            synchronized (runtime.lock) {
                if (runtime.service == null) {
                    ClientFactory factory = ClientApi.instance.factory;
                    runtime.service = (SettingManagerService) new ServiceCreator(factory, activity).create(activity, false);
                }
                runtime.inspectorListener = callback;
                try {
                    runtime.service.openInspector(new InspectorCallback());
                } catch (RemoteException e) {
                    b30.d("Unable to open the ad inspector.");
                }
            }
        }
    }
}
