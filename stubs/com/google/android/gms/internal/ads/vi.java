// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name vi: a message value.
package com.google.android.gms.internal.ads;

public final class vi {
}
