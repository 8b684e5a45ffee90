// Stand-in for the Mobile Ads SDK's signal provider interface (com.google.android.gms.internal.ads) under the name signals.SignalSource.
package signals;

public interface SignalSource {
    query.QueryResult getSignals();
}
