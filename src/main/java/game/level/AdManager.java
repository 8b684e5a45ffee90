/*
 * Loads and holds the game's interstitial and rewarded ads and owns the banner view, all tied to
 * one AndroidLauncher activity. Each load method picks a unit id on the calling thread, then posts
 * a task to the activity's UI thread that issues the load with a default request. The load
 * callbacks write the resulting ad into a public field and, when a listener is set, raise flags on
 * that AdLoadState. The banner view is created and sized in the constructor, while its unit id and
 * loading are handled by AdInspectorOpener.
 */
package game.level;

import ads.BannerAdView;
import ads.BannerSize;
import ads.LoadError;
import ads.LoadRequest;
import app.collision.AdLoadState;
import com.jalnetor.game.AndroidLauncher;
import interstitial.Interstitial;
import interstitial.LoadCallback;
import rewarded.RewardedVideo;

import java.util.ArrayList;

public final class AdManager {
    public final AndroidLauncher activity;
    public final String bannerUnitId;
    public final boolean testMode;
    public final String interstitialUnitId;
    public final String rewardedUnitId;
    public final BannerAdView bannerView;
    /**
     * Null until an interstitial load succeeds and reset to null on failure, so null means no
     * interstitial is ready.
     */
    public Interstitial interstitialAd = null;
    public RewardedVideo rewardedAd;
    /**
     * Optional receiver of load outcome flags; every callback checks it for null, so loads work
     * without one.
     */
    public AdLoadState listener;
    public int retryCount = 0;
    public final ArrayList<String> testDeviceIds = new ArrayList<String>();
    public boolean inspectorEnabled = false;
    public AdManager(AndroidLauncher activity) {
        this.activity = activity;
        this.interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        this.rewardedUnitId = "YOUR_REWARDED_AD_UNIT_ID";
        this.testMode = false;
        this.bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";
        this.inspectorEnabled = false;
        testDeviceIds.add("1D4EF8720409A8C51A867D0152971035");
        testDeviceIds.add("AEE333EC4E4EFDB8025E97064879C377");
        testDeviceIds.add("F487ACA51931146CF3E66D4CBFFDE806"); testDeviceIds.add("CA17C521D66AD55011AE6FCD5F75A5EC");
        testDeviceIds.add("634884DCB5559588A9190FBAE00E8F27");
        testDeviceIds.add("14344FF290990698D669F42FCFA2E23C");
        testDeviceIds.add("5CDD30D5D2DD34573EC99B69C3DDF8F0");
        testDeviceIds.add("3BC1E39FC18C0335EC8D387021294821");
        testDeviceIds.add("39A6353B4BAA04D173E7D89619E0DDFF");
        testDeviceIds.add("3BB31A30DAA6342F94B926FEA387A64A");
        testDeviceIds.add("1CAE8B785A083EAC76B584D04212049C");
        testDeviceIds.add("D7210E0977942F42CE7CD9B42A8F19F5");
        testDeviceIds.add("0EF54B93219D6D012182E8CBEF53A7F7");
        testDeviceIds.add("474378CECB1192F250A1940E25B873AB");
        testDeviceIds.add("159B472AE8B74CF398E4078843D7601F");
        testDeviceIds.add("9781DC28AF8B207715BC41EBF06E0808");
        testDeviceIds.add("47F5FF7564B08E0CA8FE4650B4C2E5A6");
        testDeviceIds.add("A6C8F68472CC998F3D2EE1244D3E3364");

        // The banner is built once here and kept for the manager's lifetime, since the field is
        // final; its unit id stays unset until AdInspectorOpener assigns one.
        this.bannerView = new BannerAdView(activity);
        bannerView.setAdSize(BannerSize.DEFAULT);
        bannerView.setContentDescription("BANNER ads");
        bannerView.setDescendantFocusability(393216);

    }

    public final void loadInterstitial() {
        // The unit id is read when this method is called, not when the posted task runs, and the
        // test id is used whenever testMode is set.
        String unitId = testMode ? "ca-app-pub-3940256099942544/1033173712" : interstitialUnitId;
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                AndroidLauncher context = activity;
                LoadRequest.Builder requestBuilder = new LoadRequest.Builder();
                LoadRequest request = new LoadRequest(requestBuilder);
                LoadCallback callback = new LoadCallback() {
                    @Override
                    public final void onAdLoaded(Object ad) {
                        interstitialAd = (Interstitial) ad;
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadError error) {
                        interstitialAd = null;
                        if (listener != null) {
                            listener.interstitialFailed = true;
                        }

                    }
                };
                Interstitial.load(context, unitId, request, callback);
            }
        };
        // Loading is posted to the UI thread, so this method returns before the load starts and
        // the result arrives later through the callback.
        activity.runOnUiThread(task);
    }

    public final void loadRewarded() {
        String unitId = testMode ? "ca-app-pub-3940256099942544/5224354917" : rewardedUnitId;
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                AndroidLauncher context = activity;
                LoadRequest.Builder requestBuilder = new LoadRequest.Builder();
                LoadRequest request = new LoadRequest(requestBuilder);
                LoadCallback callback = new LoadCallback() {
                    @Override
                    public final void onAdLoaded(Object ad) {
                        // Example: a successful load leaves rewardedAd non-null and rewardedLoaded
                        // true; a later failure nulls rewardedAd and sets rewardedFailed, while
                        // rewardedLoaded stays true because nothing here clears it.
                        rewardedAd = (RewardedVideo) ad;
                        if (listener != null) {
                            listener.rewardedLoaded = true;
                        }

                    }

                    @Override
                    public final void onAdFailedToLoad(LoadError error) {
                        rewardedAd = null;
                        if (listener != null) {
                            listener.rewardedFailed = true;
                        }

                    }
                };
                RewardedVideo.load(context, unitId, request, callback);
            }
        };
        activity.runOnUiThread(task);
    }
}
