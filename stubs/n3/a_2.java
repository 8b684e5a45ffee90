// Stand-in for libGDX's Array (com.badlogic.gdx.utils.Array) under the shrunk name n3.a_2: s = items, t = size.
package n3;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class a_2<T> implements Iterable<T> {
    public T[] s;
    public int t;

    @SuppressWarnings("unchecked")
    public a_2() {
        s = (T[]) new Object[16];
    }

    /** add */
    public void f(T value) {
        if (t == s.length) {
            s = Arrays.copyOf(s, Math.max(8, (int) (t * 1.75f)));
        }
        s[t++] = value;
    }

    public T get(int index) {
        if (index >= t) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + t);
        }
        return s[index];
    }

    public T first() {
        if (t == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        return s[0];
    }

    public void clear() {
        Arrays.fill(s, 0, t, null);
        t = 0;
    }

    /** shrink: trims the items array to the size. */
    public T[] F() {
        if (s.length != t) {
            s = Arrays.copyOf(s, t);
        }
        return s;
    }

    /** setSize: grows the items array if needed, nulls what lies past the new size. */
    public T[] E(int newSize) {
        if (newSize > s.length) {
            s = Arrays.copyOf(s, Math.max(8, newSize));
        }
        if (newSize < t) {
            Arrays.fill(s, newSize, t, null);
        }
        t = newSize;
        return s;
    }

    @Override
    public b_2<T> iterator() {
        return new b_2<>(this);
    }

    /** Stand-in for Array.ArrayIterator. */
    public static class b_2<T> implements Iterator<T> {
        private final a_2<T> array;
        private int index;

        public b_2(a_2<T> array) {
            this.array = array;
        }

        @Override
        public boolean hasNext() {
            return index < array.t;
        }

        @Override
        public T next() {
            if (index >= array.t) {
                throw new NoSuchElementException(String.valueOf(index));
            }
            return array.s[index++];
        }

        @Override
        public void remove() {
            index--;
            System.arraycopy(array.s, index + 1, array.s, index, array.t - index - 1);
            array.s[--array.t] = null;
        }
    }
}
