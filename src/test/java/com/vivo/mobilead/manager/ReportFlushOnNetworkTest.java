package com.vivo.mobilead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vivo.mobilead.receiver.ReportReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Event reports kept for later: without a network, flushing the kept reports waits for the
 * network through a ReportReceiver; when the network is back the receiver flushes them and is
 * removed.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportFlushOnNetworkTest {

    @Test
    public void flushWaitsForTheNetworkThroughTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);

        ReportManager.getInstance().flushCachedReports();
        List<ReportReceiver> waiting = reportReceivers(app);
        assertEquals(1, waiting.size());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        waiting.get(0).onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(reportReceivers(app).isEmpty());
    }

    private static List<ReportReceiver> reportReceivers(Application app) {
        List<ReportReceiver> found = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof ReportReceiver) {
                found.add((ReportReceiver) wrapper.getBroadcastReceiver());
            }
        }
        return found;
    }
}
