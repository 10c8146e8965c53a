/*
 * Holds four process-wide executors built once when the class loads, each with a thread factory
 * that names its threads. defaultPool is the same object as cachedPool, so shutting one down shuts
 * both.
 */
package app.ads.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ThreadPools {

	/**
	 * Creates threads on demand and reuses idle ones; every thread it makes gets the same name.
	 */
	public static final ExecutorService cachedPool = Executors.newCachedThreadPool(new ThreadFactory() {

		@Override
		public Thread newThread(Runnable r) {
			return new Thread(r, StringDecoder2.decodeAndDecrypt(new byte[]{}, 31));
		}
		
	});

	public static final ExecutorService defaultPool = cachedPool;

	/**
	 * A single worker thread, so tasks submitted here run one at a time in submission order.
	 */
	public static final ExecutorService serialPool = Executors.newSingleThreadExecutor(new ThreadFactory() {

		@Override
		public Thread newThread(Runnable r) {
			return new Thread(r, StringDecoder.decode(new byte[]{}, 11));
		}

	});

	/**
	 * A single thread for delayed or periodic tasks, so one long task holds back those scheduled
	 * after it.
	 */
	public static final ScheduledExecutorService scheduledPool = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {

		@Override
		public Thread newThread(Runnable r) {
			return new Thread(r, StringDecoder.decode(new byte[]{}, 217));
		}

	});

	/**
	 * Kept apart from serialPool, so its queue advances independently even though it is also
	 * single-threaded.
	 */
	public static final ExecutorService singlePool = Executors.newSingleThreadExecutor(new ThreadFactory() {

		@Override
		public Thread newThread(Runnable r) {
			return new Thread(r, StringDecoder2.decodeAndDecrypt(new byte[]{}, 170));
		}

	});

}
