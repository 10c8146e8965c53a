/*
 * Finds named parts of a virtual-view tree, fills them from an ad, and switches the screen between
 * an image mode and a video mode. The expected order is bindViews to cache the parts, then
 * bindData with the AdConfig to store the ad and possibly start a blurred background, then
 * bindData with a Context to fill the score, description and icon. The blurred bitmap is made
 * asynchronously and kept in blurBitmap until showImages paints it; showImages falls back to other
 * bitmaps if it never arrives. Playback and lifecycle calls go to closeView and do nothing when
 * that part was not found.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.ImageMaterial;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.adcard.RewardVideoContainer;
import com.vivo.mobilead.unified.base.widget.lottie.InteractView;
import com.vivo.mobilead.unified.base.m.lottie.NativeTextView;
import com.vivo.mobilead.unified.base.view.adcard.holder.AdViewHolderListener;
import com.vivo.mobilead.unified.base.template.widget.RatingView;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.DrawableUtil;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.ViewLocationUtil;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

public class AdViewHolder {
    private ViewBase titleView;
    private ViewBase backgroundView;
    /**
     * Public and set only when the named part is a NativeText, so readers outside this class must
     * expect null.
     */
    public NativeText clickText;
    /**
     * Receives the playback, lifecycle and loadAd calls this holder forwards, and stays null if
     * the named part is not an InteractView.
     */
    private InteractView closeView;
    private AdConfig ad;
    private Context context;
    private RatingView scoreView;
    private NativeText scoreText;
    private ViewBase badgeView;
    private NativeText descText;
    private NativeImage iconView;
    private String sourceId;
    private BackUrlInfo backUrlInfo;
    private int sceneType;
    private int sceneStyle;
    private NativeTextView downloadView;
    private NativeText titleText;
    private NativeImage imageView;
    /**
     * Written by the blur callback on success and read by showImages. A missing or recycled value
     * makes showImages fall back to other sources.
     */
    private Bitmap blurBitmap;

    public AdViewHolder(Context context) {
        this.context = context;
    }

    /**
     * Each lookup is optional, and a missing name or a part of another type leaves that field
     * unset. Fields guarded by instanceof keep any value from an earlier call, while titleView,
     * backgroundView and badgeView are overwritten, possibly with null.
     */
    public void bindViews(RewardVideoContainer container, ViewBase rootView) {
        // With no root nothing is cached, and the methods that need those parts skip them.
        if (rootView == null) {
            return;
        }
        titleView = rootView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 169));
        backgroundView = rootView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 244));
        if (titleView != null) {
            titleView.setVisibility(0);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(0);
        }
        ViewBase view = rootView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 143));
        if (view instanceof InteractView) {
            closeView = (InteractView) view;
        }
        ViewBase cardContainerView = rootView.findViewBaseByName(XorDecoder.decode(new byte[]{}, 139));
        if (cardContainerView != null) {
            ViewBase cardTitle = cardContainerView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 116));
            if (cardTitle instanceof NativeText) {
                titleText = (NativeText) cardTitle;
            }
            ViewBase cardImage = cardContainerView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 69));
            if (cardImage instanceof NativeImage) {
                imageView = (NativeImage) cardImage;
            }
            ViewBase groupContent = cardContainerView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 155));
            if (groupContent != null) {
                groupContent.setVisibility(2);
            }
        }
        ViewBase tv = rootView.findViewBaseByName(XorDecoder.decode(new byte[]{}, 42));
        if (tv instanceof NativeText) {
            clickText = (NativeText) tv;
            final NativeText clickTextView = (NativeText) tv;
            View nativeView = clickText.getNativeView();
            if (nativeView != null) {
                // The listener reads the clickable flags on each event, so enabling the text later
                // takes effect without rebinding.
                nativeView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean isClick = clickTextView.isClickable() || clickTextView.isClick2();
                        // Consuming ACTION_DOWN is what makes Android deliver the matching
                        // ACTION_UP to this view. Returning false lets the touch pass through when
                        // the text is not clickable.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (isClick) {
                                return true;
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (isClick) {
                                if (container != null) {
                                    // A completed tap runs the container's close action, and a
                                    // null container still consumes the event.
                                    container.onCloseAction();
                                }
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
            // The default label is applied only when the template left the text empty.
            if (com.vivo.advv.TextUtils.isEmpty(clickTextView.getText())) {
                clickTextView.setText(XorDecoder.decode(new byte[]{}, 106));
            }
        }
        ViewBase nativeView = rootView.findViewBaseByName(XorDecoder.decode(new byte[]{}, 119));
        if (nativeView instanceof NativeTextView) {
            downloadView = (NativeTextView) nativeView;
        }
        ViewBase scoreView = rootView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 96));
        if (scoreView instanceof RatingView) {
            this.scoreView = (RatingView) scoreView;
        }
        ViewBase scoreText = rootView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 78));
        if (scoreText instanceof NativeText) {
            this.scoreText = (NativeText) scoreText;
        }
        ViewBase descView = rootView.findViewBaseByName(StringDecryptor.decrypt(new byte[]{}, 3));
        if (descView instanceof NativeText) {
            this.descText = (NativeText) descView;
        }
        ViewBase iconView = rootView.findViewBaseByName(XorDecoder.decode(new byte[]{}, 111));
        if (iconView instanceof NativeImage) {
            this.iconView = (NativeImage) iconView;
        }
        this.badgeView = rootView.findViewBaseByName(XorDecoder.decode(new byte[]{}, 238));
    }

    /**
     * Fills a part only where the template left it empty, so template values win over ad values.
     * The Context parameter, not the stored field, loads the icon drawable. Does nothing until an
     * ad has been stored.
     */
    public void bindData(Context context) {
        if (ad == null) {
            return;
        }
        AdDetail detail = ad.getDetail();
        if (detail != null) {
            // The score is clamped to the range 4 to 5: a detail score of 3.2 shows as 4, 4.6
            // stays 4.6, and 7 becomes 5.
            float score = 5;
            if (detail != null) {
                score = detail.getScore();
                // 分数限制在4到5之间
                score = score < 4 ? 4 : score;
                score = score > 5 ? 5 : score;
            }
            if (scoreView != null) {
                scoreView.setRating(score);
            }
            if (scoreText != null && com.vivo.advv.TextUtils.isEmpty(scoreText.getText())) {
                // Float concatenation gives text such as 4.0 for a score of 4.
                scoreText.setText(score + "");
            }
            if (descText != null && com.vivo.advv.TextUtils.isEmpty(descText.getText())) {
                String desc = ad.getDesc();
                if (!com.vivo.advv.TextUtils.isEmpty(desc)) {
                    // A suffix is added to the description, and an empty description leaves the
                    // text untouched.
                    desc += XorDecoder.decode(new byte[]{}, 201);
                    descText.setText(desc);
                }
            }
            if (iconView != null && com.vivo.advv.TextUtils.isEmpty(iconView.getSrc())) {
                Drawable drawable = DrawableUtil.loadDrawable(context, StringDecryptor.decrypt(new byte[]{}, 243));
                iconView.setImageDrawable(drawable, true);
            }
        } else {
            // Without a detail there is nothing to rate or describe, so each detail-driven part is
            // hidden with the same value the hide methods use.
            if (scoreView != null) {
                scoreView.setVisibility(2);
            }
            if (scoreText != null) {
                scoreText.setVisibility(2);
            }
            if (badgeView != null) {
                badgeView.setVisibility(2);
            }
            if (descText != null) {
                descText.setVisibility(2);
            }
            if (iconView != null) {
                iconView.setVisibility(2);
            }
        }
    }

    /**
     * Stores the values that showAd later passes to closeView. ad must not be null because it is
     * dereferenced at once. When the ad has no icon URL, this may also start preparing the blurred
     * background.
     */
    public void bindData(AdConfig ad, String sourceId, BackUrlInfo backUrlInfo, int sceneType,
                         int sceneStyle) {
        this.ad = ad;
        this.sourceId = sourceId;
        this.backUrlInfo = backUrlInfo;
        ad.getAdStyle();
        this.sceneType = sceneType;
        this.sceneStyle = sceneStyle;
        loadIconIfEmpty();
    }

    public void setProgress(int progress) {
        if (closeView != null) {
            closeView.setProgress(progress);
        }
    }

    private void loadIconIfEmpty() {
        if (TextUtils.isEmpty(ad.getIconUrl())) {
            loadAdImage(ad);
        }
    }

    /**
     * Only the listed ad types get a background; other types return without loading. Asynchronous
     * ads go through ImageLoader and the rest read the disk cache directly. Either path may hand a
     * null bitmap to setBlurBitmap, which ignores it.
     */
    private void loadAdImage(final AdConfig ad) {
        final int adType = ad.getAdType();
        ImageMaterial imageMaterial = ad.getImageMaterial();
        if (imageMaterial == null) {
            return;
        }
        String url = imageMaterial.getImageUrl();
        if (adType == 2
                || adType == 8
                || adType == 12) {
            if (ad.isAsyncImage()) {
                ImageLoader.getInstance().loadWith(url,
                        new ImageLoadCallback() {

                            @Override
                            public void onBitmapLoaded(String url, Bitmap bitmap) {
                                setBlurBitmap(bitmap);
                            }
                        });
            } else {
                Bitmap bitmap = DiskCache.getInstance().getBitmap(url);
                setBlurBitmap(bitmap);
            }
        }
    }

    /**
     * Reads this.ad when the image arrives, not the ad the load started with. It blurs only when
     * the ad has a detail, a display mode other than 0, and an image whose shape matches the
     * screen.
     */
    private void setBlurBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        AdConfig ad = this.ad;

        if (ad.getDetail() == null) {
            return;
        }
        if (ad.getDisplayMode() == 0) {
            return;
        }

        // In portrait a 720x1280 image passes and a 1280x720 one returns. In landscape the reverse
        // holds, and a square image passes in both.
        boolean isPortrait = ViewLocationUtil.isPortrait(context);
        boolean isRun;
        if (isPortrait) {
            isRun = bitmap.getWidth() <= bitmap.getHeight();
        } else {
            isRun = bitmap.getWidth() >= bitmap.getHeight();
        }
        if (!isRun) {
            return;
        }

        // 对图片进行模糊处理
        BlurUtils.blur(bitmap, 1f, 20, new BlurUtils.BlurCallback() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                // A result that arrives after the Activity has started finishing is dropped, so
                // nothing is stored for a closing screen.
                if (isActivityFinished(context)) {
                    return;
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    blurBitmap = bitmap;
                }
            }

            @Override
            public void onFailed() {
                // On failure only a warning is logged, blurBitmap keeps its earlier value, and
                // showImages falls back to other sources.
                VADLog.w(StringDecryptor.decrypt(new byte[]{}, 170),
                        StringDecryptor.decrypt(new byte[]{}, 9));
            }
        });
    }

    /**
     * Only an Activity can be finishing; any other Context counts as not finished.
     */
    private boolean isActivityFinished(Context context) {
        boolean isFinished = false;
        if (context instanceof Activity) {
            Activity mActivity = ((Activity) context);
            isFinished = mActivity.isFinishing();
        }
        return isFinished;
    }

    /**
     * These forwarding methods do nothing when no InteractView part was bound, so callers need not
     * check.
     */
    public void pause() {
        if (closeView != null) {
            closeView.pause();
        }
    }

    public void resume() {
        if (closeView != null) {
            closeView.resume();
        }
    }

    public void setMute(boolean mute) {
        if (closeView != null) {
            closeView.setMute(mute);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        if (closeView != null) {
            closeView.setAutoPlay(autoPlay);
        }
    }

    public void setPlayEnabled(boolean enabled) {
        if (closeView != null) {
            closeView.setPlayEnabled(enabled);
        }
    }

    public void destroy() {
        if (closeView != null) {
            closeView.destroy();
        }
    }

    /**
     * Switches to image mode: the title and background are shown and closeView is hidden. A stored
     * ad is required, since its material is read without a null check on ad.
     */
    public void showImages() {
        if (titleView != null) {
            titleView.setVisibility(1);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(1);
        }
        if (closeView != null) {
            closeView.setVisibility(2);
        }
        ImageMaterial material = ad.getImageMaterial();
        String materialUrl = material == null ? "" : material.getImageUrl();
        // The bitmap comes first from the blurred bitmap, then from the disk-cached material
        // image, then from a drawable loaded by name. The last is used when the material URL is
        // empty or not cached.
        Bitmap bitmap = blurBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = null;
            if (!TextUtils.isEmpty(materialUrl)) {
                bitmap = DiskCache.getInstance().getBitmap(materialUrl);
            }
            if (bitmap == null) {
                bitmap = DrawableUtil.getBitmap(context, StringDecryptor.decrypt(new byte[]{}, 243));
            }
        }
        if (bitmap != null) {
            Paint paint = null;
            // A tiling shader is used only when the bitmap's shape matches the screen. For
            // example, a 1920x1080 bitmap in portrait gets no paint and is set as a plain
            // background image instead.
            if (ViewLocationUtil.isPortrait(context)) {
                if (bitmap.getHeight() >= bitmap.getWidth()) {
                    paint = new Paint();
                    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            } else {
                if (bitmap.getHeight() <= bitmap.getWidth()) {
                    paint = new Paint();
                    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            }
            if (backgroundView != null) {
                if (paint != null) {
                    backgroundView.setShaderPaint(paint);
                } else {
                    backgroundView.setBackgroundImg(bitmap);
                }
            }
        }
    }

    /**
     * Switches to video mode. Calling seekTo(0) before startPlayback makes each switch replay from
     * the start rather than resume.
     */
    public void showVideoView() {
        if (titleView != null) {
            titleView.setVisibility(1);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(2);
        }
        if (closeView != null) {
            closeView.setVisibility(1);
            closeView.seekTo(0);
            closeView.startPlayback();
        }
    }

    /**
     * Passes the stored ad to the download part; that ad is null before bindData.
     */
    public void downloadApp() {
        if (downloadView != null) {
            downloadView.updateFromAd(ad);
        }
    }

    public void hideTitleView() {
        if (titleView != null) {
            titleView.setVisibility(2);
        }
    }

    public boolean isTitleVisible() {
        return titleView != null && titleView.getVisibility() == 1;
    }

    /**
     * A null bitmap hides the image part instead of clearing it, and an empty title keeps whatever
     * text the template already had.
     */
    public void setImageAndTitle(String title, Bitmap bitmap) {
        if (bitmap != null) {
            if (imageView != null) {
                imageView.setBitmap(bitmap);
            }
        } else {
            if (imageView != null) {
                imageView.setVisibility(2);
            }
        }
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * Has the same effect as showClickText.
     */
    public void showQuickClick() {
        if (clickText != null) {
            clickText.setVisibility(1);
        }
    }

    public void showClickText() {
        if (clickText != null) {
            clickText.setVisibility(1);
        }
    }

    public void hideClickText() {
        if (clickText != null) {
            clickText.setVisibility(2);
        }
    }

    /**
     * True only while the visibility equals the value the show methods set.
     */
    public boolean isClickTextVisible() {
        return clickText != null && clickText.getVisibility() == 1;
    }

    public void setWebCallback(AdViewHolderListener webCallback) {
        if (closeView != null) {
            closeView.setWebCallback(webCallback);
        }
    }

    /**
     * Hands closeView the values saved by the AdConfig bindData. Before that call they are null
     * and 0.
     */
    public void showAd() {
        if (closeView != null) {
            closeView.loadAd(ad, sourceId, backUrlInfo, sceneType, sceneStyle);
        }
    }
}
