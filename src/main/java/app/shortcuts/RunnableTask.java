/*
 * Runs one of several deferred actions on a target object, with kind choosing the action. Each
 * case casts target to its own type, so kind and target must be paired or run throws
 * ClassCastException. Case 4 delegates to handleTimeout, and the other cases act inline.
 */
package app.shortcuts;

import android.os.SystemClock;

import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;
import com.google.android.gms.internal.ads.b30;
import com.google.android.gms.internal.ads.bf;
import com.google.android.gms.internal.ads.c50;
import com.google.android.gms.internal.ads.cf;
import com.google.android.gms.internal.ads.e40;
import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.h40;
import com.google.android.gms.internal.ads.hf1;
import com.google.android.gms.internal.ads.qc_2;
import com.google.android.gms.internal.ads.sd1;
import com.google.android.gms.internal.ads.v60;
import com.google.android.gms.internal.ads.xt0;

import java.util.ArrayList;

import ads.client.AdError;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Acts only while the tracker's c flag is false, and checks it under the tracker's lock. The
     * elapsed time is elapsedRealtime minus tracker.d, cast to int; for example, 5000 and 2000
     * give 3000. Timeout notices and an exception follow.
     */
    private final void handleTimeout() {
        xt0 tracker = (xt0) this.target;
        synchronized (tracker) {
            if (!tracker.c) {
                services.AdsServices.instance.clock.getClass();
                tracker.d("com.google.android.gms.ads.MobileAds", (int) (SystemClock.elapsedRealtime() - tracker.d), "Timeout.", false);
                tracker.l.a("com.google.android.gms.ads.MobileAds", "timeout");
                tracker.o.i("com.google.android.gms.ads.MobileAds", "timeout");
                tracker.e.b(new Exception());
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PlayGamesAppShortcutsActivity playGamesAppShortcutsActivity = (PlayGamesAppShortcutsActivity) this.target;
                // Launches the activity's stored intent before finishing the activity and ending
                // the process with System.exit, so the break after it is never reached.
                playGamesAppShortcutsActivity.startActivityForResult(playGamesAppShortcutsActivity.s, 1005000001);
                playGamesAppShortcutsActivity.finish();
                System.exit(0);
                break;
            case 1:
                ek.a(((qc_2) this.target).a);
                break;
            case 2:
                // The check and the flag change happen under lock u, so only one run reports the
                // move to background. It reports only when v and w are both true, then clears v
                // and calls every listener with false. Each listener's exception is logged so
                // later listeners still run.
                synchronized (((bf) this.target).u) {
                    if (((bf) this.target).v && ((bf) this.target).w) {
                        ((bf) this.target).v = false;
                        b30.b("App went background");
                        for (cf listener : (ArrayList<cf>) ((bf) this.target).x) {
                            try {
                                listener.a(false);
                            } catch (Exception e) {
                                b30.e("", e);
                            }
                        }
                    } else {
                        b30.b("App is still foreground");
                    }
                }
                break;
            case 3:
                e40 player = ((c50) this.target).x;
                // With no player there is nothing to do.
                if (player != null) {
                    ((h40) player).g();
                }
                break;
            case 4:
                handleTimeout();
                break;
            case 5:
                ((v60) this.target).Z();
                break;
            default:
                sd1 loader = (sd1) this.target;
                loader.getClass();
                AdError error = hf1.d(6, null, null);
                loader.d.N(error);
                break;
        }
    }
}
