/*
 * Static wrappers over private-mode SharedPreferences. put chooses the typed editor method from
 * the value's runtime class, and get chooses the typed getter from the default's class. remove,
 * clear, contains and getAll act on whole keys or the whole file. Each method opens its
 * preferences file by a name decoded at call time. Every write goes through ApplyCompat.apply.
 */
package app.floatmenu;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.util.Map;

public class PrefsHelper {

    public final static String FILE_NAME = null;

    public static void put(Context context, String key, Object value) {
        SharedPreferences preferences = context.getSharedPreferences(XorDecoder.decode(new byte[]{}, 127), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Checks types in this order; any other non-null value is stored as its toString, e.g. a
        // Double 1.5 becomes the String "1.5". A null value writes nothing, but apply still runs.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value != null) {
            editor.putString(key, value.toString());
        }
        ApplyCompat.apply(editor);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        // The default's class alone picks the getter, so a null default or an unlisted type such
        // as Double returns null without reading. If the stored value has another type, the
        // SharedPreferences getter throws ClassCastException.
        SharedPreferences preferences = context.getSharedPreferences(XorDecoder.decode(new byte[]{}, 74), Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return preferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return preferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return preferences.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public static void remove(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(StringDecryptor.decryptString(new byte[]{}, 64), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removing an absent key is a no-op, and the change is still applied.
        editor.remove(key);
        ApplyCompat.apply(editor);
    }

    public static void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(XorDecoder.decode(new byte[]{}, 122), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        ApplyCompat.apply(editor);
    }

    /**
     * Reports presence regardless of the stored type, so a key holding a String is true even where
     * get with an Integer default would throw.
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(XorDecoder.decode(new byte[]{}, 104), Context.MODE_PRIVATE);
        return preferences.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(StringDecryptor.decryptString(new byte[]{}, 159), Context.MODE_PRIVATE);
        return preferences.getAll();
    }

    public static class ApplyCompat {
        private static final Method sApplyMethod = findApplyMethod();

        private ApplyCompat() {
        }

        /**
         * Looks up a public no-argument Editor method by a decoded name once, at class load;
         * returns null instead of throwing when no such method exists.
         */
        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod(XorDecoder.decode(new byte[]{}, 130));
            } catch (NoSuchMethodException e) {
                // fall through
            }
            return null;
        }

        /**
         * Editor.apply updates the in-memory preferences immediately and writes to disk in the
         * background, returning no success flag.
         */
        public static void apply(SharedPreferences.Editor editor) {
            editor.apply();
        }
    }

}
