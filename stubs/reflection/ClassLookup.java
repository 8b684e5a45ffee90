// Stand-in for libGDX's ClassReflection (com.badlogic.gdx.utils.reflect.ClassReflection) under the invented name reflection.ClassLookup.
package reflection;

import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;

public final class ClassLookup {
    private ClassLookup() {
    }

    public static Class forName(String name) throws ReflectionException {
        return ClassReflection.forName(name);
    }
}
