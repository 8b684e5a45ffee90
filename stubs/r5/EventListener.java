// Stand-in for the Mobile Ads SDK's OnPaidEventListener (com.google.android.gms.ads.OnPaidEventListener) under the name r5.EventListener: a parameter type only.
package r5;

/**
 * Declares no methods, whereas OnPaidEventListener declares onPaidEvent(AdValue).
 */
public interface EventListener {
}
