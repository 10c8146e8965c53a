/*
 * Holds the Java-side state of a manager for social platforms, while every operation is a native
 * method. These operations cover login, logout, sharing, invites, mini-program and page launches,
 * user info and forwarding of activity lifecycle events, most of them keyed by an int platform or
 * type. Only agents is exposed to Java code, through getAgents; the other private fields have no
 * Java reader or writer here, so their state is handled from the native side. The static
 * initializer must finish before any member runs, and getInstance is the only way shown to obtain
 * an instance.
 */
package com.torletor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.xgtgU8lt;

import com.agent.core.base.SocialAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.callback.OpenCallback;
import app.core.callback.ResultCallback;
import app.core.callback.StringCallback;

public class SocialManager {
   private static final List<String> keys;
   /**
    * Plain ArrayList with no synchronization, and getAgents hands out this same reference, so a
    * change made through that accessor changes the manager's own list.
    */
   private List<SocialAgent> agents = new ArrayList<>();
   private List<OpenCallback> miniProgramCallbacks;
   /**
    * CopyOnWriteArrayList copies its array on each add, so a thread iterating the registered
    * callbacks sees a fixed snapshot and never gets a ConcurrentModificationException from a
    * concurrent registration.
    */
   private CopyOnWriteArrayList<StringCallback> wxConfigCallbacks;
   /**
    * volatile makes a write on one thread visible to reads on other threads without taking a lock.
    */
   private volatile String wxAppId;
   private boolean inited = false;
   private int pending = 0;
   private static SocialManager instance;

   static {
      // Runs first in the static initializer, ahead of the field assignments below, and the JVM
      // completes class initialization before getInstance or any other method can be called.
      xgtgU8lt.classes3Init0(668);
      // The trailing braces make this an empty anonymous subclass of ArrayList, so its runtime
      // class is not ArrayList itself; no Java code here adds to it.
      keys = new ArrayList<String>() {};
      instance = null;
   }

   // Gives the task classes access to the agent list.
   public static List getAgents(SocialManager manager) {
      return manager.agents;
   }

   private native void setup();

   private native void setupContext(Context context);

   private native void loadConfig(String key);

   public static native SocialManager getInstance();

   public native void init();

   public native Boolean inviteEnable(HashMap<String, String> args);

   public native boolean isInited(int platform);

   public native void invite(HashMap<String, String> args);

   public native void launchMiniProgram(int platform, String targetAppId, String path);

   public native void setUserInfo(int type, HashMap<String, String> data);

   public native void shareWithDialog(HashMap<String, String> args);

   public native void shareWithDialog(HashMap<String, String> args, ResultCallback callback);

   public native void share(HashMap<String, String> args);

   public native void share(HashMap<String, String> args, ResultCallback callback);

   public native void login(int platform);

   public native void logout(int platform);

   public native SocialAgent getDefaultAgent();

   public native HashMap<String, String> getUserInfo(int platform);

   public native boolean isLogined(int platform);

   public native boolean isSupportSocialAgent(int platform);

   public native HashMap<String, String> getLoginResult(int platform);

   public native void login(int platform, ResultCallback callback);

   public native SocialAgent getAgent(int type);

   public native void updateUserInfo(int platform, ResultCallback callback);

   public native void setWxAppid(String appid);

   public native void registerMiniProgramCallbacks(OpenCallback callback);

   public native void registerWxConfigCallback(StringCallback callback);

   public native void askPeopleForSomething(int platform, String[] perms, String title, String message, int fromType);

   public native void activityOnCreate(Activity activity);

   public native void activityOnResume(Activity activity);

   public native void activityOnPause(Activity activity);

   public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

   public native void activityonStart(Activity activity);

   public native void activityOnNewIntent(Activity activity, Intent intent);

   public native void activityOnConfigurationChanged(final Activity activity, Configuration newConfig);

   public native void activityOnSaveInstanceState(Activity activity, Bundle outState);

   public native void activityOnRestart(Activity activity);

   public native void activityOnStop(Activity activity);

   public native void activityOnDestroy(Activity activity);

   public native void openWxCustomer(String appId, String extInfo, ResultCallback callback);

   public native void openApplication(int platform);

   public native void updateUserInfo(int platform, int expired);

   public native void login(final int type, int expired);

   public native void launchPage(int platform, String pageId, String path);

   public native void dispatchLaunchAppResult(String agent, int error, String errStr, String share_uid);

   public native void dispatchLaunchMiniProgramResult(int error, String errStr, String share_uid);
}
