/*
 * Builds the shared frame of an interstitial ad view. A root RelativeLayout holds a centered
 * vertical content column, an optional feedback strip to its left, an optional looping background
 * animation and a dislike view. The constructor stores its arguments, then runs initLayout (close
 * control, subclass body via initBody, ad button), initExtra, the background setup and the dislike
 * setup in that order, so a subclass's initBody and initExtra run before its own constructor body
 * does. The close container and the ad button both route clicks through closeClickListener to the
 * CloseListener. setInterstitialStyle picks which of the two shows for the current orientation,
 * and a pre-draw listener reports the container's screen rectangle to the PositionListener.
 */
package com.vivo.ad.interstitial;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dislike.DislikeView;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AnimationMaterial;
import com.vivo.ad.dialog.AdLottieView;
import com.vivo.ad.dialog.AdDialog;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.player.AdParams2;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.ClickableRelativeLayout;
import com.vivo.mobilead.unified.base.view.click.AdContainer;
import com.vivo.mobilead.unified.base.view.click.AdRootLayout;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdShowUtil;
import com.vivo.mobilead.util.AdUtil;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtil;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.ViewIdUtil;
import com.vivo.mobilead.util.ViewLocationUtil;

/**
 * Subclasses supply initBody and initExtra. They may override createRootLayout and getRootWidth to
 * change the root container and the column width.
 */
public abstract class BaseInterstitialView extends FrameLayout {

    public AdParams2 adParams;
    /**
     * Values in dp, passed to setPrivacyTopMargin by updateInterstitialStyle; the landscape value
     * is used only by style 0 in landscape.
     */
    private float landscapeTopMargin = 45.f;
    private AdLottieView animationView;
    private float portraitTopMargin = 20.f;
    private FrameLayout closeContainer;
    public int adStyle;

    public LinearLayout contentLayout;
    private LinearLayout privacyLayout;
    public TextView adLabelView;
    public AdContainer parentContainer;
    public CloseListener closeListener;
    /**
     * Set to 0, 1 or 2 by the three feedback entries and passed as the tab index to
     * AdDialog.showTab.
     */
    public int feedbackChoice;

    public RelativeLayout rootLayout;
    public TextView ctaView;
    public TextView descView;
    public TextView titleView;
    public TextView brandView;
    public DislikeView dislikeView;
    public TextView hintView;

    /**
     * Only 0 and 1 are handled by updateInterstitialStyle; any other value leaves the close
     * controls as initLayout built them.
     */
    private int interstitialStyle = 0;

    public Button adButton;
    private Button closeButton;
    public AdConfig adModel;
    public String placementId;
    public AdWidgetClickListener widgetClickListener;

    public BaseInterstitialView(Context context, AdConfig adModel,
                                AdDetail adDetail, RenderResult renderResult,
                                String placementId, AdWidgetClickListener listener, AdParams2 adParams, int adStyle) {
        super(context);
        this.adStyle = adStyle;
        this.adParams = adParams;
        this.adModel = adModel;
        this.placementId = placementId;
        widgetClickListener = listener;
        // Must run first: it creates rootLayout and contentLayout, which the background setup and
        // subclass hooks use.
        initLayout();
        initExtra();
        setupBackgroundAnimation();
        showDislikeView(adModel, context);
        AdShowUtil.handleAdShow(context,adModel);
    }

