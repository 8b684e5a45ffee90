// Stand-in for the measurement SDK's AppMeasurementDynamiteService (com.google.android.gms.measurement.internal): holds the measurement core (shrunk field s).
package com.google.android.gms.measurement.internal;

import v7.y3_2;

public final class AppMeasurementDynamiteService {
    public final y3_2 s;

    public AppMeasurementDynamiteService(y3_2 core) {
        this.s = core;
    }
}
