// Stand-in for Kotlin's Function5 (kotlin.jvm.functions.Function5) under the shrunk name fc.s.
package fc;

/**
 * No invoke is declared here; Kotlin's Function5 declares invoke with five parameters.
 */
public interface s extends vb.a_2 {
}
