/*
 * Runs one of two deferred actions, chosen by the kind given at construction. Kind 0 passes the
 * Context held in an AdRequestInfo payload to a shared component. Any other kind treats a k6_2
 * payload as the app going to the background: it logs this, sets background flags and reports when
 * it happened.
 */
package app.workutil;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.ec_2;
import com.google.android.gms.internal.measurement.hc_2;

import v7.g6_2;
import v7.k6_2;
import v7.l6_2;
import v7.t2_2;

public final class BackgroundTask implements Runnable {

	public final int kind;
	public final Object payload;

	public BackgroundTask(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		Object payload = this.payload;
		switch (kind) {
			case 0:
				AdRequestInfo info = (AdRequestInfo)payload;
				info.getClass();
				x5.q_2.A.m.a(info.a);
				break;
			default:
				k6_2 task = (k6_2)payload;
				d6.e_2 owner = task.u;
				long timestamp = task.s;
				((g6_2)owner.b).s();
				g6_2 app = (g6_2)owner.b;
				app.j().F.c("Application going to the background");
				app.q().K.a(true);
				app.s();
				app.w = true;
				// The lifecycle is reset and notified with the task's t value only when the F
				// check fails.
				if (!app.h().F()) {
					l6_2 lifecycle = app.y;
					lifecycle.c.a();
					lifecycle.a(task.t, false, false);
				}
				((hc_2)ec_2.t.get()).a();
				// When the B check on C0 passes, the timestamp is only logged; otherwise it is
				// sent as an "_ab" event with origin "auto" and an empty Bundle.
				if (app.h().B(null, v7.a0_2.C0)) {
					t2_2 logger = app.j();
					Long timestampMillis = timestamp;
					logger.E.b(timestampMillis, "Application backgrounded at: timestamp_millis");
				} else {
					app.v().T(timestamp, new Bundle(), "auto", "_ab");
				}
				break;
		}
	}
}