    /**
     * Shows the animation only when the policy enables it, its URL is non-empty and the file is
     * already in the secondary disk cache. Nothing is downloaded here, so an uncached URL leaves
     * the plain background.
     */
    private void setupBackgroundAnimation(){
        if (adModel!=null && adModel.getPolicy()!=null
                && adModel.getPolicy().getAnimationMaterial()!=null){
            AnimationMaterial animationMaterial=adModel.getPolicy().getAnimationMaterial();
            if (animationMaterial!=null && animationMaterial.isEnabled()
                    && !TextUtils.isEmpty(animationMaterial.getUrl())
                    && DiskCache.getInstance().hasSecondaryCache(animationMaterial.getUrl())){
                animationView = new AdLottieView(getContext());
                animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                animationView.loop(true);
                try{
                    animationView.loadAnimation(DiskCache.getInstance()
                            .getSecondaryCachePath(getContext(),
                                    animationMaterial.getUrl())
                            ,animationMaterial.getUrl());
                }catch (Exception e){
                    VADLog.logException(e);
                    animationView=null;
                    return;
                }
                // A failed composition load undoes the setup below: it removes the view, makes the
                // root transparent (colour 0), detaches the widget click listener and nulls the
                // field, so isAnimationVisible then returns false.
                animationView.setOnCompositionLoadedListener(new AdLottieView.CompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(boolean aBoolean) {
                        if (!aBoolean){
                            AdLottieView iv=getAnimationView(BaseInterstitialView.this);
                            if (rootLayout!=null){
                                rootLayout.removeView(iv);
                                rootLayout.setBackgroundColor(0);
                                if (rootLayout instanceof ClickableRelativeLayout){
                                    ((ClickableRelativeLayout)rootLayout).setOnADWidgetClickListener(null);
                                }
                                rootLayout.setClickable(false);
                                setAnimationView(BaseInterstitialView.this,null);
                            }
                        }
                    }
                });
                // With the animation present, the whole root gets the material's background colour
                // and, when it is a ClickableRelativeLayout, forwards its clicks to
                // widgetClickListener.
                rootLayout.addView(animationView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                rootLayout.setBackgroundColor(ColorUtils2.parseColor(animationMaterial.getBackgroundColor()));
                if (rootLayout instanceof ClickableRelativeLayout){
                    ((ClickableRelativeLayout)rootLayout).setOnADWidgetClickListener(widgetClickListener);
                }
            }
        }
    }

    /**
     * corners must hold eight values, x and y radius pairs in the order top-left, top-right,
     * bottom-right, bottom-left, as GradientDrawable expects.
     */
    public Drawable createRoundedBackground(int color,float[] corners){
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(corners);
        return gradientDrawable;
    }

