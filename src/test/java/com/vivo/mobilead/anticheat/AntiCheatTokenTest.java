package com.vivo.mobilead.anticheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.vivo.mobilead.manager.GalbeTecHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import safecenter.EncryptServiceStandIn;

/**
 * startAntiCheatIfDue binds the safe center's encrypt service (another app: a stand-in binder here),
 * registers its callback stub, and stores the status the service answers as the token. The intent's
 * action and package are hidden strings (""), so the stand-in is registered for that intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiCheatTokenTest {

    @Test
    public void storesTheTokenTheServiceAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(app);
        EncryptServiceStandIn service = new EncryptServiceStandIn(7, "");
        Intent intent = new Intent().setAction("").setPackage("");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("safecenter", "EncryptService"), service);

        long before = System.currentTimeMillis();
        AdStatePrefs.getInstance().startAntiCheatIfDue();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, service.getRegistrations());
        assertEquals("7", AdStatePrefs.getInstance().getToken());
        assertTrue(AdStatePrefs.getInstance().getLastTime() >= before);
        // answered, the client lets the service go
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
