// Stand-in for the measurement SDK's utilities (shrunk, com.google.android.gms.measurement.internal) under the shrunk name v7.b7_2.
package v7;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.c1_2;

public final class b7_2 {
    // Answers a receiver with one boolean, under the key "r".
    public void Q(c1_2 receiver, boolean value) {
        Bundle result = new Bundle();
        result.putBoolean("r", value);
        receiver.send(result);
    }
}
