/*
 * Runs one reward video ad inside a host screen. bindAdData stores the ad and its policy values,
 * then initViews finds named nodes in the dynamic template, fills them, registers for template
 * events and starts the video through initVideo. After that, mediaCallback drives the rest. Video
 * progress grants the reward once after rewardSeconds, keeps the countdown and skip views current,
 * and detects a stalled player. Once the video has started, a short-lived timer reports exposure
 * according to playStage. Completion, skip and close route through handleAdAction or finishAd,
 * which open the landing page, show the end-card panel, or finish the Activity. The flags
 * rewardGranted, playReady, dialogShowing and playbackBlocked are shared by these paths. They make
 * sure onRewardVerify fires at most once, that template clicks are ignored until playback is
 * ready, and that nothing resumes while a dialog is up or after a playback error.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vivo.ad.dislike.DislikeDialog;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdVideo;
import com.vivo.ad.model.ClickExtraInfo;
import com.vivo.ad.model.DialogButtonConfig;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.config.report.ReportConfig;
import com.vivo.mobilead.player.AdVisibilityListener;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.DynamicAdView;
import com.vivo.mobilead.nnative.NativeAdTracker;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.errors.ErrorMessages;
import com.vivo.mobilead.unified.base.vaf.AdClickListener;
import com.vivo.mobilead.unified.base.template.widget.AppInfoView;
import com.vivo.mobilead.unified.base.view.widget.video.VideoViewBuilder.VideoNode;
import com.vivo.mobilead.unified.base.m.lottie.LottieView;
import com.vivo.mobilead.unified.base.m.lottie.NativeBitmapImage;
import com.vivo.mobilead.unified.base.template.widget.RatingView;
import com.vivo.mobilead.unified.base.popup.AdDialog;
import com.vivo.mobilead.unified.base.view.TipView;
import com.vivo.mobilead.unified.base.view.overlay.AdViewHolder;
import com.vivo.mobilead.unified.base.view.adcard.holder.AdViewHolderListener;
import com.vivo.mobilead.unified.base.popup.dialog.callback.ActionListener;
import com.vivo.mobilead.unified.base.popup.dialog.event.ClickEventInfo;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.ClickHandler;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DrawableUtil;
import com.vivo.mobilead.util.EventMonitor;
import com.vivo.mobilead.util.ExposureTracker;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.StringUtil;
import com.vivo.mobilead.util.ViewIdUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 激励视频广告容器视图
 * Container view for reward video ads
 */
public class RewardVideoContainer extends BaseRewardView implements IEventProcessor, AdClickListener {

    /**
     * Total video length in milliseconds from the latest progress callback. onPlayCompleted falls
     * back to it once videoView has been released.
     */
    public long duration;
    public MediaListener mediaListener;
    public UnifiedVivoRewardVideoAdListener rewardAdListener;
    /**
     * Card node found by name in initViews. showAdCard and hideAdCard toggle it, and
     * handleAdAction and updateEndCardState hide it when the end card takes over.
     */
    public ViewBase adCardView;
    /**
     * Assigned in initViews and set to null by releaseVideoView, so most methods copy it into a
     * local and null-check before use.
     */
    public VideoNode videoView;
    public AppInfoView appInfoView;

    // UI Elements
    private NativeText titleText;
    private NativeImage iconImage;
    private NativeImage actionImage;
    private NativeText skipText;
    private NativeText countdownText;
    private NativeLine separatorLine;

    /**
     * Template widget found in initViews. Its widget id becomes endCardId, it receives this class
     * as click listener, and destroy reports its three offsets.
     */
    public LottieView rewardBarView;
    /**
     * Assigned only in initViews when the named mute node is a NativeBitmapImage. setMute
     * dereferences it without a check, so it must be set first.
     */
    public NativeBitmapImage muteController;  // 声音控制图标 / Mute control icon

    // Ad Data
    public AdConfig adData;
    public BackUrlInfo backUrlInfo;
    /**
     * A new single-thread scheduler is created on every onVideoStart. It shuts itself down once
     * playback has a positive position, or is shut down in stopPlayback.
     */
    private ScheduledExecutorService progressExecutor;
    public String sourceAppend;
    /**
     * Guards onValidPlay so the valid-play report is sent at most once.
     */
    private boolean rewardReported;
    public int sourceType;
    /**
     * Return value of the last ClickHandler.handleClickWithCallback call, copied into later click
     * reports.
     */
    public int clickResult;
    /**
     * Lets onNetworkChanged choose between preparing the video now and deferring it to the next
     * focus gain.
     */
    private boolean windowFocused;
    public String requestId;
    /**
     * Widget id of rewardBarView, attached to exposure and click reports. It stays null when the
     * template has no such widget.
     */
    private String endCardId;
    /**
     * Screen coordinates recorded by dispatchTouchEvent and used by performEndCardClick, whose
     * callers pass no raw coordinates.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Video URL set by initVideo, empty when the ad has no video. It is sent with the valid-play
     * report and decides whether playStage is kept.
     */
    private String jumpUrl;
    public boolean videoFinished;
    /**
     * Reporting stage taken from the policy. With 0, onAdShow fires at video start and
     * reportExposure runs from the timer. With 1, the timer calls reportAdShow. With 2,
     * reportAdShow runs on every onVideoStart. With 3, it runs on the first pre-draw. initVideo
     * forces the value to 0 when the ad is not material type 9 with a video URL.
     */
    private int playStage;
    /**
     * Set by onVideoError. It stops resumeVideo from doing anything and makes a skip open the exit
     * dialog instead of ending the ad.
     */
    private boolean playbackBlocked;
    /**
     * Set by adClickListener when a click is redirected to the detail page.
     */
    private boolean rewardPending;
    /**
     * True between a dialog's show and dismiss callbacks. resumeVideo does nothing while it is
     * set.
     */
    public boolean dialogShowing;
    /**
     * Bit 3 of the policy flags. When set, a skip before the reward opens the exit dialog, and a
     * skip after the reward closes the page directly.
     */
    public boolean endCardEnabled;
    /**
     * Marks a deferred restart. It is set when playback errors with the network blocked, or when
     * the network returns while the window is unfocused. It is consumed by onWindowFocusChanged
     * (prepare) or resumeVideo (restart at resumePosition).
     */
    private boolean pendingStart;
    /**
     * The dislike dialog built by showDislikeDialog. It is replaced on each call.
     */
    private com.vivo.ad.dialog.AdDialog exitDialog;
    /**
     * Player position captured in onVideoError, so a deferred restart in resumeVideo continues
     * from there.
     */
    private long resumePosition;
    /**
     * Last position in milliseconds from onVideoProgress. It is the fallback whenever videoView is
     * null.
     */
    public long playPosition;

    // State flags
    private boolean isInteractiveAd = false;
    public boolean muted = false;
    /**
     * Set by handleAdAction. After that, showCloseTip does nothing.
     */
    private boolean adClosed = false;
    /**
     * Outcome of end-card rendering, reported by the playerPanel callbacks set in bindAdData.
     * updateEndCardState reads it to decide whether the click text shows before the close delay
     * ends.
     */
    private boolean endCardRenderFailed = false;
    private boolean endCardRendered = false;
    /**
     * Guards onRewardVerify so the reward listener is told only once, whichever path reaches it
     * first: start with zero seconds, progress, completion or a dialog click. volatile makes
     * writes visible across threads.
     */
    public volatile boolean rewardGranted = false;
    /**
     * Set once progress passes endCardPercent, or on a playback error. While the reward is still
     * pending, it makes a skip open the exit dialog.
     */
    private boolean playedOver = false;
    public boolean endCardReady = false;

    // Timer settings
    private int endCardPercent = 80;
    /**
     * onVideoProgress checks for a stall on every progressStep-th callback. The value is a modulo
     * divisor, so it must be positive.
     */
    private int progressStep = 5;
    /**
     * Whole seconds of playback needed for the reward. A value of 0 grants the reward as soon as
     * the video starts.
     */
    private int rewardSeconds = 30;
    private int progressTicks = 0;
    private long lastCheckPosition = 0L;
    /**
     * Countdown start in seconds: the smaller of video length and rewardSeconds, computed in
     * updateCountdownSeconds.
     */
    private int countdownSeconds = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds the end-card click text waits before it is forced visible, applied in
     * updateEndCardState.
     */
    private long closeDelaySeconds = 0L;
    /**
     * Gate for process(): template events are swallowed until it is true. It is set on prepare or
     * error, cleared in bindAdData and in the last 500 ms of playback, then set again 500 ms
     * later.
     */
    private boolean playReady = false;
    /**
     * Gate for the mute action in process(). The shown code only sets it to true, in stopPlayback.
     */
    private boolean actionEnabled = true;
    private boolean videoStartReported = false;
    /**
     * Remembers whether updateEndCardState was entered for closing. onCloseAction only returns to
     * the card while it is false.
     */
    private boolean closing = false;
    private boolean videoTouchEnabled = true;
    /**
     * Timestamp of the latest show report. It is also the key under which ExposureTracker
     * schedules, cancels and marks clicks, and the value stored as a view tag.
     */
    public long startTimeMillis = 0L;

