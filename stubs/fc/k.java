// Stand-in for Kotlin's Function19 (kotlin.jvm.functions.Function19) under the shrunk name fc.k.
package fc;

/**
 * No invoke is declared here; Kotlin's Function19 declares invoke with nineteen parameters.
 */
public interface k extends vb.a_2 {
}
