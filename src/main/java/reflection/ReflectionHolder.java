/*
 * Picks the shared reflection factory once, when the class is initialised. It uses the full
 * implementation if that class can be loaded and instantiated by name, and otherwise a plain
 * ReflectionFactory.
 */
package reflection;

public final class ReflectionHolder {
    public static final ReflectionFactory factory;
    public static final lc.b_2[] emptyClasses;

    static {
        ReflectionFactory reflectionFactory;
        try {
            // Each of the four caught failures leaves the factory null. Anything else thrown by
            // newInstance is not caught here and fails class initialisation.
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {
            reflectionFactory = null;
        } catch (ClassNotFoundException e) {
            reflectionFactory = null;
        } catch (InstantiationException e) {
            reflectionFactory = null;
        } catch (IllegalAccessException e) {
            reflectionFactory = null;
        }

        // falls back to the plain factory when full reflection is not available
        if (reflectionFactory == null) {
            reflectionFactory = new ReflectionFactory();
        }

        factory = reflectionFactory;
        // A single shared zero-length array.
        emptyClasses = new lc.b_2[0];
    }
}
