// Stand-in for Guava's ImmutableList (com.google.common.collect.ImmutableList) under the shrunk name p_2.
package com.google.common.collect;

import java.util.AbstractList;

public abstract class p_2<E> extends AbstractList<E> {
    // A static of ImmutableList that R8 left read only to run the class initializer; its value is not used.
    public static int t;
}
