package com.galbetec.adplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginAdInitializerInitTest {

    /** No plugin is installed (and the plugin's class names are hidden), so init2 falls back to the SDK's own init. */
    @Test
    public void init2WithoutPluginFallsBackToBuiltInInitAndCallsBackOnce() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<>();
        VInitCallback callback = new VInitCallback() {
            @Override
            public void suceess() {
                calls.add("success");
            }

            @Override
            public void failed(VivoAdError error) {
                calls.add("failed " + error);
            }
        };

        PluginAdInitializer.getInstance().init2(app, new VAdConfig(), "app-1", true, callback);

        assertEquals(1, calls.size());
        assertEquals("success", calls.get(0));
        assertSame(app, GalbeTecHelper.from().getContext());
        assertSame(app, PluginAdInitializer.getInstance().getApplication2());
        assertTrue(LightApp.getInstance().hasOpenSafetyCheck());

        // A second start only calls back.
        PluginAdInitializer.getInstance().init2(app, new VAdConfig(), "app-1", true, callback);
        assertEquals(2, calls.size());
        assertEquals("success", calls.get(1));
    }
}
