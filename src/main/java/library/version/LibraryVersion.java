/*
 * Immutable value holding a library name and a version string; either one being null makes the
 * constructor throw NullPointerException. equals accepts any LibraryVersionInfo and compares
 * through its getters, so an instance matches another implementation that carries the same two
 * strings. toString prints both fields.
 */
package library.version;

import java.util.Objects;

import a0.StringHelper;

public final class LibraryVersion extends LibraryVersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        super();
        this.libraryName = Objects.requireNonNull(libraryName, "Null libraryName");
        this.version = Objects.requireNonNull(version, "Null version");
    }

    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof LibraryVersionInfo)) {
            return false;
        }

        LibraryVersionInfo props = (LibraryVersionInfo) obj;
        return libraryName.equals(props.getLibraryName()) && version.equals(props.getVersion());
    }

    @Override
    public int hashCode() {
        // The name hash is XORed with 1000003, multiplied by 1000003, then XORed with the version
        // hash, so the result depends on exactly the two fields that equals compares.
        return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
    }

    @Override
    public String toString() {
        return StringHelper.concat(
                new StringBuilder("LibraryVersion{libraryName=")
                        .append(libraryName)
                        .append(", version="),
                version,
                "}");
    }
}
