// Stand-in for the measurement SDK's bundle receiver (shrunk, com.google.android.gms.internal.measurement) under the shrunk name c1_2.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface c1_2 {
    void send(Bundle result);
}
