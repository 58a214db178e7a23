package calvofen.com.sdk.core.preferences;

/**
 * Storage behind CalvofenPreferences: SharedPreferences by default, or any other store given
 * through setCustomPreferencesProvider. Same reading and editing model as SharedPreferences.
 */
public interface IPreferencesProvider {

    boolean contains(String key);

    Editor edit();

    boolean getBoolean(String key, boolean defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    String getString(String key, String defValue);

    interface Editor {
        void apply();

        Editor putBoolean(String key, boolean value);

        Editor putInt(String key, int value);

        Editor putLong(String key, long value);

        Editor putString(String key, String value);
    }
}
