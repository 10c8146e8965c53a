/*
 * Builds an ad web page overlay as four views: a white full-size backdrop, an ad web view, an ad
 * tag and a close button. All four are created once in the constructor but are not shown until a
 * caller adds them to a host RelativeLayout with attachToLayout, and removeFromLayout takes them
 * out again. The web view is preloaded when it is first added to a layout. Lifecycle calls, ad
 * loading and the web callback are passed on to the web view. report fills the tag from a bitmap
 * held in the disk cache.
 */
package com.vivo.mobilead.unified.base.view.web.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdTagView;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AdWebOverlay {

    private View background;
    private AdWebView webView;
    private TextView closeButton;
    private AdTagView tagView;

    /**
     * Decoded once, when the object is created, and used as the close button label.
     */
    private String closeText = StringDecoder.decode(new byte[]{}, 30);

    public AdWebOverlay(Context context) {
        initViews(context);
    }

    /**
     * Only creates and styles the views and sets their RelativeLayout params. No view gets a
     * parent here, so nothing shows until attachToLayout runs.
     */
    private void initViews(Context context){
        // The match_parent backdrop fills the host, so the web view is drawn over solid white
        // rather than over the content below.
        RelativeLayout.LayoutParams backgroundLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        background = new View(context);
        background.setBackgroundColor(Color.WHITE);
        background.setLayoutParams(backgroundLayoutParams);

        RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new AdWebView(context);
        webView.setLayoutParams(webLayoutParams);

        closeButton = new TextView(context);
        GradientDrawable closeBgDrawable = new GradientDrawable();
        closeBgDrawable.setShape(GradientDrawable.RECTANGLE);
        closeBgDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 152) ));
        closeBgDrawable.setStroke(1, Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 53)));
        // A 12.67dp radius is about half of the 25.33dp button height (2 × 12.67 = 25.34), so the
        // short ends are fully rounded.
        closeBgDrawable.setCornerRadius(DensityUtils.dp2px(context, 12.67f));
        closeButton.setText(closeText);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 57)));
        closeButton.setBackground(closeBgDrawable);
        // The size is given in dp and converted to pixels for the screen density, so the button is
        // 54.67dp by 25.33dp on every device.
        int width = DensityUtils.dp2px(context, 54.67f);
        int height = DensityUtils.dp2px(context, 25.33f);
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(width, height);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The right margin is 20dp when getOrientation returns 1 and 24.66dp for any other value.
        closeLayoutParams.rightMargin = DensityUtils.getOrientation(context) == 1 ? DensityUtils.dp2px(context, 20f): DensityUtils.dp2px(context, 24.66f);
        closeLayoutParams.topMargin = DensityUtils.dip2px(context, 19.33f);
        closeButton.setLayoutParams(closeLayoutParams);

        tagView = new AdTagView(context);
        GradientDrawable tagDrawable = new GradientDrawable();
        tagDrawable.setShape(GradientDrawable.RECTANGLE);
        tagDrawable.setColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 62) ));
        tagDrawable.setStroke(1, Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 5)));
        tagDrawable.setCornerRadius(DensityUtils.dp2px(context, 3));
        tagView.setTagBackground(tagDrawable);
        tagView.setTagStyle(10, Color.WHITE);
        // The tag sizes to its content and is pinned to the top-left corner, 20dp in from the left
        // and 25dp down from the top.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.leftMargin = DensityUtils.dip2px(context, 20);
        lp.topMargin = DensityUtils.dip2px(context, 25);
        tagView.setLayoutParams(lp);
    }

    public void destroy() {
        if(webView != null) {
            webView.destroy();
        }
    }

    public void setFrom(int from) {
        if(webView != null) {
            webView.setFrom(from);
        }
    }

    public void setCloseListener(View.OnClickListener listener) {
        if(closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    /**
     * Removes all four views. Views that are not children of this layout are skipped, so calling
     * this twice is harmless.
     */
    public void removeFromLayout(RelativeLayout layout) {
        if(layout == null) {
            return;
        }
        layout.removeView(background);
        layout.removeView(webView);
        layout.removeView(tagView);
        layout.removeView(closeButton);
    }

    /**
     * Views are added in the order backdrop, web view, tag, close button, so each later view is
     * drawn above the ones before it. The indexOfChild checks let this run again without adding
     * duplicates.
     */
    public void attachToLayout(RelativeLayout layout, boolean isWithClose) {
        if(layout == null) {
            return;
        }
        if(layout.indexOfChild(background) < 0) {
            layout.addView(background);
        }
        if(layout.indexOfChild(webView) < 0) {
            layout.addView(webView);
            // The preload flag is reset and preload runs only when the web view is newly added.
            // Re-attaching to a layout that already holds it does not preload again.
            webView.setPreloadFlag(0);
            webView.preload();
        }
        if(layout.indexOfChild(tagView) < 0) {
            layout.addView(tagView);
        }

        // Each call makes the close button match isWithClose, adding or removing it as needed.
        if(isWithClose) {
            if(layout.indexOfChild(closeButton) < 0) {
                layout.addView(closeButton);
            }
        }else {
            if(layout.indexOfChild(closeButton) >= 0) {
                layout.removeView(closeButton);
            }
        }

    }

    /**
     * Smart H5 mode is set on the web view before every load. There is no null check here because
     * the constructor always creates webView.
     */
    public void loadAd(AdConfig config, String reason, BackUrlInfo backUrlInfo, int from, int clickArea) {
        webView.setSmartH5(true);
        webView.loadAd(config, reason, backUrlInfo, from, clickArea);
    }

    public void setWebCallback(WebCallback callback) {
        webView.setWebCallback(callback);
    }

    /**
     * The bitmap is fetched from the shared disk cache by imageUrl and shown in the tag with the
     * title and description.
     */
    public void report(String imageUrl, String title, String description) {
        if(tagView != null) {
            Bitmap bitmap = DiskCache.getInstance().getBitmap(imageUrl);
            tagView.show(bitmap, title, description, false);
        }

    }

    public void start() {
        if(webView != null) {
            webView.start();
        }
    }

    /**
     * Only the web view is checked. A layout holding the other overlay views but not the web view
     * counts as not attached.
     */
    public boolean isAttached(RelativeLayout layout) {
        if(layout == null) {
            return false;
        }
        if(webView != null && layout.indexOfChild(webView) >= 0) {
            return true;
        }
        return false;
    }

    public void stop() {
        if(webView != null) {
            webView.stop();
        }
    }
}
