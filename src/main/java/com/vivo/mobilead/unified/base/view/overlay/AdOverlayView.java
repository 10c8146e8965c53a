/*
 * Builds an ad overlay of four views once, at construction: a full-screen white mask, a
 * full-screen ad web view, a skip text button pinned top-right and a tag view pinned top-left.
 * attachViews adds whichever views are missing to a caller's RelativeLayout in that stacking
 * order. The first time the web view is added to a layout it also starts loading its page.
 * detachViews removes all four views but keeps the objects, so the same overlay can be attached
 * again. The other public methods forward to the web view, tag view or skip button, and destroy
 * releases only the web view.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.dialog.AdTagView;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

/**
 * 展示层管理控制器。
 * <p>
 * 构建并管理 mask/webview/skipButton/tagView 的显示结构。
 */
public class AdOverlayView {
    /** 白色背景层，铺满父容器。 */
    private View mask;
    /** 弹层 WebView，负责加载广告内容。 */
    private AdWebView2 webView;
    /** 跳过文字按钮。 */
    private TextView skipButton;
    /**
     * The field initializer runs before the constructor body, so this label is ready when
     * initViews reads it. It is copied into the button only there, so changing it later does not
     * change the text on screen.
     */
    private String skipText = XorDecoder.decode(new byte[]{}, 78);
    /** 广告标签视图，展示 title/description。 */
    private AdTagView tagView;
    /**
     * All four views are created here, so every field is non-null after construction.
     */
    public AdOverlayView(Context context) {
        initViews(context);
    }

