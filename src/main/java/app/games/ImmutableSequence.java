/*
 * Read-only List base in which every query is built on the subclass's size() and get(i):
 * searching, equality, hashing and copying all loop over indices, and every mutator throws
 * UnsupportedOperationException. listIterator hands out ImmutableListIterator cursors, or one
 * shared empty iterator for empty sequences. subList returns this sequence, the shared empty list,
 * or a SubList view.
 */
package app.games;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableSequence extends ImmutableCollection implements List, RandomAccess {

  /**
   * Can be shared because, with size 0, neither advance nor rewind ever moves its index.
   */
  public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);

  @Override
  @Deprecated
  public final void add(int index, Object element) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean addAll(int index, Collection newElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean contains(Object object) {
    // Goes through indexOf, so null is never reported as contained.
    return this.indexOf(object) >= 0;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) return true;
    else if (object instanceof List) {
      List that = (List) object;
      int thatSize = that.size();
      int size = this.size();
      if (size == thatSize) {
        // Random-access lists are compared by index; any other list is walked in step with its
        // iterator.
        if (that instanceof RandomAccess) {
          for (int i = 0; i < size; ++i)
            if (!Objects.equals(this.get(i), that.get(i))) return false;

          return true;
        } else {
          ImmutableListIterator thisIterator = this.listIterator(0);
          Iterator thatIterator = that.iterator();

          Object thisItem;
          Object thatItem;
          do {
            // Sizes already match, so this normally ends the loop with both sides exhausted and
            // returns true.
            if (!thisIterator.canAdvance()) return !thatIterator.hasNext();

            if (!thatIterator.hasNext()) return false;

            thisItem = thisIterator.advance();
            thatItem = thatIterator.next();
          } while (Objects.equals(thisItem, thatItem));

          // Reached on the first pair that differs.
          return false;
        }
      } else return false;
    } else return false;
  }

  @Override
  public int copyInto(Object[] other) {
    int size = this.size();

    for (int i = 0; i < size; ++i) {
      other[i] = this.get(i);
    }

    return size;
  }

  @Override
  public final int hashCode() {
    // Uses the List hash formula, so a two-element list [a, b] hashes to 31 * (31 + a.hashCode())
    // + b.hashCode(), the same as any other list holding equal elements.
    int hashCode = 1;
    for (int i = 0; i < this.size(); ++i)
      hashCode = 31 * hashCode + this.get(i).hashCode();

    return hashCode;
  }

  @Override
  public final int indexOf(Object object) {
    // Null is never searched for and always gives -1.
    if (object == null) return -1;
    else {
      int size = this.size();
      for (int i = 0; i < size; ++i)
        if (object.equals(this.get(i))) return i;

      return -1;
    }
  }

  @Override
  public final Iterator iterator() {
    return this.listIterator(0);
  }

  @Override
  public final int lastIndexOf(Object object) {
    if (object == null) return -1;
    else {
      // Scans from the end, so the first match found is the last occurrence.
      for (int i = this.size() - 1; i >= 0; --i) {
        if (object.equals(this.get(i)))
          return i;
      }

      return -1;
    }
  }

  @Override
  public final ListIterator listIterator() {
    return this.listIterator(0);
  }

  @Override
  @Deprecated
  public final Object remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final Object set(int index, Object element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public ImmutableSequence subList(int fromIndex, int toIndex) {
    IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.size());
    // On a 5-element list, subList(0, 5) returns this, subList(3, 3) returns EMPTY, and subList(2,
    // 5) returns a SubList with offset 2 and length 3.
    int length = toIndex - fromIndex;
    return length == this.size() ? this : (length == 0 ? RegularImmutableList.EMPTY : new SubList(this, fromIndex, length));
  }

  @Override
  public final ImmutableListIterator listIterator(int index) {
    IndexChecks.checkPositionIndex(index, this.size());
    // An empty sequence accepts only index 0, which matches the shared EMPTY_ITERATOR.
    if (this.isEmpty()) return EMPTY_ITERATOR;
    else return new ImmutableListIterator(this, index);
  }

}
