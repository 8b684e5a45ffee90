/*
 * Serializable, mutable boolean box that is false until set. toString returns the current value,
 * for example "true".
 */
package reflection;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {

    public boolean value;

    public BooleanHolder() {

    }

    @Override
    public final java.lang.String toString() {
        return String.valueOf(value);
    }
}
