package com.vivo.sdkplugin.missorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.plugin.aidl.ServiceAppStandIn;
import com.vivo.unionsdk.UnionTestSupport;
import com.vivo.unionsdk.client.base.SdkFacade;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Missed orders: the game's handler is registered with the service app, a query brings the orders the
 * service app holds to the handler, and the orders the game then delivers are reported back.
 */
@RunWith(RobolectricTestRunner.class)
public class MissOrderManagerOrdersTest {
    private final List<String> delivered = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.resetSdk();
    }

    @Test
    public void ordersReportedByTheServiceAppReachTheHandler() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceAppStandIn service = UnionTestSupport.installServiceApp(5400);
        service.unfinishedOrders.addAll(Arrays.asList("trans-1", "trans-2"));
        SdkFacade client = UnionTestSupport.initClient(app);

        client.registerOrderResultEventHandler(app, new MissOrderEventHandler() {
            @Override
            public void process(List<OrderResultInfo> orders) {
                for (OrderResultInfo order : orders) {
                    delivered.add(order.getTransNo());
                }
            }
        });
        client.queryOrderResult("user-center");
        UnionTestSupport.idle();

        assertEquals(1, service.commandsOf("MissOrderHandlerCommand").size());
        assertEquals(Arrays.asList("trans-1", "trans-2"), delivered);

        client.reportOrderComplete(delivered, true);
        UnionTestSupport.idle();
        assertEquals(1, service.commandsOf("SendCompleteOrderCommand").size());
        assertTrue(service.commandsOf("SendCompleteOrderCommand").get(0).contains("trans-2"));
    }
}
