/*
 * Runs or posts Runnables on the main looper through one Handler created on first use. runOrPost
 * and postAtFront run the task inline when already on the main thread, so callers cannot assume
 * the work happens later.
 */
package app.ads.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
	public static final Looper mainLooper = Looper.getMainLooper();
	public static Handler handler;

	/**
	 * A null token removes every pending callback and message on this handler.
	 */
	public static final void cancelPending(Object token) {
		getHandler().removeCallbacksAndMessages(token);
	}

	/**
	 * Returns false for null, true after running inline, and otherwise Handler.post's result,
	 * which is false if the looper is quitting.
	 */
	public static boolean runOrPost(Runnable runnable) {
		if (runnable == null) {
			return false;
		} else if (Thread.currentThread() == mainLooper.getThread()) {
			runnable.run();
			return true;
		} else {
			return post3(runnable);
		}
	}

	public static final boolean postDelayed3(Runnable runnable, long delayed) {
		return getHandler().postDelayed(runnable, delayed);
	}

	public static final void removeCallback(Runnable runnable) {
		if (runnable == null) {
			return;
		}
		getHandler().removeCallbacks(runnable);
	}

	/**
	 * Unlike runOrPost, there is no null check. When posting, the runnable goes ahead of messages
	 * already queued.
	 */
	public static final boolean postAtFront(Runnable runnable) {
		if (Thread.currentThread() == mainLooper.getThread()) {
			runnable.run();
			return true;
		}
		return getHandler().postAtFrontOfQueue(runnable);
	}

	/**
	 * Builds the handler on the first call from any caller.
	 */
	public static Handler getHandler() {
		if (handler == null) {
			handler = new Handler(mainLooper);
		}
		return handler;
	}

	public static final boolean post3(Runnable runnable) {
		return getHandler().post(runnable);
	}

}
