/*
 * Base for read-only list iterators: add, set and remove all throw UnsupportedOperationException,
 * so subclasses only supply the navigation methods.
 */
package app.games;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class UnmodifiableListIterator implements ListIterator, Iterator {

  @Deprecated
  public final void throwUnsupported() {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void add(Object e) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void remove() {
    // Throws through throwUnsupported, the same exception the other mutators raise.
    this.throwUnsupported();
    throw null;
  }

  @Override
  @Deprecated
  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }

}
