/*
 * Full-screen ad container that places an EndCardInfoView panel to the right of or below the ad
 * content and routes the panel's button and background taps to clickCallback. Each of the three
 * layout methods builds the panel through initDialog, adds it with a fixed dp size, binds adData
 * and extraData, anchors contentLayout beside it, adjusts topBarView, and adds the action view 100
 * ms later. The panel is shown only when displayMode is 1, and its description is refreshed only
 * while inEndState is false. Fields such as adData, contentLayout, topBarView and inEndState are
 * inherited from AdContainerView.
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

public class SideDialogAdView extends AdContainerView {

    private EndCardInfoView sideDialog;

    public SideDialogAdView(Context context) {
        super(context);
    }

    /**
     * Creates a new panel on every call: scene 3 when useEndScene is set, otherwise 1. It must run
     * before addView and before the LEFT_OF and ABOVE rules, because those rules look up the panel
     * by the DIALOG_VIEW_ID set here.
     */
    private void initDialog() {
        int scene = useEndScene ? 3 : 1;
        sideDialog = new EndCardInfoView(context);
        sideDialog.setScene(scene);
        sideDialog.setId(DIALOG_VIEW_ID);
        sideDialog.setDialogListener(dialogListener);
        sideDialog.setBtnClick(btnClickListener);
        sideDialog.setBgClick(bgClickListener);
    }

    /**
     * Posts to this view's message queue, so the action view is added 100 ms after the layout pass
     * has been queued. It is pinned to the bottom of contentLayout only if its params are
     * RelativeLayout params. Otherwise it is added without that rule, and a null action view is
     * skipped.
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
        // Nothing is shown outside display mode 1, or before a layout method has created the
        // panel.
        if (displayMode == 1) {
            if (sideDialog != null) {
                sideDialog.show();
            }
        }
    }

    @Override
    public void hideDialog() {
        super.hideDialog();
        // Requires a layout method to have run first, because sideDialog is assigned only in
        // initDialog and is not null-checked here.
        sideDialog.setVisibility(View.GONE);
    }

    @Override
    public void onDialogDataChanged() {
        // Once the end state is reached, new ad data no longer changes the panel text, and
        // sideDialog must already exist.
        if (!inEndState) {
            sideDialog.applyDescription(adData);
        }
    }

    /**
     * The panel is 334 dp wide and full height, aligned right, and uses its first layout. Content
     * fills the space to its left, and the top bar is updated with 20 dp and has its close
     * background cleared.
     */
    @Override
    public void layoutSideDialog() {
        initDialog();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dip2px(
                context, 334), RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(sideDialog, lp);
        sideDialog.showFirstLayout();
        sideDialog.bindAd(adData, extraData);

        // Assumes contentLayout already carries RelativeLayout params; the cast throws otherwise.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.LEFT_OF, sideDialog.getId());
        contentLayout.setLayoutParams(layoutParams);

        topBarView.setCloseTextColor(XorDecoder.decode(new byte[]{}, 210));
        topBarView.updateLayout(getContext(),DensityUtils.dp2px(getContext(), 20));
        topBarView.setMuteUi(muted);
        topBarView.bringToFront();
        topBarView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    /**
     * The panel is 334 dp high and aligned to the bottom with its second layout. Content sits
     * above it, and the top bar is updated with 350.3 dp.
     */
    @Override
    public void layoutBottomDialog() {
        initDialog();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 334));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        addView(sideDialog, lp);
        sideDialog.showSecondLayout();
        sideDialog.bindAd(adData, extraData);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, sideDialog.getId());
        contentLayout.setLayoutParams(layoutParams);

        topBarView.updateLayout(getContext(),DensityUtils.dp2px(getContext(), 350.3f));
        topBarView.setMuteUi(muted);
        topBarView.bringToFront();
        addActionViewDelayed();
    }

    /**
     * Same arrangement as the bottom layout, but with a 288 dp compact panel and 449.3 dp passed
     * to the top bar.
     */
    @Override
    public void layoutFullDialog() {
        initDialog();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 288));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        addView(sideDialog, lp);
        sideDialog.showCompactLayout();
        sideDialog.bindAd(adData, extraData);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, sideDialog.getId());
        contentLayout.setLayoutParams(layoutParams);

        topBarView.updateLayout(getContext(), DensityUtils.dp2px(getContext(), 449.3f));
        topBarView.setMuteUi(muted);
        topBarView.bringToFront();
        addActionViewDelayed();
    }

    /**
     * Ignores the tap if the callback, ad data or click info is missing. The reported coordinates
     * are always reset to 0,0, and the scene is 3 in the end state, otherwise 0.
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
     * Background taps count only when bgClickEnabled is set, and are always reported with scene 4.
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

    @Override
    public void bindAd(AdConfig adItem, BackUrlInfo backUrlInfo, String report, int adType, int orientation, boolean needLowerDP) {
        super.bindAd(adItem, backUrlInfo, report, adType, orientation, needLowerDP);
    }

    @Override
    public void applyBackground() {
        super.applyBackground();
        // Runs after the base background so black overrides whatever the base set.
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onElapsed(long time) {
        super.onElapsed(time);
    }
}
