/*
 * Builds one vertical ad cell of an icon, a one-line title and an action button, fills it from an
 * AdConfig, and forwards clicks on any of the three to a single AdWidgetClickListener tagged with
 * this cell's adPosition. onTouchEvent records the touch coordinates and time into shared fields
 * and a TouchInfo, and the cell's own click handler later reads those coordinates to build the
 * AdClickInfo. The icon and button report through their own listeners, and this class only stamps
 * the position onto the info they pass. bindAd chooses between an async ImageLoader fetch and a
 * disk-cache lookup for the icon, then sets the texts.
 */
package com.vivo.mobilead.unified.base.view.adwidget;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.ShapeDrawableFactory;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.ConditionalClickView;
import com.vivo.mobilead.unified.base.view.click.AdClickContextView;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.CommonUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtil;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

/**
 * Implements S8View and ClickStatusCallback by delegating touch time and touch/click state to the
 * TouchInfo that onTouchEvent fills.
 */
public class AdItemView extends LinearLayout implements S8View, ClickStatusCallback {

    private ConditionalClickView actionButton;

    /**
     * Read when a click happens rather than at construction, so the value assigned after initViews
     * still reaches every listener.
     */
    private int adPosition;

    /**
     * Shared target for all three click paths; while null, clicks are dropped.
     */
    private AdWidgetClickListener clickListener;

    private String fallbackText = XorDecoder.decode(new byte[]{}, 53);

    private AdClickContextView iconView;

    private boolean isPortrait;

    /**
     * Screen-space and view-local coordinates of the most recent ACTION_UP, turned into ints for
     * AdClickInfo.create when the cell itself is clicked.
     */
    private float lastRawX;

    private float lastRawY;

    private float lastX;

    private float lastY;

    private String placeholderText = StringDecryptor.decryptString(new byte[]{}, 237);

    private String tagText = XorDecoder.decode(new byte[]{}, 188);

    private final TouchInfo touchInfo = new TouchInfo();

    private TextView titleView;

    /**
     * The chained constructor runs initViews while adPosition is still 0, which works only because
     * listeners read the field lazily.
     */
    public AdItemView(Context context, int i) {
        this(context, null);
        this.adPosition = i;
    }

    /**
     * Static accessors let the anonymous listeners in initViews read private state through an
     * explicit instance.
     */
    public static AdWidgetClickListener getClickListener(AdItemView adItemView) {
        return adItemView.clickListener;
    }

    public static int getAdPosition(AdItemView adItemView) {
        return adItemView.adPosition;
    }

    public static float getLastRawX(AdItemView adItemView) {
        return adItemView.lastRawX;
    }

    public static float getLastRawY(AdItemView adItemView) {
        return adItemView.lastRawY;
    }

    public static float getLastX(AdItemView adItemView) {
        return adItemView.lastX;
    }

    public static float getLastY(AdItemView adItemView) {
        return adItemView.lastY;
    }

    public static AdClickContextView getIconView(AdItemView adItemView) {
        return adItemView.iconView;
    }

    @Override
    public long getTouchTime() {
        return this.touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return this.touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return this.touchInfo.isTouch();
    }

