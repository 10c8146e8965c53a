package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.vivo.plugin.aidl.ServiceAppStandIn;
import com.vivo.unionsdk.UnionTestSupport;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Real name: the service app's answer reaches the game as the player's state and age; an unknown age
 * is a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerRealNameTest {
    private final List<String> results = new ArrayList<>();
    private final VivoRealNameInfoCallback game = new VivoRealNameInfoCallback() {
        @Override
        public void onGetRealNameInfoSucc(boolean isRealName, int age) {
            results.add(isRealName + " " + age);
        }

        @Override
        public void onGetRealNameInfoFailed() {
            results.add("failed");
        }
    };

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.resetSdk();
    }

    @Test
    public void theAgeOrTheFailureReachesTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceAppStandIn service = UnionTestSupport.installServiceApp(700);
        SdkManager.getInstance().init(app, "app-1", false, new VivoConfigInfo());
        UnionTestSupport.idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        service.realName = true;
        service.age = 17;
        SdkManager.getInstance().requestRealName(activity, game);
        UnionTestSupport.idle();
        service.age = -1;
        SdkManager.getInstance().requestRealName(activity, game);
        UnionTestSupport.idle();

        assertEquals(2, service.commandsOf("GetRealNameInfoCommand").size());
        assertEquals("true 17", results.get(0));
        assertEquals("failed", results.get(1));
    }
}
