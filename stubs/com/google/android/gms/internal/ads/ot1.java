// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name ot1: a future callback; f = onSuccess, k = onFailure.
package com.google.android.gms.internal.ads;

public interface ot1 {
    void f(Object result);

    void k(Throwable t);
}
