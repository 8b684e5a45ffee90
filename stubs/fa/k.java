// Stand-in for Remote Config's RemoteConfigComponent (com.google.firebase.remoteconfig.RemoteConfigComponent) under the shrunk name fa.k.
package fa;

import java.util.HashMap;
import java.util.Map;

public final class k {
    private final Map<String, e_2> configs = new HashMap<>();

    // get: one config per namespace.
    public synchronized e_2 c(String namespace) {
        e_2 config = configs.get(namespace);
        if (config == null) {
            config = new e_2(namespace);
            configs.put(namespace, config);
        }
        return config;
    }
}
