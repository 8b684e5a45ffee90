// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name de2: the player class whose static V is read.
package com.google.android.gms.internal.ads;

public final class de2 {
    public static int V;
}
