// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name qe1: an event.
package com.google.android.gms.internal.ads;

public final class qe1 {
}
