// Stand-in for the Mobile Ads SDK's query info result (com.google.android.gms.internal.ads) under the name query.QueryResult.
package query;

public final class QueryResult {
}
