/*
 * Holds one value or none; the one-argument constructor refuses null, so isPresent and get both
 * rely on null meaning empty.
 */
package jalrinia;

import java.util.NoSuchElementException;

public final class Optional<T> {
    public final T value;

    public Optional(T value) {
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = value;
    }

    public Optional() {
        this.value = null;
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    public final T get() {
        T value = this.value;
        // Calling get on an empty instance throws NoSuchElementException.
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }
}
