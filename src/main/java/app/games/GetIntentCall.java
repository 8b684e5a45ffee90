/*
 * Starts a request for an Intent for an account name, with the code and flags fixed at -1.
 */
package app.games;

import com.google.android.gms.common.api.b_2;

import requests.RequestBuilder;
import com.google.android.gms.tasks.Task;

public final class GetIntentCall implements ApiCall {
    public final String accountName;
    public final int requestCode;
    public final int requestFlags;

    public GetIntentCall(String str) {
        this.accountName = str;
        this.requestCode = -1;
        this.requestFlags = -1;
    }

    @Override
    public final Task call(b_2 googleApi) {
        RequestBuilder.Builder builder = new RequestBuilder.Builder<>();
        int i = this.requestFlags;
        String str = this.accountName;
        int i2 = this.requestCode;
        // The fields are passed as name, code, flags, matching the order of GetIntentRequest's
        // constructor. The builder id and the 0 passed to c are fixed values.
        builder.request = new GetIntentRequest(str, i2, i);
        builder.id = 6701;
        return googleApi.c(0, builder.build());
    }
}
