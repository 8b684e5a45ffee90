// Stand-in for FirebaseRemoteConfig (com.google.firebase.remoteconfig.FirebaseRemoteConfig) under the shrunk name fa.e_2: keeps its defaults and settings; a fetch
// brings the values set in the console, which here are the system property remoteConfig ("key=value,key=value", none by default).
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
        g.setDefaults(defaults);
    }

    // fetch: the fetch ends on the main looper's next turn, as a network answer would: never inside the
    // caller's own frame.
    public Task<Void> b() {
        return later(null);
    }

    // Activates the console's values; true when there were any.
    public Task<Boolean> fetchAndActivate() {
        return later(g.activate(System.getProperty("remoteConfig", "")));
    }

    private static <T> Task<T> later(T result) {
        com.google.android.gms.tasks.TaskCompletionSource<T> source = new com.google.android.gms.tasks.TaskCompletionSource<>();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> source.setResult(result));
        return source.task;
    }

    // The config's values: the activated ones, else the defaults.
    public static final class Values {
        private final Map<String, String> defaults = new HashMap<>();
        private final Map<String, String> activated = new HashMap<>();

        synchronized boolean activate(String console) {
            for (String pair : console.split(",")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    activated.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
                }
            }
            return !activated.isEmpty();
        }

        synchronized void setDefaults(Map<String, Object> values) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        // getString: the value for key, or "" when it has none.
        public synchronized String e(String key) {
            String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
            return value == null ? "" : value;
        }
    }
}
