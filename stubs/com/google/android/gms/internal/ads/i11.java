// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name i11: the delayed banner loader; a converts a failure to an AdError, d hears it by N.
package com.google.android.gms.internal.ads;

import ads.client.AdError;

public final class i11 {
    public Converter a;
    public ErrorListener d;

    public interface Converter {
        ErrorMapper c();
    }

    public interface ErrorMapper {
        AdError a(Throwable t);
    }

    public interface ErrorListener {
        void N(AdError error);
    }
}
