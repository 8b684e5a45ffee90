// Stand-in for Firebase's DefaultUserAgentPublisher (com.google.firebase.platforminfo) under the name library.version.VersionPublisher.
package library.version;

import java.util.Set;

/**
 * Only holds its arguments and has no getUserAgent.
 */
public final class VersionPublisher {
    public final Set versions;
    public final VersionRegistry registry;

    public VersionPublisher(Set versions, VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }
}
