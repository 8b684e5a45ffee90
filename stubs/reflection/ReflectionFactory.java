// Stand-in for Kotlin's ReflectionFactory (kotlin.jvm.internal.ReflectionFactory) in the package reflection; callers use none of its members.
package reflection;

public class ReflectionFactory {
}
