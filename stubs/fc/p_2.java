// Stand-in for Kotlin's Function2 (kotlin.jvm.functions.Function2) under the shrunk name fc.p_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function2 declares invoke with two parameters.
 */
public interface p_2 extends vb.a_2 {
}
