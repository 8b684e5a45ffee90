// Stand-in for Kotlin's ClassReference (kotlin.jvm.internal.ClassReference) in the package reflection.
package reflection;

public final class ClassReference implements ContainerReference {
    public final Class<?> jClass;

    public ClassReference(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return jClass;
    }

    @Override
    public boolean equals(Object other) {
        // Compares exact classes, so int.class and Integer.class differ here; Kotlin's
        // ClassReference compares boxed types and treats them as equal.
        return other instanceof ClassReference && ((ClassReference) other).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}
