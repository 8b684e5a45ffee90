// Stand-in for the measurement client behind Firebase Analytics, under the shrunk name m1_2: keeps the events logged, sends nothing.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class m1_2 {
    public final List<j2_2> events = new ArrayList<>();

    public void f(j2_2 task) {
        synchronized (events) {
            events.add(task);
        }
    }
}
