// Stand-in for Play Core's requestInAppReview call (com.google.android.play.core.review) under the name review.ReviewRequestTask: answers a review info that shows nothing.
package review;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewRequestTask implements Runnable {
    private final ReviewService service;
    private final TaskCompletionSource source;

    public ReviewRequestTask(ReviewService service, TaskCompletionSource remoteTaskSource, TaskCompletionSource source) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetResult(new z7.a_2(true, null));
    }
}
