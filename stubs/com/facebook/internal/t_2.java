// Stand-in for the Facebook SDK's FeatureManager (com.facebook.internal.FeatureManager) under the shrunk name t_2; only its Callback is used.
package com.facebook.internal;

public final class t_2 {
    // FeatureManager.Callback; d = onCompleted(enabled).
    public interface a_2 {
        void d(boolean enabled);
    }
}
