// Stand-in for FirebaseRemoteConfig (com.google.firebase.remoteconfig.FirebaseRemoteConfig) under the shrunk name fa.e_2: keeps its defaults and settings, fetches nothing.
package fa;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class e_2 {
    public final String namespace;
    // The executor of config work: nothing is fetched, so it runs each task at once.
    public final Executor b = Runnable::run;
    // The value getter (shrunk name g).
    public final Values g = new Values();
    public volatile f_2 settings;

    public e_2(String namespace) {
        this.namespace = namespace;
    }

    // setDefaultsAsync.
    public void f(Map<String, Object> defaults) {
        g.setDefaults(defaults);
    }

    // fetch: there is no server, so the fetch ends at once with nothing new.
    public Task<Void> b() {
        return Tasks.completed(null);
    }

    // Nothing was fetched, so nothing new is activated.
    public Task<Boolean> fetchAndActivate() {
        return Tasks.completed(false);
    }

    // The config's values: the defaults, as no fetched values are ever activated.
    public static final class Values {
        private final Map<String, String> defaults = new HashMap<>();

        synchronized void setDefaults(Map<String, Object> values) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        // getString: the value for key, or "" when it has none.
        public synchronized String e(String key) {
            String value = defaults.get(key);
            return value == null ? "" : value;
        }
    }
}
