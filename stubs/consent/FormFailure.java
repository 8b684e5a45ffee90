// Stand-in for the UMP SDK's FormError (com.google.android.ump.FormError) under the name consent.FormFailure.
package consent;

public final class FormFailure {
    public final int errorCode;
    public final String message;

    public FormFailure(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
