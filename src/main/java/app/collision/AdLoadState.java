/*
 * Plain public fields that hold flags, codes and request ids separately for interstitial and
 * rewarded ads. rewardCode is an Integer, so null can stand for no code, which is kept apart from
 * a code of 0.
 */
package app.collision;

/**
 * Ad events, set by the ad callbacks on the UI thread and read and cleared by the game on its
 * next frame (GameScreen2 through its ViewState).
 */
public class AdLoadState {
    public boolean interstitialFailed;
    public boolean interstitialClosed;
    public int interstitialCode;
    public boolean interstitialUnavailable;
    public int interstitialRequestId;
    public boolean rewardedLoaded;
    public boolean rewardedFailed;
    public boolean rewardedClosed;
    public int rewardedCode;
    public boolean rewardedUnavailable;
    public int rewardedRequestId;
    public boolean rewardEarned;
    public Integer rewardCode;
}
