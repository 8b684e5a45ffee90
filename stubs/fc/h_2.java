// Stand-in for Kotlin's Function16 (kotlin.jvm.functions.Function16) under the shrunk name fc.h_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function16 declares invoke with sixteen parameters.
 */
public interface h_2 extends vb.a_2 {
}
