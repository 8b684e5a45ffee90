/*
 * Serializable, mutable int box that is 0 until set. toString returns the decimal value, for
 * example "42".
 */
package reflection;

import java.io.Serializable;

public final class IntHolder implements Serializable {

    public int value;

    public IntHolder() {

    }

    @Override
    public final java.lang.String toString() {
        return String.valueOf(value);
    }
}
