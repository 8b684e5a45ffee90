// Stand-in for Kotlin's Function4 (kotlin.jvm.functions.Function4) under the shrunk name fc.r_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function4 declares invoke with four parameters.
 */
public interface r_2 extends vb.a_2 {
}
