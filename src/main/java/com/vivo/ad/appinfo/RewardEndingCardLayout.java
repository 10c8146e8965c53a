/*
 * Hosts the ending card of a rewarded ad. getRewardEndingCardActionButton builds an EndingCard
 * from adModel once. The first showEndingCard attaches it inside a new full-size container,
 * together with an optional slide guide and the widgets WidgetHelper adds, and later calls only
 * make it visible again. Clicks on the card's AnimationView and on the slide guide reach
 * adCallback with coordinates zeroed. adModel must be set through setBtnText, bindAd or
 * bindAdMessage before the card is shown, and callbacks through setCallbacks and setBtnClick.
 * Touches are recorded in touchInfo for getTouchTime, isClicked and isTouchable, and a
 * ViewStateNotifier listener rebinds the title view on each state change.
 */
package com.vivo.ad.appinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.ShakeParams;
import com.vivo.ad.view.AnimationView;
import com.vivo.ad.view.EndingCard;
import com.vivo.ad.view.SlideGuideView;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.unified.base.view.listener.AdClickListener;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.popup.AdInfoHorizontalView;
import com.vivo.mobilead.unified.base.view.adcard.ViewStateNotifier;
import com.vivo.mobilead.unified.base.view.widget.ViewCallback;
import com.vivo.mobilead.unified.base.view.widget.WidgetHelper;

import java.io.File;

public class RewardEndingCardLayout extends RelativeLayout implements RewardEndingView, ClickStatusCallback {
    public AdClickListener adCallback;
    public AdWidgetClickListener btnClickListener;
    public AdConfig adModel;
    private Context context;
    public SlideGuideView slideGuideView;
    /**
     * Created on the first showEndingCard; addSlideGuide adds into it, so it must exist before
     * that method runs.
     */
    public RelativeLayout cardContainer;
    /**
     * Built at most once by getRewardEndingCardActionButton; endingCardView stays null when the
     * model has no interact config, and showEndingCard then does nothing.
     */
    public EndingCard endingCard;
    public View endingCardView;
    /**
     * Filled by onTouchEvent and read by getTouchTime, isClicked and isTouchable.
     */
    private final TouchInfo touchInfo = new TouchInfo();
    public int scene;
    /**
     * Optional overlay views; each one that is non-null is brought to the front after the card is
     * attached.
     */
    public TextView btnTextView;
    public TextView titleText;
    public View bottomBar;
    public AdInfoHorizontalView topBar;
    public ImageView iconView;
    public View bottomLayout;
    public ViewCallback viewCallback;

    public RewardEndingCardLayout(Context context) {
        super(context);
        this.initViews(context);
    }

    public RewardEndingCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public RewardEndingCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    @Override
    public void release() {
    }

    @Override
    public void setCallbacks(AdClickListener adCallback, ViewCallback viewCallback) {
        this.adCallback = adCallback;
        this.viewCallback = viewCallback;
    }

    @Override
    public void setBtnText(AdConfig adModel) {
        this.adModel = adModel;
    }

