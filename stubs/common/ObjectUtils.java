// Stand-in for Play services' Objects (com.google.android.gms.common.internal.Objects) under the name common.ObjectUtils; ToStringHelper.add takes the value first.
package common;

import java.util.ArrayList;
import java.util.List;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static final class ToStringHelper {
        private final Object owner;
        private final List<String> parts = new ArrayList<>();

        public ToStringHelper(Object owner) {
            this.owner = owner;
        }

        public ToStringHelper add(Object value, String name) {
            parts.add(name + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            return owner.getClass().getSimpleName() + "{" + String.join(", ", parts) + "}";
        }
    }
}
