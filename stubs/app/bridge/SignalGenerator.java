// Stand-in for the Mobile Ads SDK's signal generator (com.google.android.gms.internal.ads) under the name app.bridge.SignalGenerator: nothing is collected; a request answers an empty result.
package app.bridge;

import android.content.Context;

import query.QueryResult;

public final class SignalGenerator {
    public Context context;

    public Request buildSignalRequest(Context context, Object info, String format, Object extras, Object listener) {
        return new Request();
    }

    public static final class Request {
        public QueryResult b() {
            return new QueryResult();
        }
    }
}
