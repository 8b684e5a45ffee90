/*
 * Read-only view of a range of a parent sequence. get shifts each index by offset, and the
 * backing-array hooks add offset to the parent's start so toArray can copy straight from the
 * shared array. subList maps back onto the parent, so views are not nested inside one another.
 */
package app.games;

/**
 * A view of a range of another immutable sequence.
 */
public final class SubList extends ImmutableSequence {
  public final ImmutableSequence parentList;

  public final transient int offset;

  public final transient int length;

  public SubList(ImmutableSequence parentSequence, int offset, int length) {
    this.parentList = parentSequence;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final int size() {
    return this.length;
  }

  @Override
  public final Object get(int index) {
    IndexChecks.checkElementIndex(index, this.length);
    // The index is checked against this view's length before shifting, so positions outside the
    // range fail even when the parent has them.
    return this.parentList.get(index + this.offset);
  }

  @Override
  public final int arrayEnd() {
    // With a RegularImmutableList parent (start 0), offset 2 and length 3 cover array slots 2 up
    // to 5.
    return this.parentList.arrayStart() + offset + length;
  }

  @Override
  public final int arrayStart() {
    return this.parentList.arrayStart() + offset;
  }

  @Override
  public final Object[] backingArray() {
    return this.parentList.backingArray();
  }

  @Override
  public final ImmutableSequence subList(int fromIndex, int toIndex) {
    IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
    // A view at offset 2 turns subList(1, 3) into parent.subList(3, 5).
    return this.parentList.subList(fromIndex + this.offset, toIndex + this.offset);
  }

}
