// Stand-in for Kotlin's Function22 (kotlin.jvm.functions.Function22) under the shrunk name fc.o_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function22 declares invoke with twenty-two parameters.
 */
public interface o_2 extends vb.a_2 {
}
