// Stand-in for Play services' TaskApiCall (com.google.android.gms.common.api.internal.TaskApiCall) under the name requests.RequestBuilder; its Builder's run and setMethodKey inlined to the fields request and id.
package requests;

public final class RequestBuilder {
    public final ApiRequest request;
    public final int methodKey;

    private RequestBuilder(ApiRequest request, int methodKey) {
        this.request = request;
        this.methodKey = methodKey;
    }

    public static final class Builder<T> {
        public ApiRequest request;
        public int id;

        public RequestBuilder build() {
            if (request == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            return new RequestBuilder(request, id);
        }
    }
}
