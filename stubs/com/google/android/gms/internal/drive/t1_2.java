// Stand-in for a Play Games v2 call (unlock an achievement) that R8 moved to com.google.android.gms.internal.drive under the shrunk name t1_2: the achievement id, handed to signInSilently inside an e41.
package com.google.android.gms.internal.drive;

public final class t1_2 {
    public final String achievementId;

    public t1_2(String achievementId) {
        this.achievementId = achievementId;
    }
}
