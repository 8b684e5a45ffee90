// Stand-in for Play services' ApiExceptionUtil (com.google.android.gms.common.internal.ApiExceptionUtil) under the name reflection.StatusConverter.
package reflection;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class StatusConverter {
    private StatusConverter() {
    }

    public static ApiException fromStatus(Status status) {
        // Always a plain ApiException, whereas ApiExceptionUtil returns a ResolvableApiException
        // when the status has a resolution.
        return new ApiException(status);
    }
}
