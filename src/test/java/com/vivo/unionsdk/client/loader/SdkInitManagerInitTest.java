package com.vivo.unionsdk.client.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.vivo.unionsdk.UnionTestSupport;
import com.vivo.unionsdk.cache.ConfigManager;
import com.vivo.unionsdk.client.base.SdkFacade;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Init: SdkInitManager.init first checks its client interfaces' names against hidden names, which come
 * back empty here, so it stops there. The rest of the init is run from the client loader, as init
 * would: the built-in client is picked and the game's init callback fires; without a service app the
 * client degrades to the fallback one, and a call made before it was ready (exit) runs on it after its
 * init. A client init without an app id is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkInitManagerInitTest {
    private final List<String> events = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.resetSdk();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void builtInClientIsLoadedAndRunsTheCallsQueuedBeforeIt() throws Exception {
        SdkInitManager manager = SdkInitManager.getInstance();
        VivoConfigInfo config = new VivoConfigInfo();
        try {
            manager.init(app, "app-1", config);
            fail("the interface check passed");
        } catch (RuntimeException expected) {
            // the client interfaces' expected names are hidden
        }
        ConfigManager.getInstance().init(app);
        manager.setInitCallback(new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                events.add("init");
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ISdkClient proxy = manager.getProxyClient();
        proxy.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                events.add("exit cancel");
            }

            @Override
            public void onExitConfirm() {
                events.add("exit confirm");
            }
        });
        assertTrue(events.isEmpty());

        SdkClientLoader loader = new SdkClientLoader();
        loader.load(app, new InitClientCallback(manager, loader, new StabilityReporter.StabilityRecord(),
                System.currentTimeMillis(), app, "app-1", config), config.getAppType());
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(manager.getSdkClient());
        assertTrue(manager.getSdkClient() instanceof SdkFacade);
        assertEquals("init", events.get(0));
        // no service app: the client degrades to the built-in one, which asks the player itself
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("exit confirm", events.get(1));
    }

    @Test
    public void aClientInitWithoutAppIdIsRefused() {
        try {
            new SdkFacade().initSdk(app, "", new HashMap<String, String>(), new SdkInitCallback() {
                @Override
                public void onInitFinished() {
                    events.add("init");
                }
            }, null);
            fail("an empty app id was taken");
        } catch (IllegalArgumentException expected) {
            assertTrue(events.isEmpty());
        }
    }
}