    /**
     * Fields are written before super.onTouchEvent, which is where a click is triggered on
     * ACTION_UP, so the click handler reads this gesture's coordinates. ACTION_CANCEL stamps the
     * touch time without updating the end or last coordinates.
     */
    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
                this.lastRawX = motionEvent.getRawX();
                this.lastRawY = motionEvent.getRawY();
                this.touchInfo.setEndCoordinate(motionEvent.getX(), motionEvent.getY());
                this.touchInfo.setTouch(true, System.currentTimeMillis());
            } else if (action == MotionEvent.ACTION_CANCEL) {
                this.touchInfo.setTouch(true, System.currentTimeMillis());
            }
        } else {
            // ACTION_DOWN stores only the start point; the end point comes from ACTION_UP.
            this.touchInfo.setStartCoordinate(motionEvent.getX(), motionEvent.getY());
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setOnADWidgetItemClickListener(AdWidgetClickListener adWidgetClickListener) {
        this.clickListener = adWidgetClickListener;
    }

    public AdItemView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdItemView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        initViews(context);
    }

    private void initViews(Context context) {
        // An orientation value of 1 is treated as portrait and picks the larger icon and button
        // margin below.
        this.isPortrait = DensityUtils.getOrientation(context) == 1;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdItemView.getClickListener(AdItemView.this) != null) {
                    AdClickInfo adClickInfo = new AdClickInfo();
                    // If create or the chained setters throw, the assignment never happens and the
                    // listener still gets the plain AdClickInfo made above, without coordinates or
                    // position.
                    try {
                        adClickInfo = AdClickInfo.create((int) AdItemView.getLastRawX(AdItemView.this), (int) AdItemView.getLastRawY(AdItemView.this), (int) AdItemView.getLastX(AdItemView.this), (int) AdItemView.getLastY(AdItemView.this), false, ClickType.CLICK).setAdPosition(AdItemView.getAdPosition(AdItemView.this)).setJump(NativeManager.getInstance().
                                handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
                        // Runs after the assignment, so if it throws, the listener still receives
                        // the fully built info.
                        CommonUtil.attachViewInfo(view, adClickInfo);
                    } catch (Throwable ignored) {
                    }
                    AdItemView.getClickListener(AdItemView.this).onClick(view, adClickInfo);
                }
            }
        });
        // For example, in portrait the icon is dip2px(58.3) square, and in landscape dip2px(48.6).
        this.iconView = new AdClickContextView(context, DensityUtils.dip2px(context, 13.0f));
        this.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams layoutParams = this.isPortrait ? new LayoutParams(DensityUtils.dip2px(context, 58.3f), DensityUtils.dip2px(context, 58.3f)) : new LayoutParams(DensityUtils.dip2px(context, 48.6f), DensityUtils.dip2px(context, 48.6f));
        this.iconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo adClickInfo) {
                if (AdItemView.getClickListener(AdItemView.this) != null) {
                    // Unlike the button path, this passes adClickInfo on without a null check.
                    adClickInfo.setAdPosition(AdItemView.getAdPosition(AdItemView.this));
                    AdItemView.getClickListener(AdItemView.this).onClick(view, adClickInfo);
                }
            }
        });
        this.titleView = new TextView(context);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        // Caps the title at one line about five ems wide, ending with an ellipsis when longer.
        this.titleView.setMaxEms(5);
        this.titleView.setMaxLines(1);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 199)));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 6.0f);
        this.actionButton = new ConditionalClickView(context);
        this.actionButton.setBackground(ShapeDrawableFactory.createRoundRect(context, 12.0f, XorDecoder.decode(new byte[]{}, 252)));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and gravity 17 is Gravity.CENTER.
        this.actionButton.setTextSize(1, 13.0f);
        this.actionButton.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 95)));
        this.actionButton.setGravity(17);
        this.actionButton.setIncludeFontPadding(false);
        LayoutParams buttonParams = new LayoutParams(DensityUtils.dip2px(context, 67.0f), DensityUtils.dip2px(context, 24.0f));
        buttonParams.topMargin = DensityUtils.dip2px(context, 6.0f);
        // Portrait gets an 8dp gap above the 67x24dp button; landscape keeps 6dp.
        if (this.isPortrait) {
            buttonParams.topMargin = DensityUtils.dip2px(context, 8.0f);
        } else {
            buttonParams.topMargin = DensityUtils.dip2px(context, 6.0f);
        }
        this.actionButton.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo adClickInfo) {
                // Drops the click if the button reports null info, so the listener never sees a
                // null AdClickInfo from this path.
                if (AdItemView.getClickListener(AdItemView.this) != null && adClickInfo != null) {
                    adClickInfo.setAdPosition(AdItemView.getAdPosition(AdItemView.this));
                    AdItemView.getClickListener(AdItemView.this).onClick(view, adClickInfo);
                }
            }
        });
        // Adding in this order stacks icon, title, then button top to bottom in the vertical
        // layout.
        addView(this.iconView, layoutParams);
        addView(this.titleView, titleParams);
        addView(this.actionButton, buttonParams);
    }

    /**
     * A null config leaves the cell showing whatever it showed before, so recycled cells keep
     * stale content.
     */
    public void bindAd(final AdConfig adConfig) {
        if (adConfig != null) {
            String iconUrl = AdBackgroundUtils.getIconUrl(adConfig);
            String title = AdBackgroundUtils.getTitle(adConfig);
            String buttonText = AdDataUtils.getButtonText(getContext(), adConfig);
            Bitmap bitmap = null;
            // A non-empty URL ending in the decoded suffix goes to the async ImageLoader branch;
            // anything else, including an empty URL, goes to the disk cache.
            if (!(!TextUtils.isEmpty(iconUrl) && iconUrl.endsWith(StringDecryptor.decryptString(new byte[]{}, 72)))) {
                // A cache hit is shown directly; on a miss a bundled bitmap is shown and bitmap
                // stays null, so the later setImageBitmap is skipped.
                Bitmap cachedBitmap = DiskCache.getInstance().getBitmap(iconUrl);
                if (cachedBitmap != null) {
                    bitmap = cachedBitmap;
                } else {
                    this.iconView.setImageBitmap(DrawableUtil.getBitmap(getContext(), StringDecryptor.decryptString(new byte[]{}, 225)));
                }
                if (bitmap != null) {
                    this.iconView.setImageBitmap(bitmap);
                }
            } else {
                ImageLoader.getInstance().loadWith(iconUrl, new ImageLoadCallback() {
                    @Override // com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback
                    public void onFileLoaded(final String url, final byte[] bytes, final File file) {
                        // The loader callback may arrive off the UI thread, so the icon update is
                        // posted to this view's handler.
                        AdItemView.this.post(new SafeRunnable() {
                            @Override // com.vivo.mobilead.util.thread.SafeRunnable
                            public void safelyRun() {
                                // Hands raw bytes and the file to the icon view instead of a
                                // decoded Bitmap.
                                AdItemView.getIconView(AdItemView.this).setImageData(bytes, file);
                            }
                        });
                    }

                    @Override // com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback
                    public void onError(GalbeTecError error) {
                        AdItemView.this.post(new SafeRunnable() {
                            @Override // com.vivo.mobilead.util.thread.SafeRunnable
                            public void safelyRun() {
                                // A failed load falls back to a bundled bitmap chosen by a decoded
                                // name.
                                AdItemView.getIconView(AdItemView.this).setImageBitmap(DrawableUtil.getBitmap(AdItemView.this.getContext(), StringDecryptor.decryptString(new byte[]{}, 130)));
                            }
                        });
                    }
                });
            }
            // Texts are set right away in both branches, so an async icon can appear after the
            // title and button are already filled.
            this.titleView.setText(title);
            this.actionButton.setText(buttonText);
        }
    }
}