    private void initViews(Context context) {
        // mask。
        RelativeLayout.LayoutParams maskLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mask = new View(context);
        mask.setBackgroundColor(Color.WHITE);
        mask.setLayoutParams(maskLayoutParams);

        // WebView。
        RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new AdWebView2(context);
        webView.setLayoutParams(webViewLayoutParams);

        // 跳过按钮。保存此引用以按需切换其可见性。
        skipButton = new TextView(context);
        GradientDrawable skipBtnDrawable = new GradientDrawable();
        skipBtnDrawable.setShape(GradientDrawable.RECTANGLE);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
        // would make the constructor fail.
        skipBtnDrawable.setColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 234)));
        skipBtnDrawable.setStroke(1, Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 186)));
        // The 12.67dp radius is about half of the 25.33dp button height (25.33 / 2 ≈ 12.67), which
        // rounds the short ends into a pill shape.
        skipBtnDrawable.setCornerRadius(DensityUtils.dp2px(context, 12.67f));
        skipButton.setText(skipText);
        skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        skipButton.setGravity(Gravity.CENTER);
        skipButton.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 113)));
        skipButton.setBackground(skipBtnDrawable);
        int width = DensityUtils.dp2px(context, 54.67f);
        int height = DensityUtils.dp2px(context, 25.33f);
        RelativeLayout.LayoutParams skipBtnlayoutParams = new RelativeLayout.LayoutParams(width, height);
        skipBtnlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        skipBtnlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // When getOrientation returns 1 the right margin is 20dp; for any other value it is
        // 24.66dp.
        if (DensityUtils.getOrientation(context) == 1) {
            skipBtnlayoutParams.rightMargin = DensityUtils.dp2px(context, 20f);
        } else {
            skipBtnlayoutParams.rightMargin = DensityUtils.dp2px(context, 24.66f);
        }

        skipBtnlayoutParams.topMargin = DensityUtils.dip2px(context, 19.33f);
        skipButton.setLayoutParams(skipBtnlayoutParams);

        // 广告标签。
        tagView = new AdTagView(context);
        GradientDrawable tagBg = new GradientDrawable();
        tagBg.setShape(GradientDrawable.RECTANGLE);
        tagBg.setColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 5)));
        tagBg.setStroke(1, Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 220)));
        tagBg.setCornerRadius(DensityUtils.dp2px(context, 3f));
        tagView.setBackground(tagBg);
        // The tag text is drawn at size 10 in white over the rounded background set above.
        tagView.setTextStyle(10, Color.WHITE);
        RelativeLayout.LayoutParams tagLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // These margins place the tag in the top-left corner, 25dp down, opposite the skip button,
        // which sits 19.33dp down.
        tagLayoutParams.leftMargin = DensityUtils.dip2px(context, 20f);
        tagLayoutParams.topMargin = DensityUtils.dip2px(context, 25f);
        tagView.setLayoutParams(tagLayoutParams);
    }

    /** 检查 WebView 是否已附加到给定父容器。 */
    public boolean isWebViewAttached(RelativeLayout parent) {
        // A null parent counts as not attached instead of raising an exception.
        if (parent == null) {
            return false;
        }
        if (webView != null && parent.indexOfChild(webView) >= 0) {
            return true;
        }
        return false;
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.pauseAd();
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.resumeAd();
        }
    }

    /** 向 WebView 加载广告内容。 */
    public void loadAd(AdConfig adItem, String adToken, BackUrlInfo backUrlInfo, int posId, int mDefaultPlayTime) {
        // Smart H5 mode is switched on before every load, so the web view always loads in that
        // mode.
        webView.setSmartH5(true);
        webView.loadAd(adItem, adToken, backUrlInfo, posId, mDefaultPlayTime);
    }

    public void setFrom(int from) {
        if (webView != null) {
            webView.setFrom(from);
        }
    }

    /**
     * 将各子视图按需附加到父容器。
     * <p>
     * 通过 indexOfChild() 检查避免重复 addView；isSkipButton 为 false 时移除跳过按钮。
     */
    public void attachViews(RelativeLayout layout, boolean isSkipButton) {
        if (layout == null) {
            return;
        }
        // mask。
        if (layout.indexOfChild(mask) < 0) {
            layout.addView(mask);
        }
        // WebView。
        if (layout.indexOfChild(webView) < 0) {
            // The preload flag is reset and the page loaded only when the web view is newly added.
            // Calling attachViews again on the same layout does not reload it, but attaching after
            // detachViews does.
            layout.addView(webView);
            webView.setPreloadFlag(0);
            webView.loadSmartPage();
        }
        // 标签视图。
        if (layout.indexOfChild(tagView) < 0) {
            layout.addView(tagView);
        }
        // Passing false removes a skip button that an earlier call added, so the same method both
        // shows and hides it.
        if (isSkipButton) {
            if (layout.indexOfChild(skipButton) < 0) {
                layout.addView(skipButton);
            }
        } else {
            if (layout.indexOfChild(skipButton) >= 0) {
                layout.removeView(skipButton);
            }
        }
    }

    /** 从父容器中移除全部视图。 */
    public void detachViews(RelativeLayout layout) {
        if (layout == null) {
            return;
        }
        // ViewGroup.removeView does nothing for a view that is not a child, so this is safe to
        // call even when only some of the views are attached.
        layout.removeView(mask);
        layout.removeView(webView);
        layout.removeView(tagView);
        layout.removeView(skipButton);
    }

    /** 设置 WebView 回调。 */
    public void setWebCallback(WebCallback callback) {
        webView.setWebCallback(callback);
    }

    /** 注入广告标签文字。 */
    public void setTagContent(String source, String title, String description) {
        if (tagView != null) {
            // The tag's image is looked up in the disk cache using source as the key. Title and
            // description are passed through unchanged.
            tagView.setContent(DiskCache.getInstance().getBitmap(source), title, description);
        }
    }

    /** 设置跳过按钮点击回调。 */
    public void setCloseListener(View.OnClickListener onClickListener) {
        if (skipButton != null) {
            skipButton.setOnClickListener(onClickListener);
        }
    }

    /** 销毁 WebView 释放资源。 */
    public void destroy() {
        // Only the web view is released here; the views stay in whatever layout they were attached
        // to.
        if (webView != null) {
            webView.destroy();
        }
    }
}
