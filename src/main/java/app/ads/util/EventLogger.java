/*
 * Thin wrappers over AdReporter.reportEvent that fill its five arguments in fixed patterns. The
 * second argument is always null, and the numbers go into the third and fourth slots depending on
 * the method.
 */
package app.ads.util;

import app.ads.stat.AdEventListener;
import app.ads.stat.AdReporter;

public class EventLogger {

	public static void logEvent(int event, int startTime) {
		AdReporter.reportEvent(event, null, startTime, null, null);
	}

	public static void logEventWithCallback(int event, int startTime, int endTime, AdEventListener listener) {
		AdReporter.reportEvent(event, null, startTime, endTime, listener);
	}

	public static void logEventCode(int event, int code) {
		AdReporter.reportEvent(event, null, null, code, null);
	}

	/**
	 * Same as logEventCode with a code of 0.
	 */
	public static void logSimpleEvent(int event) {
		logEventCode(event, 0);
	}

	public static void logEventWithValues(int event, int val1, int val2) {
		AdReporter.reportEvent(event, null, val1, val2, null);
	}

}
