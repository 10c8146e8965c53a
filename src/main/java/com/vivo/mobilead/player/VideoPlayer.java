/*
 * Presents an image ad as if it were a video. The ad's first image is loaded into a full-size
 * child view, and once the bitmap arrives the player fires prepared and start callbacks and runs a
 * one-second timer that simulates progress. Timer ticks run on a background scheduler but post
 * every callback and view change to a main-thread handler. Window focus changes drive pause and
 * resume. When the simulated position reaches the duration, completion fires, a play report is
 * sent and playback stops.
 */
package com.vivo.mobilead.player;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdMaterial2;
import com.vivo.ad.view.AdVideoView;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoPlayer extends BaseVideoView {
    private static final String TAG = VideoPlayerImpl.class.getSimpleName();
    //播放状态：1 初始，4 播放中，5 暂停，6 恢复播放，10 完成，11 停止
    private int playerState = 1;
    /**
     * This field is only ever assigned 0 in this class, so getLastCurrentPosition returns 0.
     */
    private long lastPosition;
    /**
     * Simulated position in milliseconds, raised by 1000 on each timer tick while a callback is
     * set. It is never reset here, so pausing and resuming continue from the frozen value.
     */
    private int currentPosition;
    /**
     * Ad video duration in milliseconds. The timer detects the end by exact equality with
     * currentPosition.
     */
    private int durationMs;
    /**
     * Maximum duration from the video data, raised to at least durationMs in setAdItem.
     */
    private int maxDurationMs;
    /**
     * Main-thread handler. View changes and callbacks are posted through it because the timer, and
     * stopPlayback when called from the timer, run on the scheduler thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private float touchDownY;

    private ReportParams reportParams;
    /**
     * Whether to resume when the window regains focus. It starts true and is recaptured from
     * isPlaying each time focus is lost.
     */
    private boolean resumeOnFocus = true;

    private AdConfig adInfo;//视频广告数据
    private AdVideoView adView;//展示图片的视图

    /**
     * Fallback that getDuration returns when there is no video data. It is overwritten with the
     * video's seconds once getDuration sees video data.
     */
    private int durationSeconds = 15;
    private MediaCallback mediaCallback;

    public VideoPlayer(Context context) {
        super(context);
        VideoConstant.PlayerType playerType = VideoConstant.PlayerType.EXO;
    }

    /**
     * Marks the player stopped at once but posts the view changes, since this can be reached from
     * the scheduler thread through stopPlayback.
     */
    private void resetView() {
        try {
            playerState = 11;
            handler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    loadingView.setVisibility(View.GONE);
                    setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            VADLog.error(TAG, e.getMessage() + "");
        }
    }

    @Override
    public void initView() {
        adView = new AdVideoView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        adView.setLayoutParams(layoutParams);
        // Clicks on the image view are forwarded to performClick, so the player's own click
        // handling applies.
        adView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo info) {
                performClick();
            }
        });
        addView(adView);
        setBackgroundColor(Color.BLACK);
        reportParams = new ReportParams();
        initPlayer();
    }

    @Override
    public void setAdItem(AdConfig ad) {
        adInfo = ad;
        AdMaterial2 image = ad.getImage();
        String imageUrl = "";
        // Only the first URL is used. With no image or an empty list the URL stays empty and
        // nothing loads, so neither the prepared nor the start callbacks fire.
        if (image != null && image.getUrls() != null && image.getUrls().size() > 0) {
            imageUrl = image.getUrls().get(0);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadWith(imageUrl,
                    new ImageLoadCallback() {
                        @Override
                        public void onBitmapLoaded(String url, Bitmap bitmap) {
                            adView.setImageBitmap(bitmap);
                            if (mediaCallback != null) {
                                mediaCallback.onVideoPrepared();
                            }
                            // startPlayback also starts the timer on the main thread. The guard in
                            // startProgressTimer keeps the second call from creating another
                            // scheduler.
                            startPlayback();
                            startProgressTimer();
                        }

                        @Override
                        public void onError(GalbeTecError adError) {
                            String errorMsg = StringDecryptor.decryptString(new byte[]{}, 190) + adError.getErrorMsg();
                            VADLog.error(StringDecryptor.decryptString(new byte[]{}, 118), errorMsg);
                            if (mediaCallback != null) {
                                // Image load failures reach the callback as video errors, with
                                // code 40214 and extra value 0.
                                mediaCallback.onVideoError(40214, 0, adError.getErrorMsg());
                            }
                        }
                    });
        }

        AdConfig2 video = ad.getVideo();
        if (video != null) {
            // Video duration is given in seconds. For example, 15 gives durationMs 15000, which
            // the timer reaches after fifteen 1000 ms steps.
            durationMs = video.getDuration() * 1000;
            maxDurationMs = video.getMaxDuration();

            // The maximum is never below the duration. For example, a max of 10000 with a duration
            // of 15000 becomes 15000.
            if (maxDurationMs < durationMs) {
                maxDurationMs = durationMs;
            }
        }
    }

    /**
     * Looping has no effect, and completion always ends in stopPlayback.
     */
    @Override
    public void setNeedLooper(boolean needLooper) {
    }


    @Override
    public int getDuration() {
        // With video data, the result is its seconds times 1000, and the seconds are cached.
        // Without video data, durationSeconds is returned unscaled, which is 15 by default.
        if (adInfo != null && adInfo.getVideo() != null) {
            durationSeconds = adInfo.getVideo().getDuration();
            return durationSeconds * 1000;
        } else {
            return durationSeconds;
        }
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getLastCurrentPosition() {
        return (int) lastPosition;
    }


    public boolean isPlaying() {
        // States 4 (playing) and 6 (resumed) count as playing. States 1, 5, 10 and 11 do not.
        return playerState == 4 ||
                playerState == 6;
    }

    public void onPlayCompleted() {
        // State 10 is short-lived, because the stopPlayback call at the end sets state 11.
        playerState = 10;
        if (mediaCallback != null) {
            mediaCallback.onVideoCompletion();
        }

        // The report sends play status 1 together with whatever values reportParams already holds.
        reportParams.playStatus = 1;
        AdReportUtil.reportVideoPlay(reportParams.adData, reportParams.sourceType,
                reportParams.requestId, reportParams.mediaId, 1,
                reportParams.playDuration, reportParams.playPosition, reportParams.extraInfo,
                null, reportParams.callbackToken);
        stopPlayback();
    }

    /**
     * Runs on the main thread whatever the caller's thread. It sets state 4 and starts the timer,
     * which returns early if one is already running.
     */
    public void startPlayback() {
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (mediaCallback != null) {
                        mediaCallback.onVideoStart();
                    }
                    playerState = 4;
                    loadingView.setVisibility(View.GONE);
                    setKeepScreenOn(true);
                    startProgressTimer();
                } catch (Exception e) {
                    String errorMsg = e.getMessage() + "";
                    VADLog.error(XorDecoder.decode(new byte[]{}, 242), errorMsg);
                }
            }
        });
    }

    private ScheduledExecutorService progressScheduler;


    //开始一个定时器，用来跟新进度条
    public void startProgressTimer() {
        // Only one scheduler exists at a time. To restart ticking, stopProgressTimer must first
        // clear the field.
        if (progressScheduler != null) {
            return;
        }

        progressScheduler = Executors.newSingleThreadScheduledExecutor();
        // Ticks start immediately and repeat every 1000 ms. Each tick reports the current position
        // before advancing it.
        progressScheduler.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // If the scheduler was cleared or shut down, playback is stopped, but this tick
                // still goes on to post its update below.
                if (progressScheduler == null || progressScheduler.isShutdown()) {
                    stopPlayback();
                }
                // Exact equality decides completion. With durationMs 15000, positions 0 to 14000
                // are reported, and the tick that finds 15000 completes. With no video data
                // durationMs stays 0, so the first tick completes at once.
                if (currentPosition == durationMs) {
                    handler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            //结束
                            onPlayCompleted();
                            // Removes any further queued posts of this same runnable from the
                            // handler.
                            handler.removeCallbacks(this);
                        }
                    });
                } else {
                    handler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {

                            if (mediaCallback != null) {
                                mediaCallback.onVideoProgress(
                                        currentPosition,
                                        getDuration()
                                );
                                // The position advances only while a callback is set. Without one,
                                // currentPosition never reaches durationMs.
                                currentPosition += 1000;
                            }
                        }
                    });
                }

            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow stops further ticks, and clearing the field lets the next startProgressTimer
     * create a fresh scheduler. Posts already queued on the handler still run.
     */
    public void stopProgressTimer() {
        try {
            if (progressScheduler != null) {
                progressScheduler.shutdownNow();
                progressScheduler = null;
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Resumes only if playback was running when focus was lost. resumePlayback itself acts
        // only from state 5.
        if (hasWindowFocus) {
            if (resumeOnFocus) resumePlayback();
        } else {
            // isPlaying is read now, before the posted pause task moves the state to 5.
            resumeOnFocus = isPlaying();
            pausePlayback();
        }
    }

    @Override
    public void pausePlayback() {
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Pausing applies only while playing or resumed. Stopping the timer freezes
                    // currentPosition until a resume.
                    if (playerState == 4 ||
                            playerState == 6) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoPause();
                        }
                        loadingView.setVisibility(View.GONE);
                        playerState = 5;

                        setKeepScreenOn(false);

                        stopProgressTimer();
                    }

                } catch (Exception e) {
                    String errorMsg = e.getMessage() + "";
                    VADLog.error(XorDecoder.decode(new byte[]{}, 52), errorMsg);
                }
            }
        });
    }

    @Override
    public void stopPlayback() {
        // Also called from the timer thread, which is why resetView posts its view work instead of
        // doing it directly.
        lastPosition = 0;
        stopProgressTimer();
        resetView();
    }

    @Override
    public void resumePlayback() {
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a paused player resumes. It enters state 6 and starts a new scheduler
                    // from the frozen position.
                    if (playerState == 5) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoResume();
                        }
                        loadingView.setVisibility(View.GONE);
                        playerState = 6;
                        setKeepScreenOn(true);
                        startProgressTimer();
                    }

                } catch (Exception e) {
                    String errorMsg = e.getMessage() + "";
                    VADLog.error(StringDecryptor.decryptString(new byte[]{}, 110), errorMsg);
                }
            }
        });
    }


    @Override
    public void setOnTouchListenerIntercept(final boolean intercept) {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        float currentY = event.getY();
                        // When not intercepting, a release more than 5 dp vertically from the
                        // press is consumed, so a drag is not treated as a click. For example, at
                        // a density of 3 the threshold is 15 px. With intercept true, nothing is
                        // consumed.
                        if (!intercept && Math.abs(currentY - touchDownY) > DensityUtils.dip2px(getContext(), 5.0F)) {
                            return true;
                        }
                        break;

                }
                return false;
            }
        });
    }


    @Override
    public void setMediaCallback(MediaCallback mediaCallback) {
        // The callback may be null, and every use in this class checks it first.
        this.mediaCallback = mediaCallback;
    }
}
