// Stand-in for libGDX's Array (com.badlogic.gdx.utils.Array) under the shrunk name n3.a_2: s = items, t = size.
package n3;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Callers read the items and the size directly, under the shrunk names s/t and, where files were
 * renamed by hand, under the real name size; every change of size goes through resized(), which
 * keeps the names equal. The readable names (util.ObjectList and others) extend this class.
 */
public class a_2<T> implements Iterable<T> {
    public T[] s;
    public int t;
    public int size;

    @SuppressWarnings("unchecked")
    public a_2() {
        s = (T[]) new Object[16];
    }

    protected void resized(int newSize) {
        t = size = newSize;
    }

    /** add */
    public void f(T value) {
        if (t == s.length) {
            s = Arrays.copyOf(s, Math.max(8, (int) (t * 1.75f)));
        }
        s[t] = value;
        resized(t + 1);
    }

    public void add(T value) {
        f(value);
    }

    /** addAll(items, start, count), in the argument order Biome calls it. */
    public void addAll(int start, int count, T[] items) {
        for (int i = start; i < start + count; i++) {
            f(items[i]);
        }
    }

    /** addAll(items, start, count) with the items as a plain Object array. */
    @SuppressWarnings("unchecked")
    public void h(int start, int count, Object[] items) {
        addAll(start, count, (T[]) items);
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

    /** removeIndex */
    public T v(int index) {
        T value = get(index);
        System.arraycopy(s, index + 1, s, index, t - index - 1);
        s[t - 1] = null;
        resized(t - 1);
        return value;
    }

    public T removeIndex(int index) {
        return v(index);
    }

    public int indexOf(T value, boolean identity) {
        for (int i = 0; i < t; i++) {
            if (identity ? s[i] == value : value == null ? s[i] == null : value.equals(s[i])) {
                return i;
            }
        }
        return -1;
    }

    public void clear() {
        Arrays.fill(s, 0, t, null);
        resized(0);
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
        resized(newSize);
        return s;
    }

    @Override
    public b_2<T> iterator() {
        // Each call makes a new iterator, so nested loops work; libGDX's Array reuses cached
        // iterators and by default throws on nested use.
        return new b_2<>(this);
    }

    /** Stand-in for Array.ArrayIterator, which hand-renamed files name after their own array names. */
    public static class b_2<T> implements util.ObjectList.ArrayIterator<T>, util.ObjectList.ItemIterator<T>,
            util.ObjectList.Iter<T>, util.ObjectList.ObjectIterator<T>, n3.ObjectList.ArrayIterator<T>,
            n3.ObjectList.ObjectIterator<T>, util.ItemList.Iter<T> {
        private final a_2<T> array;
        private int index;

        /**
         * remove() is not overridden, so it throws UnsupportedOperationException, where Array's
         * iterator removes the item it last returned.
         */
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
    }
}
