// Stand-in for the measurement SDK's service host (shrunk, com.google.android.gms.measurement.internal) under the name measurement.MeasurementHost.
package measurement;

public interface MeasurementHost {
    // Checks that the caller may log with an explicit origin.
    void verify();
}
