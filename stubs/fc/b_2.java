// Stand-in for Kotlin's Function10 (kotlin.jvm.functions.Function10) under the shrunk name fc.b_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function10 declares invoke with ten parameters.
 */
public interface b_2 extends vb.a_2 {
}
