/*
 * Lays out a popup as a vertical stack: a bold label with a logo on each side, then a shadowed,
 * rounded click container with a layered background and a close button pinned in its top-right
 * corner. The compact flag, fixed at construction, chooses the shorter container and a smaller
 * background inset. The constructor order is required, because the close button is added into the
 * container that buildContainer creates. updateLabel, updateCloseVisibility and reportEvent adjust
 * the built views afterwards, based on ad data passed in or stored in the public fields.
 */
package com.vivo.mobilead.unified.base.bigcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdViewConfig;
import com.vivo.mobilead.unified.base.error.ContextUtils;
import com.vivo.mobilead.unified.base.popup.ShadowFrameLayout;
import com.vivo.mobilead.unified.base.widget.WidgetClickView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.span.SpanStyleBuilder;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

/**
 * 弹窗广告布局，包括顶部文字、广告容器和关闭按钮
 */
public class AdPopupView extends LinearLayout {

    private ImageView closeButton;
    private TextView adLabel;
    /**
     * Chooses the container height (276.33 dp or 340 dp) and the bottom inset of the background
     * image.
     */
    public final boolean compact;
    /**
     * Nothing in this class assigns adSource or adItem, so reportEvent does nothing until a caller
     * sets adItem.
     */
    public String adSource;
    public AdConfig adItem;
    public AdWidgetClickListener adWidgetClickListener;
    public WidgetClickView container;

    public AdPopupView(Context context, boolean compact) {
        super(context);
        this.compact = compact;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Must stay between these two calls: buildContainer creates container, which
        // addCloseButton then adds the button into.
        buildLabel();
        buildContainer();
        addCloseButton();
    }

