package n3;

public class a_2<T> implements Iterable<T> {
    public T[] s;
    public int t;
    public java.util.Iterator<T> iterator() { return null; }
    public static class b_2<T> implements java.util.Iterator<T> { public boolean hasNext() { return false; } public T next() { return null; } }
}
