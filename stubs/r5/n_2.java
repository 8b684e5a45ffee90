// Stand-in for the Mobile Ads SDK's OnUserEarnedRewardListener (com.google.android.gms.ads.OnUserEarnedRewardListener) under the shrunk name r5.n_2 (the RewardItem argument dropped).
package r5;

public interface n_2 {
    void b();
}
