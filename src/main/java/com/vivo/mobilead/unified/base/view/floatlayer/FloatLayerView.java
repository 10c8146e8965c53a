/*
 * Schedules timed overlay layers above a piece of content and shows them one at a time, with one
 * queue per layer type. bindData supplies the per-type queues of layer configs. startScheduler
 * then runs a once-a-second tick that, on the main thread, calls obtainFloatLayer with the elapsed
 * second count and adds any layout it returns as a child. The head of the current type's queue
 * shows once its start time is reached, and is dropped when its end time has passed, when its
 * tracker reports it closed, or when it is disabled or has no secondary disk cache entry. While a
 * layer shows, the passed content view may be hidden and the video controller paused, and both can
 * be restored on close; startPlay and clearLayers end the cycle.
 */
package com.vivo.mobilead.unified.base.view.floatlayer;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.FloatLayerInfo;
import com.vivo.ad.video.player.VideoPlayController;
import com.vivo.ad.dialog.AdLottieView;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.callback.ViewCallback;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ValueUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FloatLayerView extends FrameLayout {
    /**
     * Receives the layer lifecycle: events carry an event code and the current material id (empty
     * when none), closes carry the current type, and shows carry the running show count.
     */
    public interface FloatLayerListener {
        void onEvent(String eventType, String materialId);

        void onLayerClosed(int layerType);

        void onLayerShown(int showCount, int layerType, String materialId);

        void onSpeedupChanged(int showCount, boolean viewHidden);
    }

    private AdConfig adModel;
    private VideoPlayController floatController;
    private FloatLayerInfo floatLayerConfig;
    private RelativeLayout floatLayer;
    private FloatLayerListener listener;
    /**
     * True between a tracker's speedup start and its end or close; while set, obtainFloatLayer
     * returns null at once, so ticks change nothing.
     */
    private boolean suspended;
    /**
     * Set by startPlay; while true each obtainFloatLayer call stops the scheduler instead of
     * showing anything. Cleared by clearLayers and when a layer closes or expires.
     */
    private boolean started;
    /**
     * True from a non-null createLayout until releaseState; the tick task removes the layer it
     * added only once this is false.
     */
    private boolean layerShowing;
    private boolean speedupActive;
    /**
     * Queues of layer configs keyed by layer type; the head of each list is the layer being shown
     * or waiting for its start time, and is removed when it ends.
     */
    private LinkedHashMap<Integer, LinkedList<FloatLayerInfo>> layerMap;
    /**
     * Layers shown since the last reset; it is incremented before the layout is created and is
     * passed to onLayerShown and onSpeedupChanged.
     */
    private int showCount;
    private boolean autoPlayEnabled;
    private Handler mainHandler;
    private ScheduledExecutorService scheduler;
    private FloatLayerSpeedupListener speedupListener;
    /**
     * Set when the last queued layer is about to show; on close the content view is then made
     * visible again and playback resumed, instead of being hidden and paused.
     */
    private boolean viewHidden;
    /**
     * Seconds elapsed since startScheduler, used as the time compared with layer start and end
     * times.
     */
    private int tickCount;
    private FloatLayerController motionTracker;
    private AdWidgetClickListener unifiedCallback;
    private ViewCallback viewCallback;
    /**
     * Layer type the scheduler drives: 2 by default, 4 when the view has a bottom bar; only this
     * type pauses and resumes the video controller.
     */
    private int targetType = 2;
    private int currentType;
    /**
     * Content view last passed to obtainFloatLayer; hidden while a layer shows and set visible or
     * gone again on close.
     */
    private View currentView;

    /**
     * Forwards tracker speedup callbacks to the external listener while keeping the suspended flag
     * in step, and on close sets the content view and playback back.
     */
    private final FloatLayerSpeedupListener innerListener = new FloatLayerSpeedupListener() {
        @Override
        public void onSpeedupStart(View view) {
            FloatLayerView.this.suspended = true;
            if (FloatLayerView.this.speedupListener != null) {
                FloatLayerView.this.speedupListener.onSpeedupStart(view);
            }
        }

        @Override
        public void onSpeedupEnd(View view) {
            FloatLayerView.this.suspended = false;
            if (FloatLayerView.this.speedupListener != null) {
                FloatLayerView.this.speedupListener.onSpeedupEnd(view);
            }
        }

        @Override
        public void onFloatLayerClosed() {
            FloatLayerView.this.suspended = false;
            if (FloatLayerView.this.speedupListener != null) {
                FloatLayerView.this.speedupListener.onFloatLayerClosed();
            }
            if (FloatLayerView.this.currentView != null) {
                // Example: with a single queued layer viewHidden became true, so the view comes
                // back VISIBLE and the controller resumes; with more layers left it becomes GONE
                // and stays paused.
                FloatLayerView.this.currentView.setVisibility(FloatLayerView.this.viewHidden ? View.VISIBLE : View.GONE);
                if (FloatLayerView.this.currentType == FloatLayerView.this.targetType && FloatLayerView.this.floatController != null) {
                    if (FloatLayerView.this.viewHidden) {
                        FloatLayerView.this.floatController.resume();
                    } else {
                        FloatLayerView.this.floatController.pause();
                    }
                }
            }
        }
    };

    /**
     * Angle, distance and speed all come from the live tracker and read 0.0 when no tracker is
     * held.
     */
    public double getAngel() {
        FloatLayerController tracker = this.motionTracker;
        if (tracker != null) {
            return tracker.getAngle();
        }
        return 0.0;
    }

    public RelativeLayout getCurrentFloatLayer() {
        return this.floatLayer;
    }

    public double getDistance() {
        FloatLayerController tracker = this.motionTracker;
        if (tracker != null) {
            return tracker.getDistance();
        }
        return 0.0;
    }

    public FloatLayerInfo getFloatLayerConfigInfo() {
        return this.floatLayerConfig;
    }

    public double getSpeed() {
        FloatLayerController tracker = this.motionTracker;
        if (tracker != null) {
            return tracker.getSpeed();
        }
        return 0.0;
    }

    public FloatLayerView(Context context, boolean hasBottomBar) {
        super(context);
        if (hasBottomBar) {
            this.targetType = 4;
        }
    }

    @Override // android.view.View
    public void onWindowFocusChanged(boolean visibility) {
        // Losing focus while the scheduled type is current drops its remaining layers and ends the
        // cycle.
        if (this.currentType == this.targetType && !visibility) {
            clearLayers();
        }
    }

    public void setOnFloatLayerSpeedupListener(FloatLayerSpeedupListener listener) {
        this.speedupListener = listener;
    }

    /**
     * Ends the layer on screen: releases and drops its tracker, reports the close for the current
     * type, and clears the shown flag and config so the next queue head can be picked.
     */
    private void releaseState() {
        FloatLayerController tracker = this.motionTracker;
        if (tracker != null) {
            tracker.release();
            this.motionTracker = null;
        }
        FloatLayerListener floatLayerListener = this.listener;
        if (floatLayerListener != null) {
            floatLayerListener.onLayerClosed(this.currentType);
        }
        this.layerShowing = false;
        this.floatLayerConfig = null;
    }

    private void resetCurrentView() {
        View view = this.currentView;
        if (view != null && (view instanceof AdLottieView)) {
            ((AdLottieView) this.currentView).cancelAnimation();
        }
    }

    private void stopScheduler() {
        ScheduledExecutorService scheduledExecutorService = this.scheduler;
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            this.scheduler = null;
        }
    }

    /**
     * Empties only the current type's queue. The event (sent only if a layer was showing) and the
     * release happen only when that queue had entries, while started is cleared regardless.
     */
    public void clearLayers() {
        this.started = false;
        LinkedHashMap<Integer, LinkedList<FloatLayerInfo>> linkedHashMap = this.layerMap;
        if (linkedHashMap != null) {
            LinkedList<FloatLayerInfo> linkedList = linkedHashMap.get(Integer.valueOf(this.currentType));
            if (linkedList != null && linkedList.size() > 0) {
                linkedList.clear();
                if (this.layerShowing) {
                    notifyEvent(StringDecryptor.decrypt(new byte[]{87}, 101), this.floatLayerConfig != null ? this.floatLayerConfig.getMaterialId() : "");
                }
                releaseAll();
            }
        }
    }

    /**
     * Sends an event for the held material, or an empty id when no config is held.
     */
    public void reportCurrentEvent() {
        FloatLayerListener floatLayerListener = this.listener;
        if (floatLayerListener != null) {
            floatLayerListener.onEvent(XorDecoder.decode(new byte[0], 67), this.floatLayerConfig != null ? this.floatLayerConfig.getMaterialId() : "");
        }
    }

    public void releaseAll() {
        releaseState();
        stopScheduler();
    }

    /**
     * A style type that converts to 1 (with 2 as the fallback) enables mode 0 for type 1 layers. A
     * null or empty layer map leaves any earlier map in place.
     */
    public void bindData(AdConfig adModel, ViewCallback viewCallback, AdWidgetClickListener unifiedCallback, FloatLayerListener listener) {
        this.adModel = adModel;
        AdConfig2 material = adModel.getPolicy();
        this.autoPlayEnabled = false;
        if (material != null) {
            this.autoPlayEnabled = ValueUtils.toInt(material.getStyleType(), 2) == 1;
        }
        LinkedHashMap<Integer, LinkedList<FloatLayerInfo>> model = adModel.getFloatLayers();
        if (model != null && model.size() > 0) {
            this.layerMap = model;
        }
        this.viewCallback = viewCallback;
        this.unifiedCallback = unifiedCallback;
        this.listener = listener;
    }

    public void setMotionEnabled(boolean motionEnabled) {
        FloatLayerController tracker = this.motionTracker;
        if (tracker != null) {
            tracker.setMotionEnabled(motionEnabled);
        }
    }

    public void setSpeedupActive(boolean visible) {
        this.speedupActive = visible;
    }

    /**
     * Marks play as started, which makes later ticks stop the scheduler; a content view hidden for
     * the last layer is shown again before the event is sent and state released.
     */
    public void startPlay() {
        this.showCount = 0;
        this.started = true;
        if (this.layerShowing && this.viewHidden) {
            View view = this.currentView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                this.viewHidden = false;
            }
        }
        notifyEvent(StringDecryptor.decrypt(new byte[]{-121}, 182), this.floatLayerConfig != null ? this.floatLayerConfig.getMaterialId() : "");
        releaseAll();
    }

    private void notifyEvent(String eventType, String materialId) {
        FloatLayerListener floatLayerListener = this.listener;
        if (floatLayerListener != null) {
            floatLayerListener.onEvent(eventType, materialId);
        }
    }

    /**
     * Called once per tick with the elapsed seconds; returns a new layer layout to add, or null.
     * Worked case: one queued layer with start 3 and end 8 is held pending at ticks 0 to 2 and
     * shown at tick 3. It is kept while 8 is not below the tick, and at tick 9 it is reported,
     * released and removed. The queue is then empty, so onSpeedupChanged(1, true) fires and the
     * scheduler stops.
     */
    public View obtainFloatLayer(final long startTime, int currentType, View floatLayer, boolean speedupEnabled) {
        this.currentView = floatLayer;
        // A speedup in progress freezes the schedule.
        if (this.suspended) {
            return null;
        }
        if (!this.started) {
            this.currentType = currentType;
            // Requires bindData to have supplied a layer map.
            final LinkedList<FloatLayerInfo> list = this.layerMap.get(Integer.valueOf(currentType));
            if (list == null) {
                return null;
            }
            final int size = list.size();
            if (this.layerShowing) {
                FloatLayerInfo shownConfig = this.floatLayerConfig;
                // A layer expires only once the tick is strictly past its end time.
                if (shownConfig != null && shownConfig.getEndTime() < startTime) {
                    final String materialId = this.floatLayerConfig.getMaterialId();
                    notifyEvent(StringDecryptor.decrypt(new byte[]{-18}, 220), materialId);
                    releaseState();
                    list.remove(0);
                    this.started = false;
                }
                if (list.size() == 0) {
                    this.listener.onSpeedupChanged(this.showCount, this.viewHidden);
                    stopScheduler();
                    this.showCount = 0;
                }
            } else if (size > 0) {
                FloatLayerInfo pendingConfig = this.floatLayerConfig;
                // Keeps a config that was waiting for its start time; otherwise takes the queue
                // head, and a null head ends the call.
                if (pendingConfig != null || (this.floatLayerConfig = list.get(0)) != null) {
                    // A disabled layer, or one whose material has no secondary disk cache entry,
                    // is dropped from the queue without showing (else branch).
                    if (this.floatLayerConfig.isEnabled() && DiskCache.getInstance().hasSecondaryCache(this.floatLayerConfig.getMaterialId())) {
                        if (this.floatLayerConfig.getStartTime() <= startTime) {
                            // With more layers queued, only the lottie animation of the content
                            // view is cancelled; for the last layer the content view is marked
                            // hidden so it returns when that layer closes.
                            if (size > 1) {
                                resetCurrentView();
                            } else {
                                this.viewHidden = true;
                            }
                            // With speedup disabled, the content view is hidden under the layer
                            // and, for the scheduled type, playback is paused.
                            if (floatLayer != null && !speedupEnabled) {
                                floatLayer.setVisibility(View.GONE);
                                if (this.currentType == this.targetType && this.floatController != null) {
                                    this.floatController.pause();
                                }
                            }
                            FloatLayerController tracker = new FloatLayerController(getContext(), this.adModel, DensityUtils.getOrientation(getContext()), this.unifiedCallback, this.floatLayerConfig, this.viewCallback);
                            this.motionTracker = tracker;
                            // On the tracker's close, the queue head is dropped and started
                            // cleared, so the next tick can pick the following layer.
                            tracker.setListener(new FloatLayerSpeedupListener() {
                                @Override
                                public void onSpeedupStart(View view) {
                                    if (FloatLayerView.this.innerListener != null) {
                                        FloatLayerView.this.innerListener.onSpeedupStart(view);
                                    }
                                }

                                @Override
                                public void onSpeedupEnd(View view) {
                                    if (FloatLayerView.this.innerListener != null) {
                                        FloatLayerView.this.innerListener.onSpeedupEnd(view);
                                    }
                                }

                                @Override
                                public void onFloatLayerClosed() {
                                    String closedMaterialId = FloatLayerView.this.floatLayerConfig.getMaterialId();
                                    notifyEvent(XorDecoder.decode(new byte[]{}, 144), closedMaterialId);
                                    releaseState();
                                    if (!list.isEmpty()) {
                                        list.remove(0);
                                    }
                                    FloatLayerView.this.started = false;
                                    if (FloatLayerView.this.innerListener != null) {
                                        FloatLayerView.this.innerListener.onFloatLayerClosed();
                                    }
                                }
                            });
                            if (this.currentType == 1 && this.autoPlayEnabled) {
                                this.motionTracker.setMode(0);
                            }
                            // Counted even if createLayout returns null, in which case nothing is
                            // shown and the config stays pending.
                            this.showCount++;
                            RelativeLayout layout = this.motionTracker.createLayout();
                            if (layout != null) {
                                this.layerShowing = true;
                                this.floatLayer = layout;
                                // Reports the show once, on the first draw pass, then unregisters
                                // itself.
                                layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                    @Override // android.view.ViewTreeObserver.OnPreDrawListener
                                    public boolean onPreDraw() {
                                        FloatLayerView.this.floatLayer.getViewTreeObserver().removeOnPreDrawListener(this);
                                        if (FloatLayerView.this.listener != null && FloatLayerView.this.floatLayerConfig != null) {
                                            FloatLayerView.this.listener.onLayerShown(FloatLayerView.this.showCount, FloatLayerView.this.floatLayerConfig.getLayerType(), FloatLayerView.this.floatLayerConfig.getMaterialId());
                                        }
                                        return true;
                                    }
                                });
                                return this.floatLayer;
                            }
                        }
                    } else {
                        list.remove(0);
                        this.floatLayerConfig = null;
                        return null;
                    }
                } else {
                    return null;
                }
            } else if (this.currentType == this.targetType) {
                stopScheduler();
            }
            return null;
        }
        // After startPlay, the schedule is abandoned.
        stopScheduler();
        return null;
    }

    /**
     * Does nothing unless the scheduled type has queued layers. It stores the controller before
     * clearLayers, resets the counters, and starts one background thread whose ticks post to the
     * main looper.
     */
    public void startScheduler(VideoPlayController listener, boolean speedupEnabled, View floatLayer) {
        LinkedList<FloatLayerInfo> list;
        if (this.layerMap != null && (list = this.layerMap.get(Integer.valueOf(this.targetType))) != null && list.size() > 0) {
            this.floatController = listener;
            clearLayers();
            this.tickCount = 0;
            this.showCount = 0;
            if (this.mainHandler == null) {
                this.mainHandler = new Handler(Looper.getMainLooper());
            }
            this.scheduler = Executors.newScheduledThreadPool(1);
            // runs the tick task once a second
            this.scheduler.scheduleAtFixedRate(new FloatLayerTickTask(this, floatLayer, speedupEnabled, listener), 0L, 1L, TimeUnit.SECONDS);
        }
    }

    /** Each second on the main thread: the layer due at this second of the video shows over it; a closed one goes. */
    private static class FloatLayerTickTask implements Runnable {
        private final FloatLayerView view;
        private final View floatLayer;
        private final boolean speedupEnabled;
        /**
         * Layer this task last added to the view, removed on a later tick once no layer is
         * showing.
         */
        private View shown;

        FloatLayerTickTask(FloatLayerView view, View floatLayer, boolean speedupEnabled, VideoPlayController controller) {
            this.view = view;
            this.floatLayer = floatLayer;
            this.speedupEnabled = speedupEnabled;
        }

        @Override
        public void run() {
            // View work runs on the main thread, where all tick state is read and changed.
            view.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (shown != null && !view.layerShowing) {
                        view.removeView(shown);
                        shown = null;
                    }
                    // Post-increment passes 0 on the first tick, 1 on the second, and so on.
                    View layer = view.obtainFloatLayer(view.tickCount++, view.targetType, floatLayer, speedupEnabled);
                    // A layout already attached to a parent is not added again.
                    if (layer != null && layer.getParent() == null) {
                        view.addView(layer);
                        shown = layer;
                    }
                }
            });
        }
    }
}
