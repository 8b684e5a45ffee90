// Stand-in for Kotlin's Function14 (kotlin.jvm.functions.Function14) under the shrunk name fc.f_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function14 declares invoke with fourteen parameters.
 */
public interface f_2 extends vb.a_2 {
}
