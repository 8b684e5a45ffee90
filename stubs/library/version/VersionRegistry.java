// Stand-in for Firebase's GlobalLibraryVersionRegistrar (com.google.firebase.platforminfo) under the name library.version.VersionRegistry.
package library.version;

import java.util.HashSet;
import java.util.Set;

public final class VersionRegistry {
    /**
     * Never set here, while the real getInstance creates it on first use.
     */
    public static volatile VersionRegistry instance;
    public final Set<LibraryVersionInfo> versions = new HashSet<>();
}
