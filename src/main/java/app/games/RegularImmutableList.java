/*
 * Concrete sequence read straight from an array: get, size and copyInto use the first length
 * slots, and arrayStart 0 and arrayEnd length let toArray and SubList copy ranges without calling
 * get for each element.
 */
package app.games;

import java.util.Objects;

/**
 * Immutable list backed by the first {@code length} entries of an array.
 */
public final class RegularImmutableList extends ImmutableSequence {
  /**
   * Shared zero-length list that subList returns for empty ranges and that the empty iterator
   * walks.
   */
  public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);

  public final transient Object[] elements;

  public final transient int length;

  public RegularImmutableList(int length, Object[] elements) {
    this.elements = elements;
    this.length = length;
  }

  @Override
  public final int copyInto(Object[] other) {
    // Copies slots 0 to length - 1, the same range that arrayStart and arrayEnd report.
    System.arraycopy(this.elements, 0, other, 0, this.length);
    return this.length;
  }

  @Override
  public final Object get(int index) {
    IndexChecks.checkElementIndex(index, this.length);
    // A null slot raises an exception here instead of being returned.
    return Objects.requireNonNull(this.elements[index]);
  }

  @Override
  public final int arrayEnd() {
    return this.length;
  }

  @Override
  public final int arrayStart() {
    return 0;
  }

  @Override
  public final Object[] backingArray() {
    return this.elements;
  }

  @Override
  public final int size() {
    return this.length;
  }

}
