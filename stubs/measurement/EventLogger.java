// Stand-in for the measurement SDK's event-logging interface (shrunk, com.google.android.gms.measurement.internal) under the name measurement.EventLogger.
package measurement;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String origin, String name, Bundle params);
}
