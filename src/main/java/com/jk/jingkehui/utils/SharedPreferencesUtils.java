/*
 * Stores and reads single values in the app's private "jingkehui" preferences file, opened through
 * the application context on every call. setParam picks the typed put from the value's runtime
 * class and getParam picks the typed get from the default's class, so the two must agree for each
 * key.
 */
package com.jk.jingkehui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jk.jingkehui.app.MyApplication;

/**
 * 本地保存的键值，读写的类型随值（默认值）的类型
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "jingkehui";

    private static SharedPreferences getPreferences() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Anything other than Integer or Boolean is saved as text: a Long 5 becomes "5" and a
            // null value becomes the string "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Reading a key with a default of another type than the stored one makes SharedPreferences
     * throw ClassCastException; a null default reads the key as a String.
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getPreferences();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
