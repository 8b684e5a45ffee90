// Stand-in for Kotlin's Function3 (kotlin.jvm.functions.Function3) under the shrunk name fc.q_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function3 declares invoke with three parameters.
 */
public interface q_2 extends vb.a_2 {
}
