// Stand-in for the Mobile Ads SDK's AdSize (com.google.android.gms.ads.AdSize) under the name ads.BannerSize: DEFAULT and h are the 320x50 banner; a(context) = getHeightInPixels.
package ads;

import android.content.Context;
import android.util.TypedValue;

public final class BannerSize {
    public static final BannerSize DEFAULT = new BannerSize(320, 50);
    public static final BannerSize h = DEFAULT;

    public final int width;
    public final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a(Context context) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
