/*
 * Drives a connection for the given app key and channel, choosing a worker from the version code
 * of another installed package and tracking an integer state. start() sets state 2 and calls
 * connect(true), which builds a ServiceConnector or LegacyConnector and starts it. The worker
 * reports back through onStateChanged, and each state change is forwarded to SdkController and
 * reported with the channel and package name.
 */
package com.vivo.unionsdk.connect;

import app.crypto.strings.XorDecoder;

import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.SdkStrings;
import com.vivo.unionsdk.control.ConfigManager;
import com.vivo.unionsdk.control.SdkController;
import com.vivo.unionsdk.deviceinfo.ReportUtil;
import com.vivo.unionsdk.manifest.SdkStartup;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class LoginController implements BaseConnection.ConnectListener {

   private int channel;
   private String appKey;
   private BaseConnection worker;
   private Context appContext;
   private boolean useNewProtocol = false;
   /**
    * Starts at 1; start() moves it to 2, and setState writes whatever the worker or connect(false)
    * supplies.
    */
   private int state = 1;


   public LoginController(Context context, String appKey, int channel) {
      this.appContext = context.getApplicationContext();
      this.appKey = appKey;
      this.channel = channel;
   }

   public int getState() {
      return this.state;
   }

   public BaseConnection getWorker() {
      return this.worker;
   }

   public void start() {
      // A second start() while the state is 2 only logs, so an existing worker is not replaced.
      if (this.state == 2) {
         LOG.w(app.crypto.strings.XorDecoder.decode(new byte[]{}, 169), app.crypto.strings.XorDecoder.decode(new byte[]{}, 229));
         return;
      } else {
         this.state = 2;
         this.connect(true);
      }
   }

   private void setState(int state) {
      this.state = state;
      SdkController.getInstance().connectToServer(state);
      // States 3 and 4 show a toast, but only when Helpers.isVivoMobile() returns false.
      if (state == 3 || state == 4) {
         if (!Helpers.isVivoMobile()) {
            Toast.makeText(this.appContext, SdkStrings.getString(StringDecryptor.decryptString(new byte[]{}, 164)), Toast.LENGTH_SHORT).show();
         }
      }

      HashMap<String, String> parameters = new HashMap<>();
      parameters.put(app.crypto.strings.XorDecoder.decode(new byte[]{}, 239), StringDecryptor.decryptString(new byte[]{}, 217));
      // this.state was just assigned the argument, so the report carries the new state.
      parameters.put(app.crypto.strings.XorDecoder.decode(new byte[]{}, 152), String.valueOf(this.state));
      Context context = this.appContext;
      ReportUtil.reportWithSource(parameters, context, this.channel, context.getPackageName(), null);
   }

   public void connect(boolean isConnected) {
      StringBuilder builder = new StringBuilder();
      CharSequence contextMessage = StringDecryptor.decryptString(new byte[]{}, 37);
      builder.append((String) contextMessage);
      builder.append(isConnected);
      contextMessage = builder.toString();
      String contextTag = StringDecryptor.decryptString(new byte[]{}, 217);
      LOG.i((String) contextTag, (String) contextMessage);
      // connect(false) builds no worker and goes straight to state 5.
      if (!isConnected) {
         this.setState(5);
      } else {
         // The previous worker is disconnected before being replaced, so two workers never run at
         // once.
         if (this.worker != null) {
            this.worker.disconnect();
         }

         int appContext = Helpers.getAppVersionCode(this.appContext, StringDecryptor.decryptString(new byte[]{}, 198));
         // A negative version code falls back to LegacyConnector; for example channel 2 with
         // version 550 also does, while channel 2 with 600 uses ServiceConnector.
         if (appContext < 0) {
            this.useNewProtocol = false;
         } else if (this.channel == 0 && appContext < 9) {
            this.useNewProtocol = false;
         } else if (this.channel == 2 && appContext < 600) {
            this.useNewProtocol = false;
         } else {
            this.useNewProtocol = true;
         }

         String contextPackageName = this.appContext.getPackageName();
         // This check runs after the channel rules and can only turn the new protocol off.
         if (contextPackageName.equals(app.crypto.strings.XorDecoder.decode(new byte[]{}, 94)) && appContext < 600) {
            this.useNewProtocol = false;
         }

         if (this.useNewProtocol) {
            this.worker = new ServiceConnector(this.appContext, this.appKey, this.channel, appContext, this);
            SdkStartup.startWorkerIfEnabled(this.appContext);
         } else {
            this.worker = new LegacyConnector(this.appContext, this.appKey, this.channel, this);
            SdkStartup.startWorkerIfEnabled(this.appContext);
         }

         this.worker.start();
      }
   }

   @Override
   public void onStateChanged(int state) {
      // Any non-zero state drops the worker reference and starts ConfigManager before the state is
      // recorded.
      if (state != 0) {
         this.worker = null;
         ConfigManager.getInstance().start();
      }

      this.setState(state);
   }
}
