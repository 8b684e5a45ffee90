// Stand-in for FirebaseRemoteConfigSettings (com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings) under the shrunk name fa.f_2.
package fa;

/**
 * Keeps only the fetch interval; Firebase's settings also carry a fetch timeout.
 */
public final class f_2 {
    public final long minimumFetchIntervalInSeconds;

    public f_2(a_2 builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    // FirebaseRemoteConfigSettings.Builder; a = setMinimumFetchIntervalInSeconds.
    public static final class a_2 {
        public long minimumFetchIntervalInSeconds = 43200L;

        public a_2 a(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + seconds + " is an invalid argument");
            }
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }
    }
}
