// Stand-in for the Facebook SDK's GPS debug logger (com.facebook.appevents.gps.GpsDebugLogger) under the name measurement.MeasurementClient.
package measurement;

import android.content.Context;

/**
 * Only keeps the context and logs nothing.
 */
public final class MeasurementClient {
    public final Context context;

    public MeasurementClient(Context context) {
        this.context = context;
    }
}
