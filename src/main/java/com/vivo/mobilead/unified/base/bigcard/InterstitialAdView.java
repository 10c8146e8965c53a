/*
 * Builds and runs an interstitial ad card. The constructor lays out, inside the inherited
 * container, a title, icon, description, app-info row, gradient action button with two animated
 * hint images, an ad label and a footer text, then starts the hint animations. Layout depends on
 * the inherited compact flag: when it is set the icon sits at the left with text beside it, and
 * otherwise everything is centered. updateCloseVisibility later fills the views from an AdConfig,
 * loads the icon asynchronously and installs click listeners that tag a click area before
 * forwarding to the inherited adWidgetClickListener. Window focus starts and stops the animators,
 * and release tears them down.
 */
package com.vivo.mobilead.unified.base.bigcard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDisplayConfig;
import com.vivo.ad.model.AdItemInfo;
import com.vivo.ad.model.AdViewConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.NativeClickView2;
import com.vivo.mobilead.unified.interstitial.view.InterstitialContainer;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.AdLabelUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

/**
 * Relies on members not declared here (container, compact, adItem, adSource,
 * adWidgetClickListener, reportEvent, updateLabel), so their meaning comes from AdPopupView.
 */
public class InterstitialAdView extends AdPopupView {
   private TextView titleText;
   /**
    * Footer text placed 42dp below the action button. It does nothing on tap until setOnCloseClick
    * gives it a listener.
    */
   private TextView closeButton2;
   private NativeClickView2 actionButton;
   /**
    * Icon image filled asynchronously by updateCloseVisibility with either a bitmap or GIF data.
    * The description and the action button anchor on its id.
    */
   private AdIconView iconView;
   private TextView descriptionText;
   private TextView appNameText;
   private TextView sizeText;
   private TextView versionText;
   private TextView permissionText;
   private TextView privacyText;
   private TextView policyText;
   private TextView adLabelText;
   /**
    * Hint image inside the action button's top-right area. fadeAnimator fades it out while scaling
    * it up.
    */
   private ImageView arrowIcon;
   /**
    * Overlay image anchored to the arrow. pulseAnimator scales and shifts it back and forth.
    */
   private ImageView pulseIcon;
   /**
    * Null until startAnimations builds it. release cancels it and sets it back to null, and a
    * later startAnimations then builds a fresh one.
    */
   private ValueAnimator pulseAnimator;
   private ValueAnimator fadeAnimator;

   /**
    * isVertical is passed straight to the superclass. The views are built and both animators
    * started during construction, before any ad data has been applied.
    */
   public InterstitialAdView(Context context, boolean isVertical) {
      super(context, isVertical);
      this.setOrientation(LinearLayout.VERTICAL);
      this.setGravity(Gravity.CENTER);
      this.initViews();
   }

