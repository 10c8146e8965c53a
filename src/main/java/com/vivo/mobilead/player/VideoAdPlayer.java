/*
 * Presents an ad as a timed still image inside the base video view. bindAd loads the first image
 * URL from the ad's app info. Once the bitmap arrives, playback is marked started and a one-second
 * timer advances currentPosition by 1000 ms per tick until it equals durationMs; complete() then
 * reports the play and stops. Pause, resume and focus changes move playState between its codes and
 * stop or restart the timer without resetting the position. The timer runs on its own thread and
 * posts progress and completion to the main-looper handler, while mediaCallback receives start,
 * pause, resume, progress, completion and error events.
 */
package com.vivo.mobilead.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdDownloadInfo;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class VideoAdPlayer extends BaseVideoView implements S7View {

    private static final String TAG = VideoAdPlayer.class.getSimpleName();

    private AdConfig adInfo;

    /**
     * Set in bindAd from the policy's max load times without scaling, then raised to at least
     * durationMs; for min 5 and max 10, durationMs is 5000 and this becomes 5000.
     */
    private int bufferedMs;
    private String description = StringDecoder.decode(new byte[]{}, 245);
    /**
     * Target position in ms; the timer completes only when currentPosition equals it exactly. It
     * stays 0 without a policy, so the first tick completes at once.
     */
    private int durationMs;
    /**
     * Default returned unscaled by getDuration when no policy is bound; otherwise it is
     * overwritten with the policy's min load times.
     */
    private int durationSeconds = 15;
    // 1 初始, 4 播放中, 5 暂停, 6 恢复播放, 10 播放完成, 11 已停止
    private int playState = 1;
    private float touchY;
    private String title = StringDecoder2.decodeAndDecrypt(new byte[]{}, 174);
    private String subtitle = StringDecoder.decode(new byte[]{}, 165);
    /**
     * Changed only on the main thread, by 1000 per progress post and only while a listener is set;
     * pause and stop leave it as is, so resume continues from it.
     */
    private int currentPosition;
    private long lastPosition;
    /**
     * Main-looper handler, so timer ticks and calls from other threads touch views and listeners
     * on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdIconView adView;
    private ScheduledExecutorService progressTimer;
    /**
     * Optional; every use is null-checked, but progress only advances while it is set.
     */
    private AdVisibilityListener mediaCallback;
    private AdReportParams reportParams;
    /**
     * Records whether playback was running when focus was lost, so that regaining focus resumes
     * only a video that was playing; it starts true.
     */
    private boolean resumeOnFocus = true;

    public VideoAdPlayer(Context context) {
        super(context);
        VideoConstant.PlayerType type = VideoConstant.PlayerType.EXO;
    }

    @Override
    public void initViews() {
        // The image view fills the player and forwards its clicks to performClick, so the player's
        // own click listener sees them.
        adView = new AdIconView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        adView.setLayoutParams(layoutParams);
        adView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo clickInfo) {
                performClick();
            }
        });
        addView(adView);
        setBackgroundColor(Color.BLACK);
        // complete() reads this object, so initViews must run before a play can complete.
        reportParams = new AdReportParams();
        setupViews();
    }

    @Override
    public void bindAd(AdConfig adConfig) {
        adInfo = adConfig;
        String imageUrl = "";
        // Only the first image URL is used; with no app info or no URLs, bindAd loads nothing and
        // starts nothing.
        AdDownloadInfo info = adConfig.getAppInfo();
        if (info != null && info.getImageUrls() != null && info.getImageUrls().size() > 0) {
            imageUrl = info.getImageUrls().get(0);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadWith(imageUrl, new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    // On success the bitmap is shown, prepared is signalled, a start is posted and
                    // the timer is started directly; the posted start calls startProgressTimer
                    // again, which returns early because the timer is already set.
                    adView.setImageBitmap(bitmap);
                    if (mediaCallback != null) {
                        mediaCallback.onVideoPrepared();
                    }
                    startPlayback();
                    startProgressTimer();
                }

                @Override
                public void onError(GalbeTecError error) {
                    // A load failure is logged and passed to the listener as an error with the
                    // loader's message; playState is left unchanged and no timer starts.
                    String msg = StringDecoder.decode(new byte[]{}, 145) + error.getErrorMsg();
                    VADLog.e(StringDecoder.decode(new byte[]{}, 24), msg);
                    if (mediaCallback != null)
                        mediaCallback.onVideoError(40214, 0, error.getErrorMsg());
                }
            });
        }

        AdConfig2 loadConfig = adConfig.getPolicy();
        if (loadConfig != null) {
            // Min load times is taken as seconds, so a value of 15 gives a 15000 ms target.
            durationMs = loadConfig.getMinLoadTimes() * 1000;
            bufferedMs = loadConfig.getMaxLoadTimes();
            if (bufferedMs < durationMs)
                bufferedMs = durationMs;
        }
    }

    @Override
    public void pausePlayback() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a playing state (4 or 6) can pause; stopping the timer freezes
                    // currentPosition, and repeated calls do nothing.
                    if (playState == 4 || playState == 6) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoPause();
                        }
                        loadingView.setVisibility(View.GONE);
                        playState = 5;
                        setKeepScreenOn(false);
                        stopProgressTimer();
                    }
                } catch (Exception e) {
                    String msg = "" + e.getMessage();
                    VADLog.e(StringDecoder.decode(new byte[]{}, 166), msg);
                }
            }
        });
    }

    @Override
    public void resumePlayback() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a paused video resumes; it goes to state 6, not 4, and restarts the
                    // timer from the frozen position.
                    if (playState == 5) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoResume();
                        }
                        loadingView.setVisibility(View.GONE);
                        playState = 6;
                        setKeepScreenOn(true);
                        startProgressTimer();
                    }
                } catch (Exception e) {
                    String msg = "" + e.getMessage();
                    VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 119), msg);
                }
            }
        });
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getDuration() {
        // With a policy, recomputes the value from min load times and caches the seconds, so 15
        // gives 15000; without one, it returns durationSeconds as stored.
        if (adInfo != null && adInfo.getPolicy() != null) {
            durationSeconds = adInfo.getPolicy().getMinLoadTimes();
            return durationSeconds * 1000;
        }
        return durationSeconds;
    }

    @Override
    public int getLastCurrentPosition() {
        return (int) lastPosition;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // On focus loss the playing flag is read before pausing, because the posted pause task
        // changes playState to 5; on regain, resume is tried only if that flag was true.
        if (hasWindowFocus) {
            // 返回应用
            if (resumeOnFocus) {
                resumePlayback();
            }
        } else {
            // 离开应用
            resumeOnFocus = isPlaying();
            pausePlayback();
        }
    }

    @Override
    public void stopPlayback() {
        // Leaves currentPosition alone; hideVideo sets state 11 at once and posts the view
        // updates.
        lastPosition = 0;
        stopProgressTimer();
        hideVideo();
    }

    @Override
    public void setNeedLooper(boolean needLooper) {
    }

    @Override
    public void setOnTouchListenerIntercept(final boolean intercept) {
        // Records the Y of touch-down. On release, if intercept is false and the finger moved
        // vertically more than 5dp as converted by DensityUtils.dip2px, the up event is consumed,
        // so the view's own touch handling, including its click, does not see it; all other events
        // fall through.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    default:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        touchY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float currentY = event.getY();
                        if (!intercept && Math.abs(currentY - touchY) > DensityUtils.dip2px(getContext(), 5f)) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    public boolean isPlaying() {
        // States 4 and 6 both count as playing.
        return playState == 4 || playState == 6;
    }

    public void complete() {
        // Sets 10, notifies the listener and reports a finished play with the values already held
        // in reportParams; stopPlayback then moves the state on, so it ends at 11.
        playState = 10;
        if (mediaCallback != null) {
            mediaCallback.onVideoCompletion();
        }
        reportParams.playStatus = 1;
        AdActionUtils.reportVideoPlay(reportParams.ad, reportParams.source, reportParams.scene, reportParams.requestId, 1,
                reportParams.startTime, reportParams.endTime, reportParams.playDuration, null, reportParams.extra);
        stopPlayback();
    }

    @Override
    public void setMediaCallback(AdVisibilityListener callback) {
        mediaCallback = callback;
    }

    private void hideVideo() {
        try {
            // Set directly on the calling thread, which may be the timer thread, while the view
            // changes are posted to the main looper.
            playState = 11;
            mainHandler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    loadingView.setVisibility(View.GONE);
                    setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            VADLog.e(TAG, "" + e.getMessage());
        }
    }
    public void startPlayback() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (mediaCallback != null) {
                        mediaCallback.onVideoStart();
                    }
                    // Forces state 4 whatever the current state, after notifying start.
                    playState = 4;
                    loadingView.setVisibility(View.GONE);
                    setKeepScreenOn(true);
                    startProgressTimer();
                } catch (Exception e) {
                    String msg = "" + e.getMessage();
                    VADLog.e(StringDecoder.decode(new byte[]{}, 34), msg);
                }
            }
        });
    }

    public void startProgressTimer() {
        // Makes repeat calls no-ops until stopProgressTimer clears the field; ticks start
        // immediately and repeat every 1000 ms on one background thread.
        if (progressTimer != null)
            return;
        progressTimer = Executors.newSingleThreadScheduledExecutor();
        progressTimer.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Stops when the timer has been cleared or shut down, but the tick still goes on
                // to the checks below.
                if (progressTimer == null || progressTimer.isShutdown())
                    stopPlayback();
                // With durationMs 3000, ticks post progress at 0, 1000 and 2000, and the fourth
                // tick sees 3000 and posts complete.
                if (currentPosition == durationMs) {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            complete();
                            mainHandler.removeCallbacks(this);
                        }
                    });
                } else {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // Progress is reported before the 1000 ms step, so the listener sees
                            // the position the tick started at; without a listener the position
                            // never moves, and completion comes only if durationMs is 0.
                            if (mediaCallback != null) {
                                mediaCallback.onVideoProgress(currentPosition, getDuration());
                                currentPosition += 1000;
                            }
                        }
                    });
                }
            }
        }, 0L, 1000L, TimeUnit.MILLISECONDS);
    }

    public void stopProgressTimer() {
        try {
            if (progressTimer != null) {
                // shutdownNow cancels future ticks, and nulling the field lets startProgressTimer
                // build a new executor on resume.
                progressTimer.shutdownNow();
                progressTimer = null;
            }
        } catch (Exception e) {
            // Do nothing
        }
    }
}
