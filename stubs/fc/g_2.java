// Stand-in for Kotlin's Function15 (kotlin.jvm.functions.Function15) under the shrunk name fc.g_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function15 declares invoke with fifteen parameters.
 */
public interface g_2 extends vb.a_2 {
}
