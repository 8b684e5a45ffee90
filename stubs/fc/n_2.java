// Stand-in for Kotlin's Function21 (kotlin.jvm.functions.Function21) under the shrunk name fc.n_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function21 declares invoke with twenty-one parameters.
 */
public interface n_2 extends vb.a_2 {
}
