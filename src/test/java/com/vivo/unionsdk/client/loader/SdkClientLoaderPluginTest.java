package com.vivo.unionsdk.client.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.unionsdk.UnionTestSupport;
import com.vivo.unionsdk.cache.ConfigManager;
import com.vivo.unionsdk.client.base.SdkFacade;
import com.vivo.unionsdk.m.b.loader.LibExtractor;
import com.vivo.unionsdk.m.info.InfoManager;
import com.vivo.unionsdk.m.info.UpdateInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Self-update: a downloaded SDK plugin is loaded only when it passes the plugin verification (version,
 * digest, signing certificate). A plugin that is not the maker's is refused: nothing of it is
 * installed, and the built-in client is used instead.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkClientLoaderPluginTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ISdkClient loaded;
    private int result = -1;

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.resetSdk();
    }

    @Test
    public void anUnverifiedPluginIsRefusedAndTheBuiltInClientIsUsed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.getInstance().init(app);
        File plugin = folder.newFile("plugin.apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(plugin));
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.write(new byte[]{1, 2, 3});
        zip.close();
        UpdateInfo update = new UpdateInfo();
        update.name = "plugin";
        update.versionCode = 4800;
        update.retryCount = 1;
        update.type = plugin.getAbsolutePath();
        InfoManager.getInstance(app).save(update);

        new SdkClientLoader().load(app, new SdkClientLoader.ClientCallback() {
            @Override
            public void onClientLoaded(ISdkClient client, int type) {
                loaded = client;
                result = type;
            }
        }, 1);
        for (int i = 0; i < 500 && loaded == null; i++) {
            Thread.sleep(10);
        }

        assertTrue(loaded instanceof SdkFacade);
        assertEquals(2, result);
        assertFalse(update.forced);
        assertFalse(new File(app.getFilesDir(), String.valueOf("plugin".hashCode())).exists());
    }

    @Test
    public void nativeLibrariesStoredAfterALaterNamedEntryAreExtracted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File plugin = folder.newFile("plugin.apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(plugin));
        zip.putNextEntry(new ZipEntry("res/raw/a.txt"));
        zip.write(new byte[]{1});
        zip.putNextEntry(new ZipEntry("lib/arm64-v8a/libgame.so"));
        zip.write(new byte[]{2});
        zip.close();
        app.getApplicationInfo().sourceDir = plugin.getAbsolutePath();
        File libs = new File(folder.getRoot(), "libs");

        LibExtractor.extractLibs(app, plugin.getAbsolutePath(), libs.getPath());

        assertTrue(new File(libs, "libgame.so").exists());
    }
}
