/*
 * Hosts the reward-ad end card inside the base ad view. Each of three layout callbacks creates an
 * EndCardInfoView and wires its listeners. It then applies a layout variant, binds the ad, places
 * the content container beside or above the card, moves the close view, and after 100ms adds an
 * action view to the container. Button and background taps on the card become adCallback button
 * and ad clicks.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ViewIdUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class RewardEndCardView extends AdBaseView {

    /**
     * Created by initCardView, which each layout callback runs first; onShow and onHide use it
     * directly.
     */
    private EndCardInfoView endCardInfoView;

    public RewardEndCardView(Context context) {
        super(context);
    }

    @Override
    public void bindData(AdConfig adModel, BackUrlInfo backUrlInfo, String posId, int placementId, int tokenId, boolean isWxVideoOpt) {
        super.bindData(adModel, backUrlInfo, posId, placementId, tokenId, isWxVideoOpt);
    }

    /**
     * The listeners are set before bindAd, so the button and icon are wired when data arrives. The
     * fixed endCardViewId replaces the card's generated id, so the container's position rules can
     * refer to it.
     */
    private void initCardView() {
        endCardInfoView = new EndCardInfoView(context);

        endCardInfoView.setScene(isLandscape ? 3 : 1);
        endCardInfoView.setId(endCardViewId);
        endCardInfoView.setDialogListener(dislikeListener);
        endCardInfoView.setBtnClick(btnClickListener);
        endCardInfoView.setBgClick(bgClickListener);
    }
    @Override
    public void refreshCard() {
        // Only card mode 1 resets the card's default description.
        if (cardMode == 1) {
            if (endCardInfoView != null) {
                endCardInfoView.refreshInfo();
            }
        }
    }
    @Override
    public void onReset() {
        super.onReset();

        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onTimeUpdate(long timeLeft) {
        super.onTimeUpdate(timeLeft);
    }




    @Override
    public void onHide() {
        super.onHide();


        endCardInfoView.setVisibility(GONE);
    }


    @Override
    public void onShow() {
        // The description tip is applied only while the view is not hidden.
        if (!isHidden) {
            endCardInfoView.applyDescription(adItem);
        }
    }

    /**
     * Right-side card: 334dp wide and full height, aligned to the right edge. The content
     * container is placed to its left by id, and the close view gets a new text color and no
     * background.
     */
    @Override
    public void layoutRightCard() {
        initCardView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 334), RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(endCardInfoView, layoutParams);

        endCardInfoView.showFirstLayout();

        endCardInfoView.bindAd(adItem, posId);

        // Reuses the container's existing params, so they must already be RelativeLayout params
        // for the cast to hold.
        layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.LEFT_OF, endCardInfoView.getId());
        contentContainer.setLayoutParams(layoutParams);

        closeView.setCloseTextColor(XorDecoder.decode(new byte[]{}, 4));
        closeView.updatePosition(getContext(), DensityUtils.dp2px(getContext(), 20f));
        closeView.bringToFront();
        // 设置关闭按钮背景为null
        closeView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void layoutBottomCard() {
        initCardView();
        // Bottom card, 334dp tall and aligned to the bottom, with the content container placed
        // above it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 334));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(endCardInfoView, layoutParams);
        endCardInfoView.showSecondLayout();

        endCardInfoView.bindAd(adItem, posId);

        layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, endCardInfoView.getId());

        contentContainer.setLayoutParams(layoutParams);

        closeView.updatePosition(getContext(), DensityUtils.dp2px(getContext(), 331.3f));
        closeView.bringToFront();
        addActionViewDelayed();
    }

    @Override
    public void layoutCompactBottomCard() {
        initCardView();
        // Compact bottom card, 288dp tall, using the card's compact variant; otherwise it is
        // placed like layoutBottomCard.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 288));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(endCardInfoView, layoutParams);
        endCardInfoView.showCompactLayout();
        endCardInfoView.bindAd(adItem, posId);

        layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, endCardInfoView.getId());

        contentContainer.setLayoutParams(layoutParams);
        closeView.updatePosition(getContext(), DensityUtils.dp2px(getContext(), 285f));
        closeView.bringToFront();

        addActionViewDelayed();
    }

    /**
     * After 100ms, removes the previous action view and adds the one from getActionView with a new
     * id. It is bottom-aligned only when its params are RelativeLayout params; a null action view
     * adds nothing.
     */
    private void addActionViewDelayed() {
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                removeActionView();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(ViewIdUtil.generateViewId());
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    contentContainer.addView(actionView);
                }
            }
        },100);
    }



    /**
     * Forwards button taps with click area 3 when hidden and 0 otherwise, after setting the click
     * coordinates to 0. It does nothing if the callback, the ad or the click info is null.
     */
    public final AdWidgetClickListener btnClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, AdClickInfo adClickInfo) {
            if (adCallback != null && adItem != null && adClickInfo != null) {
                int clickArea = isHidden ? 3 : 0;
                adClickInfo.setX(0).setY(0);
                adCallback.onButtonClick(adClickInfo, clickArea);
            }
        }


    };


    /**
     * Background taps are reported as click area 4, and only while isInteractive is true.
     */
    public final AdWidgetClickListener bgClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, AdClickInfo adClickInfo) {
            if (adCallback != null && isInteractive && adItem != null && adClickInfo != null) {

                adCallback.onAdClick(adClickInfo, 4);
            }
        }


    };
}
