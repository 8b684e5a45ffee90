/*
 * Records an instant as wall-clock microseconds plus elapsed-realtime microseconds and can travel
 * in a Parcel. Intervals come from the elapsed-realtime reading, so changes to the wall clock
 * don't affect them.
 */
package jalrinia;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class TimePoint implements Parcelable {
    public static final Parcelable.Creator<TimePoint> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Reads the two longs in the order writeToParcel writes them, wall time first.
            return new TimePoint(parcel.readLong(), parcel.readLong());
        }

        @Override
        public final Object[] newArray(int i) {
            return new TimePoint[i];
        }
    };
    public long wallTimeMicros;
    public long elapsedMicros;

    @Override
    public final int describeContents() {
        return 0;
    }

    public TimePoint(long wallTimeMicros, long elapsedMicros) {
        this.wallTimeMicros = wallTimeMicros;
        this.elapsedMicros = elapsedMicros;
    }

    public TimePoint() {
        // Millisecond wall time is multiplied by 1000, while nanoseconds are divided by 1000 and
        // truncated.
        this(TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()), TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()));
    }

    public final long getWallTimeMicros() {
        return this.wallTimeMicros;
    }

    public final long elapsedSince() {
        // Takes a fresh reading and subtracts: stored 5,000,000 and now 5,250,000 give 250,000
        // microseconds.
        return new TimePoint().elapsedMicros - this.elapsedMicros;
    }

    public final void updateNow() {
        this.wallTimeMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.elapsedMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.wallTimeMicros);
        parcel.writeLong(this.elapsedMicros);
    }
}