    private Context appContext;
    private DynamicAdView viewHolder;
    private int adType;
    private boolean isVerticalAd;
    private TipView tipView;
    /**
     * Exit dialog shown by showExitDialog. bindAdData rebuilds it and binds the ad.
     */
    private AdDialog videoContainer;
    /**
     * Panel holding the end card, title view and click text. Most end-of-video UI goes through it.
     */
    public AdViewHolder playerPanel;

    /**
     * Callback passed to ClickHandler. Returning true from interceptClick means this class handled
     * the click itself and the default handling is skipped. onClickFinished runs the same routing
     * after a handled click.
     */
    private ClickHandler.Callback adClickListener = new ClickHandler.Callback() {
        @Override
        public void onClickFinished(AdConfig adItem) {
            // Interactive ads switch to the end-card state (not closing, show type 1). Other ads
            // open the detail page.
            if (isInteractiveAd) {
                updateEndCardState(false, 1);
            } else {
                launchDetailPageFor(false, 1);
            }
        }

        @Override
        public boolean interceptClick(AdConfig adItem) {
            if (isInteractiveAd) {
                updateEndCardState(false, 1);
                return true;
            }
            // Ads that jump to their detail page go there directly and mark a reward as pending.
            if (adItem.isJumpToDetail()) {
                rewardPending = true;
                launchDetailPageFor(false, 1);
                return true;
            }
            boolean appAd = AdTypeUtils.isAppAd(adItem);
            if (isInteractiveAd && appAd) {
                updateEndCardState(false, 1);
                return true;
            }
            if (appAd && adItem.isJumpToDetail()
                    && !AppUtils.isInstalled(appContext, adItem.getPackageName())) {
                rewardPending = true;
                launchDetailPageFor(false, 1);
                return true;
            }
            // False lets ClickHandler carry on with its own click handling.
            return false;
        }
    };

