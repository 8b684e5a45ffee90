/*
 * Holds a signal generator, two strings and a label so that a later run passes the callback,
 * payload and label, in that order, to the generator's handler.a.
 */
package app.bridge;

import com.google.android.gms.internal.ads.ts0;

public final class DelayedTask implements Runnable {
    public final String callback;
    public final ts0 label;
    public final SignalGenerator name;
    public final String payload;

    public DelayedTask(SignalGenerator generator, String callback, String payload, ts0 label) {
        this.name = generator;
        this.callback = callback;
        this.payload = payload;
        this.label = label;
    }

    @Override
    public final void run() {
        this.name.handler.a(this.callback, this.payload, this.label);
    }
}
