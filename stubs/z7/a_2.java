// Stand-in for Play Core's ReviewInfo (com.google.android.play.core.review.ReviewInfo) under the shrunk name z7.a_2: b() = no-op flag (no dialog to show), g() = the confirmation PendingIntent.
package z7;

import android.app.PendingIntent;

public final class a_2 {
    private final boolean noOp;
    private final PendingIntent confirmation;

    public a_2(boolean noOp, PendingIntent confirmation) {
        this.noOp = noOp;
        this.confirmation = confirmation;
    }

    public boolean b() {
        return noOp;
    }

    public PendingIntent g() {
        return confirmation;
    }
}
