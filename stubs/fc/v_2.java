// Stand-in for Kotlin's Function8 (kotlin.jvm.functions.Function8) under the shrunk name fc.v_2.
package fc;

/**
 * No invoke is declared here; Kotlin's Function8 declares invoke with eight parameters.
 */
public interface v_2 extends vb.a_2 {
}
