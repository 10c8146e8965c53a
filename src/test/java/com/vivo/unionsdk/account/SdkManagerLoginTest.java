package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.vivo.plugin.aidl.ServiceAppStandIn;
import com.vivo.unionsdk.UnionTestSupport;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Login: the account centre opens in the service app; the login it reports reaches the game's
 * account callback, and so does a cancelled login.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerLoginTest {
    private final List<String> events = new ArrayList<>();
    private final VivoAccountCallback game = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String name, String openId, String authToken) {
            events.add("login " + openId + " " + authToken);
        }

        @Override
        public void onVivoAccountLogout(int code) {
            events.add("logout " + code);
        }

        @Override
        public void onVivoAccountLoginCancel() {
            events.add("cancel");
        }
    };

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.resetSdk();
        ShadowBuild.setManufacturer("vivo");
    }

    @Test
    public void loginAndCancelFromTheServiceAppReachTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceAppStandIn service = UnionTestSupport.installServiceApp(500);
        SdkManager sdk = SdkManager.getInstance();
        sdk.init(app, "app-1", false, new VivoConfigInfo());
        UnionTestSupport.idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.addAccountCallback(activity, game);

        sdk.jumpToAccountCenter(activity);
        UnionTestSupport.idle();
        assertEquals(1, service.commandsOf("JumpCommand").size());

        service.accountCallBack.loginResult("token-1", "open-1", "Player");
        service.accountCallBack.loginCancel();
        UnionTestSupport.idle();

        assertEquals(2, events.size());
        assertEquals("login Player token-1", events.get(0));
        assertEquals("cancel", events.get(1));
    }

    @Test
    public void twoCallsWhileConnectingLeaveNoWaitingDialogShown() {
        Application app = RuntimeEnvironment.getApplication();
        UnionTestSupport.installServiceApp(500);
        SdkManager sdk = SdkManager.getInstance();
        sdk.init(app, "app-1", false, new VivoConfigInfo());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        sdk.jumpToAccountCenter(activity);
        sdk.jumpToAccountCenter(activity);
        ShadowLooper.idleMainLooper();
        UnionTestSupport.idle();

        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
