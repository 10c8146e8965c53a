package com.vivo.ad.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The session id: a random id kept in preferences, the same on each call until it is older than
 * its maximum age. The preference keys are hidden strings (all ""), so the preferences handed in
 * keep a text and a number apart by their type: the number slot holds the saved time, which the
 * store also reads as its maximum age.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionProviderTest {

    @Test
    public void keepsTheIdAndRenewsItAfterItsMaximumAge() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = typedPrefs();

        String first = SessionProvider.getSessionId(context, prefs);
        assertFalse(first.isEmpty());
        assertTrue(first.matches("\\d+"));
        assertEquals(first, SessionProvider.getSessionId(context, prefs));

        // saved at 1 ms after the epoch, so its age passes a maximum age of 1 s
        prefs.edit().putLong("", 1L).apply();
        String renewed = SessionProvider.getSessionId(context, prefs);
        assertNotEquals(first, renewed);
        assertEquals(renewed, prefs.getString("", null));
        assertTrue(prefs.getLong("", 0L) > 1L);
    }

    /** Preferences that keep a text and a number under the same key apart (by the type in the method's name). */
    private static SharedPreferences typedPrefs() {
        final Map<String, Object> values = new HashMap<>();
        final SharedPreferences.Editor[] editor = new SharedPreferences.Editor[1];
        editor[0] = (SharedPreferences.Editor) Proxy.newProxyInstance(SharedPreferences.class.getClassLoader(),
                new Class<?>[]{SharedPreferences.Editor.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("put")) {
                        values.put(name.substring(3) + args[0], args[1]);
                        return proxy;
                    }
                    return name.equals("commit") ? Boolean.TRUE : null;
                });
        return (SharedPreferences) Proxy.newProxyInstance(SharedPreferences.class.getClassLoader(),
                new Class<?>[]{SharedPreferences.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("edit")) {
                        return editor[0];
                    }
                    String key = name.substring(3) + args[0];
                    return values.containsKey(key) ? values.get(key) : args[1];
                });
    }
}
