/*
 * Registers the tracker's callbacks with the application and, before that, replays activities that
 * already existed, found by reflection, as synthetic lifecycle events. The replay counts created
 * and resumed activities. The first created one yields onActivityCreated and onActivityStarted,
 * and the first resumed one yields onActivityResumed. When the resumed count falls back to zero, a
 * message posted to the main looper 700 ms later dispatches pause and then, if nothing is still
 * counted as created, stop. pendingResume and pendingStart make each synthetic event fire once
 * until the matching pause or stop re-arms it.
 */
package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.VADLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class LifecycleDispatcher {

    /**
     * Replayed activities counted as created and not destroyed; stop is only dispatched once this
     * reaches 0.
     */
    private int createdCount = 0;
    /**
     * Replayed activities counted as resumed; reaching 0 schedules the delayed pause and stop.
     */
    private int resumedCount = 0;

    /**
     * True while no resume has been dispatched since the last pause. The first markResumed clears
     * it and dispatchPause sets it again.
     */
    private boolean pendingResume = true;
    /**
     * Same role for create and start: cleared once they are dispatched, set again by dispatchStop.
     */
    private boolean pendingStart = true;

    /**
     * Makes init run its body once; later calls just return this.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Receives every replayed event, so it must be set before restoreActivities runs.
     */
    private Application.ActivityLifecycleCallbacks callbacks = null;

    // Replays the state of already existing activities, read via reflection, to the callbacks.
    private void restoreActivities() {
        // Every lookup goes through reflection with names decoded at run time. Any failure, such
        // as a missing field or a wrong cast, jumps to the catch, which logs it and leaves entries
        // already handled replayed.
        try {
            final Class<?> ownerClass = Class.forName(StringDecoder.decode(
                    new byte[]{
                    }, 217));
            final Method instanceMethod = ownerClass.getMethod(StringDecoder.decode(
                    new byte[]{
                    }, 199));
            final Object instance = instanceMethod.invoke(null);
            final Field entriesField = ownerClass.getDeclaredField(StringDecoder.decode(
                    new byte[]{
                    }, 168));
            entriesField.setAccessible(true);
            final Map<?, ?> entries = (Map<?, ?>) entriesField.get(instance);
            // No map, or an empty one, means there is nothing to replay.
            if (entries == null || entries.size() <= 0) {
                VADLog.d(StringDecoder2.decodeAndDecrypt(
                        new byte[]{
                                48, 113, 68, 80, 114, 77, 109, 54, 121, 89, 88, 115, 105, 117, 43, 77, 57, 90, 98, 54, 110, 119, 61, 61, 10
                        }, 130), StringDecoder.decode(
                        new byte[]{
                        }, 121));
                return;
            }
            for (final Object entry : entries.values()) {
                final Class<?> entryClass = entry.getClass();
                final Field activityField = entryClass.getDeclaredField(StringDecoder.decode(
                        new byte[]{
                        }, 17));
                activityField.setAccessible(true);
                final Activity activity = (Activity) activityField.get(entry);
                final Field stopFlagField = entryClass.getDeclaredField(StringDecoder.decode(
                        new byte[]{
                        }, 107));
                stopFlagField.setAccessible(true);
                final boolean stopFlag = stopFlagField.getBoolean(entry);
                final Field destroyFlagField = entryClass.getDeclaredField(StringDecoder2.decodeAndDecrypt(
                        new byte[]{
                        }, 6));
                destroyFlagField.setAccessible(true);
                final boolean destroyFlag = destroyFlagField.getBoolean(entry);
                VADLog.d(StringDecoder.decode(
                        new byte[]{
                        }, 247),
                        StringDecoder2.decodeAndDecrypt(
                                new byte[]{
                                }, 160) + activity
                                + StringDecoder2.decodeAndDecrypt(
                                new byte[]{
                                }, 132)
                                + stopFlag
                                + StringDecoder.decode(
                                new byte[]{
                                }, 122)
                                + destroyFlag
                );
                // Every entry is first counted as created and resumed; stopped entries are then
                // un-resumed, and destroyed ones are also un-created. Example for one stopped
                // entry: createdCount 1 sends create and start, resumedCount 1 sends resume, and
                // scheduleStop brings it to 0 and posts the message. 700 ms later pause is sent
                // but stop is not, because createdCount is still 1.
                if (!stopFlag && !destroyFlag) {
                    markCreated(activity);
                    markResumed(activity);
                } else if (stopFlag && !destroyFlag) {
                    markCreated(activity);
                    markResumed(activity);
                    scheduleStop(activity);
                } else {
                    markCreated(activity);
                    markResumed(activity);
                    scheduleStop(activity);
                    markDestroyed(activity);
                }
            }
        } catch (final Throwable throwable) {
            VADLog.d(StringDecoder2.decodeAndDecrypt(
                    new byte[]{
                    }, 216),
                    StringDecoder.decode(
                            new byte[]{
                            }, 210), throwable);
        }
    }

    public LifecycleDispatcher() {
    }

    /**
     * Main-looper handler for the delayed message. Code 1 is the one scheduleStop posts and
     * markResumed removes, and nothing is dispatched if the activity is no longer alive by then.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            final Activity activity = (Activity) msg.obj;
            if (msg.what == 1 && ActivityUtils.isAlive(activity)) {
                dispatchPause(activity);
                dispatchStop(activity);
            }
        }
    };

    public LifecycleDispatcher init(final Context context,
                                    final Application.ActivityLifecycleCallbacks listener) {
        // Callbacks are stored before the replay, which dispatches through them, and registered
        // with the application only afterwards, so replayed events come before live ones.
        if (!initialized.get()) {
            initialized.set(true);
            callbacks = listener;

            restoreActivities();

            final Context applicationContext = context.getApplicationContext();
            // If the application context is not an Application, the replay still happens but no
            // live events will arrive.
            if (applicationContext instanceof Application) {
                ((Application) applicationContext).registerActivityLifecycleCallbacks(callbacks);
            }
        }
        return this;
    }

    /**
     * The 700 ms delay lets a later markResumed cancel the message when another activity resumes
     * in between, so a quick switch produces no pause or stop.
     */
    public void scheduleStop(final Activity activity) {
        resumedCount--;
        if (resumedCount == 0) {
            final Message msg = new Message();
            msg.what = 1;
            msg.obj = activity;
            handler.sendMessageDelayed(msg, 700);
        }
    }

    /**
     * Only the step from 0 to 1 acts. It sends resume when pendingResume is set; otherwise it
     * cancels any pause and stop still waiting in the handler.
     */
    public void markResumed(final Activity activity) {
        resumedCount++;
        if (resumedCount == 1) {
            if (pendingResume) {
                if (ActivityUtils.isAlive(activity) && callbacks != null) {
                    callbacks.onActivityResumed(activity);
                }
                pendingResume = false;
            } else {
                handler.removeMessages(1);
            }
        }
    }

    /**
     * Only the first created activity, and only while pendingStart is set, produces create and
     * start; the bundle is passed as null.
     */
    public void markCreated(final Activity activity) {
        createdCount++;
        if (createdCount == 1 && pendingStart) {
            if (ActivityUtils.isAlive(activity) && callbacks != null) {
                callbacks.onActivityCreated(activity, null);
                callbacks.onActivityStarted(activity);
            }
            pendingStart = false;
        }
    }

    /**
     * Example: destroying the only counted activity takes createdCount to 0, but stop is sent here
     * only if a pause has already set pendingResume. Otherwise the delayed message sends stop
     * after the pause.
     */
    public void markDestroyed(final Activity activity) {
        createdCount--;
        dispatchStop(activity);
    }

    /**
     * Runs only when nothing is counted as resumed. It re-arms resume even when the activity is no
     * longer alive and the callback is skipped.
     */
    public void dispatchPause(final Activity activity) {
        if (resumedCount == 0) {
            pendingResume = true;
            if (ActivityUtils.isAlive(activity) && callbacks != null) {
                callbacks.onActivityPaused(activity);
            }
        }
    }

    /**
     * Needs both no created activities and a pause already dispatched, so stop never comes before
     * pause. It re-arms create and start for the next markCreated.
     */
    public void dispatchStop(final Activity activity) {
        if (createdCount == 0 && pendingResume) {
            pendingStart = true;
            if (ActivityUtils.isAlive(activity) && callbacks != null) {
                callbacks.onActivityStopped(activity);
            }
        }
    }
}
