// Stand-in for Kotlin's KClass (kotlin.reflect.KClass) under the shrunk name lc.b_2.
package lc;

/**
 * Declares none of KClass's members.
 */
public interface b_2 {
}
