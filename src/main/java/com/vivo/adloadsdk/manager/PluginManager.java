package com.vivo.adloadsdk.manager;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.activity.base.PluginComponentFactory;
import com.vivo.adloadsdk.activity.base.PluginContext;
import com.vivo.adloadsdk.datareporter.ReportService;
import com.vivo.adloadsdk.datareporter.ReportUtils;
import com.vivo.adloadsdk.file.CacheDirUtils;
import com.vivo.adloadsdk.file.FileUtils2;
import com.vivo.adloadsdk.loader.ApkLoadInfo;
import com.vivo.adloadsdk.loader.PluginClassLoader;
import com.vivo.adloadsdk.manager.base.DownloadDispatcher;
import com.vivo.adloadsdk.manager.check.DownloadListener2;
import com.vivo.adloadsdk.manager.base.LoadCallback;
import com.vivo.adloadsdk.manager.check.InstallChecker;
import com.vivo.adloadsdk.manager.db.DownloadDao;
import com.vivo.adloadsdk.manager.entity.AdEntity;
import com.vivo.adloadsdk.manager.entity.AppRecord;
import com.vivo.adloadsdk.security.SignatureVerifier;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PluginManager {


    private DownloadDispatcher loader;

    private Application application;

    private ApkLoadInfo currentPlugin;

    private DownloadDao database;

    private boolean initialized = false;

    private boolean reportEnabled;

    private ConcurrentHashMap<Integer, AdEntity> appEntries;

    private AppRecord currentRecord;

    private final Object lock = new Object();

    private DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onDownloadFinished(AdEntity entry, boolean success) {
            if (entry != null) {
                AdLog.info(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 230) + entry.getStatus() + StringDecoder.decode(new byte[]{}, 8) + entry.status + StringDecoder2.decode(new byte[]{}, 67) + success);
                AdLog.debug(StringDecoder2.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 163) + entry + StringDecoder.decode(new byte[]{}, 150) + success);
                PluginManager.this.onPluginReady(entry, success);
            }
        }
    };
    private ConcurrentHashMap<Integer, PluginApplication> pluginApplications = new ConcurrentHashMap();

    private Map<Integer, ApkLoadInfo> pluginInfos = new ConcurrentHashMap();

    /**
     * 清除旧插件
     */
    private void evictStale() {
        if (getApps().size() > 2 && appEntries != null) {
            synchronized (lock) {
                Iterator<Map.Entry<Integer, AdEntity>> iterator
                        = appEntries.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, AdEntity> entry = iterator.next();
                    AdEntity adEntity = entry.getValue();
                    if (currentRecord != null && adEntity != null) {
                        if (adEntity.status != currentRecord.currentId && adEntity.status != currentRecord.previousId) {
                            //移除旧的，保留符合后缀的待处理插件
                            if (!(adEntity.retryCount == 1 && !TextUtils.isEmpty(adEntity.url) && adEntity.url.endsWith(StringDecoder.decode(new byte[]{}, 248)))) {
                                removeApp(adEntity);
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    public static class InstanceHolder {
        private static final PluginManager instance = new PluginManager();

        public static PluginManager getInstance() {
            return InstanceHolder.instance;
        }
    }


    private PluginManager() {
    }

    private void initDatabase(Application application) {
        database = new DownloadDao(application);
    }

    private void loadWithCallback(LoadCallback callback) {
        int pluginId = 0;
        if (currentPlugin != null) {
            pluginId = currentPlugin.status;
        }
        loader.submitTask(application, downloadListener, pluginId, callback);
    }

    public static void cleanUpStale(PluginManager pluginManager) {
        pluginManager.evictStale();
    }

    private boolean checkReportMatch(AdEntity entity) {
        int taskReportType = entity.getSourceType();
        ReportService reportService = LightApp.getInstance().getReport();
        if (reportService == null) {
            return true;
        } else {
            int referenceReportType = reportService.getReportType();
            return referenceReportType == taskReportType;
        }
    }

    /**
     * 校验并解压插件文件，成功后可将其保存为当前插件。
     */
    public static boolean installPlugin(File zipFile, AdEntity entity, Context ctx,
                                        boolean attachToUi, boolean deleteAfter, InstallChecker checkSignature) {
        AdLog.warn(StringDecoder.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 120) + entity);
        if (zipFile == null || !zipFile.exists()) {
            return false;
        } else {
            String pluginPath = CacheDirUtils.getPluginDir(ctx, entity)
                    + File.separator + zipFile.getName();
            if (TextUtils.equals(pluginPath, zipFile.getPath())) {
                ReportUtils.reportTaskError(entity, 0, null);
                entity.setUrl(pluginPath);
            } else {
                AdLog.error(StringDecoder.decode(new byte[]{}, 158),
                        StringDecoder2.decode(new byte[]{}, 236));
                return false;
            }

            try {
                InstallChecker.verifyFile(ctx, zipFile, entity);
            } catch (Exception verifyException) {
                return false;
            }
            try {
                entity.setMd5(entity.md5);
            } catch (Exception e) {
                AdLog.warn(StringDecoder2.decode(new byte[]{}, 181), StringDecoder2.decode(new byte[]{}, 186));
            }
            if (entity.isReady()) {
                try {
                    String prefix = StringDecoder2.decode(new byte[]{}, 127);
                    FileUtils2.unzipEntriesWithPrefix(zipFile, prefix, CacheDirUtils.getApkFilePath(ctx, entity));
                    AdLog.warn(StringDecoder2.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 161));
                } catch (IOException e) {
                    AdLog.warn(StringDecoder2.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 90), e);
                    ReportUtils.reportTaskError(entity, -1, e);
                    return false;
                }
            }

            AdLog.debug(StringDecoder2.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 82) + zipFile + StringDecoder.decode(new byte[]{}, 217) + entity.isReady() + StringDecoder2.decode(new byte[]{}, 110));
            AdLog.info(StringDecoder2.decode(new byte[]{}, 191), StringDecoder2.decode(new byte[]{}, 129) + entity.status + StringDecoder2.decode(new byte[]{}, 106) + entity.status);
            ReportUtils.reportTaskError(entity, 1, null);
            if (checkSignature != null && !checkSignature.accept(entity)) {
                AdLog.error(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 120));
                return false;
            }
            if (attachToUi) {
                PluginManager.getInstance().onPluginReady(entity, deleteAfter);
            }
            return true;
        }
    }


    private void deletePluginFiles(AdEntity entity) {
        String uri = entity.getUrl();
        boolean deleteFile = new File(uri).delete();

        File pluginDirectory = new File(CacheDirUtils.getPluginDir(application, entity));
        FileUtils2.deleteRecursively(pluginDirectory);
        AdLog.debug(StringDecoder2.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 147) + uri + StringDecoder2.decode(new byte[]{}, 72) + deleteFile + StringDecoder.decode(new byte[]{}, 11) + pluginDirectory.exists());
    }

    /**
     * 获取PluginManager 单例实例。
     */
    public static PluginManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public Context createPluginContext(Context base, ApkLoadInfo loadInfo) {
        PluginContext context = new PluginContext();
        context.init(loadInfo, base, (PluginClassLoader) createClassLoader(loadInfo, base));
        return context;
    }

    public ClassLoader createClassLoader(ApkLoadInfo loadInfo, Context base) {
        PluginClassLoader classLoader = loadInfo.loader;
        if (classLoader == null) {
            classLoader = new PluginClassLoader(loadInfo.getApkPath(), loadInfo.loadDir, loadInfo.libPath, base.getClassLoader());
            AdLog.info(StringDecoder2.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 232) + loadInfo.status);
            if (loadInfo.splitParts != null) {
                classLoader.setAllowedPrefixes(Arrays.asList(loadInfo.splitParts));
            }
            loadInfo.loader = classLoader;
        }
        return classLoader;
    }

    /**
     * 根据插件 ID 删除插件。
     */
    public void deleteAppById(int pluginId) {
        if (appEntries != null) {
            AdEntity entity = this.appEntries.get(pluginId);
            if (entity != null) {
                removeApp(entity);
            }
        }


    }

    /**
     * 初始化插件管理器：创建下载分发器与数据库，并加载当前插件。
     */
    public void init(Application app, LoadCallback loader) {
        if (initialized || app == null) {
            AdLog.warn(StringDecoder2.decode(new byte[]{}, 114), StringDecoder2.decode(new byte[]{}, 26));
            return;
        }
        long initBeginTime = System.currentTimeMillis();
        try {
            AdLog.info(StringDecoder2.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 56));
            this.loader = new DownloadDispatcher(loader);
            this.application = app;
            initDatabase(app);
            AdEntity currentEntity = loadCurrentPlugin();

            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        PluginManager.cleanUpStale(PluginManager.this);
                    } catch (Throwable e) {
                        AdLog.error(StringDecoder2.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 16), e);
                    }
                }
            });
            if (reportEnabled) {
                ReportUtils.reportDownloadResult(currentEntity, 1, System.currentTimeMillis() - initBeginTime, null);
            }
            this.initialized = true;
            AdLog.info(StringDecoder2.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 132) + (System.currentTimeMillis() - initBeginTime));
        } catch (Exception e) {
            setReportEnabled(false);
            AdLog.error(StringDecoder.decode(new byte[]{}, 26), StringDecoder2.decode(new byte[]{}, 46), e);
            if (currentPlugin != null) {
                ReportUtils.reportDownloadResult(currentPlugin, 0, System.currentTimeMillis() - initBeginTime, e);
            }
        }

    }

    public void requestLoad(Context context, String adSoureId) {
        this.loader.loadAd(context, null, null, adSoureId);
    }

    public void registerPlugin(ApkLoadInfo pluginInfo, ClassLoader classLoader) {
        if (isPluginLoaded(pluginInfo.getStatus())) {
            PluginApplication pluginApplication = pluginApplications.get(pluginInfo.getStatus());
            if (pluginApplication != null && pluginApplication.getClassLoader() == null) {
                pluginApplication.setClassLoader(classLoader);
            }
            AdLog.info(StringDecoder2.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 210));
        } else {
            final PluginApplication lightApplication = new PluginApplication(this.application, pluginInfo, classLoader);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                lightApplication.onCreate();
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        lightApplication.onCreate();
                    }
                });
            }
            pluginApplications.put(pluginInfo.getStatus(), lightApplication);
            AdLog.info(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 94));
        }
    }

    public void onPluginReady(AdEntity pluginEntity, boolean attachToUi) {
        if (pluginEntity != null) {
            AdLog.info(StringDecoder2.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 127) + pluginEntity.status + StringDecoder.decode(new byte[]{}, 204) + pluginEntity.status);
            AdLog.debug(StringDecoder2.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 229) + pluginEntity + StringDecoder.decode(new byte[]{}, 99) + attachToUi);
            saveApp(pluginEntity);
        }
    }


    public void setReportEnabled(boolean enabled) {
        this.reportEnabled = enabled;
    }

    /**
     * 根据插件 ID 获取插件信息。
     *
     * @param pluginId 插件 ID。
     */
    public ApkLoadInfo getPluginInfo(int pluginId) {
        return pluginInfos.get(pluginId);
    }

    /**
     * 删除当前组件及其它旧组件。
     */
    public void clearAll() {
        if (currentPlugin != null) {
            removeApp(currentPlugin);
        }

        if (appEntries == null) {
            appEntries = getApps();
        }

        if (appEntries == null || appEntries.isEmpty()) {
            return;
        }
        synchronized (lock) {
            Iterator<Map.Entry<Integer, AdEntity>> iterator = appEntries.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, AdEntity> entry = iterator.next();
                removeApp(entry.getValue());
                iterator.remove();
            }
        }

    }

    public void loadWhenInited(LoadCallback callback) {
        if (!initialized) {
            AdLog.error(StringDecoder2.decode(new byte[]{}, 46),
                    StringDecoder2.decode(new byte[]{}, 16));
            return;
        }
        this.loadWithCallback(callback);
    }

    public PluginApplication getPluginApplication(int pluginId) {
        return pluginApplications.get(pluginId);
    }

    public List<ApkLoadInfo> getPluginInfos() {
        List<ApkLoadInfo> pluginInfoList = new ArrayList();
        pluginInfoList.addAll(pluginInfos.values());
        return pluginInfoList;
    }

    /**
     * 删除
     */
    public void removeApp(AdEntity pluginEntity) {
        if (database != null) {
            database.deleteTask(pluginEntity);
        }
        deletePluginFiles(pluginEntity);
    }


    public void verifyDownloaded(AdEntity taskEntity) {
        if (taskEntity != null) {
            File pluginFile = new File(taskEntity.getUrl());
            File newPluginFile = new File(pluginFile.getParent(), taskEntity.getFileName() + StringDecoder2.decode(new byte[]{}, 129));
            boolean success = pluginFile.renameTo(newPluginFile);
            if (success) {
                taskEntity.url = newPluginFile.getAbsolutePath();
            }

            boolean verified = true;
            int verifyError = 0;
            if (LightApp.getInstance().hasOpenSafetyCheck()) {
                try {
                    verified = SignatureVerifier.verify(SignatureVerifier.readFile(newPluginFile), taskEntity.md5);
                } catch (Exception e) {
                    AdLog.error(StringDecoder2.decode(new byte[]{}, 253), StringDecoder2.decode(new byte[]{}, 61), e);
                    verified = false;
                }
                if (!verified) {
                    verifyError = 1;
                    AdLog.debug(StringDecoder2.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 38) + taskEntity.md5 + StringDecoder.decode(new byte[]{}, 184) + taskEntity.url);
                }
            }

            if (verified) {
                taskEntity.retryCount = 2;
                verified = installPlugin(newPluginFile, taskEntity, application, true, false, null);
                newPluginFile.setReadOnly();
                if (!verified) {
                    removeApp(taskEntity);
                    verifyError = 2;
                }
            } else {
                removeApp(taskEntity);
            }
            ReportUtils.reportTaskStatus(taskEntity, verified, verifyError);
        }
    }

    /**
     * 插件是否已加载。
     *
     * @param pluginId 插件 ID。
     */
    public boolean isPluginLoaded(int pluginId) {
        return pluginApplications.containsKey(pluginId);
    }


    public AdEntity getCurrentApp() {
        if (currentRecord != null && currentRecord.previousId > 0) {
            int current = currentRecord.previousId;
            ConcurrentHashMap<Integer, AdEntity> apps = getApps();
            return apps.get(current);
        }
        return null;
    }


    public void removePluginInfo(int pluginId) {
        if (pluginInfos != null) {
            pluginInfos.remove(pluginId);
        }

    }

    public void saveApp(AdEntity pluginEntity) {
        try {
            if (appEntries != null) {
                appEntries.put(pluginEntity.status, pluginEntity);
            }

            database.insertTask(pluginEntity);
            AppRecord appRecord = new AppRecord();
            appRecord.currentId = pluginEntity.status;
            if (currentPlugin != null) {
                appRecord.previousId = currentPlugin.status;
            }
            database.deleteAll();
            database.insertRecord(appRecord);
        } catch (Exception e) {
            AdLog.error(StringDecoder2.decode(new byte[]{}, 167), "", e);
        }

    }

    public ApkLoadInfo getCurrentPlugin() {
        return this.currentPlugin;
    }


    public void setCurrentPlugin(AdEntity entity) {
        if (application == null) {
            AdLog.info(StringDecoder.decode(new byte[]{}, 206), StringDecoder2.decode(new byte[]{}, 105));
            return;
        }
        AdLog.info(StringDecoder2.decode(new byte[]{}, 101), StringDecoder2.decode(new byte[]{}, 14) + pluginInfos.size());
        currentPlugin = new ApkLoadInfo(application, entity);
        pluginInfos.put(entity.status, currentPlugin);
        AdLog.info(StringDecoder.decode(new byte[]{}, 61), StringDecoder.decode(new byte[]{}, 235) + entity.getStatus() + StringDecoder.decode(new byte[]{}, 45) + entity.status);
        if (currentPlugin.splitParts != null && currentPlugin.splitParts.length > 0
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PluginComponentFactory.addBasePath(currentPlugin.splitParts[0], currentPlugin.status);
        }
    }

    public void persistApp(AdEntity pluginEntity) {
        try {
            database.insertTask(pluginEntity);
        } catch (Exception e) {
            AdLog.error(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 68) + e);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public ConcurrentHashMap<Integer, AdEntity> getApps() {
        if (appEntries == null || appEntries.isEmpty()) {
            try {
                appEntries = database.queryTasks();
            } catch (Exception e) {
                AdLog.info(StringDecoder.decode(new byte[]{}, 177), "", e);
            }
        }
        return appEntries;
    }

    public AdEntity loadCurrentPlugin() {
        AdEntity currentEntity = null;
        List<AppRecord> list = this.database.queryRecords();
        if (list != null && !list.isEmpty()) {
            currentRecord = list.get(0);
            ConcurrentHashMap<Integer, AdEntity> apps = getApps();
            currentEntity = apps.get(currentRecord.currentId);
        }
        if (currentEntity != null) {
            if (this.checkReportMatch(currentEntity) && currentEntity.groupId != 2) {
                if (currentEntity.groupId == 4 || currentEntity.groupId == 5) {
                    PluginManager.getInstance().deleteAppById(currentRecord.previousId);
                }
                boolean reportEnabled = false;

                File pluginFile = new File(currentEntity.url);
                if (pluginFile.exists()) {
                    AdLog.info(StringDecoder.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 224) + currentEntity.url);
                    this.setCurrentPlugin(currentEntity);
                    Context pluginContext = this.createPluginContext(this.application, currentPlugin);
                    ClassLoader classLoader = pluginContext.getClassLoader();
                    PluginManager.getInstance().registerPlugin(this.currentPlugin, classLoader);
                    reportEnabled = true;
                    this.setReportEnabled(reportEnabled);
                } else {
                    AdLog.info(StringDecoder.decode(new byte[]{}, 90), StringDecoder2.decode(new byte[]{}, 76) + currentEntity.url);
                    this.database.deleteRecord(this.currentRecord);
                    this.removeApp(currentEntity);
                }
            } else {
                this.setReportEnabled(false);
                this.clearAll();
            }
        } else {
            this.setReportEnabled(false);
        }
        AdLog.info(StringDecoder2.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 117) + (currentEntity == null ? StringDecoder.decode(new byte[]{}, 145) : String.valueOf(currentEntity.status)));
        return currentEntity;
    }
}
