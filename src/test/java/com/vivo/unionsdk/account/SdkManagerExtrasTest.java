package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.SparseArray;

import com.vivo.plugin.aidl.ServiceAppStandIn;
import com.vivo.unionsdk.UnionTestSupport;
import com.vivo.unionsdk.account.state.StateDispatcher;
import com.vivo.unionsdk.client.base.SdkFacade;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Service extras: the assist view shows when the game comes to the front, and vibrate, cool light,
 * community, jumpTo, sendCommand and the role report each send their command to the service app.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerExtrasTest {

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.resetSdk();
    }

    @Test
    public void eachExtraSendsItsCommand() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceAppStandIn service = UnionTestSupport.installServiceApp(1600);
        SdkFacade client = UnionTestSupport.initClient(app);
        StateDispatcher.getInstance().initInfos(app, new SparseArray<ActivityInfo>());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        UnionTestSupport.idle();
        assertEquals(1, service.commandsOf("ShowAssitViewCommand").size());

        client.gameVibrate(3);
        client.showCoolLight(2);
        client.requestCommunityInfo(new VivoCommunityCallback() {
            @Override
            public void onCommunityResult(boolean success, String url, String msg) {
            }
        });
        client.jumpTo(VivoConstants.JumpType.FORUM);
        client.sendCommand(game, "api-x", "{}", new VivoCallback() {
            @Override
            public void onCallbackResult(String type, String code, String msg) {
            }
        });
        client.reportRoleInfo(new VivoRoleInfo("r1", "12", "Knight", "s1", "North"));
        UnionTestSupport.idle();

        for (String key : new String[]{"GameVibrateCommand", "ShowCoolLightCommand", "RequestCommunityCommand",
                "JumpCommand", "VivoUnionCommand", "RoleInfoReportCommand"}) {
            assertEquals(key, 1, service.commandsOf(key).size());
        }
        assertTrue(service.commandsOf("RoleInfoReportCommand").get(0).contains("Knight"));
        assertTrue(service.commandsOf("VivoUnionCommand").get(0).contains("api-x"));
    }
}