    @Override
    public void setBtnClick(AdWidgetClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    @Override
    public void setBg(Bitmap bitmap) {
    }

    @Override
    public void setScene(int scene) {
        this.scene = scene;
    }

    @Override
    public void showEndingCard() {
        // Called for its side effect: it creates endingCard and endingCardView if they do not
        // exist yet.
        this.getRewardEndingCardActionButton();
        if (this.endingCardView != null) {
            // A view without a parent has never been attached, so this branch runs only on the
            // first show; later calls take the else branch.
            if (this.endingCardView.getParent() == null) {
                this.cardContainer = new RelativeLayout(this.context);
                // -1 is MATCH_PARENT in both directions, so the container fills this layout.
                this.addView(this.cardContainer, new LayoutParams(-1, -1));
                // The slide guide and the widgets are added before the card view, and later
                // children of a RelativeLayout draw above earlier ones, so the card view ends up
                // over them.
                this.addSlideGuide();
                WidgetHelper.attachWidgets(this.viewCallback, -1, this.adModel, this.getContext(), this.cardContainer, this.endingCard, 2);
                this.cardContainer.addView(this.endingCardView);
                // Each bringToFront moves its view to the top of its own parent, so among siblings
                // the later calls end higher, with titleText last.
                if (this.btnTextView != null) {
                    this.btnTextView.bringToFront();
                }

                if (this.bottomLayout != null) {
                    this.bottomLayout.bringToFront();
                }

                if (this.iconView != null) {
                    this.iconView.bringToFront();
                }

                if (this.topBar != null) {
                    this.topBar.bringToFront();
                }

                if (this.bottomBar != null) {
                    this.bottomBar.bringToFront();
                }

                if (this.titleText != null) {
                    this.titleText.bringToFront();
                }

                // The hook runs 100 ms after the first attach, not on later shows; it is empty
                // here and can be overridden.
                this.postDelayed(new Runnable() {
                    public void run() {
                        RewardEndingCardLayout.this.onEndingCardShown();
                    }
                }, 100L);
            } else {
                // Undoes hideEndingCard, which only changed visibility and left the views
                // attached.
                this.endingCardView.setVisibility(View.VISIBLE);
                if (this.slideGuideView != null) {
                    this.slideGuideView.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    public void onEndingCardShown() {
    }

    @Override
    public void hideEndingCard() {
        if (this.endingCardView != null) {
            // Uses the same slide-enabled test as addSlideGuide, so the guide is hidden only in
            // the case where it could have been created.
            if (this.adModel != null && this.adModel.getInteractConfig() != null && this.adModel.getInteractConfig().isSlideEnabled() && this.slideGuideView != null) {
                this.slideGuideView.setVisibility(View.GONE);
            }

            this.endingCardView.setVisibility(View.GONE);
        }

    }

    public void addSlideGuide() {
        // Without an interact config that enables sliding, no guide is created and nothing is
        // changed.
        if (this.adModel != null && this.adModel.getInteractConfig() != null && this.adModel.getInteractConfig().isSlideEnabled()) {
            // The guide is created and added only once; repeat calls skip to resetting its
            // drawable.
            if (this.slideGuideView == null) {
                this.slideGuideView = new SlideGuideView(this.getContext());
                this.slideGuideView.setTag(9);
                this.slideGuideView.setOnADWidgetClickListener(new AdWidgetClickListener() {
                    @Override
                    public void onClick(View view, AdClickInfo clickInfoModel) {
                        // The guide hides itself on any click, even when the click cannot be
                        // forwarded because the model, click info or adCallback is missing.
                        RewardEndingCardLayout.this.slideGuideView.setVisibility(View.GONE);
                        if (RewardEndingCardLayout.this.adModel != null && clickInfoModel != null && RewardEndingCardLayout.this.adCallback != null) {
                            // Coordinates are zeroed before forwarding, as with the ending card's
                            // clicks.
                            clickInfoModel.setX(0).setY(0);
                            RewardEndingCardLayout.this.adCallback.onClick(clickInfoModel);
                        }

                    }
                });
                // The slide distance comes from the shake parameters when present, otherwise a
                // fixed threshold of 10.0F is used.
                ShakeParams shakeParams = this.adModel.getInteractConfig().getShakeParams();
                if (shakeParams != null) {
                    this.slideGuideView.setDistanceThreshold(shakeParams.getSlideDistance());
                } else {
                    this.slideGuideView.setDistanceThreshold(10.0F);
                }

                this.slideGuideView.setSlideArea(this.adModel.getInteractConfig().getSlideArea());
                // Depends on cardContainer from showEndingCard; calling this before the container
                // exists would throw a NullPointerException.
                this.cardContainer.addView(this.slideGuideView, -1, -1);
            }

            // Reapplied on every call, even when the guide already existed.
            this.slideGuideView.setImageDrawable(new ColorDrawable(1714631475));
        }

    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setDesc(String desc) {
    }

    @Override
    public void setIcon(Bitmap iconBitmap) {
    }

    @Override
    public void setAppSize(long appSize) {
    }

    @Override
    public void setScore(float score) {
    }

    @Override
    public void setDownloadCount(String count) {
    }

    @Override
    public View getRewardEndingCardActionButton() {
        // adModel is dereferenced without a null check, so a model must be bound first; once
        // endingCard exists, later calls just return the cached view.
        if (this.adModel.getInteractConfig() != null && this.endingCard == null) {
            this.endingCard = new EndingCard(this.getContext(), this.adModel, new AdWidgetClickListener() {
                @Override
                public void onClick(View view, AdClickInfo clickInfoModel) {
                    if (RewardEndingCardLayout.this.adCallback != null && RewardEndingCardLayout.this.adModel != null && clickInfoModel != null) {
                        // Only clicks coming from an AnimationView are forwarded; clicks on any
                        // other view of the card are ignored here.
                        if (view instanceof AnimationView) {
                            clickInfoModel.setX(0).setY(0);
                            RewardEndingCardLayout.this.adCallback.onClick(clickInfoModel);
                        }
                    }

                }
            }, this.viewCallback, 2);
            this.endingCardView = this.endingCard.getView();
        }

        // Returns null when the model had no interact config, which showEndingCard and
        // hideEndingCard both treat as no card.
        return this.endingCardView;
    }

    @Override
    public long getTouchTime() {
        return this.touchInfo.getTouchTime();
    }

    public boolean isLandscape() {
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE; relies on the context stored
        // by initViews.
        return this.context.getResources().getConfiguration().orientation == 2;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onSaveFile(byte[] data, File file) {
    }

    @Override
    public void onReport(String oid, String oidImpUrl, String url) {
    }

    @Override
    public void setRewardText(String rewardText) {
    }

    @Override
    public void setScoreState(boolean show) {
    }

    @Override
    public void setBgClick(AdWidgetClickListener bgClick) {
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setCloseClick(View.OnClickListener closeClickListener) {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public boolean isClicked() {
        return this.touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return this.touchInfo.isTouch();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN stores the start point, UP stores the end point and marks a touch with the current
        // time, and CANCEL marks a touch without an end point. MOVE and other actions leave
        // touchInfo unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                this.touchInfo.setEndCoordinate(event.getX(), event.getY());
                this.touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_MOVE:
            default:
                break;
            case MotionEvent.ACTION_CANCEL:
                this.touchInfo.setTouch(true, System.currentTimeMillis());
        }

        // Recording never consumes the event; the return value is whatever RelativeLayout's own
        // handling decides.
        return super.onTouchEvent(event);
    }

    private void initViews(Context context) {
        this.context = context;
        // Each new instance registers its own listener with the shared notifier, and the listener
        // keeps a reference to this layout.
        ViewStateNotifier.getInstance().addListener(new ViewStateNotifier.Listener() {
            @Override
            public void onStateOn() {
                // The returned view replaces titleText, so the next bind receives it back. The
                // boolean is true for the on state and false in onStateOff, and adModel and
                // btnClickListener are read at the time of the event, not at registration.
                RewardEndingCardLayout.this.titleText = com.vivo.mobilead.util.RewardTextUtil.bindTitleView(RewardEndingCardLayout.this.context, true, RewardEndingCardLayout.this.isLandscape(), RewardEndingCardLayout.this, RewardEndingCardLayout.this.adModel, RewardEndingCardLayout.this.titleText, RewardEndingCardLayout.this.btnClickListener);
            }

            @Override
            public void onStateOff() {
                RewardEndingCardLayout.this.titleText = com.vivo.mobilead.util.RewardTextUtil.bindTitleView(RewardEndingCardLayout.this.context, false, RewardEndingCardLayout.this.isLandscape(), RewardEndingCardLayout.this, RewardEndingCardLayout.this.adModel, RewardEndingCardLayout.this.titleText, RewardEndingCardLayout.this.btnClickListener);
            }
        });
    }

    @Override
    public void bindAdMessage(AdConfig ad, String spreadBeanUrl) {
        this.adModel = ad;
    }

    @Override
    public void bindAd(AdConfig model, boolean animated, String replaceTag) {
        this.adModel = model;
    }
}
