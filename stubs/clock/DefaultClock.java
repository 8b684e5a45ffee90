// Stand-in for Play services' DefaultClock (com.google.android.gms.common.util.DefaultClock) under the name clock.DefaultClock: the system clock, which callers only null-check.
package clock;

public final class DefaultClock {
}
