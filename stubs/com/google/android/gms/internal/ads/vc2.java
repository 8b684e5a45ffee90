// Stand-in for an R8 API outline (com.google.android.gms.internal.ads, shrunk vc2): c(collection) = an immutable, non-null, ordered spliterator of it.
package com.google.android.gms.internal.ads;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public final class vc2 {
    private vc2() {
    }

    public static <T> Spliterator<T> c(Collection<T> collection) {
        return Spliterators.spliterator(collection, Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED);
    }
}
