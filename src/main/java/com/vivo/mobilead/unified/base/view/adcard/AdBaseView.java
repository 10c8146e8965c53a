package com.vivo.mobilead.unified.base.view.adcard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ViewIdUtil;

/**
 * The reward video's card screen: the video area (contentContainer) with its close bar, and the ad's card that a
 * subclass lays beside the video in landscape and below it in portrait. The card's clicks go to the Callback.
 */
public abstract class AdBaseView extends RelativeLayout {

    /** Hears the card's clicks, with the area they were made in. */
    public interface Callback {
        void onButtonClick(AdClickInfo clickInfo, int area);

        void onAdClick(AdClickInfo clickInfo, int area);
    }

    /** The bar over the video that holds the close button. */
    public static class CloseBar extends TextView {
        public CloseBar(Context context) {
            super(context);
        }

        public void setCloseTextColor(String color) {
            setTextColor(ColorUtils2.parseColor(color));
        }

        /** The close text's colour, and its ground's colour and border colour. */
        public void setTexts(String textColor, String background, String border) {
            setCloseTextColor(textColor);
            GradientDrawable ground = new GradientDrawable();
            ground.setColor(ColorUtils2.parseColor(background));
            ground.setStroke(1, ColorUtils2.parseColor(border));
            setBackground(ground);
        }

        /** Puts the bar the given distance (px) above the screen's bottom edge, over the card. */
        public void updatePosition(Context context, int bottomMargin) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.bottomMargin = bottomMargin;
            params.rightMargin = DensityUtils.dip2px(context, 16);
            setLayoutParams(params);
        }

        public void setRewardCloseBg(Drawable background) {
            setBackground(background);
        }
    }

    protected final int endCardViewId = ViewIdUtil.generateViewId();
    protected Context context;
    protected AdConfig adItem;
    protected BackUrlInfo backUrlInfo;
    protected String posId;
    protected boolean isLandscape;
    protected boolean isHidden;
    protected boolean isInteractive = true;
    protected int cardMode;
    protected RelativeLayout contentContainer;
    protected CloseBar closeView;
    protected View actionView;
    protected AdDialog.DialogStateListener dislikeListener;
    protected Callback adCallback;

    public AdBaseView(Context context) {
        super(context);
        this.context = context;
        contentContainer = new RelativeLayout(context);
        addView(contentContainer, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        closeView = new CloseBar(context);
        addView(closeView);
    }

    public void setAdCallback(Callback adCallback) {
        this.adCallback = adCallback;
    }

    /** Binds the ad and lays its card out: beside the video in landscape, below it in portrait. */
    public void bindData(AdConfig adModel, BackUrlInfo backUrlInfo, String posId, int sourceType, int orientation,
                         boolean mute) {
        this.adItem = adModel;
        this.backUrlInfo = backUrlInfo;
        this.posId = posId;
        this.isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        onReset();
        if (isLandscape) {
            layoutRightCard();
        } else {
            layoutBottomCard();
        }
        onShow();
    }

    public abstract void layoutRightCard();

    public abstract void layoutBottomCard();

    public void layoutCompactBottomCard() {
        layoutBottomCard();
    }

    /** The widget shown at the video's foot, if the screen has one. */
    public View getActionView() {
        return actionView;
    }

    public void removeActionView() {
        if (actionView != null && actionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionView.getParent()).removeView(actionView);
        }
    }

    public void refreshCard() {
    }

    public void onReset() {
        isHidden = false;
    }

    public void onTimeUpdate(long timeLeft) {
    }

    /** The video has ended: the card's clicks count in the end state. */
    public void onHide() {
        isHidden = true;
    }

    public void onShow() {
    }
}
