// Stand-in for FirebaseRemoteConfig (com.google.firebase.remoteconfig.FirebaseRemoteConfig) under the shrunk name fa.e_2: keeps its defaults and settings;
// there is no server, so a fetch brings in only the values set as system properties "remoteconfig.KEY" (none unless a run sets them).
package fa;

import com.google.android.gms.tasks.Task;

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
        // Applied at once, rather than through a returned Task as in Firebase.
        g.setDefaults(defaults);
    }

    // fetch: there is no server, so the fetch ends with the system properties' values, on the main looper's
    // next turn, as a network answer would: never inside the caller's own frame.
    public Task<Void> b() {
        // Unlike Firebase's fetch, which keeps fetched values until activate() is called, this one
        // activates them at once; settings is never read, so no minimum fetch interval ever holds
        // a fetch back.
        return later(null);
    }

    // The same fetch; its answer (whether anything new was activated) stays false.
    public Task<Boolean> fetchAndActivate() {
        return later(false);
    }

    private <T> Task<T> later(T result) {
        com.google.android.gms.tasks.TaskCompletionSource<T> source = new com.google.android.gms.tasks.TaskCompletionSource<>();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            g.activate();
            source.setResult(result);
        });
        return source.task;
    }

    // The config's values: the fetched ones, else the defaults.
    public static final class Values {
        private final Map<String, String> defaults = new HashMap<>();
        private final Map<String, String> fetched = new HashMap<>();

        synchronized void activate() {
            fetched.clear();
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith("remoteconfig.")) {
                    fetched.put(name.substring("remoteconfig.".length()), System.getProperty(name));
                }
            }
        }

        synchronized void setDefaults(Map<String, Object> values) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        // getString: the value for key, or "" when it has none.
        public synchronized String e(String key) {
            String value = fetched.containsKey(key) ? fetched.get(key) : defaults.get(key);
            return value == null ? "" : value;
        }
    }
}
