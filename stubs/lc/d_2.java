// Stand-in for Kotlin's KProperty1 (kotlin.reflect.KProperty1) under the shrunk name lc.d_2.
package lc;

public interface d_2 extends e_2 {
    // getGetter.
    void c();

    Object h(Object receiver, Object value);
}
