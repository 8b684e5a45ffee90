// Stand-in for Kotlin's Function marker (kotlin.Function) under the shrunk name vb.a_2.
package vb;

public interface a_2 {
}
