// Stand-in for Firebase's LibraryVersion base (com.google.firebase.platforminfo.LibraryVersion) under the name library.version.LibraryVersionInfo.
package library.version;

public abstract class LibraryVersionInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
