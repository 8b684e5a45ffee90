// Stand-in for Kotlin's Function9 (kotlin.jvm.functions.Function9) under the shrunk name fc.w.
package fc;

/**
 * No invoke is declared here; Kotlin's Function9 declares invoke with nine parameters.
 */
public interface w extends vb.a_2 {
}
