package com.vivo.unionsdk.client.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.vivo.plugin.aidl.ServiceAppStandIn;
import com.vivo.unionsdk.UnionTestSupport;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRechargeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pay: the game's order goes to the service app as a pay command; the service app (a stand-in that
 * answers unpaid) reports it unpaid, and the game's pay callback gets the unpaid code with its order.
 * A recharge with a service app too old for recharges is refused at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkFacadePayTest {
    private final List<String> results = new ArrayList<>();

    private VivoPayCallback game() {
        return new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo info) {
                results.add(code + " " + info.getTransNo());
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.resetSdk();
        ShadowBuild.setManufacturer("vivo");
    }

    @Test
    public void payNowAndRechargeGetTheUnpaidCode() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceAppStandIn service = UnionTestSupport.installServiceApp(500);
        final boolean[] ready = new boolean[1];
        SdkFacade client = new SdkFacade();
        client.initSdk(app, "app-1", new HashMap<String, String>(), new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                ready[0] = true;
            }
        }, null);
        UnionTestSupport.idle();
        assertTrue(ready[0]);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        VivoPayInfo order = new VivoPayInfo.Builder().setAppId("app-1").setCpOrderNo("cp-9")
                .setTransNo("trans-9").setOrderAmount("600").setProductName("gems").build();
        client.payNowV2(activity, order, game(), 1);
        UnionTestSupport.idle();

        assertEquals(1, service.commandsOf("JumpCommand").size());
        assertTrue(service.commandsOf("JumpCommand").get(0).contains("trans-9"));
        assertEquals("-1 trans-9", results.get(0));

        client.recharge(activity, new VivoRechargeInfo(), game());
        UnionTestSupport.idle();
        assertEquals(2, results.size());
        assertTrue(results.get(1).startsWith("-1 "));
    }
}
