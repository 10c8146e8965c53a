/*
 * Shows one horizontal strip of ad details: three text fields (name, content, and a prefix
 * followed by the getVideoUrl value), then three underlined action links, with a thin separator
 * view between each pair. setData stores the ad and position. It hides the whole strip when
 * AdTypeUtils.canShowAdInfo rejects the ad; otherwise it colours every child with the normal or
 * highlight palette and fills in the text. Tapping a link builds an AdDialog from the stored ad
 * and position and opens it on a fixed tab. The public use*Layout and applyShortLayout methods
 * only retune the three text fields' width caps, line and ellipsis settings, and the last call
 * wins for each property.
 */
package com.vivo.mobilead.unified.base.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItemInfo;
import androidx.annotation.Nullable;
import com.vivo.mobilead.unified.base.error.ContextUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.DensityUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AdInfoHorizontalView extends LinearLayout {
   private TextView titleView;
   private TextView subtitleView;
   private TextView sourceView;
   private TextView firstActionView;
   private TextView secondActionView;
   private TextView thirdActionView;
   private View firstSeparator;
   private View secondSeparator;
   private View thirdSeparator;
   private View fourthSeparator;
   private View fifthSeparator;
   /**
    * Ad from the latest setData call. The click listeners read it at tap time, so a tap before
    * setData passes null to AdDialog.
    */
   private AdConfig adData;
   /**
    * Position string from the latest setData, passed to AdDialog together with adData.
    */
   private String adPosition;
   /**
    * One params object is shared by all five separators. It is kept as a field so applyLightTheme
    * can change the margins later, and any change reaches every separator at once.
    */
   private LayoutParams separatorParams;
   /**
    * Chooses which encoded prefix bindText puts before the source text. It stays false unless the
    * boolean constructor is used.
    */
   private boolean compactMode;

   public AdInfoHorizontalView(Context context) {
      this(context, null);
   }

   public AdInfoHorizontalView(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AdInfoHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.setOrientation(LinearLayout.HORIZONTAL);
      this.setGravity(Gravity.CENTER);
      this.initViews(context);
   }

   /**
    * initViews has already run through this(context) before the flag is set. That order works
    * because compactMode is read only later, in bindText.
    */
   public AdInfoHorizontalView(Context context, boolean compactMode) {
      this(context);
      this.compactMode = compactMode;
   }

   private void showDialog(int tabIndex) {
      // Each call builds a fresh AdDialog on the Activity context resolved from this view's
      // context, so isShowing is checked on that new instance. tabIndex goes straight to showTab;
      // the listeners pass 0, 1 or 2.
      AdDialog adDialog = new AdDialog(ContextUtils.getActivityContext(this.getContext()), this.adData, this.adPosition);
      if (!adDialog.isShowing()) {
         adDialog.showTab(tabIndex);
      }

   }

   private void initViews(Context context) {
      this.titleView = new TextView(context);
      this.subtitleView = new TextView(context);
      this.sourceView = new TextView(context);
      this.firstActionView = new TextView(context);
      this.secondActionView = new TextView(context);
      this.thirdActionView = new TextView(context);
      // Dropping font padding trims the extra space above and below the glyphs, so each 9dp line
      // sits closer to its text height.
      this.titleView.setIncludeFontPadding(false);
      this.subtitleView.setIncludeFontPadding(false);
      this.sourceView.setIncludeFontPadding(false);
      this.firstActionView.setIncludeFontPadding(false);
      this.secondActionView.setIncludeFontPadding(false);
      this.thirdActionView.setIncludeFontPadding(false);
      this.titleView.setMaxLines(1);
      // maxEms caps the width in ems: the title may take up to 5 and the subtitle up to 10 before
      // the END ellipsis cuts them. Any later use*Layout or applyShortLayout call replaces these
      // caps.
      this.titleView.setMaxEms(5);
      this.titleView.setEllipsize(TextUtils.TruncateAt.END);
      this.subtitleView.setMaxLines(1);
      this.subtitleView.setMaxEms(10);
      this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
      this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
      this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
      this.sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
      this.firstActionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
      this.secondActionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
      this.thirdActionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
      // underline the action links
      this.firstActionView.setPaintFlags(this.firstActionView.getPaintFlags() | 8);
      this.secondActionView.setPaintFlags(this.secondActionView.getPaintFlags() | 8);
      this.thirdActionView.setPaintFlags(this.thirdActionView.getPaintFlags() | 8);
      // The link labels are set once here from encoded values. Neither setData nor any theme
      // method changes them.
      this.firstActionView.setText(StringDecoder.decode(new byte[]{}, 141));
      this.secondActionView.setText(StringDecoder.decode(new byte[]{}, 103));
      this.thirdActionView.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 215));
      this.firstSeparator = new View(context);
      this.secondSeparator = new View(context);
      this.thirdSeparator = new View(context);
      this.fourthSeparator = new View(context);
      this.fifthSeparator = new View(context);
      // Each separator is 1dp wide and 10dp tall with 5dp on each side, so it adds 11dp of width
      // between neighbours (1 + 5 + 5).
      this.separatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      this.separatorParams.height = DensityUtils.dip2px(context, 10.0F);
      this.separatorParams.width = DensityUtils.dip2px(context, 1.0F);
      this.separatorParams.leftMargin = DensityUtils.dip2px(context, 5.0F);
      this.separatorParams.rightMargin = DensityUtils.dip2px(context, 5.0F);
      this.addView(this.titleView);
      this.addView(this.firstSeparator, this.separatorParams);
      this.addView(this.subtitleView);
      this.addView(this.secondSeparator, this.separatorParams);
      this.addView(this.sourceView);
      this.addView(this.thirdSeparator, this.separatorParams);
      // The second link is placed before the first. With the listener mapping (second→0, first→1,
      // third→2), the links open tabs 0, 1 and 2 from left to right.
      this.addView(this.secondActionView);
      this.addView(this.fourthSeparator, this.separatorParams);
      this.addView(this.firstActionView);
      this.addView(this.fifthSeparator, this.separatorParams);
      this.addView(this.thirdActionView);
      // Listeners are attached once, at construction. They read adData and adPosition only when
      // tapped, so later setData calls need not reattach them.
      this.setClickListeners();
   }

   /**
    * Returns without touching any text if adData or its report info is null. An exception while
    * reading the name or content stops the method before the source text is set. An exception
    * while building the source text is swallowed, so the earlier name and content stay bound.
    */
   private void bindText(AdConfig adData, String position) {
      if (adData != null && adData.getReportInfo() != null) {
         AdItemInfo reportInfo;
         TextView target;
         StringBuilder builder;
         boolean compact;
         try {
            reportInfo = adData.getReportInfo();
            this.titleView.setText(reportInfo.getName());
            this.subtitleView.setText(reportInfo.getContent());
            target = this.sourceView;
            builder = new StringBuilder();
            compact = this.compactMode;
         } catch (Exception e) {
            return;
         }

         // With prefix P and getVideoUrl value V, the source view shows P immediately followed by
         // V. A null V is appended as the four-letter text null, as StringBuilder does.
         String prefix = compact ? StringDecoder.decode(new byte[]{}, 152)
               : StringDecoder2.decodeAndDecrypt(new byte[]{}, 216);
         try {
            target.setText(builder.append(prefix).append(reportInfo.getVideoUrl()).toString());
         } catch (Exception e) {
            // ignored: text binding failures leave the view as is
         }
      }
   }

   /**
    * A public static wrapper around the private showDialog, so code outside the class can open the
    * dialog for a given view and tab index.
    */
   public static void openDialog(final AdInfoHorizontalView view, int tabIndex) {
      view.showDialog(tabIndex);
   }

   /**
    * Maps each link to a fixed tab: first→1, second→0, third→2.
    */
   private void setClickListeners() {

      this.firstActionView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            AdInfoHorizontalView.openDialog(AdInfoHorizontalView.this, 1);
         }
      });
      this.secondActionView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            AdInfoHorizontalView.openDialog(AdInfoHorizontalView.this, 0);
         }
      });
      this.thirdActionView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            AdInfoHorizontalView.openDialog(AdInfoHorizontalView.this, 2);
         }
      });
   }

   /**
    * Does nothing at all when the ad or its report info is null, so the colours keep their
    * previous values. Each decoded string must be a colour Color.parseColor accepts, or it throws
    * IllegalArgumentException out through setData.
    */
   private void applyNormalTheme(AdConfig adConfig, String position) {
      if (adConfig != null && adConfig.getReportInfo() != null) {
         this.titleView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 107)));
         this.subtitleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 32)));
         this.sourceView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 233)));
         this.firstActionView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 53)));
         this.secondActionView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 191)));
         this.thirdActionView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 110)));
         this.firstSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 10)));
         this.secondSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 150)));
         this.thirdSeparator.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 136)));
         this.fourthSeparator.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 251)));
         this.fifthSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 120)));
         // Text is bound after colouring. bindText repeats the same null check on its own.
         this.bindText(adConfig, position);
      }
   }

   /**
    * Colours every view without a null check. Only bindText tests for a missing ad or report info,
    * so on null input the colours still change but the text does not.
    */
   private void applyHighlightTheme(AdConfig adConfig, String position) {
      this.titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 38)));
      this.subtitleView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 15)));
      this.sourceView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 132)));
      this.firstActionView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 243)));
      this.secondActionView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 37)));
      this.thirdActionView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 205)));
      this.firstSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 59)));
      this.secondSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 128)));
      this.thirdSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 57)));
      this.fourthSeparator.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 226)));
      this.fifthSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 237)));
      this.bindText(adConfig, position);
   }

   /**
    * Narrows the subtitle from 10 to 9 ems. It also caps the source field at 5 ems on one
    * ellipsized line; initViews leaves that field unbounded.
    */
   public void applyShortLayout() {
      this.titleView.setSingleLine();
      this.titleView.setMaxEms(5);
      this.titleView.setEllipsize(TextUtils.TruncateAt.END);
      this.subtitleView.setSingleLine();
      this.subtitleView.setMaxEms(9);
      this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
      this.sourceView.setMaxEms(5);
      this.sourceView.setEllipsize(TextUtils.TruncateAt.END);
      this.sourceView.setSingleLine();
   }
   /**
    * The ad and position are stored before the visibility check, so a hidden strip still holds
    * them. Nothing here makes the view visible again: after a rejected ad, a later accepted one
    * recolours and rebinds the strip but leaves it GONE.
    */
   public void setData(AdConfig adConfig, boolean highlight, String position) {
      this.adData = adConfig;
      this.adPosition = position;
      if (AdTypeUtils.canShowAdInfo(adConfig)) {
         if (highlight) {
            this.applyHighlightTheme(adConfig, position);
            return;
         }

         this.applyNormalTheme(adConfig, position);
         return;
      }

      this.setVisibility(View.GONE);
   }
   /**
    * Shrinks the title to 4 ems and the subtitle to 6 ems. The source field is held to one
    * ellipsized line.
    */
   public void useNarrowLayout() {
      this.subtitleView.setMaxEms(6);
      this.titleView.setMaxEms(4);
      this.sourceView.setMaxWidth(DensityUtils.dip2px(this.getContext(), 27.0F));
      this.sourceView.setMaxEms(9);
      this.sourceView.setEllipsize(TextUtils.TruncateAt.END);
      this.sourceView.setSingleLine();
   }
   /**
    * Sets the same source-field options as useNarrowLayout but gives the title up to 15 ems and
    * the subtitle up to 12.
    */
   public void useWideLayout() {
      this.subtitleView.setMaxEms(12);
      this.titleView.setMaxEms(15);
      this.sourceView.setMaxWidth(DensityUtils.dip2px(this.getContext(), 27.0F));
      this.sourceView.setMaxEms(9);
      this.sourceView.setEllipsize(TextUtils.TruncateAt.END);
      this.sourceView.setSingleLine();
   }
   /**
    * A third palette that also tightens the separator margins from 5dp to 4dp, so each separator
    * takes 9dp of width instead of 11dp. It neither checks AdTypeUtils.canShowAdInfo nor stores
    * the ad and position, so the links still open the dialog with whatever setData stored.
    */
   public void applyLightTheme(AdConfig adConfig, String position) {
      this.separatorParams.leftMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
      this.separatorParams.rightMargin = DensityUtils.dip2px(this.getContext(), 4.0F);
      this.titleView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 54)));
      this.subtitleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 68)));
      this.sourceView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 47)));
      this.firstActionView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 133)));
      this.secondActionView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 19)));
      this.thirdActionView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 159)));
      this.firstSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 22)));
      this.secondSeparator.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 190)));
      this.thirdSeparator.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 88)));
      this.fourthSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 3)));
      this.fifthSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 51)));
      this.bindText(adConfig, position);
   }
   /**
    * Lets the source field reach 52dp on one ellipsized line, with the title at 4 ems and the
    * subtitle at 8.
    */
   public void useCompactLayout() {
      this.subtitleView.setMaxEms(8);
      this.titleView.setMaxEms(4);
      this.sourceView.setMaxWidth(DensityUtils.dip2px(this.getContext(), 52.0F));
      this.sourceView.setEllipsize(TextUtils.TruncateAt.END);
      this.sourceView.setSingleLine();
   }

   /**
    * Like useCompactLayout but favours the title: 12 ems, against 6 for the subtitle.
    */
   public void useMediumLayout() {
      this.subtitleView.setMaxEms(6);
      this.titleView.setMaxEms(12);
      this.sourceView.setMaxWidth(DensityUtils.dip2px(this.getContext(), 52.0F));
      this.sourceView.setEllipsize(TextUtils.TruncateAt.END);
      this.sourceView.setSingleLine();
   }
}
