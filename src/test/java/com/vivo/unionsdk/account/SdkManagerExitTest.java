package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.vivo.plugin.aidl.ServiceAppStandIn;
import com.vivo.unionsdk.UnionTestSupport;
import com.vivo.unionsdk.client.base.StubSdk;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Exit: with the service app the exit page opens there (command 31); the fallback client asks with a
 * two-button dialog, whose cancel reaches the game.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerExitTest {
    private final List<String> events = new ArrayList<>();
    private final VivoExitCallback game = new VivoExitCallback() {
        @Override
        public void onExitCancel() {
            events.add("cancel");
        }

        @Override
        public void onExitConfirm() {
            events.add("confirm");
        }
    };

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.resetSdk();
    }

    @Test
    public void exitOpensTheServiceAppPageOrTheFallbackDialog() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceAppStandIn service = UnionTestSupport.installServiceApp(700);
        SdkManager.getInstance().init(app, "app-1", false, new VivoConfigInfo());
        UnionTestSupport.idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SdkManager.getInstance().requestExit(activity, game);
        UnionTestSupport.idle();
        assertEquals(1, service.commandsOf("JumpCommand").size());
        assertTrue(service.commandsOf("JumpCommand").get(0).contains("\"jumpType\":\"31\""));
        assertTrue(events.isEmpty());

        new StubSdk().exit(activity, game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("cancel", events.get(0));
        assertTrue(!dialog.isShowing());
    }
}
