// Stand-in for Play Core's review service wrapper (com.google.android.play.core.review) under the name review.ReviewService: the connector stands for an installed Play Store, to which nothing connects.
package review;

import android.content.Context;

import playcore.PlayCoreLogger;
import playcore.ServiceConnector;

public final class ReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");

    public final String packageName;
    public final ServiceConnector connector;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        this.connector = new ServiceConnector(logger);
    }
}
