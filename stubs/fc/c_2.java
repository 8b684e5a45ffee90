// Stand-in for Kotlin's Function11 (kotlin.jvm.functions.Function11) under the shrunk name fc.c_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function11 declares invoke with eleven parameters.
 */
public interface c_2 extends vb.a_2 {
}
