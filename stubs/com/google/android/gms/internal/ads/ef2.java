// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name ef2: a playback state whose i carries d.
package com.google.android.gms.internal.ads;

public final class ef2 {
    public State i;

    public static final class State {
        public Object d;
    }
}
