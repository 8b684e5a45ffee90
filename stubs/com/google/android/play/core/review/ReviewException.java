// Stand-in for Play Core's ReviewException (com.google.android.play.core.review.ReviewException): here the Play Store missing error (-1).
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    /**
     * Fixed here; Play Core's class takes the code from its constructor.
     */
    public final int errorCode = -1;

    public ReviewException() {
        super("Play Store app is either not installed or not the official version");
    }
}
