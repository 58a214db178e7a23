/*
 * Wraps SharedPreferences with in-memory maps, one per value type, that shadow the stored values.
 * Values written through the editor go into the maps at once and into the underlying editor, so
 * reads return them even before they reach disk. Reads check the matching map first and fall back
 * to the preferences with the caller's default.
 */
package calvofen.com.sdk.core.preferences;

import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPreferencesCacheWrapper implements IPreferencesProvider {

    private SharedPreferences mPreferences;

    /**
     * Entries are only added or replaced, never removed, so once a key is cached, that type's
     * getter no longer reads it from the preferences.
     */
    private HashMap<String, String> mStrings = new HashMap<>();
    private HashMap<String, Boolean> mBooleans = new HashMap<>();
    private HashMap<String, Long> mLongs = new HashMap<>();
    private HashMap<String, Integer> mInts = new HashMap<>();


    private SharedPreferencesCacheWrapper() {}

    public SharedPreferencesCacheWrapper(SharedPreferences sharedPreferences) {
        this();
        mPreferences = sharedPreferences;
    }

    @Override
    public boolean contains(String key) {
        // A key counts as present if any map holds it, whatever its type, or if the preferences
        // have it.
        if (mStrings.containsKey(key)) return true;
        if (mBooleans.containsKey(key)) return true;
        if (mLongs.containsKey(key)) return true;
        if (mInts.containsKey(key)) return true;

        return mPreferences.contains(key);
    }

    @Override
    public Editor edit() {
        return new EditorWrapper(this);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        // Only the boolean map is checked, so a key cached under another type falls through to the
        // preferences.
        if (mBooleans.containsKey(key)) return mBooleans.get(key);
        else return mPreferences.getBoolean(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        if (mInts.containsKey(key)) return mInts.get(key);
        else return mPreferences.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        if (mLongs.containsKey(key)) return mLongs.get(key);
        else return mPreferences.getLong(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        if (mStrings.containsKey(key)) return mStrings.get(key);
        else return mPreferences.getString(key, defValue);
    }

    private class EditorWrapper implements Editor {

        private SharedPreferences.Editor editor;
        private SharedPreferencesCacheWrapper _wrapper;

        public EditorWrapper(SharedPreferencesCacheWrapper wrapper) {
            _wrapper = wrapper;
            // Each wrapper opens its own SharedPreferences editor, and puts collect there until
            // apply.
            editor = wrapper.mPreferences.edit();
        }

        @Override
        public void apply() {
            // apply starts an asynchronous write, and commit then writes synchronously, so this
            // call returns only after the values are stored.
            editor.apply();
            editor.commit();
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            // The cache is updated before the pending write, so getBoolean sees the value even if
            // apply is never called.
            _wrapper.mBooleans.put(key, value);
            editor.putBoolean(key, value);
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            _wrapper.mInts.put(key, value);
            editor.putInt(key, value);
            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            _wrapper.mLongs.put(key, value);
            editor.putLong(key, value);
            return this;
        }

        @Override
        public Editor putString(String key, String value) {
            _wrapper.mStrings.put(key, value);
            editor.putString(key, value);
            return this;
        }
    }
}
