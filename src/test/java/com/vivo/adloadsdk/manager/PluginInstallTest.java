package com.vivo.adloadsdk.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.vivo.ad.testsupport.AdModels;
import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.datareporter.ReportService;
import com.vivo.adloadsdk.file.CacheDirUtils;
import com.vivo.adloadsdk.loader.ApkLoadInfo;
import com.vivo.adloadsdk.loader.PluginClassLoader;
import com.vivo.adloadsdk.manager.check.InstallChecker;
import com.vivo.adloadsdk.manager.entity.AdEntity;
import com.vivo.adloadsdk.security.SignatureVerifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A plugin package made in the test: the signature gate refuses it (no key can pass: the public key
 * is a hidden string), the install check unzips its APK into the plugin's folder, and the plugin
 * context loads its classes through a DexClassLoader. The plugin database names its tables with
 * hidden strings, so no record is written here.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginInstallTest {

    @Test
    public void refusesUnsignedUnzipsAndLoadsAPlugin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> reports = new ArrayList<>();
        LightApp.getInstance().init(app, new ReportService() {
            @Override
            public void report(String action, HashMap<String, String> data) {
                reports.add(action + ":" + data.get("step"));
            }

            @Override
            public int getReportType() {
                return 6280;
            }
        });
        assertTrue(LightApp.getInstance().hasOpenSafetyCheck());

        AdEntity entity = new AdEntity();
        entity.status = 7;
        entity.loaded = true;
        entity.md5 = "bm90IGEgc2lnbmF0dXJl";
        byte[] apk = "dex bytes of the plugin".getBytes();
        File zip = new File(CacheDirUtils.getPluginDir(app, entity), "plugin-7.zip");
        writeZip(zip, apk);

        try {
            if (SignatureVerifier.verify(SignatureVerifier.readFile(zip), entity.md5)) {
                fail("an unsigned plugin passed the signature check");
            }
        } catch (Exception refused) {
            // the check cannot pass without the key
        }

        InstallChecker refuseAll = new InstallChecker() {
            @Override
            public boolean accept(AdEntity e) {
                return false;
            }
        };
        assertFalse(PluginManager.installPlugin(zip, entity, app, false, false, refuseAll));
        assertTrue(PluginManager.installPlugin(zip, entity, app, false, false, new InstallChecker()));
        File unzipped = new File(CacheDirUtils.getApkFilePath(app, entity));
        assertArrayEquals(apk, Files.readAllBytes(unzipped.toPath()));
        assertEquals(zip.getPath(), entity.getUrl());
        assertTrue(reports.contains("install:0"));
        assertTrue(reports.contains("install:1"));

        File notAZip = new File(zip.getParent(), "broken.zip");
        Files.write(notAZip.toPath(), new byte[]{1, 2, 3});
        AdEntity broken = new AdEntity();
        broken.status = 7;
        broken.loaded = true;
        assertFalse(PluginManager.installPlugin(notAZip, broken, app, false, false, new InstallChecker()));

        ApkLoadInfo info = new ApkLoadInfo(app, entity);
        Context pluginContext = PluginManager.getInstance().createPluginContext(app, info);
        assertTrue(pluginContext.getClassLoader() instanceof PluginClassLoader);
        // the loader reads the unzipped APK, as PluginLoader does
        assertTrue(pluginContext.getClassLoader().toString().contains(unzipped.getPath()));
        // classes the plugin does not hold come from the host
        assertEquals(AdEntity.class, pluginContext.getClassLoader().loadClass(AdEntity.class.getName()));
    }

    @Test
    public void withTheSafetyCheckOffADownloadedPluginGoesOnToInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> verifies = new ArrayList<>();
        LightApp.getInstance().init(app, new ReportService() {
            @Override
            public void report(String action, HashMap<String, String> data) {
                if ("verify".equals(action)) {
                    verifies.add(data.get("verified") + ":" + data.get("error"));
                }
            }

            @Override
            public int getReportType() {
                return 6280;
            }
        });
        // the app, as init gives it; init's database names its tables with hidden strings
        AdModels.set(PluginManager.getInstance(), "application", app);

        AdEntity entity = new AdEntity();
        entity.status = 8;
        File zip = new File(CacheDirUtils.getPluginDir(app, entity), "plugin-8.zip");
        writeZip(zip, "dex bytes of the plugin".getBytes());
        entity.setUrl(zip.getPath());
        LightApp.getInstance().setOpenSafetyCheck(false);
        try {
            PluginManager.getInstance().verifyDownloaded(entity);
        } finally {
            LightApp.getInstance().setOpenSafetyCheck(true);
        }
        // no signature failure (error 1) nor a silent drop (error 0): the plugin went on to install,
        // which fails here as the renamed package's name is a hidden string
        assertEquals(1, verifies.size());
        assertEquals("0:2", verifies.get(0));
    }

    private static void writeZip(File zip, byte[] apk) throws Exception {
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("plugin.apk"));
            out.write(apk);
            out.closeEntry();
        }
    }
}
