// Stand-in for Kotlin's FunctionBase (kotlin.jvm.internal.FunctionBase) in the package reflection.
package reflection;

public interface FunctionBase extends vb.a_2 {
    int getArity();
}
