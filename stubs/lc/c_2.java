// Stand-in for Kotlin's KFunction (kotlin.reflect.KFunction) under the shrunk name lc.c_2.
package lc;

/**
 * Declares none of KFunction's members.
 */
public interface c_2 extends a_2 {
}
