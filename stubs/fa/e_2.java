// Stand-in for FirebaseRemoteConfig (com.google.firebase.remoteconfig.FirebaseRemoteConfig) under the shrunk name fa.e_2: keeps its defaults and settings, fetches nothing.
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

    // fetch: there is no server, so the fetch ends with nothing new, on the main looper's next turn, as a
    // network answer would: never inside the caller's own frame.
    public Task<Void> b() {
        return later(null);
    }

    // Nothing was fetched, so nothing new is activated.
    public Task<Boolean> fetchAndActivate() {
        return later(false);
    }

    private static <T> Task<T> later(T result) {
        com.google.android.gms.tasks.TaskCompletionSource<T> source = new com.google.android.gms.tasks.TaskCompletionSource<>();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> source.setResult(result));
        return source.task;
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
