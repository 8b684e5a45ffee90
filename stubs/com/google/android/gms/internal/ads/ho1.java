// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name ho1: a marker interface.
package com.google.android.gms.internal.ads;

public interface ho1 {
}
