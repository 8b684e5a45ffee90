// Stand-in for FirebaseApp (com.google.firebase.FirebaseApp) under the shrunk name h8.e_2: the default app and its components.
package h8;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    private static e_2 defaultApp;

    private final Map<Class<?>, Object> components = new HashMap<>();

    // getInstance: the default app.
    public static synchronized e_2 c() {
        // The default app is made on first call here, whereas FirebaseApp.getInstance throws
        // IllegalStateException when no default app was initialized.
        if (defaultApp == null) {
            defaultApp = new e_2();
        }
        return defaultApp;
    }

    // get: the app's one component of the given type, made on first use.
    public synchronized <T> T b(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No component for " + type.getName(), e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
