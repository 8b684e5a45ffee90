// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name fi: a message builder; f() = copyOnWrite, t = its message.
package com.google.android.gms.internal.ads;

public final class fi {
    public Object t;

    public void f() {
    }
}
