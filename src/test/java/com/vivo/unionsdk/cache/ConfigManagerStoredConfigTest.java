package com.vivo.unionsdk.cache;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.unionsdk.UnionTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * Config: the config last fetched is kept; when a new fetch cannot be made, those waiting for the
 * config are still told, and read the kept values.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerStoredConfigTest {
    private String seen;

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.resetSdk();
    }

    @Test
    public void aFailedFetchFallsBackToTheKeptConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new ConfigStore(app).saveConfigs(Collections.singletonMap("minSdk", "26"));
        ConfigManager.getInstance().init(app);

        ConfigManager.getInstance().requestConfig(app.getPackageName(), new ConfigManager.UpdateCallback() {
            @Override
            public void onUpdate() {
                seen = ConfigManager.getInstance().getConfig("minSdk", "23");
            }
        });
        for (int i = 0; i < 500 && seen == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("26", seen);
    }
}
