// Stand-in for Kotlin's Function0 (kotlin.jvm.functions.Function0) under the shrunk name fc.a_2.
package fc;

public interface a_2 extends vb.a_2 {
    // invoke.
    Object g();
}
