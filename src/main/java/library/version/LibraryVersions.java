/*
 * Offers two ways to register a LibraryVersionInfo component. constant builds the LibraryVersion
 * at once and wraps it in an InstanceFactory. resolved defers the version lookup to
 * LibraryVersionProvider, which runs when the container creates the component.
 */
package library.version;

import android.content.Context;

import l5.InstanceFactory;

import o8.Component;
import o8.Dependency;

public final class LibraryVersions {

    public static Component<?> constant(
            String libraryName,
            String version) {
        LibraryVersion info = new LibraryVersion(libraryName, version);
        Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        builder.type = 1;
        builder.factory = new InstanceFactory(info);
        return builder.build();
    }

    public static Component<?> resolved(String libraryName, VersionResolver<Context> resolver) {
        Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        builder.type = 1;
        // Declaring Context as required lets the container supply it to
        // LibraryVersionProvider.create, which fetches it with container.get.
        builder.add(Dependency.required(Context.class));
        builder.factory = new LibraryVersionProvider(libraryName, resolver);
        return builder.build();
    }

    public interface VersionResolver<T> {
        String resolve(Context context);
    }
}
