// Stand-in for Kotlin's Function1 (kotlin.jvm.functions.Function1) under the shrunk name fc.l_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function1 declares invoke with one parameter.
 */
public interface l_2 extends vb.a_2 {
}
