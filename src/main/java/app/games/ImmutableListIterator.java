/*
 * Cursor over an ImmutableSequence that sits between elements: index is the position of the next
 * element, from 0 up to size. advance reads and then increments, rewind decrements and then reads,
 * and the ListIterator methods delegate to them.
 */
package app.games;

import java.util.NoSuchElementException;

public final class ImmutableListIterator extends UnmodifiableListIterator {

  public final int size;

  public int index;

  public final ImmutableSequence list;

  public ImmutableListIterator(ImmutableSequence list, int index) {
    this.size = list.size();
    IndexChecks.checkPositionIndex(index, this.size);
    this.index = index;
    this.list = list;
  }

  public final boolean canAdvance() {
    return this.index < this.size;
  }

  public final boolean canRewind() {
    return this.index > 0;
  }

  /**
   * For a 3-element list at index 2, advance returns get(2) and leaves index 3, so canAdvance
   * turns false; rewind then returns get(2) again.
   */
  public final Object advance() {
    if (!canAdvance()) throw new NoSuchElementException();
    else return list.get(index++);
  }

  public final Object rewind() {
    if (!canRewind()) throw new NoSuchElementException();
    else return list.get(--index);
  }

  @Override
  public final boolean hasNext() {
    return canAdvance();
  }

  @Override
  public final boolean hasPrevious() {
    return canRewind();
  }

  @Override
  public final Object next() {
    return advance();
  }

  @Override
  public final int nextIndex() {
    return this.index;
  }

  @Override
  public final Object previous() {
    return rewind();
  }

  @Override
  public final int previousIndex() {
    // Is -1 when the cursor is at the start.
    return this.index - 1;
  }

}
