package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The shell's other activities (the launcher has its own start test): each is declared in the
 * manifest, loads through the packer loader's stand-in with its Java fields set, and its onCreate
 * is entered and ends at the native boundary, as the packer wrote it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellActivitiesTest {

    private static Activity createUntilNative(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertNotNull(name + " is declared",
                context.getPackageManager().getActivityInfo(new ComponentName(context, name), 0));
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class));
        Activity activity = controller.get();
        try {
            controller.create();
            fail(name + ".onCreate is native and has no body here");
        } catch (UnsatisfiedLinkError e) {
            assertTrue(e.getMessage(), e.getMessage().contains(name + ".onCreate"));
        }
        return activity;
    }

    @Test
    public void eachActivityLoadsAndEndsAtItsNativeOnCreate() throws Exception {
        DorveBexActivity game = (DorveBexActivity) createUntilNative("com.game.DorveBexActivity");
        assertEquals(0, game.payList.size());
        assertEquals(0, game.tradeList.size());
        assertEquals(0, game.tradeInfoList.size());
        assertNotNull(DorveBexActivity.access$100(game));
        assertNotNull(DorveBexActivity.access$000());

        createUntilNative("com.app.main.MainActivity");
        createUntilNative("com.cynovia.ShellActivity");
    }
}
