// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name ff1: a mediation adapter wrapper; c sets its flag, a is the adapter.
package com.google.android.gms.internal.ads;

public final class ff1 {
    public Adapter a;
    public boolean enabled;

    public void c(boolean enabled) {
        this.enabled = enabled;
    }

    public interface Adapter {
        void C3(dynamic.ObjectWrapper<?> context);
    }
}
