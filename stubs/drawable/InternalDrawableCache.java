// Stand-in for AndroidX AppCompat's ResourceManagerInternal (androidx.appcompat.widget) under the name drawable.InternalDrawableCache; hands on to the framework.
package drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class InternalDrawableCache {
    private static final InternalDrawableCache INSTANCE = new InternalDrawableCache();

    public static InternalDrawableCache getInstance() {
        return INSTANCE;
    }

    /**
     * No AppCompat tinting or caching; the framework loads it.
     */
    public Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
