// Stand-in for the Mobile Ads SDK's ServerSideVerificationOptions (com.google.android.gms.ads.rewarded.ServerSideVerificationOptions) under the name h6.Options: a parameter type only.
package h6;

/**
 * Has no members, unlike the Mobile Ads SDK's class, which carries a user id and custom data set
 * through its Builder.
 */
public final class Options {
}
