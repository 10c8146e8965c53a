/*
 * Shows the same ad details and three action links as a two-row block: the first row holds the
 * name, the content and a prefixed source text, and the second, 5dp below, holds the three
 * underlined links. setData stores the ad and position. It hides the view when
 * AdTypeUtils.canShowAdInfo rejects the ad; otherwise it applies the normal or highlight palette
 * and binds the text. Each link opens an AdDialog on a fixed tab using the stored ad and position.
 * Unlike the horizontal strip, it has no compact flag and no public layout tweaks, and it catches
 * no exceptions while binding.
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

public class AdInfoVerticalView extends LinearLayout {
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
   /**
    * Ad from the latest setData call, read only when a link is tapped. Before any setData it is
    * null, and that null is what AdDialog receives.
    */
   private AdConfig adData;
   /**
    * Position string from setData, handed to AdDialog along with adData.
    */
   private String adPosition;

   public AdInfoVerticalView(Context context) {
      this(context, null);
   }

   public AdInfoVerticalView(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AdInfoVerticalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.setOrientation(LinearLayout.VERTICAL);
      this.setGravity(Gravity.CENTER);
      this.initViews(context);
   }

   /**
    * Builds a new AdDialog on each tap, using the Activity context resolved from this view's
    * context. showTab receives the tab index chosen by the tapped link.
    */
   private void showDialog(int tabIndex) {
      AdDialog adDialog = new AdDialog(ContextUtils.getActivityContext(this.getContext()), this.adData, this.adPosition);
      if (!adDialog.isShowing()) {
         adDialog.showTab(tabIndex);
      }

   }

   /**
    * Builds two horizontal rows inside this vertical layout. Both rows are MATCH_PARENT wide with
    * centred gravity, so each line centres on its own.
    */
   private void initViews(Context context) {
      this.titleView = new TextView(context);
      this.subtitleView = new TextView(context);
      this.sourceView = new TextView(context);
      this.firstActionView = new TextView(context);
      this.secondActionView = new TextView(context);
      this.thirdActionView = new TextView(context);
      this.titleView.setIncludeFontPadding(false);
      this.subtitleView.setIncludeFontPadding(false);
      this.sourceView.setIncludeFontPadding(false);
      this.firstActionView.setIncludeFontPadding(false);
      this.secondActionView.setIncludeFontPadding(false);
      this.thirdActionView.setIncludeFontPadding(false);
      // Width caps: the title gets 5 ems and the subtitle 10, both on one line with an END
      // ellipsis. The source field stays unbounded.
      this.titleView.setMaxLines(1);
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
      // The link labels are set once from encoded values and are never changed afterwards.
      this.firstActionView.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 33));
      this.secondActionView.setText(StringDecoder.decode(new byte[]{}, 85));
      this.thirdActionView.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 74));
      this.firstSeparator = new View(context);
      this.secondSeparator = new View(context);
      this.thirdSeparator = new View(context);
      this.fourthSeparator = new View(context);
      // This local params object is shared by all four separators: 1dp wide, 10dp tall, 5dp margin
      // on each side, so 11dp of width between neighbours. No reference is kept, so no method here
      // can change these margins later.
      LayoutParams separatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      separatorParams.height = DensityUtils.dip2px(context, 10.0F);
      separatorParams.width = DensityUtils.dip2px(context, 1.0F);
      separatorParams.leftMargin = DensityUtils.dip2px(context, 5.0F);
      separatorParams.rightMargin = DensityUtils.dip2px(context, 5.0F);
      LinearLayout row1 = new LinearLayout(context);
      row1.setGravity(Gravity.CENTER);
      row1.setOrientation(LinearLayout.HORIZONTAL);
      row1.addView(this.titleView);
      row1.addView(this.firstSeparator, separatorParams);
      row1.addView(this.subtitleView);
      row1.addView(this.secondSeparator, separatorParams);
      row1.addView(this.sourceView);
      this.addView(row1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      LinearLayout row2 = new LinearLayout(context);
      row2.setGravity(Gravity.CENTER);
      row2.setOrientation(LinearLayout.HORIZONTAL);
      // The second link comes before the first. With the mapping second→0, first→1, third→2, the
      // row opens tabs 0, 1 and 2 from left to right.
      row2.addView(this.secondActionView);
      row2.addView(this.thirdSeparator, separatorParams);
      row2.addView(this.firstActionView);
      row2.addView(this.fourthSeparator, separatorParams);
      row2.addView(this.thirdActionView);
      LinearLayout.LayoutParams row2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // A 5dp top margin separates the link row from the details row.
      row2Params.topMargin = DensityUtils.dip2px(context, 5.0F);
      this.addView(row2, row2Params);
      setClickListeners();
   }

   /**
    * Fixed link-to-tab mapping: first→1, second→0, third→2.
    */
   private void setClickListeners() {
      this.firstActionView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            AdInfoVerticalView.openDialog(AdInfoVerticalView.this, 1);
         }
      });
      this.secondActionView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            AdInfoVerticalView.openDialog(AdInfoVerticalView.this, 0);
         }
      });
      this.thirdActionView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            AdInfoVerticalView.openDialog(AdInfoVerticalView.this, 2);
         }
      });
   }

   /**
    * A null ad or null report info leaves all three texts untouched. Otherwise the source text is
    * an encoded prefix joined to getVideoUrl, and a null value shows as the text null through
    * string concatenation. The second parameter receives the position string from setData.
    */
   private void bindText(AdConfig adData, String tabIndex) {
      if (adData != null && adData.getReportInfo() != null) {
         AdItemInfo reportInfo = adData.getReportInfo();
         this.titleView.setText(reportInfo.getName());
         this.subtitleView.setText(reportInfo.getContent());
         this.sourceView.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 13) + reportInfo.getVideoUrl());
      }
   }

   /**
    * A public static wrapper so code outside the class can open this view's dialog on a chosen
    * tab.
    */
   public static void openDialog(final AdInfoVerticalView view, int tabIndex) {
      view.showDialog(tabIndex);
   }

   /**
    * Applies colours without any null check; only bindText guards against missing data. Every
    * decoded value must parse as a colour, or Color.parseColor throws out through setData.
    */
   private void applyNormalTheme(AdConfig adData, String tabIndex) {
      this.titleView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 105)));
      this.subtitleView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 32)));
      this.sourceView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 193)));
      this.firstActionView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 253)));
      this.secondActionView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 94)));
      this.thirdActionView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 143)));
      this.firstSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 124)));
      this.secondSeparator.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 134)));
      this.thirdSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 115)));
      this.fourthSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 8)));
      this.bindText(adData, tabIndex);
   }

   /**
    * Runs the same steps as applyNormalTheme in the same order and differs only in its encoded
    * colour values, so the two palettes change together only if both are edited.
    */
   private void applyHighlightTheme(AdConfig adData, String tabIndex) {
      this.titleView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 203)));
      this.subtitleView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 51)));
      this.sourceView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 83)));
      this.firstActionView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 208)));
      this.secondActionView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 199)));
      this.thirdActionView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 113)));
      this.firstSeparator.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 98)));
      this.secondSeparator.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 70)));
      this.thirdSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 84)));
      this.fourthSeparator.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 78)));
      this.bindText(adData, tabIndex);
   }

   /**
    * Stores the ad and position before the check, so even a hidden view holds them. The only
    * visibility change is to GONE; an accepted ad later does not make the view visible again.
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
}
