package com.cyretro.unity;

import android.util.Log;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Common logging utility
 */
public class LogUtil {
	/**
	 * Log an error with throwable
	 *
	 * @param tag       Source of message (for log filtering)
	 * @param msg       Message to log
	 * @param throwable Associated throwable
	 */
	public static void logError(String tag, String msg, Throwable throwable) {
		String logPrefix = StringDecoder2.decodeAndDecrypt(new byte[] {}, 112);
		String logSeperator = StringDecoder2.decodeAndDecrypt(new byte[] {}, 27);

		Log.e(StringDecoder2.decodeAndDecrypt(new byte[] {}, 111), logPrefix + tag + logSeperator + msg, throwable);
	}

	/**
	 * Log a debug message
	 *
	 * @param tag Source of message (for log filtering)
	 * @param msg Message to log
	 */
	public static void onVerbose(String tag, String msg) {
		String logPrefix = StringDecoder.decode(new byte[] {}, 192);
		String logSeperator = StringDecoder2.decodeAndDecrypt(new byte[] {}, 63);

		Log.d(StringDecoder.decode(new byte[] {}, 254), logPrefix + tag + logSeperator + msg);
	}

	/**
	 * Log an information message
	 *
	 * @param tag Source of message (for log filtering)
	 * @param msg Message to log
	 */
	public static void onInfo(String tag, String msg) {
		String logPrefix = StringDecoder.decode(new byte[] {}, 137);
		String logSeperator = StringDecoder.decode(new byte[] {}, 87);

		Log.i(StringDecoder2.decodeAndDecrypt(new byte[] {}, 221), logPrefix + tag + logSeperator + msg);
	}

	/**
	 * Log a warning message
	 *
	 * @param tag Source of message (for log filtering)
	 * @param msg Message to log
	 */
	public static void logWarn(String tag, String msg) {
		String logPrefix = StringDecoder.decode(new byte[] {}, 236);
		String logSeperator = StringDecoder2.decodeAndDecrypt(new byte[] {}, 166);

		Log.w(StringDecoder2.decodeAndDecrypt(new byte[] {}, 181), logPrefix + tag + logSeperator + msg);
	}

	/**
	 * Log an error message
	 *
	 * @param tag Source of message (for log filtering)
	 * @param msg Message to log
	 */
	public static void logErrorMessage(String tag, String msg) {
		logError(tag, msg, null);
	}

	/**
	 * Trace hook; does nothing
	 *
	 * @param tag Source of message (for log filtering)
	 * @param msg Message
	 */
	private void onTrace(String tag, String msg) {

	}

	/**
	 * Error hook; does nothing
	 *
	 * @param tag Source of message (for log filtering)
	 * @param msg Message
	 */
	public void onError(String tag, String msg) {

	}

	/**
	 * Error hook with throwable; does nothing
	 *
	 * @param tag       Source of message (for log filtering)
	 * @param msg       Message
	 * @param throwable Associated throwable
	 */
	public void onErrorWithThrowable(String tag, String msg, Throwable throwable) {

	}

	/**
	 * Warning hook; does nothing
	 *
	 * @param tag Source of message (for log filtering)
	 * @param msg Message
	 */
	public void onWarning(String tag, String msg) {

	}

	/**
	 * Warning hook with throwable; does nothing
	 *
	 * @param tag       Source of message (for log filtering)
	 * @param msg       Message
	 * @param throwable Associated throwable
	 */
	public void onWarningWithThrowable(String tag, String msg, Throwable throwable) {

	}

	/**
	 * Message hook; does nothing
	 *
	 * @param tag Source of message (for log filtering)
	 * @param msg Message
	 */
	public void onMessage(String tag, String msg) {

	}

	/**
	 * Forwards to onErrorWithThrowable without a throwable
	 *
	 * @param tag Source of message (for log filtering)
	 * @param msg Message
	 */
	public void onDebug(String tag, String msg) {
		onErrorWithThrowable(tag, msg, null);
	}

	/**
	 * Forwards to onWarningWithThrowable without a throwable
	 *
	 * @param tag Source of message (for log filtering)
	 * @param msg Message
	 */
	public void onWarningDefault(String tag, String msg) {
		onWarningWithThrowable(tag, msg, null);
	}
}
