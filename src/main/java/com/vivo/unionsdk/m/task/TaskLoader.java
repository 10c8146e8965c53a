package com.vivo.unionsdk.m.task;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * this class is used to load all the incoming tasks.<br>
 */
public class TaskLoader {

	/**
	 * this method is used to load incoming tasks.
	 * 
	 * @param context
	 *            the context based on the project
	 * @param tasks
	 */
	public static void loadTasks(Context context, Map<String, String> tasks) {
		/*
		 * only keys starting with the task prefix are loaded; the value is the
		 * class name of the task to instantiate.
		 */
		for (String type : tasks.keySet()) {
			if (TextUtils.isEmpty(type)) {
				continue;
			}
			if (!type.startsWith(StringDecoder2.decodeAndDecrypt(new byte[] { }, 175))) {
				continue;
			}
			String className = tasks.get(type);
			if (TextUtils.isEmpty(className)) {
				continue;
			}
			try {
				NativeExpressAdLoader task = (NativeExpressAdLoader) Class.forName(className).newInstance();
				TaskRegistry.getInstance().addTask(task);
			} catch (Exception e) {
				String msg = StringDecoder.decode(new byte[] { }, 41) + className
						+ StringDecoder2.decodeAndDecrypt(new byte[] { }, 200);
				LOG.e(StringDecoder.decode(new byte[] { }, 180), msg, e);
				StabilityMonitor.getInstance().record(e, false);
			}
		}
		TaskRegistry.getInstance().runTasks(context);
	}
}
