// Stand-in for AndroidX's ContextCompat (androidx.core.content.ContextCompat) under the name compat.ColorCompat; hands on to the framework.
package compat;

import android.content.Context;
import android.content.res.ColorStateList;

public final class ColorCompat {
    public static ColorStateList getColorStateList(Context context, int resId) {
        return context.getColorStateList(resId);
    }
}
