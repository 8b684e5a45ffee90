package app.games;

import com.google.android.gms.internal.ads.vc2;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Spliterator;

/**
 * Base for read-only collections; every mutator throws UnsupportedOperationException.
 */
public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
  public static final Object[] EMPTY_ARRAY = new Object[0];

  @Override
  @Deprecated
  public final boolean add(Object e) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean addAll(Collection newElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean remove(Object object) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean removeAll(Collection oldElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean retainAll(Collection elementsToKeep) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Spliterator spliterator() {
    return vc2.c(this);
  }

  @Override
  public final Object[] toArray() {
    // An empty collection returns the shared EMPTY_ARRAY itself rather than a new array.
    return this.toArray(EMPTY_ARRAY);
  }

  @Override
  public final Object[] toArray(Object[] other) {
    Objects.requireNonNull(other);
    int size = this.size();
    int otherSize = other.length;
    Object[] result;
    // Caller's array is too short: copy straight from the backing range when there is one, keeping
    // the caller array's runtime type.
    if (otherSize < size) {
      Object[] internal = this.backingArray();
      if (internal != null) {
        return Arrays.copyOfRange(internal, this.arrayStart(), this.arrayEnd(), other.getClass());
      }

      // Shrinking to 0 and then growing to size gives a fresh array of the caller's component type
      // with size slots for copyInto to fill.
      result = Arrays.copyOf(other, 0);
      result = Arrays.copyOf(result, size);
    } else if (otherSize > size) {
      // As Collection.toArray requires, the slot after the last element is set to null.
      other[size] = null;
      result = other;
    } else {
      result = other;
    }

    this.copyInto(result);
    return result;
  }

  /** Copies the elements into the start of the given array and returns how many were copied. */
  abstract int copyInto(Object[] other);

  /** End index (exclusive) of this collection's elements in its backing array. */
  abstract int arrayEnd();

  /** Start index of this collection's elements in its backing array. */
  abstract int arrayStart();

  /** The array holding the elements, or null if there is none. */
  abstract Object[] backingArray();

}
