// Stand-in for Play Core's ReviewManager (com.google.android.play.core.review) under the name review.ReviewClient; b = the main Handler the review dialog reports to.
package review;

import android.os.Handler;
import android.os.Looper;

public final class ReviewClient {
    public final ReviewService service;
    public final Handler b = new Handler(Looper.getMainLooper());

    public ReviewClient(ReviewService service) {
        this.service = service;
    }
}
