package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.vivo.plugin.aidl.ServiceAppStandIn;
import com.vivo.sdkplugin.info.PayParams;
import com.vivo.sdkplugin.info.PluginManager;
import com.vivo.unionsdk.UnionTestSupport;
import com.vivo.unionsdk.client.base.SdkFacade;
import com.vivo.unionsdk.open.AuthenticCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Purchase verification: the handler chain checks the parameters (code 100 when one is missing), the
 * service app's ability, then asks the service app, whose refusal reaches the game as verifyFailed.
 * Nothing in the build passes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthManagerVerifyTest {
    private final List<String> results = new ArrayList<>();
    private final AuthenticCallback game = new AuthenticCallback() {
        @Override
        public void verifyOk() {
            results.add("ok");
        }

        @Override
        public void verifyFailed(int code) {
            results.add("failed " + code);
        }
    };

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.resetSdk();
    }

    @Test
    public void missingAccountGives100AndTheServiceAppRefusesTheRest() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceAppStandIn service = UnionTestSupport.installServiceApp(700);
        SdkFacade client = UnionTestSupport.initClient(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        client.doAuthentication(game, activity, "auth-key");
        assertEquals("failed 100", results.get(0));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        PayParams account = new PayParams();
        account.setSourceId("open-1");
        account.setName("token-1");
        PluginManager.getInstance().init(app);
        PluginManager.getInstance().register(app.getPackageName(), account, null);
        client.doAuthentication(game, activity, "auth-key");
        UnionTestSupport.idle();

        assertEquals(1, service.commandsOf("ServerRequest").size());
        assertEquals(2, results.size());
        assertEquals("failed 104", results.get(1));
    }
}
