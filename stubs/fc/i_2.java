// Stand-in for Kotlin's Function17 (kotlin.jvm.functions.Function17) under the shrunk name fc.i_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function17 declares invoke with seventeen parameters.
 */
public interface i_2 extends vb.a_2 {
}
