// Stand-in for Kotlin's Function12 (kotlin.jvm.functions.Function12) under the shrunk name fc.d_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function12 declares invoke with twelve parameters.
 */
public interface d_2 extends vb.a_2 {
}
