/*
 * Returns color state lists for a resource id, using the platform lookup from API 23 and, below
 * that, inflating the XML itself and caching the result per context with the configuration it was
 * built under. A cached list is reused only while the context's configuration still equals the
 * stored one. Drawables go straight to the shared drawable cache.
 */
package appcompat.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

import color.ColorStateListInflater;

import compat.ColorCompat;

import drawable.InternalDrawableCache;

/**
 * Loads color state lists and drawables, caching inflated color state lists per context
 * and configuration on older platform versions.
 */
public final class TintResourceCache {

    /**
     * One reusable TypedValue per thread, so resolving a resource outside the lock allocates only
     * on a thread's first call.
     */
    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();

    /**
     * Weak keys let an unreachable context drop its whole table of entries, keyed by resource id;
     * read and written only under cacheLock.
     */
    public static final WeakHashMap<Context, SparseArray<CacheEntry>> colorCache = new WeakHashMap<>(0);
    public static final Object cacheLock = new Object();

    public static ColorStateList loadColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }

        ColorStateList tintList = null;
        ColorStateList cached = null;

        // Only the lookup and stale-entry removal hold the lock; inflation below runs unlocked, so
        // two threads can both inflate and add the same id.
        synchronized (cacheLock) {
            final SparseArray<CacheEntry> entries = colorCache.get(context);
            if (entries != null && entries.size() > 0) {
                CacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // A changed configuration makes the stored list stale, so it is returned only
                    // on an exact match and removed otherwise.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        cached = entry.colors;
                    } else {
                        // Configurations don't match so let's remove the entry
                        entries.remove(resId);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }

        Resources r = context.getResources();
        TypedValue value = tempValue.get();
        if (value == null) {
            value = new TypedValue();
            tempValue.set(value);
        }
        r.getValue(resId, value, true);

        // True when the value resolved to a plain color integer; only otherwise is the id read as
        // an XML color state list.
        final boolean hasComplexColor = value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        if (!hasComplexColor) {
            final Resources resources = context.getResources();
            final XmlResourceParser parser = resources.getXml(resId);
            try {
                tintList = ColorStateListInflater.inflate(resources, parser, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        // A null list here means either a plain color or a failed inflation; neither is cached,
        // and both go to the compat fallback.
        if (tintList != null) {
            addToCache(context, resId, tintList);
            return tintList;
        }

        return ColorCompat.getColorStateList(context, resId);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return InternalDrawableCache.getInstance().getDrawable(context, resId);
    }

    public static void addToCache(Context context, int resId,
                                  ColorStateList tintList) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> entries = colorCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorCache.put(context, entries);
            }
            // Records the configuration at insertion time, which the equality check on lookup
            // compares against.
            entries.append(resId, new CacheEntry(tintList, context.getResources().getConfiguration()));
        }
    }

    public static final class CacheEntry {
        public final ColorStateList colors;
        public final Configuration configuration;

        public CacheEntry(ColorStateList colors, Configuration configuration) {
            this.colors = colors;
            this.configuration = configuration;
        }
    }

}