    // 创建分隔符
    public Drawable createSeparator() {
        // Makes a translucent black bar (alpha 0x15) 0.67 dp wide and 10 dp tall. Its bounds are
        // set to its own size so it can be drawn or used as a compound drawable without further
        // sizing.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setSize(DensityUtils.dip2px(getContext(), 0.67F), DensityUtils.dip2px(getContext(),
                10.0F));
        drawable.setColor(0x15000000);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    private void buildLabel() {
        adLabel = new TextView(getContext());
        adLabel.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        adLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        adLabel.setIncludeFontPadding(false);
        // 设置两侧Drawable
        Drawable logo = new BitmapDrawable(getResources(), ImageUtils.loadBitmap(getContext(),
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 110)));
        int drawableSize = DensityUtils.dip2px(getContext(), 13.33f);
        logo.setBounds(0, 0, drawableSize, drawableSize);
        adLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        adLabel.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 3.0f));
        adLabel.setCompoundDrawables(logo, null, logo, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        adLabel.setLayoutParams(layoutParams);
        addView(adLabel);
    }

    public void onShown() {
    }

    public void release() {
    }

    private void addCloseButton() {
        closeButton = new ImageView(getContext());
        Bitmap bitmap = ImageUtils.loadBitmap(getContext(), StringDecoder2.decodeAndDecrypt(
                new byte[]{}, 66));
        closeButton.setImageBitmap(bitmap);
        int size = DensityUtils.dip2px(getContext(), 18);
        // RelativeLayout rules pin the button 16.33 dp in from the container's top and right
        // edges.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 16.33F);
        layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 16.33F);
        container.addView(closeButton, layoutParams);
    }

    public void setOnCloseClick(OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    public void setOnAdWidgetClickListener(AdWidgetClickListener adWidgetClickListener) {
        this.adWidgetClickListener = adWidgetClickListener;
    }

    /**
     * Chooses one of three texts: shortAd takes priority, and otherwise hasLink picks between the
     * other two. A single span over the whole text applies bold, the fill color and a 1.33 dp
     * outline in a second color.
     */
    public void updateLabel(boolean shortAd, boolean hasLink) {
        if (adLabel != null) {
            // 字体
            int text = ColorUtils2.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 217));
            // 描边
            int stroke = ColorUtils2.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 74));
            // 描边宽度
            int line = DensityUtils.dip2px(getContext(), 1.33F);
            SpannableString hint;
            if (shortAd) {
                hint = new SpannableString(StringDecoder.decode(new byte[]{}, 86));
            } else {
                if (hasLink) {
                    hint = new SpannableString(StringDecoder.decode(new byte[]{}, 234));
                } else {
                    hint = new SpannableString(StringDecoder.decode(new byte[]{}, 220));
                }
            }
            // 描边
            hint.setSpan(new SpanStyleBuilder().setBold(true).setTextColor(text).setStroke(5, 0, line, stroke),
                    0, hint.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            adLabel.setText(hint);
        }
    }

    /**
     * Works only when adItem is set and is an app ad. It opens an AdDialog on the activity behind
     * this view's context and shows the tab chosen by event.
     */
    public void reportEvent(int event) {
        if (adItem != null && AdTypeUtils.isAppAd(adItem)) {
            AdDialog dialog = new AdDialog(ContextUtils.getActivityContext(getContext()), adItem, this.adSource);
            dialog.showTab(event);
        }
    }

    /**
     * Leaves visibility unchanged when the ad or its policy is null, when there is no view config,
     * or when its mode is not accepted. In every other case the flag alone decides between VISIBLE
     * and GONE.
     */
    public void updateCloseVisibility(AdConfig ad, String source) {
        // 为空则 return
        if (ad == null || ad.getPolicy() == null) {
            return;
        }
        // 按配置设置关闭按钮是否可见
        AdViewConfig adViewConfig = ad.getPolicyConfig();
        if(adViewConfig != null && adViewConfig.isModeAccepted()) {
            closeButton.setVisibility(adViewConfig.isFlagSet() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds two layers: a top-to-bottom gradient and a bitmap at alpha 178 of 255 (about 70%).
     * The bitmap layer is inset from the bottom by 124.33 dp when compact and 188 dp otherwise,
     * leaving that bottom strip to the gradient.
     */
    public LayerDrawable createBackground() {
        // 上下渐变背景
        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{}
        );
        Bitmap backgroundBitmap = ImageUtils.loadBitmap(getContext(), StringDecoder2.decodeAndDecrypt(
                new byte[]{}, 209));
        Drawable background = new BitmapDrawable(getResources(), backgroundBitmap);
        background.setAlpha(178);
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        // 绘制上下渐变背景和背景
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradient, background});
        layerDrawable.setLayerInset(1, 0, 0, 0, DensityUtils.dip2px(getContext(),
                compact ? 124.33F : 188.0F));
        return layerDrawable;
    }

    private void buildContainer() {
        LayerDrawable background = createBackground();
        // The container and its shadow share the 15 dp corner radius, so the shadow follows the
        // card's outline.
        int cornerRadius = getContainerRadius();
        int shadowRadius = DensityUtils.dip2px(getContext(), 10);
        // 影子背景
        ShadowFrameLayout shadowLayout = new ShadowFrameLayout(getContext());
        shadowLayout.setCornerRadius(cornerRadius);
        shadowLayout.setShadowRadius(shadowRadius);
        int sColor = ColorUtils2.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 165));
        shadowLayout.setShadowColor(sColor);
        shadowLayout.setShadowOffset(0, 0);
        // 广告容器
        container = new WidgetClickView(getContext());
        container.setRadius(cornerRadius);
        container.setBackground(background);
        int containerWidth = getContainerWidth();
        int containerHeight = getContainerHeight();
        // The container has a fixed width of 330 dp and a height chosen by compact.
        shadowLayout.addView(container, containerWidth, containerHeight);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Subtracting the 10 dp shadow radius from the 11 dp gap pulls the shadow frame up toward
        // the label. For example, where those convert to 22 px and 20 px, the margin is 2 px.
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 11.0F) - shadowRadius;
        addView(shadowLayout, layoutParams);
    }

    public JSONObject getBtnCompntInfo() {
        return null;
    }

    public void onStateChanged(int state, boolean progress) {
    }

    public int getContainerHeight() {
        return DensityUtils.dip2px(getContext(), compact ? 276.33F : 340.0F);
    }

    public int getContainerRadius() {
        return DensityUtils.dip2px(getContext(), 15.0f);
    }

    public int getContainerWidth() {
        return DensityUtils.dip2px(getContext(), 330.0f);
    }

}