    private View createFeedbackLayout() {
        privacyLayout=new LinearLayout(getContext());
        privacyLayout.setOrientation(LinearLayout.VERTICAL);
        privacyLayout.setId(ViewIdUtil.generateViewId());
        // With a 3dp radius the array gives {3,3,0,0,0,0,3,3}: only the left corners are rounded,
        // so the right edge of each entry sits flat against the content column.
        float cornerRadius=DensityUtils.dp2px(getContext(),3f);
        float[] corners = {cornerRadius,cornerRadius,0,0,0,0,cornerRadius,cornerRadius};

        int padding=DensityUtils.dp2px(getContext(),3);
        TextView textViewDislike=new TextView(getContext());
        textViewDislike.setText(XorDecoder.decode(new byte[]{},21));
        textViewDislike.setId(ViewIdUtil.generateViewId());
        textViewDislike.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{},184)));
        textViewDislike.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f);
        textViewDislike.setPadding(padding,padding,padding,padding);
        textViewDislike.setBackground(createRoundedBackground(Color.parseColor(XorDecoder.decode(new byte[]{},123)),corners));
        LinearLayout.LayoutParams dislikeParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        TextView textViewNegative=new TextView(getContext());
        textViewNegative.setText(StringDecryptor.decryptString(new byte[]{},164));
        textViewNegative.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{},136)));
        textViewNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f);
        textViewNegative.setPadding(padding,padding,padding,padding);
        textViewNegative.setBackground(createRoundedBackground(Color.parseColor(StringDecryptor.decryptString(new byte[]{},57)),corners));
        LinearLayout.LayoutParams negativeParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The second and third entries get a 4dp gap above them; the first sits at the top of the
        // strip.
        negativeParams.topMargin= DensityUtils.dp2px(getContext(),4);

        TextView textViewMaybe=new TextView(getContext());
        textViewMaybe.setText(XorDecoder.decode(new byte[]{},46));
        textViewMaybe.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{},133)));
        textViewMaybe.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f);
        textViewMaybe.setPadding(padding,padding,padding,padding);
        textViewMaybe.setBackground(createRoundedBackground(Color.parseColor(StringDecryptor.decryptString(new byte[]{},137)),corners));
        LinearLayout.LayoutParams maybeParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        maybeParams.topMargin= DensityUtils.dp2px(getContext(),4);


        // Stacked top to bottom: dislike, negative, maybe. This order does not affect the choice
        // codes, which come from each listener.
        privacyLayout.addView(textViewDislike,dislikeParams);

        privacyLayout.addView(textViewNegative,negativeParams);

        privacyLayout.addView(textViewMaybe,maybeParams);

        // Each entry records its choice code (dislike 0, negative 1, maybe 2), reports the click,
        // then opens the dialog on that tab.
        textViewNegative.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackChoice = 1;
                AdReportUtil.reportFeedbackClick(adModel, placementId);
                showDislikeDialog();
            }
        });
        textViewDislike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackChoice = 0;
                AdReportUtil.reportFeedbackClick(adModel, placementId);
                showDislikeDialog();
            }
        });
        textViewMaybe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackChoice = 2;
                AdReportUtil.reportFeedbackClick(adModel, placementId);
                showDislikeDialog();
            }
        });
        return privacyLayout;
    }

    /**
     * Opens a new AdDialog on every call, on the tab given by feedbackChoice. Its show and dismiss
     * events go to onPopupVisibilityChanged, which does nothing unless a subclass overrides it.
     */
    private void showDislikeDialog() {
        AdDialog dislikeDialog = new AdDialog(getContext(), adModel, placementId);
        dislikeDialog.setListener(new AdDialog.DialogStateListener() {
            @Override
            public void onShow() {
                onPopupVisibilityChanged(true);
            }

            @Override
            public void dismiss() {
                onPopupVisibilityChanged(false);
            }
        });
        dislikeDialog.showTab(feedbackChoice);
    }

    private RelativeLayout.LayoutParams getPrivacyPolicyParams(){
        int topMargin;
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, giving a 10dp top margin; any
        // other orientation gives 20dp.
        if (2 == DensityUtils.getOrientation(getContext())){
            topMargin=DensityUtils.dp2px(getContext(),10f);
        }else{
            topMargin=DensityUtils.dp2px(getContext(),20f);
        }
        // The strip is 16dp wide, aligned to the content column's top and placed left of it. Both
        // rules need contentLayout to already have its generated id.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(),16f), LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin=topMargin;
        layoutParams.addRule(RelativeLayout.ALIGN_TOP,contentLayout.getId());
        layoutParams.addRule(RelativeLayout.LEFT_OF,contentLayout.getId());
        return layoutParams;
    }

    /**
     * The column's children are added top to bottom: close control, subclass body, ad button.
     * updateInterstitialStyle later decides which close control is visible.
     */
    private void initLayout() {
        RelativeLayout.LayoutParams params;
        rootLayout=createRootLayout();
        params = new RelativeLayout.LayoutParams(getRootWidth(), LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setId(ViewIdUtil.generateViewId());
        rootLayout.addView(contentLayout,params);
        // The feedback strip exists only when feedback is enabled. Otherwise privacyLayout stays
        // null and setPrivacyTopMargin returns early.
        if (AdUtil.isFeedbackEnabled(adModel)) {
            View feedback=createFeedbackLayout();
            rootLayout.addView(feedback,getPrivacyPolicyParams());
        }
        // rootLayout fills this FrameLayout; the 266.67dp content column is centered inside it.
        addView(rootLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initCloseButton();
        initBody();
        initAdButton();
    }

    public RelativeLayout createRootLayout(){
        return new AdRootLayout(getContext());
    }


    public int getRootWidth() {
        return DensityUtils.dp2px(getContext(),266.67F);
    }

    /**
     * Returns one of the View visibility constants, or -1 when the root has not been built.
     */
    public int getViewVisible() {
        if (rootLayout!=null) {
            return rootLayout.getVisibility();
        }
        return -1;
    }

    /**
     * True only while the animation view exists, is attached to a window and has a drawable.
     */
    public boolean isAnimationVisible(){
        return getAnimationView(this)!=null && getAnimationView(this).isAttachedToWindow() && getAnimationView(this).getDrawable()!=null;
    }

    public void onDialogVisibilityChanged(boolean visible) {
        // 用于在 DislikeView 弹窗显示或关闭时通知到子类
    }

    public void initCloseButton(){
        FrameLayout.LayoutParams params;

        // A 15.33dp icon centered at the right of a 25dp container. The button is not clickable,
        // so a tap on the icon goes to the container's listener.
        int defaultSize = DensityUtils.dp2px(getContext(),15.33f);
        params = new FrameLayout.LayoutParams(defaultSize, defaultSize);
        params.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
        closeButton = new Button(getContext());
        closeButton.setClickable(false);
        closeButton.setBackgroundDrawable(DrawableUtil.getDrawable(getContext(), StringDecryptor.decryptString(new byte[]{},2)));
        closeButton.setLayoutParams(params);
        LinearLayout.LayoutParams flParmas = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(),25f), DensityUtils.dp2px(getContext(),25f));
        flParmas.gravity = Gravity.RIGHT;
        closeContainer = new FrameLayout(getContext());
        closeContainer.setLayoutParams(flParmas);
        closeContainer.addView(closeButton);
        contentLayout.addView(closeContainer);
        closeContainer.setOnClickListener(closeClickListener);
    }

    /**
     * A 33dp square below the body with a 27dp top margin. It closes the ad through the same
     * listener as the small close control.
     */
    public void initAdButton(){
        LinearLayout.LayoutParams lLParmas=null;
        adButton = new Button(getContext());
        adButton.setBackgroundDrawable(DrawableUtil.getDrawable(getContext(), XorDecoder.decode(new byte[]{},177)));
        int defaultSize = DensityUtils.dp2px(getContext(),33f);
        lLParmas = new LinearLayout.LayoutParams(defaultSize, defaultSize);
        lLParmas.topMargin = DensityUtils.dp2px(getContext(),27f);

        lLParmas.gravity = Gravity.CENTER_HORIZONTAL;

        adButton.setLayoutParams(lLParmas);
        contentLayout.addView(adButton);
        adButton.setOnClickListener(closeClickListener);
    }

    public abstract void initBody();
    public abstract void initExtra();

    /**
     * Style 0 in portrait shows the ad button (27dp margin) and hides the small close control. In
     * landscape it does the reverse and moves the feedback strip to 45dp. Style 1 always shows the
     * ad button, with a 27dp margin in portrait or 13dp in landscape. Both styles use the portrait
     * strip margin of 20dp unless style 0 is in landscape.
     */
    public void updateInterstitialStyle() {
        LinearLayout.LayoutParams lLParmas = null;
        int commonSize = DensityUtils.dp2px(getContext(), 33f);
        lLParmas = new LinearLayout.LayoutParams(commonSize, commonSize);
        int orientation = DensityUtils.getOrientation(getContext());
        if (interstitialStyle == 0) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                lLParmas.topMargin = DensityUtils.dp2px(getContext(), 27f);
                lLParmas.gravity = Gravity.CENTER_HORIZONTAL;
                adButton.setLayoutParams(lLParmas);
                adButton.setVisibility(VISIBLE);
                closeContainer.setVisibility(GONE);
                setPrivacyTopMargin(portraitTopMargin);
            } else {
                closeContainer.setVisibility(VISIBLE);
                adButton.setVisibility(GONE);
                setPrivacyTopMargin(landscapeTopMargin);
            }
        } else if (interstitialStyle == 1) {
            adButton.setVisibility(VISIBLE);
            closeContainer.setVisibility(GONE);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                lLParmas.topMargin = DensityUtils.dp2px(getContext(), 27f);
            } else {
                lLParmas.topMargin = DensityUtils.dp2px(getContext(), 13f);
            }
            lLParmas.gravity = Gravity.CENTER_HORIZONTAL;
            adButton.setLayoutParams(lLParmas);
            setPrivacyTopMargin(portraitTopMargin);
        }
    }

    /**
     * Registers again on each attach; the listener removes itself only after a successful report.
     */
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    // Reports the container's screen bounds once, then unregisters itself
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (positionListener != null && parentContainer != null) {
                int[] location = ViewLocationUtil.getLocation(parentContainer);
                int[] size = ViewLocationUtil.getSize(parentContainer);
                if (location != null && location.length > 1 && size != null && size.length > 1) {
                    positionListener.onPositionChanged(location[0], location[1], location[0] + size[0], location[1] + size[1]);
                    getViewTreeObserver().removeOnPreDrawListener(this);
                }
            }
            return true;
        }
    };

    /**
     * Applies the style at once, so it needs adButton and closeContainer, which initLayout creates
     * in the constructor.
     */
    public void setInterstitialStyle(int interstitialStyle) {
        this.interstitialStyle = interstitialStyle;
        updateInterstitialStyle();
    }

    public void setOnCloseListener(CloseListener closeLis) {
        this.closeListener = closeLis;
    }

    /**
     * Builds the dislike view on the first call and adds it to the right of parentContainer. Later
     * calls pass the new builder to update. Dialog show and dismiss go to
     * onDialogVisibilityChanged.
     */
    public void showDislikeView(AdConfig adModel, Context mContext) {
        DislikeView.DislikeDialogBuilder builder = new DislikeView.DislikeDialogBuilder(mContext, adModel, placementId);
        builder.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onDialogVisibilityChanged(true);
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogVisibilityChanged(false);
            }
        });
        if (dislikeView == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dislikeView = builder.build();
            dislikeView.setId(ViewIdUtil.generateViewId());
            parentContainer.addView(dislikeView, layoutParams);
        } else {
            dislikeView.update(builder);
        }
    }
    public void onPopupVisibilityChanged(boolean visible) {}

    /**
     * topMargin is in dp and converted here. The cast holds because the strip was added with
     * RelativeLayout params from getPrivacyPolicyParams.
     */
    public void setPrivacyTopMargin(float topMargin) {
        if (!AdUtil.isFeedbackEnabled(adModel)) {
            return;
        }
        if(privacyLayout!=null){
            RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) privacyLayout.getLayoutParams();
            rParams.topMargin= DensityUtils.dp2px(getContext(),topMargin);
            privacyLayout.setLayoutParams(rParams);
        }
    }

    /**
     * Static accessors give anonymous classes and other code access to the private animation view,
     * pre-draw listener and dialog trigger.
     */
    public static AdLottieView getAnimationView(BaseInterstitialView interstitialView){
        return interstitialView.animationView;
    }

    /**
     * Shared by the close container and the ad button. It does nothing when no CloseListener is
     * set.
     */
    public OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    };

    public static AdLottieView setAnimationView(BaseInterstitialView interstitialView,AdLottieView animationView){
        interstitialView.animationView=animationView;
        return animationView;
    }

    public static ViewTreeObserver.OnPreDrawListener getPreDrawListener(BaseInterstitialView interstitialView){
        return interstitialView.preDrawListener;
    }

    public static void triggerShowDialog(BaseInterstitialView interstitialView){
        interstitialView.showDislikeDialog();
    }

    public interface CloseListener {
        void onClose();
    }

    /**
     * Set through setOnShowListener and read only by the pre-draw listener.
     */
    public PositionListener positionListener;

    public void setOnShowListener(PositionListener listener) {
        this.positionListener = listener;
    }


    public interface PositionListener {
        void onPositionChanged(int left, int top, int right, int bottom);
    }
}
