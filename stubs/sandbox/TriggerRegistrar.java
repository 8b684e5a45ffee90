// Stand-in for the Facebook SDK's privacy-sandbox trigger manager (GpsAraTriggersManager, a Kotlin object) under the name sandbox.TriggerRegistrar.
package sandbox;

import measurement.MeasurementClient;

public final class TriggerRegistrar {
    public static final TriggerRegistrar INSTANCE = new TriggerRegistrar();
    public static boolean enabled;
    public static MeasurementClient client;
    public static String triggerUrl;
}
