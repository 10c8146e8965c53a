package com.vivo.mobilead.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import idservice.OaidServiceStandIn;

/**
 * The ad SDK's device ids: with the id provider off (its switch is a hidden system property) and the
 * device-id SDK absent, DeviceIdProvider takes the OAID from the phone's bound id service (a stand-in
 * binder here; the service's action and component are hidden strings, so it is registered for those).
 */
@RunWith(RobolectricTestRunner.class)
public class OaidFromIdServiceTest {

    @Test
    public void takesTheOaidFromTheBoundIdService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OaidServiceStandIn service = new OaidServiceStandIn("0b3f-oaid-of-this-phone");
        Intent intent = new Intent().setAction("").setComponent(new ComponentName("", ""));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName("", ""), service);

        DeviceIdProvider provider = DeviceIdProvider.getInstance();
        provider.setContext(app);
        provider.initIds(app);
        long end = System.currentTimeMillis() + 10000;
        while (service.getRequests() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, service.getRequests());
        assertEquals("0b3f-oaid-of-this-phone", provider.getOaid());
        // the reader lets the service go once it answered
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
