/*
 * Holds the app configuration and decides whether a feature switch is on, based on whether the
 * device is a vivo phone and whether start has run. init must come before start, which registers
 * the client and sends a report. checkSwitch reads a channel flag and passes its value through
 * resolveEnabled.
 */
package com.vivo.unionsdk.control;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.client.load.ClientRegistry;
import com.vivo.unionsdk.deviceinfo.ReportUtil;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class ConfigManager {
  private Context appContext;
  private String appKey;
  private VivoConfigInfo configInfo;
  private boolean started = false;

  public static class InstanceHolder {
    public static ConfigManager instance = new ConfigManager();
  }

  public static ConfigManager getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * If start runs before this, appContext is null and start throws on getPackageName.
   */
  public void init(Context context, String key, VivoConfigInfo config) {
    this.appContext = context.getApplicationContext();
    this.appKey = key;
    this.configInfo = config;
  }

  private ConfigManager() {

  }

  public void start() {
    started = true;

    LOG.d(StringDecryptor.decrypt(new byte[]{}, 195), StringDecryptor.decrypt(new byte[]{}, 188));
    ClientRegistry.getInstance().register(appContext, appKey, configInfo);
    HashMap<String, String> map = new HashMap<>();
    map.put(XorDecoder.decode(new byte[]{}, 144), StringDecryptor.decrypt(new byte[]{}, 134));
    ReportUtil.reportWithSource(map, appContext, 1, appContext.getPackageName(), null);
  }

  /**
   * A true origin always wins. On a vivo phone the origin is returned unchanged; elsewhere a false
   * origin becomes started, so a non-vivo device with origin false gives true once start has run.
   */
  public boolean resolveEnabled(boolean origin) {
    boolean enabled = origin;
    if (!Helpers.isVivoMobile() && !origin) {
      enabled = started;
    }

    return enabled;
  }

  /**
   * 检测开关
   */
  public boolean checkSwitch(Context context, int type) {
    boolean enabled = false;
    if (Helpers.isVivoMobile()) {
      ChannelStore channelStore = ChannelStore.getInstance(context);
      enabled = channelStore.isEnabled(XorDecoder.decode(new byte[]{}, 109));
    } else {
      ChannelStore channelStore = ChannelStore.getInstance(context);
      enabled = !channelStore.isEnabled(StringDecryptor.decrypt(new byte[]{}, 178));
    }

    LOG.d(XorDecoder.decode(new byte[]{}, 243), StringDecryptor.decrypt(new byte[]{}, 196) + Helpers.isVivoMobile() + XorDecoder.decode(new byte[]{}, 125) + enabled);
    // Type 2 forces false here, but on a non-vivo device after start, resolveEnabled still turns
    // it into true.
    if (type == 2) {
      enabled = false;
    }

    ConfigManager configManager = ConfigManager.getInstance();
    return configManager.resolveEnabled(enabled);
  }

}
