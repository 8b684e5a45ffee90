// Stand-in for Guava's SingletonImmutableList (com.google.common.collect.SingletonImmutableList) under the shrunk name d0_2.
package com.google.common.collect;

public final class d0_2<E> extends p_2<E> {
    public final E element;

    public d0_2(E element) {
        if (element == null) {
            throw new NullPointerException();
        }
        this.element = element;
    }

    @Override
    public E get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("index: " + index);
        }
        return element;
    }

    @Override
    public int size() {
        return 1;
    }
}
