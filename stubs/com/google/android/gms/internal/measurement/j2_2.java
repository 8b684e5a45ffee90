// Stand-in for the measurement client's log-event task, under the shrunk name j2_2: one logged event.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class j2_2 {
    public final m1_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean flag;

    public j2_2(m1_2 client, String origin, String name, Bundle params, boolean flag) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.flag = flag;
    }
}
