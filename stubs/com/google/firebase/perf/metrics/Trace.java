// Stand-in for Firebase Performance's Trace (com.google.firebase.perf.metrics.Trace): keeps its metrics, uploads nothing.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public final class Trace {
    // The trace name (shrunk field name v).
    public final String v;
    public final Map<String, Long> metrics = new HashMap<>();

    public Trace(String name) {
        this.v = name;
    }

    /**
     * Stores any value, without Firebase Performance's metric-name and trace-state checks.
     */
    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }
}
