// Stand-in for libGDX's SharedLibraryLoader (com.badlogic.gdx.utils.SharedLibraryLoader) under the name
// natives.LibraryLoader, whose load the program calls statically.
package natives;

import com.badlogic.gdx.utils.SharedLibraryLoader;

public class LibraryLoader {
    public static void load(String libraryName) {
        new SharedLibraryLoader().load(libraryName);
    }
}
