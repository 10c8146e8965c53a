/*
 * Static helpers that turn express-ad moments (load start and success, show, close, sound state,
 * video progress, failures) into analytics events. Most of them pass an AdInfo and a fixed numeric
 * event code to EventSender, sometimes with an error code and an EventListener2 of keyed extras;
 * others delegate to ReportHelper or ErrorReporter. No state is kept, so the methods can be called
 * in any order.
 */
package app.express.ad;

import app.ad.context.AppContext;
import app.ad.report.AdInfo;
import app.ad.report.EventListener2;
import app.ad.report.EventRecord;
import app.ad.report.EventSender;
import app.ad.sdk.core.base.model.AdFormat;
import app.ad.util.ErrorReporter;
import app.ad.util.ReportHelper;

import android.text.TextUtils;

public class ExpressReporter {
  public static void reportExpressShow(AdInfo adItem) {
    EventSender.report(1404000, adItem);
  }
  /**
   * The "ot" extra is added only when the exception text is non-empty, so null or "" sends the
   * event with empty params.
   */
  public static void reportFailure(AdInfo adItem, int errorCode,
      String originalException) {
    EventListener2 params = new EventListener2();
    if (!TextUtils.isEmpty(originalException)) {
      params.put("ot", originalException);
    }
    EventSender.report(1404002, adItem, errorCode, params);
  }
  public static void reportDuration(AdInfo adItem, long duration) {
    ReportHelper.reportClick(adItem, duration);
  }
  public static void reportPlayTime(AdInfo adItem, long pastTime) {
    ReportHelper.reportShow(adItem, pastTime);
  }
  public static void reportLoadStart(AdInfo adItem) {
    EventSender.report(1401001, adItem);
  }
  public static void reportSoundState(AdInfo adItem, boolean wasMuted) {
    // The flag is inverted into the reported int: wasMuted true sends 0 and false sends 1.
    EventSender.report(1405002, adItem, wasMuted ? 0 : 1);
  }
  public static void reportRenderTimeout(AdInfo adItem, long renderTimeMillis) {
    EventListener2 params = new EventListener2();
    params.put("renderTime", renderTimeMillis);
    AppContext.getInstance().getConfig().getInt("EXPRESS2_RENDER_TIMEOUT", 8000);
    throw null;
  }
  /**
   * The current percentage and the finished and total sizes go under "progress", "finished" and
   * "total", with 0 in the error-code slot.
   */
  public static void reportVideoProgress(AdInfo adItem, int percent,
      long videoFinishedSize, long wholeVideoSize) {
    EventListener2 params = new EventListener2();
    params.put("progress", percent);
    params.put("finished", videoFinishedSize);
    params.put("total", wholeVideoSize);
    EventSender.report(1130116, adItem, 0, params);
  }
  /**
   * Only two formats report anything. UNIFIED_INTERSTITIAL is passed unchanged to ErrorReporter.
   * NATIVEEXPRESSAD sends a success event, or a failure event carrying errorCode and e's message.
   * Any other format is silently ignored.
   */
  public static void reportInterstitialResult(AdFormat adFormat,
      boolean success, AdInfo info, int errorCode, Exception e) {
    if (adFormat == AdFormat.UNIFIED_INTERSTITIAL) {
      ErrorReporter.reportError(adFormat, success, info, errorCode, e);
    } else if (adFormat == AdFormat.NATIVEEXPRESSAD) {
      if (success) {
        EventSender.report(1040014, info);
      } else {
        EventSender.report(1040013, info, errorCode,
            buildErrorParams(e, null));
      }
    }
  }
  /**
   * Each key is added only for a non-null argument, so (null, null) returns empty params and (e,
   * null) holds just "ot".
   */
  public static EventListener2 buildErrorParams(Exception e,
      String rs) {
    EventListener2 params = new EventListener2();
    if (e != null) {
      params.put("ot", e.getMessage());
    }
    if (rs != null) {
      params.put("rs", rs);
    }
    return params;
  }
  public static void reportAdShowing(AdInfo adItem) {
    EventSender.report(1040022, adItem);
  }
  /**
   * An EventRecord is built directly, rather than using the code-plus-AdInfo overloads, so that a
   * duration can be attached.
   */
  public static void reportTimedEvent(AdInfo adItem,
      long hangTime) {
    EventRecord event = new EventRecord(2302003);
    event.setDuration(hangTime);
    event.setAdInfo(adItem);
    EventSender.report(event);
  }
  public static void reportLoadSuccess(AdInfo adItem) {
    EventSender.report(1401000, adItem);
  }
  public static void reportPlayDelta(AdInfo adItem, long value) {
    ReportHelper.reportImpression(adItem, value);
  }
  public static void reportProgressRange(AdInfo adItem,
      long startTime, long endTime) {
    ReportHelper.reportSizedEvent(adItem, startTime, endTime);
  }
  /**
   * This uses the same keys as reportVideoProgress under a different event code, but the
   * "progress" key carries the status value.
   */
  public static void reportVideoStatus(AdInfo adItem, int status,
      long position, long duration) {
    EventListener2 params = new EventListener2();
    params.put("progress", status);
    params.put("finished", position);
    params.put("total", duration);
    EventSender.report(1130117, adItem, 0, params);
  }
  public static void reportCloseAd(AdInfo adItem) {
    EventSender.report(1404009, adItem);
  }
  public static void reportAdShow(AdInfo adItem) {
    EventSender.report(1401002, adItem);
  }
}
