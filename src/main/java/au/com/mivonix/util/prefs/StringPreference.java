/*
 * Wraps one string key: get() returns the stored string, or the default while the key is absent.
 * set() saves through apply(), so a get() right after it already sees the new value.
 */
package au.com.mivonix.util.prefs;

import android.content.SharedPreferences;

/**
 * One string value kept in SharedPreferences under a fixed key.
 */
public class StringPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final String defaultValue;

    public StringPreference(SharedPreferences preferences, String key, String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String get() {
        return preferences.getString(key, defaultValue);
    }

    public void set(String value) {
        preferences.edit().putString(key, value).apply();
    }
}
