/*
 * Serializable, mutable box for one value of any type, null until set. toString returns "null"
 * while the value is null.
 */
package reflection;

import java.io.Serializable;

public final class ValueHolder<T> implements Serializable {

    public T value;

    public ValueHolder() {

    }

    @Override
    public final java.lang.String toString() {
        return String.valueOf(value);
    }
}
