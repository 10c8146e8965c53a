/*
 * Builds an ad card as a vertical column holding the media, the ad tag, an app title row for app
 * ads, an action button and an optional extra row. That column is then wrapped in one of two
 * animated containers chosen by layoutType: a ProgressRevealView for 52 and a SwingFrameView for
 * any other value. bindAdData builds everything and then starts the image load. onImageLoaded
 * fills the cover, places a blurred copy behind the media and reports the material ready. The
 * wrapper's animation end sets animationDone, and onAdFinish only reaches the base class once that
 * flag is set, either through that end callback or because setAnimationEnable(false) turned
 * animation off.
 */
package com.vivo.mobilead.unified.base.material.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdTagView;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.touch.AdLayoutUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vivo.mobilead.unified.base.view.material.BaseMaterialView;
import com.vivo.mobilead.unified.base.view.ActionButton;
import com.vivo.mobilead.unified.base.widget.NativeTouchView;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class MaterialCardView extends BaseMaterialView {


  /**
   * Animated wrapper created in bindAdData. It is null before then, so setAnimationEnable called
   * before binding only changes the flag.
   */
  private AnimatedAdView contentView;
  /**
   * Assigned by the two-argument constructor after the chained constructors return, and read later
   * by bindAdData. The value 52 selects the progress reveal wrapper; any other value selects the
   * swing frames.
   */
  private int layoutType;
  /**
   * Created only for image material. It stays null for video, so onImageLoaded skips setting the
   * cover in that case.
   */
  private ImageView coverView;
  /**
   * Gate checked by onAdFinish. It becomes true when the wrapper's animation ends or when
   * animation is disabled, and false when animation is enabled again.
   */
  private boolean animationDone;


  public MaterialCardView(@NonNull Context context, int layoutType) {
    this(context, null);
    this.layoutType = layoutType;
  }

  public MaterialCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MaterialCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * With a usable bitmap, the method shows it in the cover and in blurView if present, then
   * shrinks a copy to a third of the media box and blurs it. Both blur success and blur failure
   * report the material ready with true. Without a usable bitmap, readiness is true only for
   * material type 4, the video case, which does not depend on this image.
   */
  @Override
  public void onImageLoaded(String imageUrl, Bitmap bitmap) {
    if (bitmap != null && !bitmap.isRecycled()) {
      if (coverView != null) {
        coverView.setImageBitmap(bitmap);
        if (blurView != null) {
          blurView.setImageBitmap(bitmap);
        }
      }

      // 模糊底图处理
      int reqWidth = getMaterialContainerWidth() / 3;
      int reqHeight = getMaterialContainerHeight() / 3;
      float radius = 3.0f;
      Bitmap blurBmp = BlurUtils.scaleBitmap(bitmap, reqWidth, reqHeight);
      BlurUtils.blur(blurBmp, radius, 50, new BlurUtils.BlurCallback() {
        @Override
        public void onSuccess(Bitmap bmp) {
          if (mediaContainer != null) {
            ImageView blurImage = new ImageView(getContext());
            blurImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            blurImage.setImageBitmap(bmp);
            // Index 0 puts the blurred image beneath the cover or video already in the container,
            // so it shows only around or behind them.
            mediaContainer.addView(blurImage, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
          }
          onMaterialReady(true);
        }

        @Override
        public void onFailed() {
          onMaterialReady(true);
        }
      });
    } else {
      boolean isVideo = AdDataUtils.getMaterialType(adConfig) == 4;
      onMaterialReady(isVideo);
    }
  }

  @Override
  public void bindAdData(AdConfig adConfig, AdParams adParams) {
    // Must run first, because createContentLayout reads the adConfig and adParams stored by the
    // base class.
    super.bindAdData(adConfig, adParams);
    // With no params, an empty source suffix is passed on instead of null.
    String sourceAppend = adParams != null ? adParams.getSourceAppend() : "";
    setBackgroundColor(AdBackgroundUtils.getBackgroundColor(adConfig));// 设置背景色
    if (AdTypeUtils.isAppAd(adConfig)) {
      addAppInfoView(container, adConfig, sourceAppend);
    }
    // 创建素材布局
    LinearLayout materialLayout = createContentLayout();
    // The material layout sits inside the reveal wrapper with 32.67 dp side padding and 48 dp top
    // and bottom padding. Both are multiplied by density before the dip conversion.
    if (layoutType == 52) {
      materialLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 47)));
      contentView = new ProgressRevealView(getContext());
      int padding = DensityUtils.dip2px(getContext(), 32.67f * density);
      int padding2 = DensityUtils.dip2px(getContext(), 48f * density);
      contentView.setPadding(padding, padding2, padding, padding2);
      contentView.addView(materialLayout);
    } else {
      // The swing wrapper receives density as its scale factor and puts the layout inside its
      // right frame through addContent.
      contentView = new SwingFrameView(getContext(), density);
      materialLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 103)));
      contentView.addContent(materialLayout);
    }
    setPadding(0, 0, 0, 0);
    // The wrapper's animation end is what makes onAdFinish pass. onAdFinish is called again right
    // after the flag is set, so a finish that was held back is not lost.
    contentView.setAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        animationDone = true;
        MaterialCardView.this.onAdFinish();
      }
    });
    container.addView(contentView);
    // Started last, so that when onImageLoaded runs, coverView and mediaContainer already exist.
    loadImage(AdDataUtils.getImageUrl(adConfig));
  }

  @Override
  public GradientDrawable createBackground(float[] cornerRadius) {
    GradientDrawable bg = super.createBackground(cornerRadius);
    bg.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 194)));
    return bg;
  }

  /**
   * Lays out the column at the media box width. Besides returning it, the method assigns the
   * shared mediaContainer, videoView or coverView, and actionButton, which other methods use
   * later.
   */
  private LinearLayout createContentLayout() {

    int padding = DensityUtils.dip2px(getContext(), 12f * density);

    LinearLayout layout = new LinearLayout(getContext());
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getMaterialContainerWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    layout.setLayoutParams(lp);
    layout.setOrientation(LinearLayout.VERTICAL);

    int adStyle = AdDataUtils.getMaterialType(adConfig);
    // The shared play state is reset to 0 each time a new media view is built.
    playState = 0;
    // Material type 4 is handled as video and every other type as an image.
    if (adStyle == 4) {// 视频广告
      mediaContainer = createVideoContainer();
      videoView = createVideoView();
      Boolean audioFocus = adParams != null ? adParams.getAudioFocus() : null;
      String sourceAppend = adParams != null ? adParams.getSourceAppend() : "";
      videoView.bindData(adConfig, sourceAppend, StringDecoder2.decodeAndDecrypt(new byte[]{}, 0), audioFocus);
      mediaContainer.addView(videoView, new LinearLayout.LayoutParams(videoView.getLayoutParams()));
      mediaContainer.setOnADWidgetClickListener(adWidgetClickListener);
      // For video, the video view itself is registered as the material view. For images, the whole
      // container is registered instead.
      registerMaterialView(videoView, adConfig);
    } else {// 图片广告
      mediaContainer = createImageContainer();
      coverView = createImageView();
      mediaContainer.addView(coverView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      mediaContainer.setOnADWidgetClickListener(adWidgetClickListener);
      registerMaterialView(mediaContainer, adConfig);
    }
    // 图片、视频容器
    layout.addView(mediaContainer, new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
    // 不喜欢按钮
    initDislike(adConfig);
    RelativeLayout.LayoutParams dislikeLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    dislikeLp.topMargin = padding;
    // The dislike view sits at the top left of the media, inset by 12 dp multiplied by density.
    dislikeLp.leftMargin = padding;
    mediaContainer.addView(createDislikeView(adConfig, adParams), dislikeLp);
    // 关闭按钮
    int size = DensityUtils.dp2px(getContext(), 24f * density);
    RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(size, size);
    closeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    closeLp.setMargins(0, padding, padding, 0);
    RelativeLayout closeButton = createCloseButton();
    mediaContainer.addView(closeButton, closeLp);
    TextView tag = createAdTextView(2, adConfig);
    LinearLayout.LayoutParams tagLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    tagLp.setMargins(padding, padding, padding, 0);
    layout.addView(tag, tagLp);
    // 行动标题
    if (AdTypeUtils.isAppAd(adConfig)) {
      LinearLayout titleLayout = createTitleRow();
      LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 24f * density));
      llp.topMargin = padding;
      llp.leftMargin = padding;
      llp.rightMargin = padding;
      layout.addView(titleLayout, llp);
    }
    // 底部按钮
    actionButton = new ActionButton(getContext());
    actionButton.initStyle();
    actionButton.setText(adConfig);
    actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * density);
    actionButton.setOnAWClickListener(adWidgetClickListener);
    int buttonWidth = DensityUtils.dip2px(getContext(), 244f * density);
    int buttonHeight = DensityUtils.dip2px(getContext(), 48f * density);
    actionButton.setWidth(buttonWidth);
    actionButton.setHeight(buttonHeight);
    LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
    buttonLp.topMargin = DensityUtils.dip2px(getContext(), 28.67f * density);
    buttonLp.gravity = Gravity.CENTER_HORIZONTAL;
    layout.addView(actionButton, buttonLp);
    // 额外广告行
    if (AdLayoutUtils.hasExtraView(adContext, layout, adConfig)) {
      LinearLayout.LayoutParams extraParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 20.67f * density));
      extraParams.topMargin = DensityUtils.dip2px(getContext(), 8f * density);
      extraParams.gravity = Gravity.CENTER_HORIZONTAL;
      extraView = AdLayoutUtils.addExtraView(adContext, layout, extraParams, adConfig, (int) (12f * density), extraView, adWidgetClickListener);
    } else {
      // With no extra row, the bottom margin goes on the button instead, so the card still ends
      // with 28 dp of space below it.
      buttonLp.bottomMargin = DensityUtils.dip2px(getContext(), 28f * density);
    }
    AdReportUtils.bindButtonText(adContext, 5, adConfig, actionButton);
    return layout;
  }

  /**
   * Also stores the view in the shared closeButton field. Clicks are forwarded to clickListener.
   */
  private RelativeLayout createCloseButton() {
    int size = DensityUtils.dip2px(getContext(), 8f * density);
    closeButton = new RelativeLayout(getContext());
    closeButton.setContentDescription(StringDecoder.decode(new byte[]{}, 44));
    ImageView closeIcon = new ImageView(getContext());
    closeIcon.setImageDrawable(ImageUtils.loadDrawable(getContext(), StringDecoder.decode(new byte[]{}, 51)));
    RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(size, size);
    clp.addRule(RelativeLayout.CENTER_IN_PARENT);
    closeButton.addView(closeIcon, clp);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clickListener.onClick(v);
      }
    });
    // All eight radii, an x and a y value for each corner, are 12 dp. On the 24 dp square this
    // produces a circle.
    float radiusS = DensityUtils.dip2px(getContext(), 12f * density);
    float[] cornerRadiusS = {radiusS, radiusS, radiusS, radiusS, radiusS, radiusS, radiusS, radiusS};
    GradientDrawable shape = new GradientDrawable();
    shape.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 201)));
    shape.setCornerRadii(cornerRadiusS);
    closeButton.setBackground(shape);
    return closeButton;
  }


  /**
   * Builds a 24 dp icon that forwards clicks to the ad widget listener, loaded from the config's
   * icon URL, followed by one line of text truncated with an ellipsis, 8 dp to the right of the
   * icon.
   */
  private LinearLayout createTitleRow() {
    int size = DensityUtils.dip2px(getContext(), 24f * density);
    LinearLayout layout = new LinearLayout(getContext());
    NativeTouchView iconIv = new NativeTouchView(getContext(), DensityUtils.dip2px(getContext(), 4f * density));
    iconIv.setOnADWidgetClickListener(adWidgetClickListener);
    layout.addView(iconIv, size, size);
    loadIcon(iconIv, AdBackgroundUtils.getIconUrl(adConfig));
    TextView titleText = new TextView(getContext());
    titleText.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 73)));
    titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * density);
    titleText.setMaxLines(1);
    titleText.setEllipsize(TextUtils.TruncateAt.END);
    titleText.setIncludeFontPadding(false);
    titleText.setText(AdBackgroundUtils.getTitle(adConfig));
    titleText.setText(adConfig.getPackageName());
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    titleParams.leftMargin = DensityUtils.dip2px(getContext(), 8f * density);
    titleParams.gravity = Gravity.CENTER_VERTICAL;
    layout.addView(titleText, titleParams);
    return layout;
  }


  @Override
  public int[] getMinSize() {
    return new int[]{240, 377};
  }

  @Override
  public int getMaterialContainerWidth() {
    return DensityUtils.dip2px(getContext(), 268f * density);
  }

  @Override
  public int getMaterialContainerHeight() {
    return DensityUtils.dip2px(getContext(), 214.33f * density);
  }

  @Override
  public void onAdFinish() {
    if (!animationDone) {
      return;
    }
    super.onAdFinish();
  }

  @Override
  public AdTagView createTagView(Context context) {
    AdTagView act = new AdTagView(context);
    int paddingH = DensityUtils.dip2px(getContext(), 4);
    int paddingV = DensityUtils.dip2px(getContext(), 2);
    act.setPadding(paddingH, paddingV, paddingH, paddingV);
    act.setTextStyle(10, Color.WHITE);
    return act;
  }

  /**
   * Disabling sets animationDone at once, so onAdFinish passes without waiting; the wrapper
   * meanwhile jumps to its end state. Enabling clears the flag, so finishing waits for the
   * animation end.
   */
  public void setAnimationEnable(boolean enable) {
    if (contentView != null) {
      contentView.setAnimationEnable(enable);
    }
    animationDone = !enable;
  }


}
