// Stand-in for Kotlin's PackageReference (kotlin.jvm.internal.PackageReference) in the package reflection.
package reflection;

/**
 * Holds only the class; equality and hash go by it alone.
 */
public final class PackageReference implements ContainerReference {
    public final Class<?> jClass;

    public PackageReference(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackageReference && ((PackageReference) other).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}
