// Stand-in for Kotlin's PlatformImplementations (kotlin.internal.PlatformImplementations) under the shrunk name ac.Suppressor.
package ac;

public class Suppressor {
    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
