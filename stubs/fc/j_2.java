// Stand-in for Kotlin's Function18 (kotlin.jvm.functions.Function18) under the shrunk name fc.j_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function18 declares invoke with eighteen parameters.
 */
public interface j_2 extends vb.a_2 {
}
