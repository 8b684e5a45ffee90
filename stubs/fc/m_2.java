// Stand-in for Kotlin's Function20 (kotlin.jvm.functions.Function20) under the shrunk name fc.m_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function20 declares invoke with twenty parameters.
 */
public interface m_2 extends vb.a_2 {
}
