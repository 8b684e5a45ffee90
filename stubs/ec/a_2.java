// Stand-in for Kotlin's KotlinReflectionNotSupportedError (kotlin.jvm.KotlinReflectionNotSupportedError) under the shrunk name ec.a_2.
package ec;

public final class a_2 extends Error {
    public a_2() {
        super("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
    }
}
