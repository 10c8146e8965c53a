/*
 * Gets an ISdkClient for a context, preferring one built from a downloaded plugin and falling back
 * to the built-in client. load() sets a 5 s UI-thread timeout that delivers the built-in client
 * with code 3, and at the same time runs loadClient on a worker thread, which removes the timeout
 * when it returns. Whichever side calls takeCallback first gets the stored callback, so each load
 * delivers at most once. Each client creation also stores a degrade client, read through
 * getClient.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.cache.ConfigManager;
import com.vivo.unionsdk.m.b.loader.PluginLoader;
import com.vivo.unionsdk.m.info.InfoManager;
import com.vivo.unionsdk.m.info.UpdateInfo;
import com.vivo.unionsdk.m.d.update.UpdateChecker;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class SdkClientLoader {
    // 客戶端 獲取成功回調
    public interface ClientCallback {
        /**
         * Codes: 0 when createPluginClientSafely returned a client (including its built-in
         * fallback after an exception), 2 when it returned null, 1 when no plugin was tried, 3
         * from the timeout.
         */
        void onClientLoaded(ISdkClient sdkClient, int type);
    }

    // 降級
    private ISdkClient client;
    // 綁定回调
    private ClientCallback callback;

    public void load(final Context context, ClientCallback callback, final int type) {
        this.callback = callback;
        // If this fires first, the worker's later takeCallback returns null, so the worker still
        // builds a client but never delivers it.
        final SafetyTask task = new SafetyTask(){
            @Override
            public void doTask() {
                // 該task 啟動後 返回 自帶的 client
                ClientCallback callback = takeCallback();
                if (callback != null){
                    callback.onClientLoaded(createClient(context,type),3);
                }
            }
        };
        // 5s後啟動
        ThreadUtils.runOnUiThread(5000L, task);
        // 後台線程 運行 client 加載
        ThreadUtils.runOnWorkerThread(new SafetyTask(){

            // The timeout is removed only after loadClient returns, so a load taking over 5 s
            // loses to the timeout.
            @Override
            public void doTask() {
                //  由  loadClient(context,  type) 决定 最终用啥;
                loadClient(context,type);
                // 取消早期的啟動
                ThreadUtils.removeFromUiThread(task);
            }
        });
    }

    private void loadClient(Context context, int type) {
        // Plugin support is on only when the config value (with a decoded default) equals a
        // decoded constant. Example: a device on SDK 22 with the default minSdk of 23 skips the
        // plugin path.
        boolean supportPlugin = TextUtils.equals(ConfigManager.getInstance().getConfig(StringDecoder2.decodeAndDecrypt(new byte[]{}, 186), StringDecoder2.decodeAndDecrypt(new byte[]{}, 165)), StringDecoder2.decodeAndDecrypt(new byte[]{}, 106));
        int minSdk = Helpers.stringToInt(ConfigManager.getInstance().getConfig(StringDecoder.decode(new byte[]{}, 68), String.valueOf(23)), 23);
        int result = 1;
        ISdkClient sdkClient = null;
        // 第三方 + 配置支持插件 + 手机版本 不低於 配置支持版本
        // Build.VERSION.SDK_INT 手机上 版本号; minSdk 配置支持的 版本号
        if (Helpers.isThirdApp() && supportPlugin && Build.VERSION.SDK_INT >= minSdk){
            // 非 vivo 手机 時 檢查更新
            if (!Helpers.isVivoMobile()){
                UpdateChecker.checkUpdate(context);
            }

           // Without update info, result stays 1 and the built-in client is used below.
           UpdateInfo updateInfo = InfoManager.getInstance(context).getUpdateInfo();
           // 更新信息 非空
            if (updateInfo != null){
                LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 27),StringDecoder.decode(new byte[]{}, 235) + updateInfo.name);
                sdkClient = createPluginClientSafely(context,updateInfo,type);
                result = sdkClient == null ? 2 : 0;
                // The stability report carries the same result code the callback receives, plus
                // the plugin name.
                StabilityReporter.report(context,result,updateInfo.name,1);
            }
        }
        // Reached when the plugin path was skipped or yielded null. In the null case, result stays
        // 2 while the built-in client is delivered.
        if (sdkClient == null){
            // 默認使用 自帶的 不需要 check update
            LOG.d(StringDecoder.decode(new byte[]{}, 79),StringDecoder2.decodeAndDecrypt(new byte[]{}, 81));
            sdkClient = createClient(context,type);
        }

        // Null here means the timeout already delivered its client.
        ClientCallback callback = takeCallback();
        if (callback != null){
            // 返回 獲取到的 client 回调
            callback.onClientLoaded(sdkClient,result);
        }
    }

    // 超時 task 與 後台加載 只有一方 取得 回调
    private synchronized ClientCallback takeCallback() {
        ClientCallback callback = this.callback;
        this.callback = null;
        return callback;
    }

    /**
     * Builds the built-in client and overwrites client with this policy's degrade client.
     */
    private ISdkClient createClient(Context context, int type) {
        // 默認的 client 创建实现类
        IClientPolicy policy = new ClientPolicyImpl();
        // degradeClient 降级client
        client = policy.createDegradeClient(context);

        SparseArray<ActivityInfo> activityInfos = SdkInitManager.getInstance().getActivityInfos(context);
        return policy.createClient(context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 11), activityInfos ,type);
    }

    /**
     * Any Throwable from the plugin path is recorded and replaced by the built-in client, so this
     * returns null only when createPluginClient returns null.
     */
    private ISdkClient createPluginClientSafely(Context context, UpdateInfo updateInfo, int type) {
        try {
            return createPluginClient(context,updateInfo,type);
        } catch (Throwable e) {
            StabilityMonitor.getInstance().recordError(e, false);

            // 加載失敗降級采用自帶client
            return createClient(context, type);
        }
    }

    /**
     * 由 外部插件 加载  client 类
     */
    private ISdkClient createPluginClient(Context context, UpdateInfo updateInfo, int type) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // Stays null when PluginLoader.install reports failure.
        ISdkClient sdkClient = null;
        // 更新安装幷成功
        if (PluginLoader.install(context, updateInfo)){
            //使用 更新的 classLoader 加载 类
            ClassLoader classLoader = PluginLoader.createClassLoader(context, updateInfo);

            // The policy class is loaded from the plugin class loader with initialize false.
            // newInstance then needs an accessible no-arg constructor, and a cast failure surfaces
            // as a Throwable to the caller.
            IClientPolicy policy = (IClientPolicy) Class.forName(StringDecoder.decode(new byte[]{}, 54), false,classLoader).newInstance();
            // Set before createClient. If that call throws, the fallback createClient overwrites
            // it again.
            client = policy.createDegradeClient(context);

            SparseArray<ActivityInfo> activityInfos = SdkInitManager.getInstance().getActivityInfos(context);
            sdkClient = policy.createClient(context,StringDecoder.decode(new byte[]{}, 133),activityInfos,type);
        }
        return sdkClient;
    }

    /**
     * Returns the degrade client, not the delivered client; null before any creation.
     */
    public ISdkClient getClient() {
        return client;
    }

}
