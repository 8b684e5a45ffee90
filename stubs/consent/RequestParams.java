// Stand-in for the UMP SDK's ConsentRequestParameters (com.google.android.ump.ConsentRequestParameters) under the name consent.RequestParams; new RequestParams(builder) = builder.build().
package consent;

public final class RequestParams {
    public final boolean underAgeTag;

    public RequestParams(Builder builder) {
        this.underAgeTag = builder.underAgeTag;
    }

    public static final class Builder {
        public boolean underAgeTag;
    }
}
