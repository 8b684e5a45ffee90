/*
 * Component factory that builds a LibraryVersion on demand: create asks the container for the
 * Context, passes it to the resolver for the version string and pairs that string with the fixed
 * library name. A null version fails in the LibraryVersion constructor.
 */
package library.version;

import android.content.Context;

import o8.ComponentContainer;
import o8.ComponentFactory;

public final class LibraryVersionProvider implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersions.VersionResolver<Context> resolver;

    public LibraryVersionProvider(
            String libraryName,
            LibraryVersions.VersionResolver<Context> resolver) {
        this.libraryName = libraryName;
        this.resolver = resolver;
    }

    @Override
    public Object create(ComponentContainer container) {
        Context context = container.get(Context.class);
        String version = resolver.resolve(context);
        return new LibraryVersion(libraryName, version);
    }
}
