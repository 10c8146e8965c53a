/*
 * Static helpers write to Android logcat at info, debug, error and warn levels. Each helper builds
 * its tag and the text around the caller's values from decoder calls made on every invocation,
 * giving a message of the form prefix + className + separator + message. Only the error path
 * accepts a Throwable, and logErrorMessage forwards null for it. The instance methods below take a
 * caller-supplied TAG instead of a decoded one, and two of them delegate to their three-argument
 * forms with a null Throwable.
 */
package com.cyretro.unity;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.util.Log;

public class UnityLog
{
	public static void logInfo(String className, String message)
	{
		// Nothing is cached: the tag and both text pieces are decoded again each time this runs.
		Log.i(XorDecoder.decode(new byte[]{}, 106), StringDecryptor.decryptString(new byte[]{}, 124) + className + StringDecryptor.decryptString(new byte[]{}, 45) + message);
	}
	
	public static void logDebug(String className, String message)
	{
		Log.d(XorDecoder.decode(new byte[]{}, 129), XorDecoder.decode(new byte[]{}, 207) + className + StringDecryptor.decryptString(new byte[]{}, 226) + message);
	}
	
	public static void logErrorMessage(String className, String message)
	{
		// A null Throwable makes Log.e print only the composed text, with no stack trace.
		logError(className, message, null);
	}
	
	public static void logError(String className, String message, Throwable t)
	{
		// The Throwable goes as the third argument, so logcat appends its stack trace after the
		// composed message when it is non-null.
		Log.e(StringDecryptor.decryptString(new byte[]{}, 145), StringDecryptor.decryptString(new byte[]{}, 241) + className + XorDecoder.decode(new byte[]{}, 14) + message, t);
	}
	
	public static void logWarn(String className, String message)
	{
		Log.w(StringDecryptor.decryptString(new byte[]{}, 18), XorDecoder.decode(new byte[]{}, 240) + className + StringDecryptor.decryptString(new byte[]{}, 142) + message);
	}
	
	private void verbose(String TAG, String msg)
	{
	}
	
	public void debugWithThrowable(String TAG, String msg, Throwable t)
	{
	}
	
	public void debugWithoutThrowable(String TAG, String msg)
	{
		debugWithThrowable(TAG, msg, null);
	}
	
	public void debug(String TAG, String msg)
	{
	}
	
	public void info(String TAG, String msg)
	{
	}
	
	public void errorWithThrowable(String TAG, String msg, Throwable t)
	{
	}
	
	public void errorWithoutThrowable(String TAG, String msg)
	{
		errorWithThrowable(TAG, msg, null);
	}
	
	public void error(String TAG, String msg)
	{
	}
}
