// Stand-in for Kotlin's Function6 (kotlin.jvm.functions.Function6) under the shrunk name fc.t_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function6 declares invoke with six parameters.
 */
public interface t_2 extends vb.a_2 {
}
