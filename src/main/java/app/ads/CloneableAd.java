/*
 * Declares an ad that can be cloned, exposes its configuration and an error object, and can be
 * reset.
 */
package app.ads;

import com.google.android.gms.internal.ads.c1_2;

public interface CloneableAd extends Cloneable {
    AdConfig getAdConfig();

    c1_2 getAdError();

    void reset();
}
