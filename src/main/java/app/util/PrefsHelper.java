/*
 * Wraps the app's default SharedPreferences in a singleton that stores and reads simple values.
 * put funnels into putAll, which writes the supported types through one editor and commits them
 * together. getString and getBoolean read values back with fixed defaults, and clear empties the
 * whole store.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于存储key-value数据
 */
public class PrefsHelper {
    private static PrefsHelper instance;
    private SharedPreferences prefs;

    private PrefsHelper(Context context) {
        // Only the preferences object is kept, not the context.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 获取单例
     */
    public static PrefsHelper getInstance(Context context) {
        // The first context passed decides the preferences; later calls ignore their argument.
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 放入一个key-value
     */
    public PrefsHelper put(String key, Object value) {
        // A one-entry map reuses the type checks of putAll.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(key, value);
        return putAll(map);
    }

    /**
     * 将一个map放入
     */
    public PrefsHelper putAll(Map<String, Object> map) {
        // An unsupported type throws before commit, so no entry of that map is saved, not even
        // those already put into the editor.
        SharedPreferences.Editor edit = prefs.edit();
        for (String key : map.keySet()) {
            Object object = map.get(key);
            if (object instanceof String) {
                edit.putString(key, (String) object);
            } else if (object instanceof Integer) {
                edit.putInt(key, (Integer) object);
            } else if (object instanceof Long) {
                edit.putLong(key, (Long) object);
            } else if (object instanceof Boolean) {
                edit.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                edit.putFloat(key, (Float) object);
            } else if (object != null) {
                // Null is not written; a value of any other type is refused.
                throw new IllegalArgumentException("错误的类型!");
            }
        }
        // commit writes synchronously on the calling thread.
        edit.commit();
        // Returns the singleton so calls can be chained.
        return instance;
    }

    /**
     * 清空
     */
    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in the default preferences, not only those written through this class.
        editor.clear();
        editor.commit();
    }

    /**
     * 获得boolean值, 获取不到则取默认值false
     */
    public boolean getBoolean(String key) {
        // A missing key and a stored false both give false.
        return prefs.getBoolean(key, false);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * 获得key对应的String值,如果不存在则返回""
     */
    public String getString(String key) {
        // A missing key gives "", the same as a stored empty string.
        return prefs.getString(key, "");
    }
}
