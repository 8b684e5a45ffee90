// Stand-in for Firebase's Dependency (com.google.firebase.components.Dependency) under the shrunk package o8.
package o8;

public final class Dependency {
    public final Class<?> type;
    public final boolean required;

    public Dependency(Class<?> type, boolean required) {
        this.type = type;
        this.required = required;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(type, true);
    }
}
