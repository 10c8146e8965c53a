/*
 * Picks the SDK client for the host app and hands it to a callback exactly once, along with a
 * load-state code. load starts a timed watch on the UI thread and the real load on a worker
 * thread. Whichever of them reaches takeCallback first delivers its client; the other gets null
 * and does nothing. The worker may install a plugin, build a policy through the plugin's class
 * loader and ask it for a client. It falls back to the built-in ClientPolicyImpl when that path is
 * skipped, fails or yields null. Each create step also stores a degrade client, which
 * getDegradeClient returns.
 */
package com.vivo.unionsdk.client.load;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.cache.RemoteConfigManager;
import com.vivo.unionsdk.pluginloader.PluginLoader;
import com.vivo.unionsdk.update.PluginRegistry;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.update.check.UpdateChecker;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.ExceptionReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

public class ClientLoader {

	/**
	 * Cleared by takeCallback, so it stays non-null only until the first client is delivered.
	 */
	private ClientReadyCallback callback;
	/**
	 * Overwritten by whichever create method ran last; null until one of them has run.
	 */
	private ISdkClient degradeClient;

	/**
	 * Each call schedules its own timer and worker. A second call replaces the stored callback.
	 */
	public void load(final Context context, ClientReadyCallback callback, final int loglevel) {
		this.callback = callback;
		// Hands out the built-in client if loading has not finished before the timeout.
		final SafetyTask loadTimeoutWatchTask = new SafetyTask() {
			@Override
			public void doTask() {
				ClientReadyCallback callback = takeCallback();
				if (callback != null) {
					// State 3 marks a client produced by the timeout rather than by loadClient.
					callback.onClientReady(createFallbackClient(context, loglevel), 3);
				}
			}
		};
		// Delay handed to ThreadUtils for the watch task; the worker cancels the watch if it
		// finishes first.
		int timeout = 5000;
		ThreadUtils.runOnUiThread(timeout, loadTimeoutWatchTask);
		ThreadUtils.runOnWorkerThread(new SafetyTask() {

			@Override
			public void doTask() {
				loadClient(context, loglevel);
				// Runs only after loadClient returns, so if the watch already fired, takeCallback
				// is what stops a second delivery.
				ThreadUtils.removeFromUiThread(loadTimeoutWatchTask);
			}
		});
	}
	
	private void loadClient(Context context, int loglevel) {
		String remoteConfigJson = RemoteConfigManager.getInstance().getConfig(
				XorDecoder.decode(new byte[]{}, 117),
				StringDecryptor.decryptString(new byte[]{}, 39));
		// The plugin path is enabled only when the fetched config equals one fixed decoded value;
		// any other value disables it.
		boolean confidentialJobEnabled = TextUtils.equals(remoteConfigJson, XorDecoder.decode(new byte[]{-5}, 202));
		final String minVersionSource = RemoteConfigManager.getInstance().getConfig(
				StringDecryptor.decryptString(new byte[]{}, 219), String.valueOf(23));
		// Minimum API level for the plugin path. A non-numeric value falls back to 23, so a device
		// on API 22 skips the plugin.
		int minVersion = Helpers.stringToInt(minVersionSource, 23);
		boolean isThirdApp = Helpers.isThirdApp();
		// The state is 1 when the plugin path is not entered, 0 when tryPluginClient returns a
		// client, and 2 when it returns null.
		int verInfoSource = 1;
		ISdkClient sdkClient = null;
		if (isThirdApp && confidentialJobEnabled && Build.VERSION.SDK_INT >= minVersion) {
			// Only non-vivo devices run the update check before the registry is read.
			if (!Helpers.isVivoMobile()) {
				UpdateChecker.checkForUpdate(context);
			}
			UpdateInfo info = PluginRegistry.getInstance(context).getUpdateInfo();
			if (info != null) {
				LOG.d(XorDecoder.decode(new byte[]{}, 95),
						XorDecoder.decode(new byte[]{}, 153) + info.packageName);
				sdkClient = this.tryPluginClient(context, info, loglevel);
				// tryPluginClient returns null only when PluginLoader.install reports failure.
				// When an exception is thrown, it returns the built-in client instead, and the
				// state is still 0.
				verInfoSource = sdkClient == null?2:0;
				StabilityReporter.report(context, verInfoSource, info.packageName, 1);
			}
		}

		if (sdkClient == null) {
			LOG.d(XorDecoder.decode(new byte[]{}, 203), XorDecoder.decode(new byte[]{}, 214));
			sdkClient = this.createFallbackClient(context, loglevel);
		}

		// Returns null if the timeout has already delivered a client, in which case the client
		// built here is dropped.
		ClientReadyCallback callback = takeCallback();
		if (callback != null) {
			callback.onClientReady(sdkClient, verInfoSource);
		}

	}

	// Only one of the timeout task and the background load takes the callback.
	private synchronized ClientReadyCallback takeCallback() {
		ClientReadyCallback callback = this.callback;
		this.callback = null;
		return callback;
	}

	public ISdkClient getDegradeClient() {
		return degradeClient;
	}

	/**
	 * Any Throwable from installing, loading, instantiating or casting the plugin policy is
	 * reported as non-fatal and replaced by the built-in client.
	 */
	private ISdkClient tryPluginClient(Context context, UpdateInfo info, int loglevel) {
		try {
			return this.createPluginClient(context, info, loglevel);
		} catch (Throwable th) {
			ExceptionReporter.getInstance().report(th, false);
			return this.createFallbackClient(context, loglevel);
		}
	}

	/**
	 * Also replaces degradeClient with the built-in policy's degrade client, including on the
	 * timeout path.
	 */
	private ISdkClient createFallbackClient(Context context, int loglevel) {
		IClientPolicy policy = new ClientPolicyImpl();
		degradeClient = policy.createDegradeClient(context);
		SparseArray<ActivityInfo> activities = ClientRegistry.getInstance().getActivities(context);
		return policy.createClient(context, StringDecryptor.decryptString(new byte[]{}, 188), activities, loglevel);
	}

	private ISdkClient createPluginClient(Context context, UpdateInfo info, int loglevel) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		boolean install = PluginLoader.install(context, info);
		if (!install) {
			return null;
		}
		ClassLoader loader = PluginLoader.loadClassLoader(context, info);
		// Loads a class named by a decoded string through the plugin's class loader and calls its
		// no-argument constructor; a class that is not an IClientPolicy fails at the cast below.
		Object policyObj = Class.forName(StringDecryptor.decryptString(new byte[]{}, 224), false, loader).newInstance();
		IClientPolicy policy = (IClientPolicy)policyObj;
		degradeClient = policy.createDegradeClient(context);
		SparseArray<ActivityInfo> activities = ClientRegistry.getInstance().getActivities(context);
		return policy.createClient(context, StringDecryptor.decryptString(new byte[]{}, 234), activities, loglevel);
	}

	public interface ClientReadyCallback {
		void onClientReady(ISdkClient client, int loadState);
	}
}
