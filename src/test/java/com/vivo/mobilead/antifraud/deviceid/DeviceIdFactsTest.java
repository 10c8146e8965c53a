package com.vivo.mobilead.antifraud.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

/**
 * The anti-fraud device id: before the id server has answered, getDeviceId hands out the device facts
 * collected on the phone, gzipped and Base64-encoded. (The request itself can't reach a server here: its
 * body's charset name and the answer's keys are hidden strings.)
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdFactsTest {

    @Test
    public void withoutServerIdGivesTheCollectedFactsEncoded() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.serverId = null;

        String id = DeviceIdManager.getInstance().getDeviceId();

        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(id, Base64.NO_WRAP)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        JSONArray facts = new JSONArray(out.toString("UTF-8"));
        // Build fields, battery, emulator signs: the short collection (no full option without server settings).
        assertEquals(3, facts.length());
        assertTrue(facts.get(0) instanceof org.json.JSONObject);
    }
}
