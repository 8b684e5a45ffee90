/*
 * Adds a suppressed exception to a cause, calling Throwable.addSuppressed directly when the
 * Android SDK level is 19 or higher or unknown, and otherwise deferring to Suppressor. SdkVersion
 * reads that level once, by reflection, when it is initialized.
 */
package errors

import ac.Suppressor

open class ThrowableSuppressor : Suppressor() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        // A null level also takes the direct path.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    object SdkVersion {
        // Android SDK level read by reflection; null when not on Android or not positive
        @JvmField
        val sdkInt: Int?

        init {
            val parsed: Int? = runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            }.getOrNull()
            sdkInt = parsed?.takeIf { it > 0 }
        }
    }
}
