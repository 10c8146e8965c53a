/*
 * Session counters for loads, errors, impressions, clicks and views, together with a start time,
 * sixteen integer buckets and a list of timestamps. Recording, flushing, reset and update run
 * natively, and one eager instance is created when the class loads.
 */
package ad.sdk.agent;

import android.support.util.PFm5Lgp2X8;

import app.ad.base.ComponentRegistry;

import java.util.ArrayList;
import java.util.Map;

 public class SessionStats extends ComponentRegistry {
     public static final SessionStats INSTANCE;
     public final int[] buckets;
     public long startTimeMs;
     public int loadCount;
     public int errorCount;
     public int impressionCount;
     public int clickCount;
     public int viewCount;
     public ArrayList<Long> timestamps;

     static {
         PFm5Lgp2X8.classes2Init0(22);
         // Built in the static block right after the class init call, so the instance already
         // exists the first time any caller touches the class.
         INSTANCE = new SessionStats();
     }

     public static native SessionStats getInstance();

     public  SessionStats() {
         super();
         // Buckets are fixed at 16 slots and the timestamp list starts empty; the counters and
         // start time default to zero.
         this.buckets = new int[16]; this.timestamps = new ArrayList<>();
     }

     public final native void reset();

     public final native boolean isTracked(String impressionKey);

     public native void recordLoad(String story);

     public native void recordImpression(String templateId);

     public native void recordClick(String templateId);

     public native void recordError(String templateId);

     public native void recordView(Map<String, String> event);

     public native void recordEvent(String category, Map<String, String> properties);

     public native void flush();

     public final native void update();

}
