// Stand-in for Play services' ObjectWrapper (com.google.android.gms.dynamic.ObjectWrapper) under the name dynamic.ObjectWrapper: wraps one object.
package dynamic;

public final class ObjectWrapper<T> {
    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
