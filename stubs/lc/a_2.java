// Stand-in for Kotlin's KCallable (kotlin.reflect.KCallable) under the shrunk name lc.a_2.
package lc;

/**
 * Declares none of KCallable's members.
 */
public interface a_2 {
}
