package com.vivo.mobilead.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.receiver.LogSwitchReceiver;
import com.vivo.mobilead.util.broadcast.BroadcastDispatcher;
import com.vivo.mobilead.util.broadcast.BroadcastMessage;
import com.vivo.mobilead.util.broadcast.MessageListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

/**
 * ActivityTracker follows the app's activities; BroadcastDispatcher hands a message on while the top
 * activity runs and holds it while that activity is paused. The broadcast's action and extra names are
 * hidden strings (""), so the test's broadcast carries its key under "".
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerBroadcastTest {

    @Test
    public void followsActivitiesAndHoldsBroadcastsWhilePaused() {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(app);
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.register(app);
        final List<String> events = new ArrayList<>();
        tracker.addListener(new Recorder(events));

        List<String> received = new ArrayList<>();
        MessageListener listener = message -> received.add(message.getKey());
        BroadcastDispatcher.getInstance().addListener("download", listener);
        BroadcastDispatcher.getInstance().activateKey("download");

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), tracker.getActivity());
        assertEquals("Activity", tracker.getTopActivityName());

        app.sendBroadcast(new Intent("").putExtra("", "download"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("download", received.get(0));

        controller.pause();
        assertTrue(tracker.isActivityPaused());
        app.sendBroadcast(new Intent("").putExtra("", "download"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());

        controller.resume();
        assertFalse(tracker.isActivityPaused());
        controller.pause().stop();
        controller.destroy();
        assertEquals("created,started,resumed,paused,resumed,paused,stopped,background,destroyed", String.join(",", events));
        assertTrue(tracker.getActivityStack().isEmpty());
        BroadcastDispatcher.getInstance().removeListener(listener);
    }

    @Test
    public void logSwitchRegistersOnlyOnTheMakersPhones() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(LogSwitchReceiver.register(app));
        ShadowBuild.setManufacturer("vivo");
        assertTrue(LogSwitchReceiver.register(app));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof LogSwitchReceiver));
    }

    @Test
    public void networkChangeReceiverIsDeclared() {
        Application app = RuntimeEnvironment.getApplication();
        Intent change = new Intent("android.net.conn.CONNECTIVITY_CHANGE").setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(change, 0);
        assertTrue(receivers.stream().anyMatch(r -> r.activityInfo.name.endsWith("receiver.NetworkChangeReceiver")));
    }

    private static class Recorder implements ActivityObserver {
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            events.add("created");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            events.add("started");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            events.add("resumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            events.add("paused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            events.add("stopped");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            events.add("destroyed");
        }

        @Override
        public void onBackground() {
            events.add("background");
        }
    }
}
