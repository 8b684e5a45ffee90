// Stand-in for the Mobile Ads SDK's LoadAdError (com.google.android.gms.ads.LoadAdError) under the name ads.LoadError.
package ads;

/**
 * Carries no code or message, unlike LoadAdError.
 */
public final class LoadError {
}