   /**
    * The call order matters because later RelativeLayout rules use ids of views added earlier. The
    * description needs the icon, the info row needs the description, the label and footer need the
    * action button, and the animator listeners need both hint images to exist.
    */
   private void initViews() {
      this.titleText = new TextView(this.getContext());
      this.titleText.setId(IdGenerator.generateId());
      this.titleText.setIncludeFontPadding(false);
      // Style 1 is Typeface.BOLD on the default family.
      this.titleText.setTypeface((Typeface)null, 1);
      this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
      // This is only the initial title color. setCommonActionText replaces it, and onStateChanged
      // keeps whatever color was last set outside its highlighted range.
      this.titleText.setTextColor(ColorUtils2.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 3)));
      this.titleText.setGravity(Gravity.CENTER);
      // Width wraps the text but height is fixed at 21dp, so the title line keeps the same height
      // whatever text it shows later.
      RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(this.getContext(), 21.0F));
      titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      titleParams.topMargin = DensityUtils.dip2px(this.getContext(), 24.0F);
      this.container.addView(this.titleText, titleParams);
      this.addIcon();
      this.addDescription();
      this.addInfoRow();
      this.addActionArea((RelativeLayout)this.container);
      this.addAdLabel(this.container);
      this.addFooterText();
      this.startAnimations();
   }

   /**
    * Places a 60dp icon 68.67dp below the container top. Compact mode pins it 46.67dp from the
    * left so text can sit to its right; otherwise it is centered horizontally.
    */
   private void addIcon() {
      int iconSize = DensityUtils.dip2px(this.getContext(), 60.0F);
      this.iconView = new AdIconView(this.getContext(), DensityUtils.dip2px(this.getContext(), 12.0F));
      this.iconView.setId(IdGenerator.generateId());
      // Clearing the listener and clickability means the icon does not consume taps, so they reach
      // its parent.
      this.iconView.setOnClickListener((View.OnClickListener)null);
      this.iconView.setClickable(false);
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
      iconParams.topMargin = DensityUtils.dip2px(this.getContext(), 68.67F);
      if (this.compact) {
         iconParams.leftMargin = DensityUtils.dip2px(this.getContext(), 46.67F);
      } else {
         iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      }

      this.container.addView(this.iconView, iconParams);
   }

   /**
    * Must run after addIcon, since both placement branches reference iconView's id.
    */
   private void addDescription() {
      this.descriptionText = new TextView(this.getContext());
      this.descriptionText.setId(IdGenerator.generateId());
      this.descriptionText.setIncludeFontPadding(false);
      this.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0F);
      this.descriptionText.setTextColor(-13421773);
      this.descriptionText.setSingleLine(true);
      // In compact mode the text shares the width with the icon, so it is limited to 8 ems instead
      // of 11. Longer titles stay on one line and end with an ellipsis.
      this.descriptionText.setMaxEms(this.compact ? 8 : 11);
      this.descriptionText.setEllipsize(TextUtils.TruncateAt.END);
      RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      // Compact places the text to the right of the icon, top-aligned and 8dp away. Otherwise it
      // is centered 16dp below the icon.
      if (this.compact) {
         descParams.addRule(RelativeLayout.ALIGN_TOP, this.iconView.getId());
         descParams.addRule(RelativeLayout.RIGHT_OF, this.iconView.getId());
         descParams.leftMargin = DensityUtils.dip2px(this.getContext(), 8.0F);
      } else {
         descParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         descParams.addRule(RelativeLayout.BELOW, this.iconView.getId());
         descParams.topMargin = DensityUtils.dip2px(this.getContext(), 16.0F);
      }

      this.container.addView(this.descriptionText, descParams);
   }

   /**
    * Builds six small texts: app name, size, version and three tappable links. Only the
    * permission, privacy and policy texts get their text here; the first three are filled by
    * updateCloseVisibility. The same views are arranged in two rows or one row depending on
    * compact.
    */
   private void addInfoRow() {
      this.appNameText = new TextView(this.getContext());
      this.appNameText.setId(IdGenerator.generateId());
      this.appNameText.setIncludeFontPadding(false);
      this.appNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.appNameText.setTextColor(1493172224);
      this.appNameText.setSingleLine(true);
      this.appNameText.setMaxEms(5);
      this.appNameText.setEllipsize(TextUtils.TruncateAt.END);
      // Each item except the last in its row gets the drawable from createSeparator on its right,
      // 4dp from the text, so neighbouring items appear divided.
      this.appNameText.setCompoundDrawables(null, null, this.createSeparator(), null);
      this.appNameText.setCompoundDrawablePadding(DensityUtils.dip2px(this.getContext(), 4.0F));
      this.sizeText = new TextView(this.getContext());
      this.sizeText.setId(IdGenerator.generateId());
      this.sizeText.setIncludeFontPadding(false);
      this.sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.sizeText.setTextColor(1493172224);
      this.sizeText.setMaxLines(1);
      this.sizeText.setGravity(Gravity.CENTER);
      this.sizeText.setMaxEms(4);
      // Ellipsizes in the middle rather than at the end, so both ends of the size text stay
      // visible beyond 4 ems.
      this.sizeText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
      this.sizeText.setCompoundDrawables(null, null, this.createSeparator(), null);
      this.sizeText.setCompoundDrawablePadding(DensityUtils.dip2px(this.getContext(), 4.0F));
      this.versionText = new TextView(this.getContext());
      this.versionText.setId(IdGenerator.generateId());
      this.versionText.setIncludeFontPadding(false);
      this.versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.versionText.setTextColor(1493172224);
      this.versionText.setSingleLine(true);
      this.versionText.setMaxEms(4);
      this.versionText.setEllipsize(TextUtils.TruncateAt.END);
      // In compact mode the version ends the first row, so it gets a trailing separator only in
      // the single-row layout.
      if (!this.compact) {
         this.versionText.setCompoundDrawables(null, null, this.createSeparator(), null);
         this.versionText.setCompoundDrawablePadding(DensityUtils.dip2px(this.getContext(), 4.0F));
      }

      this.permissionText = new TextView(this.getContext());
      this.permissionText.setId(IdGenerator.generateId());
      this.permissionText.setIncludeFontPadding(false);
      this.permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.permissionText.setTextColor(1493172224);
      this.permissionText.setText(StringDecoder.decode(new byte[]{}, 44));
      this.permissionText.setCompoundDrawables(null, null, this.createSeparator(), null);
      this.permissionText.setCompoundDrawablePadding(DensityUtils.dip2px(this.getContext(), 4.0F));
      // Permission, privacy and policy share one pattern. Each reports an info click with the
      // adItem and adSource last stored by updateCloseVisibility, then calls reportEvent with its
      // own index: 0, 1 or 2.
      this.permissionText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            AdActionUtils.reportInfoClick(InterstitialAdView.this.adItem, InterstitialAdView.this.adSource);
            InterstitialAdView.this.reportEvent(0);
         }
      });
      this.privacyText = new TextView(this.getContext());
      this.privacyText.setId(IdGenerator.generateId());
      this.privacyText.setIncludeFontPadding(false);
      this.privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.privacyText.setTextColor(1493172224);
      this.privacyText.setText(StringDecoder.decode(new byte[]{}, 16));
      this.privacyText.setCompoundDrawables(null, null, this.createSeparator(), null);
      this.privacyText.setCompoundDrawablePadding(DensityUtils.dip2px(this.getContext(), 4.0F));
      this.privacyText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            AdActionUtils.reportInfoClick(InterstitialAdView.this.adItem, InterstitialAdView.this.adSource);
            InterstitialAdView.this.reportEvent(1);
         }
      });
      // No id is generated here because no layout rule refers to policyText; it is always the last
      // item in its row.
      this.policyText = new TextView(this.getContext());
      this.policyText.setIncludeFontPadding(false);
      this.policyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.policyText.setTextColor(1493172224);
      this.policyText.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 31));
      this.policyText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            AdActionUtils.reportInfoClick(InterstitialAdView.this.adItem, InterstitialAdView.this.adSource);
            InterstitialAdView.this.reportEvent(2);
         }
      });
      // Compact mode uses two rows anchored under the description. App name, size and version form
      // the first row, and permission, privacy and policy form the second, 4dp lower. Each item
      // sits 4dp to the right of its predecessor and top-aligned with an earlier item in the same
      // row.
      if (this.compact) {
         RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         appNameParams.addRule(RelativeLayout.ALIGN_LEFT, this.descriptionText.getId());
         appNameParams.addRule(RelativeLayout.BELOW, this.descriptionText.getId());
         appNameParams.topMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         this.container.addView(this.appNameText, appNameParams);
         RelativeLayout.LayoutParams sizeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         sizeParams.addRule(RelativeLayout.ALIGN_TOP, this.appNameText.getId());
         sizeParams.addRule(RelativeLayout.RIGHT_OF, this.appNameText.getId());
         sizeParams.leftMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         this.container.addView(this.sizeText, sizeParams);
         RelativeLayout.LayoutParams versionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         versionParams.addRule(RelativeLayout.ALIGN_TOP, this.appNameText.getId());
         versionParams.addRule(RelativeLayout.RIGHT_OF, this.sizeText.getId());
         versionParams.leftMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         this.container.addView(this.versionText, versionParams);
         RelativeLayout.LayoutParams permissionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         permissionParams.addRule(RelativeLayout.ALIGN_LEFT, this.appNameText.getId());
         permissionParams.addRule(RelativeLayout.BELOW, this.appNameText.getId());
         permissionParams.topMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         this.container.addView(this.permissionText, permissionParams);
         RelativeLayout.LayoutParams privacyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         privacyParams.addRule(RelativeLayout.RIGHT_OF, this.permissionText.getId());
         privacyParams.addRule(RelativeLayout.ALIGN_TOP, this.permissionText.getId());
         privacyParams.leftMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         this.container.addView(this.privacyText, privacyParams);
         RelativeLayout.LayoutParams policyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         policyParams.addRule(RelativeLayout.RIGHT_OF, this.privacyText.getId());
         policyParams.addRule(RelativeLayout.ALIGN_TOP, this.privacyText.getId());
         policyParams.leftMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         this.container.addView(this.policyText, policyParams);
      } else {
         // Non-compact mode puts all six items in one horizontal LinearLayout centered 8dp below
         // the description. itemParams is shared, so every item after the first gets the same 4dp
         // left margin.
         LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         itemParams.leftMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
         LinearLayout linearLayout = new LinearLayout(this.getContext());
         linearLayout.setOrientation(LinearLayout.HORIZONTAL);
         linearLayout.addView(this.appNameText);
         linearLayout.addView(this.sizeText, itemParams);
         linearLayout.addView(this.versionText, itemParams);
         linearLayout.addView(this.permissionText, itemParams);
         linearLayout.addView(this.privacyText, itemParams);
         linearLayout.addView(this.policyText, itemParams);
         RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         infoLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         infoLayoutParams.addRule(RelativeLayout.BELOW, this.descriptionText.getId());
         infoLayoutParams.topMargin = DensityUtils.dip2px(this.getContext(), 8.0F);
         this.container.addView(linearLayout, infoLayoutParams);
      }

   }

   /**
    * Takes the container as a RelativeLayout because placement uses RelativeLayout rules. The
    * button is centered below the icon with a gap of 21.33dp in compact mode and 80dp otherwise,
    * and is 240dp or 206.67dp wide.
    */
   private void addActionArea(RelativeLayout container) {
      int backWidth = DensityUtils.dip2px(this.getContext(), this.compact ? 240.0F : 206.67F);
      int backHeight = DensityUtils.dip2px(this.getContext(), 46.0F);
      // Two-color left-to-right gradient. A corner radius of half the height rounds the ends
      // fully: 46dp tall gives a 23dp radius.
      GradientDrawable actionBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-26288, -39859});
      actionBackground.setCornerRadius((float)backHeight / 2.0F);
      this.actionButton = new NativeClickView2(this.getContext());
      this.actionButton.setId(IdGenerator.generateId());
      this.actionButton.setIncludeFontPadding(false);
      this.actionButton.setBackground(actionBackground);
      this.actionButton.setTypeface(Typeface.MONOSPACE);
      this.actionButton.setTextColor(-1);
      // 1 here is COMPLEX_UNIT_DIP, and gravity 17 on the next line but one is Gravity.CENTER.
      this.actionButton.setTextSize(1, 18.0F);
      this.actionButton.setGravity(17);
      this.actionButton.setText(StringDecoder.decode(new byte[]{}, 118));
      // The tag value 2 is attached for code that reads the button's tag; nothing in this class
      // reads it.
      this.actionButton.setTag(2);
      RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(backWidth, backHeight);
      actionParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      actionParams.addRule(RelativeLayout.BELOW, this.iconView.getId());
      actionParams.topMargin = DensityUtils.dip2px(this.getContext(), this.compact ? 21.33F : 80.0F);
      container.addView(this.actionButton, actionParams);
      this.arrowIcon = new ImageView(this.getContext());
      this.arrowIcon.setId(IdGenerator.generateId());
      // Places a 22dp bitmap inside the button's top-right corner, 18dp in from its right edge and
      // 12dp down from its top. It must be added before the pulse image, which aligns to its id.
      this.arrowIcon.setImageBitmap(ImageUtils.loadBitmap(this.getContext(), StringDecoder.decode(new byte[]{}, 247)));
      int arrowSize = DensityUtils.dip2px(this.getContext(), 22.0F);
      RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
      arrowParams.addRule(RelativeLayout.ALIGN_RIGHT, this.actionButton.getId());
      arrowParams.rightMargin = DensityUtils.dip2px(this.getContext(), 18.0F);
      arrowParams.addRule(RelativeLayout.ALIGN_TOP, this.actionButton.getId());
      arrowParams.topMargin = DensityUtils.dip2px(this.getContext(), 12.0F);
      container.addView(this.arrowIcon, arrowParams);
      this.pulseIcon = new ImageView(this.getContext());
      this.pulseIcon.setImageBitmap(ImageUtils.loadBitmap(this.getContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 217)));
      // A 56 by 48dp image anchored 4dp right of and 4dp below the arrow's top-left corner. Added
      // after the button and arrow, so it draws over both.
      RelativeLayout.LayoutParams pulseParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(this.getContext(), 56.0F), DensityUtils.dip2px(this.getContext(), 48.0F));
      pulseParams.addRule(RelativeLayout.ALIGN_LEFT, this.arrowIcon.getId());
      pulseParams.leftMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
      pulseParams.addRule(RelativeLayout.ALIGN_TOP, this.arrowIcon.getId());
      pulseParams.topMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
      this.pulseIcon.setLayoutParams(pulseParams);
      container.addView(this.pulseIcon, pulseParams);
   }

   /**
    * Ad label text centered 8dp below the action button. updateCloseVisibility later decides
    * whether it is visible.
    */
   private void addAdLabel(InterstitialContainer container) {
      this.adLabelText = new TextView(this.getContext());
      this.adLabelText.setIncludeFontPadding(false);
      this.adLabelText.setText(StringDecoder.decode(new byte[]{}, 208));
      this.adLabelText.setTextColor(1493172224);
      this.adLabelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      labelParams.addRule(RelativeLayout.BELOW, this.actionButton.getId());
      labelParams.topMargin = DensityUtils.dip2px(this.getContext(), 8.0F);
      container.addView(this.adLabelText, labelParams);
   }

   /**
    * Footer text centered 42dp below the action button, so it sits lower than the ad label, which
    * shares the same anchor with an 8dp offset.
    */
   private void addFooterText() {
      this.closeButton2 = new TextView(this.getContext());
      this.closeButton2.setIncludeFontPadding(false);
      this.closeButton2.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 188));
      this.closeButton2.setTextColor(-10066330);
      this.closeButton2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
      RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      closeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      closeParams.addRule(RelativeLayout.BELOW, this.actionButton.getId());
      closeParams.topMargin = DensityUtils.dip2px(this.getContext(), 42.0F);
      this.container.addView(this.closeButton2, closeParams);
   }

   /**
    * Builds each animator only once and then starts both. Calling start again restarts an animator
    * from its first frame, which lets onWindowFocusChanged resume after stopAnimations.
    */
   private void startAnimations() {
      if (this.pulseAnimator == null) {
         this.pulseAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
         this.pulseAnimator.setDuration(500L);
         this.pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
               // With the pivot at the top-left corner, scaling up to 10 percent grows the image
               // down and right while it also shifts up to 10 pixels the same way. At value 0.5,
               // scale is 1.05 and the shift is 5 pixels.
               float value = (Float)animator.getAnimatedValue();
               InterstitialAdView.this.pulseIcon.setPivotX(0.0F);
               InterstitialAdView.this.pulseIcon.setPivotY(0.0F);
               InterstitialAdView.this.pulseIcon.setScaleX(1.0F + value * 0.1F);
               InterstitialAdView.this.pulseIcon.setScaleY(1.0F + value * 0.1F);
               InterstitialAdView.this.pulseIcon.setTranslationX(10.0F * value);
               InterstitialAdView.this.pulseIcon.setTranslationY(10.0F * value);
            }
         });
         // Mode 2 is ValueAnimator.REVERSE and count -1 is INFINITE, so the pulse runs 500ms out
         // and 500ms back, endlessly.
         this.pulseAnimator.setRepeatMode(2);
         this.pulseAnimator.setRepeatCount(-1);
         this.pulseAnimator.setInterpolator(new LinearInterpolator());
      }

      if (this.fadeAnimator == null) {
         this.fadeAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
         this.fadeAnimator.setDuration(1000L);
         this.fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
               float value = (Float)animator.getAnimatedValue();
               // Alpha falls from 1 to 0 while scale grows from 1 to 2 about the center. At value
               // 0.25, alpha is 0.75 and scale is 1.25. The pivot is recomputed every frame
               // because width and height are 0 until the view has been laid out.
               InterstitialAdView.this.arrowIcon.setAlpha(1.0F - value);
               InterstitialAdView.this.arrowIcon.setPivotX((float)InterstitialAdView.this.arrowIcon.getWidth() / 2.0F);
               InterstitialAdView.this.arrowIcon.setPivotY((float)InterstitialAdView.this.arrowIcon.getHeight() / 2.0F);
               InterstitialAdView.this.arrowIcon.setScaleX(1.0F + value);
               InterstitialAdView.this.arrowIcon.setScaleY(1.0F + value);
            }
         });
         // Mode 1 is RESTART, so each 1000ms cycle jumps back to a fully opaque, unscaled arrow.
         this.fadeAnimator.setRepeatMode(1);
         this.fadeAnimator.setRepeatCount(-1);
         this.fadeAnimator.setInterpolator(new LinearInterpolator());
      }

      this.pulseAnimator.start();
      this.fadeAnimator.start();
   }

   /**
    * Cancels but keeps both animators so startAnimations can reuse them. The hint images keep
    * whatever scale, shift and alpha the cancel left them at until the next start.
    */
   private void stopAnimations() {
      if (this.pulseAnimator != null) {
         this.pulseAnimator.cancel();
      }

      if (this.fadeAnimator != null) {
         this.fadeAnimator.cancel();
      }

   }

   /**
    * Builds the title as prefix, number, suffix, with the prefix chosen by isMe, then colors and
    * bolds a range starting at the number. For state 12 and a 3-character prefix, start is 3 and
    * end is 3 + 2 + 1 = 6.
    */
   @Override
   public void onStateChanged(int state, boolean isMe) {
      if (this.titleText != null) {
         String timeStr = String.valueOf(state);
         String prefix = isMe ? StringDecoder2.decodeAndDecrypt(new byte[]{}, 23) : StringDecoder2.decodeAndDecrypt(new byte[]{}, 64);
         String suffix = StringDecoder2.decodeAndDecrypt(new byte[]{}, 231);
         String fullText = prefix + timeStr + suffix;
         int start = prefix.length();
         // highlight the number together with the first character after it
         int end = start + timeStr.length() + 1;
         // end reaches one character past the number, so the suffix must hold at least one
         // character for the range to fit inside fullText.
         SpannableString spannableString = new SpannableString(fullText);
         // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and StyleSpan(1) makes the same range bold. The
         // highlight color comes from its own decoded string, separate from titleText's color.
         spannableString.setSpan(new ForegroundColorSpan(ColorUtils2.parseColor(StringDecoder.decode(new byte[]{}, 36))), start, end, 33);
         spannableString.setSpan(new StyleSpan(1), start, end, 33);
         this.titleText.setText(spannableString);
      }

   }

   /**
    * After the superclass work, all content updates happen only when the config has a policy and
    * its policy config accepts the mode; otherwise the views keep their earlier content. adItem
    * and adSource are stored here, and the three info-link listeners read them later.
    */
   @Override
   public void updateCloseVisibility(AdConfig adItem, String adSource) {
      super.updateCloseVisibility(adItem, adSource);
      if (adItem != null && adItem.getPolicy() != null) {
         AdViewConfig adViewConfig = adItem.getPolicyConfig();
         if (adViewConfig != null && adViewConfig.isModeAccepted()) {
            this.adSource = adSource;
            this.adItem = adItem;
            this.updateLabel(adItem.getPolicyLevel() == 6, false);
            String iconUrl = AdBackgroundUtils.getIconUrl(adItem);
            if (!TextUtils.isEmpty(iconUrl)) {
               // Loading is asynchronous. onBitmapLoaded sets a still image, and onFileLoaded
               // hands the bytes and file to the icon as GIF data. An empty URL loads nothing and
               // leaves the icon as it was.
               ImageLoader.getInstance().loadWith(iconUrl, new ImageLoadCallback() {
                  @Override
                  public void onBitmapLoaded(String url, Bitmap bitmap) {
                     InterstitialAdView.this.iconView.setImageBitmap(bitmap);
                  }

                  @Override
                  public void onFileLoaded(String url, byte[] bytes, File file) {
                     InterstitialAdView.this.iconView.setGifData(bytes, file);
                  }
               });
            }

            // Policy level 1 replaces the button text. Other levels keep the text set in
            // addActionArea or by an earlier call.
            if (adItem.getPolicyLevel() == 1) {
               this.actionButton.setText(StringDecoder.decode(new byte[]{}, 26));
            }

            this.descriptionText.setText(AdBackgroundUtils.getTitle(adItem));
            AdItemInfo adItemInfo = adItem.getReportInfo();
            // App info is shown only for template group B, with report info present and
            // AdTypeUtils agreeing. Otherwise all six info items are set to GONE so they take no
            // space in either layout.
            if (adItem.isTemplateGroupB() && adItemInfo != null && AdTypeUtils.shouldShowAppInfo(adItem)) {
               this.appNameText.setText(adItemInfo.getContent());
               // Integer division by 1024 truncates, so 5000 becomes 4, before the decoded suffix
               // is appended.
               String size = adItemInfo.getExpireTime() / 1024L + StringDecoder2.decodeAndDecrypt(new byte[]{}, 19);
               this.sizeText.setText(size);
               String version = StringDecoder2.decodeAndDecrypt(new byte[]{}, 233) + adItemInfo.getVideoUrl();
               this.versionText.setText(version);
               this.permissionText.setVisibility(View.VISIBLE);
               this.privacyText.setVisibility(View.VISIBLE);
               this.policyText.setVisibility(View.VISIBLE);
            } else {
               this.appNameText.setVisibility(View.GONE);
               this.sizeText.setVisibility(View.GONE);
               this.versionText.setVisibility(View.GONE);
               this.permissionText.setVisibility(View.GONE);
               this.privacyText.setVisibility(View.GONE);
               this.policyText.setVisibility(View.GONE);
            }

            // 0 is View.VISIBLE and 8 is View.GONE. The label shows only for template group B when
            // AdLabelUtils allows it.
            this.adLabelText.setVisibility(adItem.isTemplateGroupB() && AdLabelUtils.shouldShowLabel(adItem) ? 0 : 8);
            // An AdDisplayConfig sends its getMaxItems value through onStateChanged with isMe
            // false, giving the highlighted-number title. Any other config shows the policy-level
            // action text instead.
            if (adViewConfig instanceof AdDisplayConfig) {
               this.onStateChanged(((AdDisplayConfig)adViewConfig).getMaxItems(), false);
            } else {
               this.setCommonActionText(adItem.getPolicyLevel());
            }

            // Button clicks are tagged with area 1002 and forwarded to the inherited
            // adWidgetClickListener if one is set. A null adClickInfo is forwarded untagged. Each
            // call installs a new listener in place of the previous one.
            this.actionButton.setOnAWClickListener(new AdWidgetClickListener() {
               @Override
               public void onClick(View view, AdClickInfo adClickInfo) {
                  if (adClickInfo != null) {
                     adClickInfo.setClickArea(1002);
                  }

                  if (InterstitialAdView.this.adWidgetClickListener != null) {
                     InterstitialAdView.this.adWidgetClickListener.onClick(view, adClickInfo);
                  }

               }
            });
            // Only double-kind configs make the whole container report clicks, tagged with area
            // 1001 instead of the button's 1002.
            if (adViewConfig.isDoubleKind()) {
               this.container.setOnADWidgetClickListener(new AdWidgetClickListener() {
                  @Override
                  public void onClick(View view, AdClickInfo adClickInfo) {
                     if (adClickInfo != null) {
                        adClickInfo.setClickArea(1001);
                     }

                     if (InterstitialAdView.this.adWidgetClickListener != null) {
                        InterstitialAdView.this.adWidgetClickListener.onClick(view, adClickInfo);
                     }

                  }
               });
            }

         }
      }
   }

   /**
    * Cancels, detaches and drops both animators. startAnimations rebuilds any null animator, so
    * gaining focus after release creates and starts new ones.
    */
   @Override
   public void release() {
      if (this.pulseAnimator != null) {
         this.pulseAnimator.cancel();
         this.pulseAnimator.removeAllUpdateListeners();
         this.pulseAnimator = null;
      }

      if (this.fadeAnimator != null) {
         this.fadeAnimator.cancel();
         this.fadeAnimator.removeAllUpdateListeners();
         this.fadeAnimator = null;
      }

   }

   /**
    * Describes the action button as JSON through ViewPropertyUtil.
    */
   @Override
   public JSONObject getBtnCompntInfo() {
      return ViewPropertyUtil.buildViewInfo(this.actionButton);
   }

   /**
    * The hint animations run only while the window has focus. Losing focus cancels them, and
    * regaining it restarts them from their first frame.
    */
   @Override
   public void onWindowFocusChanged(boolean hasWindowFocus) {
      super.onWindowFocusChanged(hasWindowFocus);
      if (hasWindowFocus) {
         this.startAnimations();
      } else {
         this.stopAnimations();
      }

   }

   /**
    * Maps a policy level to title text. Levels 1 and 2 share one string, 3 and 4 share another, 5
    * has its own, and any other value gives an empty title.
    */
   private String getCommonActionText(int actionType) {
      switch(actionType) {
      case 1:
      case 2:
         return StringDecoder.decode(new byte[]{}, 128);
      case 3:
      case 4:
         return StringDecoder2.decodeAndDecrypt(new byte[]{}, 17);
      case 5:
         return StringDecoder2.decodeAndDecrypt(new byte[]{}, 14);
      default:
         return "";
      }
   }

   /**
    * Also switches the title color. onStateChanged does not reset it, so this color stays as the
    * base color outside any highlighted range.
    */
   public void setCommonActionText(int actionType) {
      if (this.titleText != null) {
         this.titleText.setTextColor(ColorUtils2.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 90)));
         this.titleText.setText(this.getCommonActionText(actionType));
      }

   }

   /**
    * After the superclass handling, the footer text gets the same listener. A null closeButton2 is
    * skipped.
    */
   @Override
   public void setOnCloseClick(View.OnClickListener listener) {
      super.setOnCloseClick(listener);
      if (this.closeButton2 != null) {
         this.closeButton2.setOnClickListener(listener);
      }

   }

   /**
    * Static accessors give callers outside the class the private pulse, arrow and icon views.
    */
   public static ImageView getPulseIcon(InterstitialAdView view) {
      return view.pulseIcon;
   }

   public static ImageView getArrowIcon(InterstitialAdView view) {
      return view.arrowIcon;
   }

   public static AdIconView getIconView(InterstitialAdView view) {
      return view.iconView;
   }
}
