// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name wh0: a listener type.
package com.google.android.gms.internal.ads;

public final class wh0 {
}
