/*
 * Static helpers that turn small integer codes into wrap constants and data-type names, offset a
 * base value by a scaled height, and build strings. The instance is a component factory that
 * returns the ScheduledExecutorService read from ExecutorsRegistrar.c.
 */
package app.collision;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import o8.ComponentContainer;
import o8.ComponentFactory;
import enums.EnumValues;
import app.scene.SkeletonActor;
import app.ui.Frame;

import java.util.concurrent.ScheduledExecutorService;

public final class AppUtils implements ComponentFactory {
    public static int[] fromValueArray() {
        return EnumValues.range(8);
    }

    // Maps a wrap mode to its GL constant
    public static int toGlWrap(int i) {
        if (i == 1) {
            return 33648;
        }
        if (i == 2) {
            return 33071;
        }
        // Any code other than 1, 2 or 3 ends here with a NullPointerException, since throw null
        // throws one.
        if (i != 3) {
            throw null;
        }
        return 10497;
    }

    /**
     * Example: a scaled height of 10, scale 2 and base 5 give 25. computeOffset below subtracts
     * the same kind of product from base instead.
     */
    public static float applyScale(Frame frame, float scale, float base) {
        return frame.scaledHeight() * scale + base;
    }

    public static float computeOffset(SkeletonActor actor, float scale, float base) {
        return base - actor.getScaledHeight() * scale;
    }

    public static StringBuilder concatWithValue(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        return sb;
    }

    public static String getDataTypeName(int i) {
        if (i == 1) {
            return "USER_DATA";
        }
        if (i == 2) {
            return "APP_DATA";
        }
        if (i == 3) {
            return "CUSTOM_DATA";
        }
        if (i == 4) {
            return "CUSTOM_EVENTS";
        }
        // Unknown codes give the four-letter string "null", not a null reference.
        return "null";
    }

    @Override
    public Object create(ComponentContainer container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
    }
}
