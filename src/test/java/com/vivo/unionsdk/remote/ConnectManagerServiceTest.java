package com.vivo.unionsdk.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;

import com.vivo.plugin.aidl.ServiceAppStandIn;
import com.vivo.unionsdk.UnionTestSupport;
import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.VivoConfigInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Connect: the SDK binds the service app and registers as its client; without a service app it falls
 * back to the local client, and a service that cannot be bound is retried, then given up.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectManagerServiceTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.resetSdk();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void registersWithTheServiceAppAndAnnouncesTheGame() {
        ServiceAppStandIn service = UnionTestSupport.installServiceApp(700);
        SdkManager.getInstance().init(app, "app-1", false, new VivoConfigInfo());
        UnionTestSupport.idle();

        assertTrue(SdkManager.getInstance().getServiceClient() instanceof RemotePluginClient);
        assertTrue(service.registeredPackages.contains(app.getPackageName()));
        assertEquals(4771, service.registeredSdkVersion);
        assertEquals(1, service.commandsOf("ClientLaunchCommand").size());
    }

    @Test
    public void withoutTheServiceAppTheLocalClientIsUsedAndThePlayerIsTold() {
        SdkManager.getInstance().init(app, "app-1", false, new VivoConfigInfo());
        UnionTestSupport.idle();

        assertNull(SdkManager.getInstance().getServiceClient());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aServiceThatCannotBeBoundIsGivenUpAfterTheRetries() {
        ServiceAppStandIn service = UnionTestSupport.installServiceApp(700);
        shadowOf(app).declareComponentUnbindable(new ComponentName("", ""));
        SdkManager.getInstance().init(app, "app-1", false, new VivoConfigInfo());
        UnionTestSupport.idle();

        assertNull(SdkManager.getInstance().getServiceClient());
        assertTrue(service.registeredPackages.isEmpty());
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aConnectionMadeAfterTheContextIsReleasedIsTakenWithoutACrash() {
        ServiceAppStandIn service = UnionTestSupport.installServiceApp(700);
        SdkManager.getInstance().init(app, "app-1", false, new VivoConfigInfo());
        SdkManager.getInstance().clearContext();
        UnionTestSupport.idle();

        assertTrue(service.registeredPackages.contains(app.getPackageName()));
        assertTrue(service.commandsOf("ClientLaunchCommand").isEmpty());
    }

    @Test
    public void aCommandQueuedWhileDisconnectedIsNotSentAgainOnALaterReconnect() {
        ServiceAppStandIn service = UnionTestSupport.installServiceApp(700);
        SdkManager.getInstance().init(app, "app-1", false, new VivoConfigInfo());
        UnionTestSupport.idle();
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        ComponentName name = new ComponentName("", "");

        connection.onServiceDisconnected(name);
        CommandClient.getInstance().sendCommandToServer(app.getPackageName(), new CancelVibrateCommand());
        UnionTestSupport.idle();
        connection.onServiceDisconnected(name);
        connection.onServiceConnected(name, service);

        assertEquals(1, service.commandsOf("CancelVibrateCommand").size());
    }
}
