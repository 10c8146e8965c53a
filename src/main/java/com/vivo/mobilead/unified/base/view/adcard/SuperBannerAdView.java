/*
 * Full-screen ad container that places an AppCardView panel sized to 70% of the screen's longer
 * side, either on the right or at the bottom, with the ad content beside it. The two layout
 * methods call initDialog, add and bind the panel, anchor contentLayout next to it, restyle
 * topBarView and add the action view 100 ms later. The panel is shown only when displayMode is 1,
 * and its data is refreshed only outside the end state. Button taps report scene 3 or 0, and
 * background taps report scene 4.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.strings.StringDecryptor;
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

public class SuperBannerAdView extends AdContainerView {

    /**
     * Returns pixels, for example 0.7 × max(1080, 2400) = 1680 on a 1080×2400 screen. The result
     * is the panel width in the side layout and its height in the bottom-aligned layout.
     */
    private int getSuperBiggerBannerMaxProportion() {
        //整体容器屏占比70%
        return (int) (0.7f * Math.max(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext())));
    }

    public SuperBannerAdView(Context context) {
        super(context);
    }

    /**
     * superBannerDialog is an inherited field. A new panel is assigned on each call, with scene 3
     * when useEndScene is set, otherwise 1, and the DIALOG_VIEW_ID that later layout rules refer
     * to.
     */
    private void initDialog() {
        int scene = useEndScene ? 3 : 1;
        superBannerDialog = new AppCardView(context);
        superBannerDialog.setScene(scene);
        superBannerDialog.setId(DIALOG_VIEW_ID);
        superBannerDialog.setDialogListener(dialogListener);
        superBannerDialog.setBtnClick(btnClickListener);
        superBannerDialog.setBgClick(bgClickListener);
    }

    /**
     * Runs 100 ms later on this view's queue. A bottom rule is added only for RelativeLayout
     * params, and a null action view is skipped.
     */
    private void addActionViewDelayed() {
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                initActionView();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(ViewIdUtil.generateViewId());
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    contentLayout.addView(actionView);
                }
            }
        }, 100);
    }

    @Override
    public void onShowDialog() {
        if (displayMode == 1) {
            if (superBannerDialog != null) {
                superBannerDialog.show();
            }
        }
    }

    @Override
    public void hideDialog() {
        super.hideDialog();
        // Skips the panel when no layout method has created it yet.
        if (superBannerDialog != null) {
            superBannerDialog.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDialogDataChanged() {
        // Requires a layout method to have run, since superBannerDialog is not null-checked here.
        if (!inEndState) {
            superBannerDialog.updateData(adData);
        }
    }

    /**
     * The panel takes the 70% width on the right at full height, and content fills the space to
     * its left. The top bar gets style values decoded at runtime, an offset of 20 dp, and no close
     * background.
     */
    @Override
    public void layoutSideSuperBanner() {
        int superBiggerBannerMaxProportion = getSuperBiggerBannerMaxProportion();
        initDialog();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(superBiggerBannerMaxProportion, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(superBannerDialog, lp);
        superBannerDialog.bindData(adData, extraData);

        // Assumes contentLayout uses RelativeLayout params, otherwise the cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.LEFT_OF, superBannerDialog.getId());
        contentLayout.setLayoutParams(layoutParams);

        topBarView.setStyleValues(XorDecoder.decode(new byte[]{}, 179), StringDecryptor.decryptString(new byte[]{}, 136),
                StringDecryptor.decryptString(new byte[]{}, 147));
        topBarView.updateLayout(getContext(), DensityUtils.dp2px(getContext(), 20));
        topBarView.bringToFront();
        topBarView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    /**
     * Despite the name, the panel is aligned to the bottom with the 70% value as its height, and
     * content sits above it. The top bar offset is that height minus 6.67 dp; with 1680 px at
     * density 3, that is about 1680 − 20 = 1660 px.
     */
    @Override
    public void layoutTopSuperBanner() {
        int superBiggerBannerMaxProportion = getSuperBiggerBannerMaxProportion();
        initDialog();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, superBiggerBannerMaxProportion);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(superBannerDialog, lp);
        superBannerDialog.bindData(adData, extraData);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, superBannerDialog.getId());
        contentLayout.setLayoutParams(layoutParams);

        topBarView.updateLayout(getContext(), superBiggerBannerMaxProportion - DensityUtils.dp2px(getContext(), 6.67f));
        topBarView.bringToFront();
        topBarView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void bindAd(AdConfig adItem, BackUrlInfo backUrlInfo, String report, int adType, int orientation, boolean needLowerDP) {
        super.bindAd(adItem, backUrlInfo, report, adType, orientation, needLowerDP);
    }

    @Override
    public void applyBackground() {
        super.applyBackground();
        // Applied after the base background, so white wins.
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Ignores taps when the callback, ad data or click info is missing. The coordinates are reset
     * to 0,0, and the scene is 3 in the end state, otherwise 0.
     */
    public final AdWidgetClickListener btnClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View v, AdClickInfo clickInfo) {
            if (clickCallback == null || adData == null || clickInfo == null) {
                return;
            }
            int scene = inEndState ? 3 : 0;
            clickInfo.setClickX(0).setClickY(0);
            clickCallback.onButtonClick(clickInfo, scene);
        }
    };

    /**
     * Reports scene 4 only when bgClickEnabled is set.
     */
    public final AdWidgetClickListener bgClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View v, AdClickInfo clickInfo) {
            if (clickCallback == null || !bgClickEnabled || adData == null || clickInfo == null) {
                return;
            }
            clickCallback.onBackgroundClick(clickInfo, 4);
        }
    };
}
