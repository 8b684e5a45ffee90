// Stand-in for Kotlin's KProperty (kotlin.reflect.KProperty) under the shrunk name lc.e_2.
package lc;

/**
 * Declares none of KProperty's members.
 */
public interface e_2 extends a_2 {
}
