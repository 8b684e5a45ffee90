// Stand-in for Kotlin's ClassBasedDeclarationContainer (kotlin.jvm.internal.ClassBasedDeclarationContainer) under the name reflection.ContainerReference.
package reflection;

public interface ContainerReference {
    Class<?> getJClass();
}
