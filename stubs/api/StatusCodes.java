// Stand-in for Play services' CommonStatusCodes (com.google.android.gms.common.api.CommonStatusCodes) under the name api.StatusCodes.
package api;

public final class StatusCodes {
    private StatusCodes() {
    }

    public static String getStatusCodeString(int code) {
        switch (code) {
            case 4:
                return "SIGN_IN_REQUIRED";
            case 10:
                return "DEVELOPER_ERROR";
            case 16:
                return "CANCELED";
            case 17:
                return "API_NOT_CONNECTED";
            default:
                return "unknown status code: " + code;
        }
    }
}