    /**
     * Shared by the exit dialog and the dislike dialog, so any of them pauses playback while
     * shown.
     */
    private DialogInterface.OnShowListener dialogShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            onDialogShown();
        }
    };

    /**
     * Counterpart of the show listener: clears dialogShowing and tries to resume playback.
     */
    private DialogInterface.OnDismissListener dialogDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            onDialogDismissed();
        }
    };

    /**
     * Registered on the video in initVideo. Every playback event, from start to stall detection
     * and reward, comes through here.
     */
    public AdVisibilityListener mediaCallback = new AdVisibilityListener() {
        // Makes sure readyRunnable is posted only once per callback object, even though many
        // progress callbacks land in the last 500 ms.
        public boolean readyPosted = false;
        public Runnable readyRunnable = new Runnable() {
            @Override
            public void run() {
                markPlayReady();
            }
        };

        /**
         * 处理播放错误
         */
        @Override
        public void onVideoError(int errorCode, int statusCode, String extra) {
            // An error counts as played over and blocked. Clicks are re-enabled and the skip view
            // is shown so the user can still leave. The media listener gets the mapped error code.
            playedOver = true;
            playbackBlocked = true;
            markPlayReady();
            showSkipButton();
            MediaListener listener = mediaListener;
            if (listener != null) {
                listener.onVideoError(new VivoAdError(ErrorMessages.parseCode(errorCode), extra));
            }
            // Saves the position so a later resumeVideo can restart at it after the network
            // returns.
            VideoNode video = videoView;
            if (video != null) {
                resumePosition = video.getResumePosition();
            }
            // 无网络时等待恢复后重新播放
            if (NetworkUtils.isBlocked(getContext())) {
                pendingStart = true;
            }
            AdReportUtil.reportVideoError(adData, 1, sourceAppend, requestId);
        }

        /**
         * 处理播放就绪
         */
        @Override
        public void onVideoPrepared() {
            // The countdown total is computed before it is shown. For example, a 15 000 ms video
            // with rewardSeconds 30 shows a countdown of 15 with 0 elapsed.
            updateCountdownSeconds();
            updateCountdown(countdownSeconds, 0L);
            markPlayReady();
        }

        @Override
        public void onVideoCompletion() {
            onPlayCompleted();
        }

        @Override
        public void onVideoPause() {
            MediaListener listener = mediaListener;
            if (listener != null) {
                listener.onVideoPause();
            }
        }

        @Override
        public void onVideoResume() {
            MediaListener listener = mediaListener;
            if (listener != null) {
                listener.onVideoPlay();
            }
        }

        @Override
        public void onVideoStart() {
            VideoNode video = videoView;
            if (video != null) {
                video.hideLoading();
            }
            MediaListener listener = mediaListener;
            if (listener != null) {
                listener.onVideoStart();
                mediaListener.onVideoPlay();
            }
            // Only stage 0 notifies onAdShow at start. Its exposure report still waits for the
            // progress timer.
            if (playStage == 0) {
                UnifiedVivoRewardVideoAdListener rewardListener = rewardAdListener;
                if (rewardListener != null) {
                    rewardListener.onAdShow();
                }
            }
            // 激励秒数为0时，立即给予激励
            if (!rewardGranted && rewardSeconds == 0) {
                rewardGranted = true;
                UnifiedVivoRewardVideoAdListener rewardListener = rewardAdListener;
                if (rewardListener != null) {
                    rewardListener.onRewardVerify();
                }
                showSkipButton();
            }
            // This report runs on every start, including restarts. The EventMonitor start event is
            // sent once, guarded by videoStartReported.
            AdReportUtil.reportVideoStart(adData, sourceAppend, requestId, String.valueOf(ReportConfig.renderType));
            if (!videoStartReported) {
                videoStartReported = true;
                EventMonitor.report(adData, AdModelType.ReportAction.VIDEO_START, sourceAppend, null);
            }
            // Stage 2 reports the ad show on every start callback.
            if (playStage == 2) {
                reportAdShow();
            }
            // The timer started here reports exposure once playback has a positive position.
            showTipView();
            startProgressTimer();
        }

        /**
         * 处理播放进度
         */
        @Override
        public void onVideoProgress(long position, long total) {
            playPosition = position;
            duration = total;
            // In the last 500 ms, clicks are blocked and then re-enabled 500 ms later. For
            // example, total 15 000 and position 14 600 leave 400 ≤ 500.
            if (total - position <= 500L) {
                clearPlayReady();
                if (!readyPosted) {
                    readyPosted = true;
                    postDelayed(readyRunnable, 500L);
                }
            }
            // Stall check on every progressStep-th callback. With step 5, last check 3000 and
            // position 3400, the gap of 400 is under 1000. Playback is then stopped, error 40221
            // is sent, and the ad ends through handleAdAction. The first check compares against 0,
            // so a position under 1000 ms there also counts as stalled.
            progressTicks = progressTicks + 1;
            if (progressTicks % progressStep == 0) {
                // 播放进度长时间未变化，视为卡顿
                if (Math.abs(lastCheckPosition - position) < 1000L) {
                    stopPlayback();
                    MediaListener listener = mediaListener;
                    if (listener != null) {
                        listener.onVideoError(new VivoAdError(40221,
                                StringDecryptor.decryptString(new byte[]{}, 59)));
                    }
                    VideoNode video = videoView;
                    if (video != null) {
                        video.stop();
                    }
                    handleAdAction(adData);
                    return;
                }
                lastCheckPosition = position;
            }
            // 检查是否达到激励时间
            if (!rewardGranted && position / 1000L >= rewardSeconds) {
                rewardGranted = true;
                UnifiedVivoRewardVideoAdListener listener = rewardAdListener;
                if (listener != null) {
                    listener.onRewardVerify();
                }
                showSkipButton();
            }
            // The countdown shows remaining seconds only until the reward is granted.
            if (!rewardGranted) {
                updateCountdown(countdownSeconds, position / 1000L);
            }
            // Skip views appear about one second before the percent mark. With total 20 000 and
            // endCardPercent 80, position 15 001 gives 16 001 / 20 000 = 0.80005 > 0.8. Without
            // the reward, the countdown and separator are also shown.
            if (!playedOver && (float) (position + 1000L) / total > endCardPercent / 100.0F) {
                playedOver = true;
                if (rewardGranted) {
                    showSkipButton();
                } else {
                    showAllSkipViews();
                }
            }
        }

        @Override
        public void onVideoLoading() {
        }

        @Override
        public void onVideoBufferingUpdate(int percent) {
        }

        // A non-zero state re-prepares the video at once if the window has focus. Otherwise the
        // restart is deferred until focus returns.
        public void onNetworkChanged(int state) {
            VideoNode video = videoView;
            if (video != null && state != 0) {
                if (windowFocused) {
                    video.prepare();
                } else {
                    pendingStart = true;
                }
            }
        }

        /**
         * 处理有效播放上报
         */
        public void onValidPlay() {
            if (!rewardReported) {
                rewardReported = true;
                VideoNode video = videoView;
                long playTime = video == null ? 0L : video.getValidPlayTime();
                AdReportUtil.reportValidPlay(adData, sourceAppend, requestId,
                        String.valueOf(ReportConfig.renderType), playTime, jumpUrl);
            }
        }
    };

    /**
     * Same pause and resume pairing as the DialogInterface listeners, for the dislike dialog's own
     * state callback.
     */
    private com.vivo.ad.dialog.AdDialog.DialogStateListener dialogCallback = new com.vivo.ad.dialog.AdDialog.DialogStateListener() {
        @Override
        public void dismiss() {
            onDialogDismissed();
        }

        @Override
        public void onShow() {
            onDialogShown();
        }
    };

    /**
     * Removes itself on the first pre-draw, so stage 3 reports the show once per attach.
     * onAttachedToWindow adds it again.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            if (playStage == 3) {
                reportAdShow();
            }
            return true;
        }
    };

    /**
     * adType 45 marks a vertical ad, which changes the panel's auto-play and the end-card render
     * and click callbacks. The tip, dialog and panel are created here, before bindAdData uses
     * them.
     */
    public RewardVideoContainer(Context context, DynamicAdView viewHolder, int adType) {
        super(context);
        this.appContext = context;
        this.viewHolder = viewHolder;
        this.adType = adType;
        this.isVerticalAd = (adType == 45);
        tipView = new TipView(context);
        videoContainer = new AdDialog(context, false);
        playerPanel = new AdViewHolder(context);
    }

    private void clearPlayReady() {
        playReady = false;
    }

    /**
     * 上报广告展示
     */
    private void reportAdShow() {
        UnifiedVivoRewardVideoAdListener listener = rewardAdListener;
        if (listener != null) {
            listener.onAdShow();
        }
        startTimeMillis = System.currentTimeMillis();
        // Uses the same tag key as reportExposure, so both paths expose the latest show time the
        // same way.
        setTag(538120228, Long.valueOf(startTimeMillis));
        adData.setShowTime(startTimeMillis);
        adData.setStartTime(startTimeMillis);
        AdReportUtil.reportAdShow(adData, sourceAppend, requestId, String.valueOf(ReportConfig.renderType),
                1, endCardId, playStage);
        int[] screenSize = ViewIdUtil.getViewBounds(this);
        EventMonitor.reportWithBounds(adData, AdModelType.ReportAction.SHOW,
                screenSize[0], screenSize[1], screenSize[2], screenSize[3], sourceAppend, null);
        NativeAdTracker.onShow();
    }

    /**
     * Back press lands here. One of two tip texts is chosen by whether a skip is already offered.
     * Nothing is shown once the ad has moved to its end state.
     */
    public void showCloseTip() {
        if (!adClosed && getContext() != null) {
            String tipTextStr = isSkipReady() ? XorDecoder.decode(new byte[]{}, 190)
                    : StringDecryptor.decryptString(new byte[]{}, 156);
            showTip(tipTextStr);
        }
    }

    /**
     * After the reward: hides the countdown and separator and shows the skip text. The visibility
     * checks avoid redundant updates.
     */
    public void showSkipButton() {
        if (countdownText != null && countdownText.getVisibility() != 2) {
            countdownText.setVisibility(2);
        }
        if (separatorLine != null && separatorLine.getVisibility() != 2) {
            separatorLine.setVisibility(2);
        }
        if (skipText != null && skipText.getVisibility() != 1) {
            skipText.setVisibility(1);
        }
    }

    public void showAdCard() {
        if (adCardView != null) {
            adCardView.setVisibility(1);
        }
    }

    /**
     * 显示退出对话框
     */
    public void showExitDialog() {
        videoContainer.setListener(new ActionListener() {
            @Override
            public void onAction(View view, int interactionType, ClickEventInfo element, int clickType) {
                AdConfig item = adData;
                switch (interactionType) {
                    case 501:
                        closeAdPage();
                        break;
                    case 502:
                        resumeVideo();
                        break;
                    case 503:
                        // Code 503 needs the click element for its coordinates, so both the ad and
                        // the element must be present.
                        if (item != null && element != null) {
                            onAdClickAtPosition(element.x, element.y,
                                    interactionType, adData, clickType);
                        }
                        break;
                    case 504:
                        if (item != null) {
                            onDialogClose();
                        }
                        break;
                    case 505:
                        if (item != null) {
                            onAdClickAt(element.x, element.y,
                                    interactionType, item, clickType);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        videoContainer.setOnDismissListener(dialogDismissListener);
        videoContainer.setOnShowListener(dialogShowListener);
        videoContainer.show();
    }

    /**
     * Before the reward: shows the countdown, separator and skip text together.
     */
    public void showAllSkipViews() {
        if (countdownText != null && countdownText.getVisibility() != 1) {
            countdownText.setVisibility(1);
        }
        if (separatorLine != null && separatorLine.getVisibility() != 1) {
            separatorLine.setVisibility(1);
        }
        if (skipText != null && skipText.getVisibility() != 1) {
            skipText.setVisibility(1);
        }
    }

    public void showTipView() {
        if (tipView == null) {
            return;
        }
        tipView.show(XorDecoder.decode(new byte[]{}, 149));
    }

    /**
     * Raw coordinates are recorded after the normal dispatch, so performEndCardClick can report
     * where the last touch landed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        this.lastRawX = (int) ev.getRawX();
        this.lastRawY = (int) ev.getRawY();
        return handled;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    /**
     * 窗口焦点变化回调
     * Callback for window focus changes
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        windowFocused = hasFocus;
        if (hasFocus) {
            VideoNode video = videoView;
            if (pendingStart && video != null) {
                video.prepare();
                pendingStart = false;
            }
        }
    }

    /**
     * Entry point for template events. It returns false only for incomplete event data and true
     * otherwise, so every well-formed event counts as consumed. Until playReady is set, events are
     * swallowed with no action.
     */
    @Override
    public boolean process(EventData eventData) {
        if (eventData == null || eventData.mVB == null || eventData.mContainer == null) {
            return false;
        }

        // 防重复点击
        if (!playReady) {
            return true;
        }

        String actionName = eventData.mVB.getAction();
        int rawX = eventData.rawX;
        int rawY = eventData.rawY;
        int viewX = eventData.x;
        int viewY = eventData.y;

        String msg = XorDecoder.decode(new byte[]{}, 211) + actionName + XorDecoder.decode(new byte[]{}, 180)
                + eventData.mView.getVisibility() + XorDecoder.decode(new byte[]{}, 56)
                + eventData.mVB.decideFinalVisibility();
        VADLog.d(XorDecoder.decode(new byte[]{}, 32), msg);

        // ===== 广告点击处理 =====
        if (XorDecoder.decode(new byte[]{}, 76).equals(actionName)) {
            final boolean autoDL = eventData.mVB.isAutoDL();
            String appendStr = "";

            if (!TextUtils.isEmpty(eventData.mVB.getActionParam())) {
                final String actionParam = eventData.mVB.getActionParam();
                if (!com.vivo.advv.TextUtils.isEmpty(actionParam)) {
                    try {
                        JSONObject actionInfo = new JSONObject(actionParam);
                        appendStr = JsonParserUtil.getString(XorDecoder.decode(new byte[]{42, 70, 47, 76, 39, 102, 20, 113, 16}, 73), actionInfo);
                    } catch (Exception e) {
                        String errorMsg = "" + e.getMessage();
                        VADLog.e(XorDecoder.decode(new byte[]{}, 194), errorMsg);
                        appendStr = "";
                    }
                }
            }

            AdClickInfo clickInfo = new AdClickInfo()
                    .setAutoDownload(autoDL)
                    .setRawX(rawX)
                    .setRawY(rawY)
                    .setX(viewX)
                    .setY(viewY)
                    .setClickSource(ClickType.CLICK);

            handleClick(null,
                    clickInfo, appendStr,
                    endCardId, adClickListener);
        } else if (!com.vivo.advv.TextUtils.isEmpty(actionName)) {
            eventData.mVB.isAutoDL();
            String appendStr = "";

            if (!TextUtils.isEmpty(eventData.mVB.getActionParam())) {
                try {
                    JSONObject actionInfo = new JSONObject(eventData.mVB.getActionParam());
                    appendStr = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 103), actionInfo);
                } catch (Exception e) {
                    String errorMsg = XorDecoder.decode(new byte[]{}, 44) + e.getMessage();
                    VADLog.e(XorDecoder.decode(new byte[]{}, 125), errorMsg);
                    appendStr = "";
                }
            }

            AdClickInfo clickInfo = new AdClickInfo()
                    .setRawX(rawX)
                    .setRawY(rawY)
                    .setX(viewX)
                    .setY(viewY)
                    .setClickResult(clickResult)
                    .setSourceAppend(sourceAppend)
                    .setRequestId(requestId)
                    .setScene(1)
                    .setClickSource(ClickType.CLICK);

            AdReportUtil.reportClick(adData, clickInfo,
                    appendStr,
                    String.valueOf(ReportConfig.renderType),
                    XorDecoder.decode(new byte[]{}, 183),
                    -1, endCardId);
        }

        // ===== 反馈弹窗 =====
        if (XorDecoder.decode(new byte[]{}, 118).equals(actionName)) {
            if (actionImage != null && actionImage.getVisibility() == 1) {
                int position = Gravity.CENTER;
                float rotation = 0.0F;

                if (!TextUtils.isEmpty(eventData.mVB.getActionParam())) {
                    try {
                        JSONObject actionInfo = new JSONObject(eventData.mVB.getActionParam());
                        int pos = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 241), actionInfo);
                        // Position codes 1, 2 and 3 select center, bottom and top. Any other code
                        // keeps center.
                        if (pos == 1) {
                            position = Gravity.CENTER;
                        } else if (pos == 2) {
                            position = Gravity.BOTTOM;
                        } else if (pos == 3) {
                            position = Gravity.TOP;
                        } else {
                            position = Gravity.CENTER;
                        }
                        rotation = JsonParserUtil.getFloat(XorDecoder.decode(new byte[]{}, 183), actionInfo);
                    } catch (Exception e) {
                        String errorMsg = StringDecryptor.decryptString(new byte[]{}, 186) + e.getMessage();
                        VADLog.e(StringDecryptor.decryptString(new byte[]{}, 230), errorMsg);
                    }
                }

                new DislikeDialog.Builder(appContext)
                        .setAdModel(adData)
                        .setSourceTag(sourceAppend)
                        .setShowListener(dialogShowListener)
                        .setDismissListener(dialogDismissListener)
                        .showDialog();
            }
            return true;
        }

        // Start and pause actions look up the video node by name in the container's root view, and
        // act only if it is a VideoNode.
        if (XorDecoder.decode(new byte[]{}, 237).equals(actionName)) {
            ViewBase rootView = eventData.mContainer.getVirtualView();
            if (rootView != null) {
                ViewBase videoBase = rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 47));
                if (videoBase instanceof VideoNode) {
                    ((VideoNode) videoBase).start();
                }
            }
        } else if (XorDecoder.decode(new byte[]{}, 175).equals(actionName)) {
            ViewBase rootView = eventData.mContainer.getVirtualView();
            if (rootView != null) {
                ViewBase videoBase = rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 156));
                if (videoBase instanceof VideoNode) {
                    ((VideoNode) videoBase).pause();
                }
            }
        }

        // ===== 静音按钮点击 =====
        if (XorDecoder.decode(new byte[]{}, 47).equals(actionName)) {
            if (!actionEnabled) {
                return true;
            }
            ViewBase rootView = eventData.mContainer.getVirtualView();
            if (rootView != null) {
                ViewBase videoBase = rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 191));
                if (videoBase instanceof VideoNode) {
                    muted = !muted;
                    ((VideoNode) videoBase).setMute(muted);
                    ViewBase muteButton = rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 42));
                    if (muteButton instanceof NativeBitmapImage) {
                        NativeBitmapImage muteView = (NativeBitmapImage) muteButton;
                        if (muted) {
                            muteView.showFirst();
                        } else {
                            muteView.showSecond();
                        }
                    }
                }
            }
        } else if (StringDecryptor.decryptString(new byte[]{}, 42).equals(actionName)) {
            AdReportUtil.reportFeedbackClick(adData, sourceAppend);
            showDislikeDialog(1);
        } else if (StringDecryptor.decryptString(new byte[]{}, 42).equals(actionName)) {
            AdReportUtil.reportFeedbackClick(adData, sourceAppend);
            showDislikeDialog(0);
        } else if (StringDecryptor.decryptString(new byte[]{}, 98).equals(actionName)) {
            VADLog.w(StringDecryptor.decryptString(new byte[]{}, 223), StringDecryptor.decryptString(new byte[]{}, 236));
            onSkipClick();
        } else if (StringDecryptor.decryptString(new byte[]{}, 95).equals(actionName)) {
            VADLog.w(StringDecryptor.decryptString(new byte[]{}, 165), StringDecryptor.decryptString(new byte[]{}, 1));
            onCloseAction();
        }

        return true;
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }

    /**
     * Updates the icon before the video, so muteController must already exist. The video is only
     * updated while it is still bound.
     */
    @Override
    public void setMute(boolean mute) {
        this.muted = mute;
        if (mute) {
            muteController.showFirst();
        } else {
            muteController.showSecond();
        }
        VideoNode video = videoView;
        if (video != null) {
            video.setMute(this.muted);
        }
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        rewardAdListener = listener;
    }

    /**
     * 启动进度定时器，在视频开始播放后上报曝光
     */
    private void startProgressTimer() {
        (progressExecutor = new ScheduledThreadPoolExecutor(1)).scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                VideoNode video = videoView;
                if ((video == null ? (int) playPosition : video.getCurrentPosition()) > 0) {
                    if (playStage == 0) {
                        reportExposure();
                    }
                    if (playStage == 1) {
                        reportAdShow();
                    }
                    progressExecutor.shutdown();
                }
            }
        }, 0L, 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * Closing from the exit dialog or after a landing page counts as a non-close-button finish,
     * reported with reason 7.
     */
    private void closeAdPage() {
        finishAd(false);
    }

    private void markPlayReady() {
        playReady = true;
    }

    /**
     * Returns true only when this call granted the reward and a listener was notified. The skip
     * view is shown whenever the reward is granted here.
     */
    private boolean grantRewardOnce() {
        boolean granted = false;
        if (!rewardGranted) {
            rewardGranted = true;
            UnifiedVivoRewardVideoAdListener listener = rewardAdListener;
            if (listener != null) {
                listener.onRewardVerify();
                granted = true;
            }
            showSkipButton();
        }
        return granted;
    }

    /**
     * A skip counts as offered when the template skip text is visible or the panel shows its click
     * text.
     */
    private boolean isSkipReady() {
        NativeText skipText = this.skipText;
        if (skipText != null && skipText.getVisibility() == 1) {
            return true;
        }
        if (playerPanel.isClickTextVisible()) {
            return true;
        }
        return false;
    }

    /**
     * 处理跳过按钮点击
     */
    private void handleSkipClick() {
        if (endCardEnabled) {
            if (rewardGranted) {
                closeAdPage();
            } else {
                VideoNode video = videoView;
                if (video != null) {
                    video.pause();
                }
                showExitDialog();
            }
        } else {
            if (rewardGranted) {
                stopPlayback();
                handleAdAction(adData);
                return;
            }
            if (playedOver || playbackBlocked) {
                VideoNode video = videoView;
                if (video != null) {
                    video.pause();
                }
                showExitDialog();
                return;
            }
            stopPlayback();
            handleAdAction(adData);
        }
    }

    /**
     * 上报广告曝光，配置了延迟时按延迟上报
     */
    private void reportExposure() {
        AdConfig2 material = adData.getPolicy();
        AdReportUtil.reportImpressionStart(adData, sourceAppend, requestId,
                String.valueOf(ReportConfig.renderType),
                1, endCardId);

        if (material == null || material.getReportDelay() == 0) {
            AdReportUtil.reportImpression(adData, sourceAppend, requestId,
                    String.valueOf(ReportConfig.renderType),
                    1, endCardId, -1);
            int[] screenSize = ViewIdUtil.getViewBounds(this);
            EventMonitor.reportWithBounds(adData, AdModelType.ReportAction.SHOW,
                    screenSize[0], screenSize[1], screenSize[2], screenSize[3],
                    sourceAppend, null);
        } else {
            long delay = material.getReportDelay();
            long adjustedDelay = delay != 0 ? delay - 100 : 0;
            if (adjustedDelay <= 0) {
                adjustedDelay = 0;
            }

            // The scheduled task is keyed by this timestamp, so destroy and finishAd can cancel it
            // with the same value.
            startTimeMillis = System.currentTimeMillis();
            setTag(538120228, Long.valueOf(startTimeMillis));
            adData.setShowTime(startTimeMillis);
            adData.setStartTime(startTimeMillis);

            videoContainer.setStartTime(startTimeMillis);

            ExposureTracker.getInstance().schedule(startTimeMillis, new SafeRunnable() {
                @Override
                public void safelyRun() {
                    AdReportUtil.reportImpression(adData, sourceAppend, requestId,
                            String.valueOf(ReportConfig.renderType),
                            1, endCardId, -1);
                    int[] screenSize = ViewIdUtil.getViewBounds(RewardVideoContainer.this);
                    EventMonitor.reportWithBounds(adData, AdModelType.ReportAction.SHOW,
                            screenSize[0], screenSize[1], screenSize[2], screenSize[3],
                            sourceAppend, null);
                }
            }, adjustedDelay, adData);
        }
    }

    /**
     * 处理播放完成事件
     */
    public void onPlayCompleted() {
        if (!rewardGranted) {
            rewardGranted = true;
            if (rewardAdListener != null) {
                rewardAdListener.onRewardVerify();
            }
            showSkipButton();
        }

        if (mediaListener != null) {
            mediaListener.onVideoCompletion();
        }

        VideoNode video = videoView;
        // Falls back to the last progress values once the video has been released.
        int currentPosition = video == null ? (int) playPosition : video.getCurrentPosition();
        int videoDuration = video == null ? (int) duration : video.getDuration();
        AdReportUtil.reportVideoComplete(adData, currentPosition, videoDuration,
                1, sourceAppend, requestId);

        if (!videoFinished) {
            videoFinished = true;
            EventMonitor.report(adData, AdModelType.ReportAction.VIDEO_COMPLETE,
                    sourceAppend, null);
        }

        stopPlayback();
        handleAdAction(adData);
    }

    public void dismissTip() {
        if (tipView != null) {
            tipView.dismiss();
        }
    }

    public void onSkipClick() {
        handleSkipClick();
    }

    /**
     * Dismissing a dialog clears the flag before resuming, because resumeVideo does nothing while
     * dialogShowing is true.
     */
    public void onDialogDismissed() {
        dialogShowing = false;
        resumeVideo();
    }

    public void onDialogClose() {
        closeAdPage();
    }

    /**
     * Setting the flag first keeps any resume attempt blocked until the dialog is dismissed.
     */
    public void onDialogShown() {
        dialogShowing = true;
        pauseVideo();
    }

    /**
     * 关闭广告事件
     */
    public void onCloseAction() {
        try {
            if (!closing && isInteractiveAd) {
                if (rewardBarView != null) {
                    rewardBarView.resume();
                }
                if (videoView != null) {
                    videoView.resume();
                }
                showAdCard();
                playerPanel.hideTitleView();
            } else {
                if (rewardBarView != null) {
                    rewardBarView.stop();
                }
                finishAd(true);
                AdReportUtil.reportCloseClick(adData, sourceAppend);
            }
        } catch (Exception e) {
            String errorMsg = StringDecryptor.decryptString(new byte[]{}, 217) + e.getMessage();
            VADLog.e(XorDecoder.decode(new byte[]{}, 162), errorMsg);
        }
    }

    public void hideAdCard() {
        if (adCardView != null) {
            adCardView.setVisibility(2);
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        actionEnabled = true;
        dismissTip();
        if (videoView != null) {
            videoView.release();
        }
        try {
            if (progressExecutor != null) {
                progressExecutor.shutdown();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Releases and hides the player and drops the reference, so later code takes the null
     * fallbacks.
     */
    public void releaseVideoView() {
        VideoNode video = videoView;
        if (video != null) {
            video.release();
            video.setVisibility(2);
            videoView = null;
        }
    }

    /**
     * A 12 500 ms video with rewardSeconds 30 gives min(12, 30) = 12.
     */
    private void updateCountdownSeconds() {
        VideoNode video = videoView;
        if (video != null) {
            countdownSeconds = Math.min(video.getDuration() / 1000, rewardSeconds);
        }
    }

    /**
     * Reports the widget offsets (all 0 when there is no widget), stops playback, cancels any
     * scheduled impression keyed by startTimeMillis, and tears down the panel and template holder.
     */
    @Override
    public void destroy() {
        double offsetX;
        double offsetY;
        double offsetZ;
        if (rewardBarView != null) {
            offsetX = rewardBarView.getOffsetX();
            offsetY = rewardBarView.getOffsetY();
            offsetZ = rewardBarView.getOffsetZ();
        } else {
            offsetX = 0.0;
            offsetY = 0.0;
            offsetZ = 0.0;
        }
        AdReportUtil.reportWidgetValues(adData, sourceAppend, offsetX, offsetY, offsetZ);
        stopPlayback();
        ExposureTracker.getInstance().cancel(startTimeMillis);
        playerPanel.destroy();
        if (viewHolder != null) {
            viewHolder.destroy();
        }
    }

    /**
     * Back press never closes the ad directly; it only shows the close tip.
     */
    @Override
    public void handleBackPress() {
        showCloseTip();
    }

    /**
     * Pauses both the video and the panel, and mutes the panel so it stays silent under a dialog.
     */
    @Override
    public void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
        playerPanel.pause();
        playerPanel.setMute(true);
    }

    /**
     * Does nothing while a dialog is up or after a playback error. A pending restart releases the
     * player and restarts at resumePosition. Then either the video resumes, or the panel when its
     * title view is showing, with the stored mute state.
     */
    @Override
    public void resumeVideo() {
        if (!dialogShowing && !playbackBlocked) {
            VideoNode video = videoView;
            if (pendingStart && video != null) {
                pendingStart = false;
                video.release();
                video.restartAt(resumePosition);
            }
            if (!playerPanel.isTitleVisible()) {
                if (video != null) {
                    video.resume();
                }
            } else {
                playerPanel.resume();
                playerPanel.setMute(muted);
            }
        }
    }

    /**
     * 隐藏视频并展示结束页
     */
    private void updateEndCardState(boolean closing, int showType) {
        try {
            this.closing = closing;
            if (!closing && videoView != null) {
                videoView.pause();
            }
            if (rewardBarView != null) {
                rewardBarView.pause();
            }
            AdViewHolder holder = playerPanel;
            if (holder != null) {
                if (closeDelaySeconds > 0L) {
                    if (!endCardRenderFailed && endCardRendered) {
                        holder.showClickText();
                    } else {
                        holder.hideClickText();
                    }
                    hideAdCard();
                    playerPanel.showVideoView();
                    playerPanel.setProgress(showType);
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playerPanel.showClickText();
                        }
                    }, closeDelaySeconds * 1000L);
                } else {
                    hideAdCard();
                    playerPanel.showVideoView();
                    playerPanel.setProgress(showType);
                    playerPanel.showClickText();
                }
            }
        } catch (Exception e) {
            String errorMsg = StringDecryptor.decryptString(new byte[]{}, 253) + e.getMessage();
            VADLog.e(StringDecryptor.decryptString(new byte[]{}, 7), errorMsg);
        }
    }

    /**
     * 跳转到广告详情页
     * Launch ad detail page for reward video ad
     */
    private void launchDetailPageFor(boolean isEndCard, int showType) {
        String reason = XorDecoder.decode(new byte[]{}, 244);
        boolean fromVideo = !isEndCard && (playbackBlocked || videoFinished);
        String source = videoFinished && !playbackBlocked ? StringDecryptor.decryptString(new byte[]{}, 88) : reason;
        VideoNode video = videoView;
        int position = video == null ? (int) this.playPosition : video.getCurrentPosition();
        CommonHelper.openAd(sourceAppend, adData, true);
    }

    /**
     * Notifies onAdClose, then reports the close. A non-button finish uses reason 7. A
     * close-button finish uses reason 16 with a source that depends on whether the video finished
     * without error. Any scheduled impression is cancelled, playback stops, and a hosting Activity
     * is finished.
     */
    public void finishAd(boolean fromCloseButton) {
        UnifiedVivoRewardVideoAdListener listener = rewardAdListener;
        if (listener != null) {
            listener.onAdClose();
        }
        VideoNode video = videoView;
        int position;
        if (video == null) {
            position = 0;
        } else {
            position = video.getCurrentPosition();
        }
        if (!fromCloseButton) {
            AdReportUtil.reportAdClose(adData, sourceAppend, requestId, 1, position, 7);
        } else {
            String reason = XorDecoder.decode(new byte[]{}, 51);
            String source = videoFinished && !playbackBlocked ? XorDecoder.decode(new byte[]{}, 127) : reason;
            AdReportUtil.reportAdCloseDetail(adData, sourceAppend, requestId, -1, position, 16, source, -1, null);
        }
        ExposureTracker.getInstance().cancel(startTimeMillis);
        stopPlayback();
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Finds the title and icon nodes under the app-info node. When the icon bitmap is not cached,
     * the app name is shortened and put before the title: Chinese names keep 4 characters, others
     * 8, so a 10-letter name keeps its first 8.
     */
    private void initAppInfo(ViewBase root, AdConfig ad, Context context) {
        ViewBase infoBase = root.findViewBaseByName(XorDecoder.decode(new byte[]{}, 196));
        if (infoBase != null) {
            ViewBase titleBase = infoBase.findViewBaseByName(XorDecoder.decode(new byte[]{}, 64));
            if (titleBase instanceof NativeText) {
                titleText = (NativeText) titleBase;
            }
            ViewBase iconBase = infoBase.findViewBaseByName(XorDecoder.decode(new byte[]{}, 129));
            if (iconBase instanceof NativeImage) {
                iconImage = (NativeImage) iconBase;
            }
        }
        String name = ad.getAppName();
        String title = ad.getReportInfo() == null ? null : ad.getReportInfo().getTitle();
        if (title == null) {
            title = "";
        }
        Bitmap bitmap = DiskCache.getInstance().getBitmap(ad.getIconUrl());
        if (bitmap == null && !TextUtils.isEmpty(name)) {
            // 无图标时把截断后的名称拼在标题前
            if (StringUtil.isChinese(name)) {
                if (name.length() > 4) {
                    name = name.substring(0, 4);
                }
            } else if (name.length() > 8) {
                name = name.substring(0, 8);
            }
            title = name + title;
        }
        setAppInfo(title, bitmap);
        ViewBase actionBase = null;
        if (infoBase != null) {
            actionBase = infoBase.findViewBaseByName(XorDecoder.decode(new byte[]{}, 49));
        }
        if (actionBase instanceof NativeImage) {
            NativeImage image = (NativeImage) actionBase;
            actionImage = image;
            // An action icon with no source gets a default drawable.
            if (com.vivo.advv.TextUtils.isEmpty(image.getSrc())) {
                image.setImageDrawable(DrawableUtil.getDrawable(context,
                        StringDecryptor.decryptString(new byte[]{}, 75)), true);
            }
        }
        playerPanel.setImageAndTitle(title, bitmap);
    }

    /**
     * Order matters. Fields and policy values are set first, because initViews and initVideo read
     * muted, videoTouchEnabled and playStage when they build and start the video. Mute starts from
     * the argument and is overridden by the policy's mute flag when a policy exists.
     */
    @Override
    public void bindAdData(AdConfig ad, BackUrlInfo backUrlInfo, final String source, int sourceType, int orientation, boolean mute) {
        adData = ad;
        this.backUrlInfo = backUrlInfo;
        sourceAppend = source;
        requestId = ad.getSourceId();
        this.sourceType = sourceType;
        isInteractiveAd = AdTypeUtils.isInteractive(ad);
        this.muted = mute;
        if (ad != null) {
            if (ad.getPolicy() != null && appContext != null) {
                if (ad.getPolicy().getDialogType() == 1 && ad.getPolicy().getDialogMode() != 1) {
                    this.videoContainer = new AdDialog(appContext, false);
                } else {
                    this.videoContainer = new AdDialog(appContext, false);
                }
                this.muted = ad.getPolicy().getMuteFlag() == 1;
            }
            AdDialog dialog = this.videoContainer;
            if (dialog != null) {
                dialog.bindAd(ad);
            }
        }
        clearPlayReady();
        AdConfig2 material = ad.getPolicy();
        if (material != null) {
            // Bit 3 of the policy flags enables the end card.
            endCardEnabled = CommonHelper.getBit(material.getFlags(), 3) == 1;
            endCardPercent = material.getEndCardPercent();
            progressStep = material.getProgressStep();
            material.getCloseType();
            rewardSeconds = material.getRewardSeconds();
            closeDelaySeconds = material.getCloseDelay();
            videoTouchEnabled = material.isVideoTouchEnabled();
            playStage = material.getShowStage();
            this.muted = material.getMuteFlag() == 1;
        }
        playerPanel.bindData(ad, source, backUrlInfo, sourceType, orientation);
        initViews(ad, null, appContext);
        playerPanel.setPlayEnabled(isInteractiveAd);
        playerPanel.setAutoPlay(isVerticalAd);
        playerPanel.setMute(this.muted);
        VideoNode video = videoView;
        if (video != null) {
            video.setMute(this.muted);
        }
        // Render failure on vertical ads only clears endCardReady. Other ads mark the failure and
        // report it once, using the reported flag. Success sets both ready and rendered.
        playerPanel.setWebCallback(new AdViewHolderListener() {
            private boolean reported = false;

            @Override
            public void onRenderFailed(String message) {
                if (isVerticalAd) {
                    endCardReady = false;
                } else {
                    endCardRenderFailed = true;
                    if (!reported) {
                        AdReportUtil.reportStatus(adData, XorDecoder.decode(new byte[]{}, 229), source, "");
                        reported = true;
                    }
                }
            }

            @Override
            public void onRenderSuccess() {
                endCardReady = true;
                endCardRendered = true;
            }

            @Override
            public void onClick(int action, boolean autoDownload, int clickSource) {
                // Only vertical ads handle panel clicks here. They are reported as dialog clicks
                // with -999 coordinates and trigger type 6, then forwarded as onAdClick.
                if (isVerticalAd) {
                    AdClickInfo clickInfo = new AdClickInfo().setRawX(-999).setRawY(-999).setX(-999).setY(-999)
                            .setDeltaX(0.0).setDeltaY(0.0).setTriggerType(6).setClickMode(1).setClickSource(clickSource);
                    reportDialogClick(clickInfo, false, "", -1);
                    UnifiedVivoRewardVideoAdListener listener = rewardAdListener;
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            }

            @Override
            public void onClose() {
            }
        });
        playerPanel.showAd();
    }

    /**
     * Runs only while the hosting Activity is not finishing. openMode 2 makes a direct jump, and
     * the last recorded touch coordinates are attached.
     */
    private void performEndCardClick(AdClickInfo clickInfo) {
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            boolean directJump = clickInfo.openMode == 2;
            clickInfo.setSourceAppend(sourceAppend).setRequestId(requestId).setBackUrlInfo(backUrlInfo).setScene(1)
                    .setSourceType(sourceType).setRawX(lastRawX).setRawY(lastRawY).setDeltaY(0.0).setDeltaX(0.0)
                    .setDirectJump(directJump);
            adData.setClicked(true);
            ClickHandler.handleClick(context, adData, clickInfo);
            reportDialogClick(clickInfo, false, StringDecryptor.decryptString(new byte[]{}, 237), -2);
        }
    }

    /**
     * Looks up named nodes in the template root: card, video, mute icon, app info, skip views,
     * download info, rating, app info view and widget. It then registers for events, adds the
     * view, and starts the video through initVideo only when the holder has a VafContext.
     */
    private void initViews(AdConfig ad, AdParams params, Context context) {
        if (params != null) {
            sourceAppend = params.getSourceAppend();
        }
        if (params != null) {
            params.getVideoPolicy();
        }
        View view = viewHolder.getView();
        if (view instanceof IContainer) {
            ViewBase virtualView = ((IContainer) view).getVirtualView();
            if (virtualView != null) {
                ViewBase cardBase = virtualView.findViewBaseByName(XorDecoder.decode(new byte[]{}, 165));
                adCardView = cardBase;
                if (cardBase != null) {
                    cardBase.setVisibility(1);
                }
                playerPanel.bindViews(this, virtualView);
                ViewBase videoBase = virtualView.findViewBaseByName(XorDecoder.decode(new byte[]{}, 62));
                if (videoBase instanceof VideoNode) {
                    VideoNode video = (VideoNode) videoBase;
                    videoView = video;
                    video.setAutoPlay(true);
                    AdVideo adVideo = ad.getVideo();
                    if (adVideo != null) {
                        video.setVideoWidth(adVideo.getWidth());
                        video.setVideoHeight(adVideo.getHeight());
                    }
                    video.setCoverImage(ad.getCoverImage());
                    video.setDisplayMode(ad.getDisplayMode());
                    if (!videoTouchEnabled) {
                        video.setTouchEnabled(false);
                    }
                    video.setCoverVisible(true);
                    video.setMute(this.muted);
                }
                // The mute icon shows only for ad style 4 and is hidden otherwise. If either icon
                // source is missing, both fall back to fixed sources. The bitmaps are set only
                // when both load.
                boolean showMuteIcon = ad.getAdStyle() == 4;
                ViewBase muteBase = virtualView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 48));
                if (muteBase instanceof NativeBitmapImage) {
                    NativeBitmapImage muteIcon = muteController = (NativeBitmapImage) muteBase;
                    if (showMuteIcon) {
                        String firstSrc = muteIcon.getUrlOne();
                        String secondSrc = muteController.getUrlTwo();
                        if (com.vivo.advv.TextUtils.isEmpty(firstSrc) || com.vivo.advv.TextUtils.isEmpty(secondSrc)) {
                            firstSrc = XorDecoder.decode(new byte[]{}, 221);
                            secondSrc = StringDecryptor.decryptString(new byte[]{}, 63);
                        }
                        Bitmap firstBitmap = DrawableUtil.getBitmap(context, firstSrc);
                        Bitmap secondBitmap = DrawableUtil.getBitmap(context, secondSrc);
                        if (firstBitmap != null && secondBitmap != null) {
                            muteController.setBitmaps(new Bitmap[]{firstBitmap, secondBitmap});
                        }
                        if (this.muted) {
                            muteController.showFirst();
                        } else {
                            muteController.showSecond();
                        }
                    } else {
                        muteBase.setVisibility(2);
                    }
                }
                initAppInfo(virtualView, ad, context);
                initSkipViews(virtualView);
                initDownloadInfo(virtualView, ad);
                initRatingViews(virtualView, ad, context);
                playerPanel.bindData(context);
                ViewBase appInfoBase = virtualView.findViewBaseByName(XorDecoder.decode(new byte[]{}, 81));
                if (appInfoBase instanceof AppInfoView) {
                    (appInfoView = (AppInfoView) appInfoBase).bindAd(ad);
                }
                playerPanel.downloadApp();
                ViewBase widgetBase = virtualView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 15));
                if (widgetBase instanceof LottieView) {
                    // The widget id doubles as endCardId for every later report.
                    endCardId = (rewardBarView = (LottieView) widgetBase).getWidgetId();
                    rewardBarView.setClickListener(this);
                    ViewBase anchorBase = virtualView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 4));
                    rewardBarView.bindAd(adData, anchorBase);
                }
            }
            DynamicAdView holder = viewHolder;
            if (holder != null) {
                VafContext vafContext = holder.getVafContext();
                if (vafContext != null) {
                    vafContext.getEventManager().register(0, this);
                    addView(view);
                    initVideo(ad);
                }
            }
        }
    }

    /**
     * 处理广告点击(下载按钮)
     */
    public void onAdClickAt(int x, int y, int action, AdConfig adItem, int source) {
        boolean autoDownload = AdTypeUtils.isAppAd(adItem);
        if (action == 505) {
            performDialogClick(new AdClickInfo().setAutoDownload(autoDownload).setTriggerType(4).setClickArea(1)
                    .setClickMode(1).setX(x).setY(y).setClickSource(source), false, action, adClickListener);
            grantRewardOnce();
        } else {
            performEndCardClick(new AdClickInfo().setAutoDownload(autoDownload).setTriggerType(4).setClickArea(1)
                    .setClickMode(1).setX(x).setY(y).setClickSource(source));
        }
        UnifiedVivoRewardVideoAdListener listener = rewardAdListener;
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * 结束播放后的处理：打开落地页、结束页或关闭
     */
    private void handleAdAction(AdConfig adItem) {
        if (rewardBarView != null) {
            rewardBarView.stop();
        }
        adClosed = true;
        if (TextUtils.isEmpty(adItem.getLandingUrl())) {
            releaseVideoView();
            if (isInteractiveAd) {
                updateEndCardState(true, 2);
            } else if (adItem.isJumpToDetail()) {
                launchDetailPageFor(true, 2);
                finishAd(true);
            } else {
                if (adCardView != null) {
                    adCardView.setVisibility(2);
                }
                playerPanel.showImages();
                String source = this.sourceAppend;
                AdReportUtil.reportStatus(adItem, StringDecryptor.decryptString(new byte[]{}, 59), source, "");
            }
        } else {
            releaseVideoView();
            CommonHelper.openAd(this.sourceAppend, adItem, true);
            closeAdPage();
        }
    }

    /**
     * All three skip-area nodes start hidden. The skip text gets a default when the template left
     * it empty.
     */
    private void initSkipViews(ViewBase root) {
        ViewBase skipBase = root.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 40));
        if (skipBase instanceof NativeText) {
            skipBase.setVisibility(2);
            if (com.vivo.advv.TextUtils.isEmpty((skipText = (NativeText) skipBase).getText())) {
                skipText.setText(XorDecoder.decode(new byte[]{}, 136));
            }
        }
        ViewBase lineBase = root.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 107));
        if (lineBase instanceof NativeLine) {
            lineBase.setVisibility(2);
            separatorLine = (NativeLine) lineBase;
        }
        ViewBase countdownBase = root.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 101));
        if (countdownBase instanceof NativeText) {
            countdownBase.setVisibility(2);
            countdownText = (NativeText) countdownBase;
        }
    }

    /**
     * With no icon, the icon node is hidden instead. An empty title leaves the template text as it
     * is.
     */
    public void setAppInfo(String title, Bitmap icon) {
        if (icon != null) {
            ImageBase image = iconImage;
            if (image != null) {
                image.setBitmap(icon);
            }
        } else {
            ViewBase image = iconImage;
            if (image != null) {
                image.setVisibility(2);
            }
        }
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * Score is clamped to between 4 and 5: 3.2 becomes 4, 4.6 stays 4.6, and 5.3 becomes 5.
     * Without detail, all five rating nodes are hidden. Text nodes are filled only when the
     * template left them empty.
     */
    private void initRatingViews(ViewBase root, AdConfig ad, Context context) {
        AdDetail detail = ad.getDetail();
        ViewBase ratingBase = root.findViewBaseByName(XorDecoder.decode(new byte[]{}, 216));
        ViewBase scoreBase = root.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 249));
        ViewBase dividerBase = root.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 79));
        ViewBase countBase = root.findViewBaseByName(XorDecoder.decode(new byte[]{}, 174));
        ViewBase badgeBase = root.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 201));
        if (detail != null) {
            float score = 5.0F;
            float clamped = 4.0F;
            if (detail != null) {
                // 评分限制在 4 到 5 之间
                float value = detail.getScore();
                if (!(value < 4.0F)) {
                    clamped = value;
                }
                if (!(clamped > 5.0F)) {
                    score = clamped;
                }
            } else {
                score = 4.0F;
            }
            if (ratingBase instanceof RatingView) {
                ((RatingView) ratingBase).setRating(score);
            }
            if (scoreBase instanceof NativeText) {
                NativeText text = (NativeText) scoreBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(String.valueOf(score));
                }
            }
            if (countBase instanceof NativeText) {
                NativeText text = (NativeText) countBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    String count = detail.getLabel();
                    if (!com.vivo.advv.TextUtils.isEmpty(count)) {
                        text.setText(count + XorDecoder.decode(new byte[]{}, 73));
                    }
                }
            }
            if (badgeBase instanceof NativeImage) {
                NativeImage image = (NativeImage) badgeBase;
                if (com.vivo.advv.TextUtils.isEmpty(image.getSrc())) {
                    image.setImageDrawable(DrawableUtil.getDrawable(context,
                            StringDecryptor.decryptString(new byte[]{}, 40)), true);
                }
            }
        } else {
            if (ratingBase != null) {
                ratingBase.setVisibility(2);
            }
            if (scoreBase != null) {
                scoreBase.setVisibility(2);
            }
            if (dividerBase != null) {
                dividerBase.setVisibility(2);
            }
            if (countBase != null) {
                countBase.setVisibility(2);
            }
            if (badgeBase != null) {
                badgeBase.setVisibility(2);
            }
        }
    }

    /**
     * The callback is attached and playback started only when there is a video URL and a video
     * node. playStage drops to 0 unless the ad is material type 9 with a URL.
     */
    private void initVideo(AdConfig ad) {
        AdVideo video = ad.getVideo();
        jumpUrl = "";
        if (video != null) {
            String url = jumpUrl = video.getVideoUrl();
            VideoNode view = videoView;
            if (!TextUtils.isEmpty(url) && view != null) {
                view.setVideoWidth(video.getWidth());
                view.setVideoHeight(video.getHeight());
                view.setCoverImage(ad.getCoverImage());
                view.setDisplayMode(ad.getDisplayMode());
                view.setMute(this.muted);
                view.setMediaCallback(mediaCallback);
                view.prepare();
                view.start();
            }
        }
        if (ad.getMaterialType() != 9 || TextUtils.isEmpty(jumpUrl)) {
            playStage = 0;
        }
    }

    /**
     * Non-app ads hide the six download-info nodes. App ads fill only empty text nodes, so detail
     * and report info must be present. The size is divided by 1024: 2 048 000 shows as 2000.
     */
    private void initDownloadInfo(ViewBase root, AdConfig ad) {
        ViewBase nameBase = root.findViewBaseByName(XorDecoder.decode(new byte[]{}, 29));
        ViewBase versionBase = root.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 65));
        ViewBase sizeBase = root.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 172));
        ViewBase privacyBase = root.findViewBaseByName(XorDecoder.decode(new byte[]{}, 110));
        ViewBase permissionBase = root.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 54));
        ViewBase developerBase = root.findViewBaseByName(XorDecoder.decode(new byte[]{}, 184));
        if (!AdTypeUtils.isAppAd(ad)) {
            if (nameBase != null) {
                nameBase.setVisibility(2);
            }
            if (versionBase != null) {
                versionBase.setVisibility(2);
            }
            if (sizeBase != null) {
                sizeBase.setVisibility(2);
            }
            if (privacyBase != null) {
                privacyBase.setVisibility(2);
            }
            if (permissionBase != null) {
                permissionBase.setVisibility(2);
            }
            if (developerBase != null) {
                developerBase.setVisibility(2);
            }
        } else {
            AdDetail detail = ad.getDetail();
            if (nameBase instanceof NativeText) {
                NativeText text = (NativeText) nameBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(detail.getAppName());
                }
            }
            if (versionBase instanceof NativeText) {
                NativeText text = (NativeText) versionBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(StringDecryptor.decryptString(new byte[]{}, 68) + detail.getVersionName());
                }
            }
            if (sizeBase instanceof NativeText) {
                NativeText text = (NativeText) sizeBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(detail.getFileSize() / 1024L + XorDecoder.decode(new byte[]{}, 51));
                }
            }
            if (privacyBase instanceof NativeText) {
                NativeText text = (NativeText) privacyBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(XorDecoder.decode(new byte[]{}, 144));
                }
            }
            if (permissionBase instanceof NativeText) {
                NativeText text = (NativeText) permissionBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(XorDecoder.decode(new byte[]{}, 151));
                }
            }
            if (developerBase instanceof NativeText) {
                NativeText text = (NativeText) developerBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(ad.getReportInfo().getContent());
                }
            }
        }
    }

    /**
     * Builds a new dislike dialog on each call with the shared state callback, and shows the
     * requested tab only if it is not already showing.
     */
    private void showDislikeDialog(int type) {
        if (adData == null) {
            return;
        }
        com.vivo.ad.dialog.AdDialog dialog = this.exitDialog = new com.vivo.ad.dialog.AdDialog(getContext(), adData, sourceAppend);
        com.vivo.ad.dialog.AdDialog.DialogStateListener listener = this.dialogCallback;
        if (listener != null) {
            dialog.setListener(listener);
        }
        Dialog shownDialog = this.exitDialog;
        if (shownDialog != null && !shownDialog.isShowing()) {
            this.exitDialog.showTab(type);
        }
    }

    /**
     * Runs only while the hosting Activity is not finishing. It marks the ad clicked, dispatches
     * through ClickHandler with the callback, and reports with the action code.
     */
    private void performDialogClick(AdClickInfo clickInfo, boolean fromUser, int action, ClickHandler.Callback callback) {
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            boolean directJump = clickInfo.openMode == 2;
            clickInfo.setSourceAppend(sourceAppend).setRequestId(requestId).setBackUrlInfo(backUrlInfo).setScene(1)
                    .setSourceType(sourceType).setDirectJump(directJump);
            adData.setClicked(true);
            ClickHandler.handleClickWithCallback(context, adData, clickInfo, callback);
            reportDialogClick(clickInfo, fromUser, "", action);
        }
    }

    /**
     * 点击广告(整卡)
     */
    public void onAdClickAtPosition(int x, int y, int action, AdConfig adItem, int source) {
        boolean autoDownload = AdTypeUtils.isAppAd(adItem);
        if (action == 503) {
            performDialogClick(new AdClickInfo().setX(x).setY(y).setTriggerType(4).setClickArea(1).setClickMode(1)
                    .setClickSource(source).setAutoDownload(autoDownload), false, action, adClickListener);
            grantRewardOnce();
        } else {
            performEndCardClick(new AdClickInfo().setX(x).setY(y).setTriggerType(4).setClickArea(2).setClickMode(2)
                    .setClickSource(source).setAutoDownload(autoDownload));
        }
        UnifiedVivoRewardVideoAdListener listener = rewardAdListener;
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public void showTip(String text) {
        TipView view = this.tipView;
        if (view != null) {
            view.show(text);
        }
    }

    /**
     * 更新倒计时文字
     */
    public void updateCountdown(long total, long elapsed) {
        if (total >= 0L && elapsed >= 0L) {
            NativeText text = countdownText;
            if (text != null) {
                if (text.getVisibility() != 1) {
                    countdownText.setVisibility(1);
                }
                countdownText.setText(StringDecryptor.decryptString(new byte[]{}, 28) + (total - elapsed)
                        + XorDecoder.decode(new byte[]{}, 254));
            }
        }
    }

    /**
     * Widget clicks go through the same handleClick path as template clicks, tagged as plain
     * clicks.
     */
    @Override
    public void onClick(ViewBase view, boolean autoDownload, String param, int rawX, int rawY, int x, int y) {
        AdClickInfo clickInfo = new AdClickInfo();
        clickInfo.setRawX(rawX).setRawY(rawY).setX(x).setY(y).setClickSource(ClickType.CLICK);
        handleClick(null, clickInfo, param, endCardId, adClickListener);
    }

    /**
     * Gesture clicks are tagged as slides. Otherwise they match onClick.
     */
    @Override
    public void onGestureClick(ViewBase view, boolean autoDownload, String param, int type, double value,
                               int rawX, int rawY, int x, int y) {
        AdClickInfo clickInfo = new AdClickInfo();
        clickInfo.setRawX(rawX).setRawY(rawY).setX(x).setY(y).setClickSource(ClickType.SLIDE);
        handleClick(null, clickInfo, param, endCardId, adClickListener);
    }

    /**
     * Widget triggers carry no touch position, so -999 is used for all coordinates. The widget's
     * own action parameter is passed on.
     */
    @Override
    public void onWidgetTrigger(ViewBase view, ClickExtraInfo extraInfo, boolean autoDownload) {
        String param = view.getActionParam();
        AdClickInfo clickInfo = new AdClickInfo();
        clickInfo.setRawX(-999).setRawY(-999).setX(-999).setY(-999).setClickSource(ClickType.SLIDE);
        handleClick(extraInfo, clickInfo, param, endCardId, adClickListener);
    }

    /**
     * onAdClick is notified even when the Activity is finishing. Dispatch and reporting happen
     * only while it is not, and the click result is kept for later reports.
     */
    private void handleClick(ClickExtraInfo extraInfo, AdClickInfo clickInfo, String param, String widgetId,
                             ClickHandler.Callback callback) {
        UnifiedVivoRewardVideoAdListener listener = rewardAdListener;
        if (listener != null) {
            listener.onAdClick();
        }
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            clickInfo.setTriggerType(-1).setClickArea(-1).setSourceAppend(sourceAppend).setRequestId(requestId)
                    .setBackUrlInfo(backUrlInfo).setScene(1).setSourceType(sourceType).setDirectJump(false);
            adData.setClicked(true);
            clickResult = ClickHandler.handleClickWithCallback(context, adData, clickInfo, callback);
            reportClick(extraInfo, clickInfo, param, StringDecryptor.decryptString(new byte[]{}, 42), -1, widgetId);
        }
    }

    /**
     * Marks the click on the exposure entry keyed by startTimeMillis. The stored click result is
     * copied in before the report.
     */
    public void reportClick(ClickExtraInfo extraInfo, AdClickInfo clickInfo, String param, String clickArea,
                            int status, String widgetId) {
        ExposureTracker.getInstance().markClicked(startTimeMillis);
        EventMonitor.reportClick(adData, AdModelType.ReportAction.CLICK, clickInfo.rawX, clickInfo.rawY, clickInfo.clickX,
                clickInfo.clickY, -999, -999, -999, -999, extraInfo, sourceAppend, clickInfo.reportData, null);
        clickInfo.setSourceAppend(sourceAppend).setClickResult(clickResult).setRequestId(requestId).setScene(1);
        AdReportUtil.reportClick(adData, clickInfo, param, String.valueOf(ReportConfig.renderType), clickArea,
                status, widgetId);
    }

    /**
     * Extra parameters apply only to dialog type 1 with buttons. Actions 3 and 4 add the first
     * button's countdown when it is positive. Actions 503 and 505 add 10 when the countdown is at
     * least 10: a countdown of 15 with action 503 adds "10". Then 505 adds "0" and 503 adds "1"
     * under their own keys.
     */
    public void reportDialogClick(AdClickInfo clickInfo, boolean fromUser, String clickArea, int action) {
        ExposureTracker.getInstance().markClicked(startTimeMillis);
        ClickExtraInfo extraInfo = new ClickExtraInfo(adData.getAdCode());
        extraInfo.setExtraX(clickInfo.extraX);
        extraInfo.setExtraY(clickInfo.extraY);
        EventMonitor.reportClick(adData, AdModelType.ReportAction.CLICK, clickInfo.rawX, clickInfo.rawY, clickInfo.clickX,
                clickInfo.clickY, -999, -999, -999, -999, extraInfo, sourceAppend, clickInfo.reportData, null);
        AdConfig ad = adData;
        Map<String, String> params = new HashMap<>();
        if ((action == 3 || action == 4 || action == 505 || action == 503) && ad != null && ad.getPolicy() != null
                && ad.getPolicy().getDialogType() == 1) {
            List<DialogButtonConfig> buttons = ad.getPolicy().getDialogButtons();
            if (buttons != null && buttons.size() > 0) {
                DialogButtonConfig button = buttons.get(0);
                if (button != null) {
                    int countdown = button.getCountdown();
                    if (action != 505 && action != 503) {
                        if (countdown > 0) {
                            String value = String.valueOf(countdown);
                            params.put(XorDecoder.decode(new byte[]{}, 234), value);
                        }
                    } else if (countdown >= 10) {
                        String value = String.valueOf(10);
                        params.put(XorDecoder.decode(new byte[]{}, 185), value);
                    }
                }
            }
        }
        if (action == 505) {
            String value = String.valueOf(0);
            params.put(XorDecoder.decode(new byte[]{}, 105), value);
        } else if (action == 503) {
            String value = String.valueOf(1);
            params.put(XorDecoder.decode(new byte[]{}, 202), value);
        }
        clickInfo.setClickResult(clickResult).setSourceAppend(sourceAppend).setRequestId(requestId).setScene(1);
        AdReportUtil.reportButtonClick(adData, -1, clickInfo, String.valueOf(ReportConfig.renderType), fromUser,
                clickArea, -999);
    }

    @Override
    public void onStop() {
    }
}
