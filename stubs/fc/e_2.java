// Stand-in for Kotlin's Function13 (kotlin.jvm.functions.Function13) under the shrunk name fc.e_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function13 declares invoke with thirteen parameters.
 */
public interface e_2 extends vb.a_2 {
}
