package com.pelnefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The program's start: the manifest's launcher activity is resolved, loaded and created, as the
 * host would do it. Its onCreate body is native and lives in the packer's library, which the
 * project does not hold, so the start ends at that native boundary.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void launcherIsEnteredAndEndsAtItsNativeOnCreate() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        assertNotNull("the manifest declares a launcher", info);
        String name = info.activityInfo.name;
        System.out.println("launcher: " + name);
        assertEquals(PelneFenActivity.class.getName(), name);

        Intent start = new Intent(main).setClassName(context, name);
        ActivityController<? extends android.app.Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(android.app.Activity.class), start);
        PelneFenActivity activity = (PelneFenActivity) controller.get();
        System.out.println("loaded: flag=" + activity.flag + " companyIndex=" + activity.companyIndex);
        assertEquals(0, activity.flag);
        assertEquals(0, activity.companyIndex);
        try {
            controller.create();
            fail("onCreate is native and has no body here");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("onCreate entered, ended at the native boundary: " + e);
            assertTrue(e.getMessage(), e.getMessage().contains("PelneFenActivity.onCreate"));
        }
    }

    @Test
    public void everyDeclaredActivityAndReceiverCanBeCreatedByTheSystem() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS);
        List<ComponentInfo> components = new ArrayList<>(Arrays.asList(info.activities));
        components.addAll(Arrays.asList(info.receivers));
        for (ComponentInfo component : components) {
            Class<?> type = Class.forName(component.name);
            assertFalse(component.name, Modifier.isAbstract(type.getModifiers()));
            type.getConstructor();
        }
        // the container activities' base is no activity of its own
        assertTrue(Modifier.isAbstract(ContainerProxyActivity.class.getModifiers()));
    }
}
