// Stand-in for libGDX's AndroidPreferences (com.badlogic.gdx.backends.android.AndroidPreferences) under the name
// n2.PreferenceStore, on Android's SharedPreferences.
package n2;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

import java.util.Map;

/**
 * R8 merged the Preferences interface into this class and dropped the constant arguments of the calls it kept: the
 * program's one-argument getBoolean(key) (also b, checkPreferenceAsBoolean) is getBoolean(key, true), and its
 * remove(key) (also d) is putBoolean(key, false). The game's first-time flags rely on that pair: one key is read by
 * b() in one file and by getBoolean() in another, and cleared by remove() (for example "firstTimeOnRope").
 */
public class PreferenceStore implements Preferences {
    /** The shared preferences (read directly by the game). */
    public final SharedPreferences a;
    private SharedPreferences.Editor editor;

    public PreferenceStore(SharedPreferences preferences) {
        this.a = preferences;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) editor = a.edit();
        return editor;
    }

    @Override
    public Preferences putBoolean(String key, boolean val) {
        edit().putBoolean(key, val);
        return this;
    }

    @Override
    public Preferences putInteger(String key, int val) {
        edit().putInt(key, val);
        return this;
    }

    @Override
    public Preferences putLong(String key, long val) {
        edit().putLong(key, val);
        return this;
    }

    @Override
    public Preferences putFloat(String key, float val) {
        edit().putFloat(key, val);
        return this;
    }

    @Override
    public Preferences putString(String key, String val) {
        edit().putString(key, val);
        return this;
    }

    @Override
    public Preferences put(Map<String, ?> vals) {
        for (Map.Entry<String, ?> entry : vals.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) putBoolean(entry.getKey(), (Boolean) value);
            if (value instanceof Integer) putInteger(entry.getKey(), (Integer) value);
            if (value instanceof Long) putLong(entry.getKey(), (Long) value);
            if (value instanceof String) putString(entry.getKey(), (String) value);
            if (value instanceof Float) putFloat(entry.getKey(), (Float) value);
        }
        return this;
    }

    /** getBoolean(key, true): see the class comment. */
    @Override
    public boolean getBoolean(String key) {
        return a.getBoolean(key, true);
    }

    @Override
    public int getInteger(String key) {
        return a.getInt(key, 0);
    }

    @Override
    public long getLong(String key) {
        return a.getLong(key, 0);
    }

    @Override
    public float getFloat(String key) {
        return a.getFloat(key, 0);
    }

    @Override
    public String getString(String key) {
        return a.getString(key, "");
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return a.getBoolean(key, defValue);
    }

    @Override
    public int getInteger(String key, int defValue) {
        return a.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return a.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return a.getFloat(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return a.getString(key, defValue);
    }

    @Override
    public Map<String, ?> get() {
        return a.getAll();
    }

    @Override
    public boolean contains(String key) {
        return a.contains(key);
    }

    @Override
    public void clear() {
        edit().clear();
    }

    /** putBoolean(key, false): see the class comment. */
    @Override
    public void remove(String key) {
        putBoolean(key, false);
    }

    @Override
    public void flush() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    // The same members under the names the program's files call them by (value before key where there are two).

    public boolean b(String key) {
        return getBoolean(key);
    }

    public boolean checkPreferenceAsBoolean(String key) {
        return getBoolean(key);
    }

    /** putBoolean(key, false), its constant value dropped: a one-time flag is spent. */
    public void d(String key) {
        putBoolean(key, false);
    }

    public int getInt(int defValue, String key) {
        return getInteger(key, defValue);
    }

    public void e(int value, String key) {
        putInteger(key, value);
    }

    public void putInt(int value, String key) {
        putInteger(key, value);
    }

    public void a() {
        flush();
    }
}
