// Stand-in for Kotlin's Function7 (kotlin.jvm.functions.Function7) under the shrunk name fc.u_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function7 declares invoke with seven parameters.
 */
public interface u_2 extends vb.a_2 {
}
