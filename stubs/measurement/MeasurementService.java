// Stand-in for the measurement SDK's event front end (shrunk, com.google.android.gms.measurement.internal) under the name measurement.MeasurementService: keeps the events logged.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementService {
    public final Object host;
    public final Object clock;
    public final List<Object[]> events = new ArrayList<>();

    public MeasurementService(Object host, Object clock) {
        this.host = host;
        this.clock = clock;
    }

    public Object getClock() {
        return clock;
    }

    // Keeps origin, name, params, the two flags and the timestamp of each event.
    public synchronized void logEventInternal(String origin, String name, Bundle params, boolean flag1, boolean flag2, long timestampMillis) {
        events.add(new Object[] {origin, name, params, flag1, flag2, timestampMillis});
    }
}
