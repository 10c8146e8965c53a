/*
 * Builds a vertically centred app-info card: a clickable icon, a one-line title, a description of
 * up to two lines, a hidden tip line, and a row with a star rating, download count and app size
 * split by thin dividers. Every child view is created once through the constructor chain in
 * initViews, which also fixes their top-to-bottom order. Callers then fill the views through the
 * setters. showTip swaps the description for the tip, and the score row can be hidden while
 * keeping its space.
 */
package com.vivo.ad.appinfo;

import app.crypto.codec.StringDecoder2;
import app.crypto.codec.StringDecoder2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.AdClickContextView;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtil;
import com.vivo.mobilead.util.StringUtil;
import com.vivo.ad.endcard.StarRatingView;

import java.io.File;

public class AppInfoView extends LinearLayout {
    private LinearLayout.LayoutParams titleParams;
    private LinearLayout.LayoutParams descParams;
    private LinearLayout.LayoutParams buttonParams;

    private AdClickContextView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView tipView;
    private LinearLayout scoreLayout;
    private LinearLayout.LayoutParams scoreParams;
    private StarRatingView ratingBar;
    private TextView downloadCountView;
    private TextView appSizeView;

    public AppInfoView(Context context) {
        this(context, null);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initViews runs once per instance and every view field
     * is set before any setter can be called.
     */
    public AppInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context);
    }

    /**
     * The order of the addView calls below decides the vertical order: icon, title, description,
     * tip, score row.
     */
    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // 圆角图片
        iconView = new AdClickContextView(context, DensityUtils.dip2px(context, 16));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 60), DensityUtils.dip2px(context, 60));
        iconView.setLayoutParams(iconParams);

        titleView = new TextView(context);
        titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 17);
        titleView.setLayoutParams(titleParams);
        // The 181 dp cap, one line and end ellipsis together make a long title end in an ellipsis
        // instead of wrapping or widening the card.
        titleView.setMaxWidth(DensityUtils.dip2px(context, 181));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        titleView.setTypeface(Typeface.create(StringDecoder2.decode(new byte[]{}, 121), Typeface.NORMAL));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        titleView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 234)));

        descView = new TextView(context);
        descParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 10);
        descView.setLayoutParams(descParams);
        // The size is passed in pixels after dip2px converts 15 dp, while the title passes its 22
        // straight in dp units.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        descView.setMaxLines(2);
        descView.setMaxWidth(DensityUtils.dip2px(context, 260));
        // Alpha applies to the whole view, so the description draws at 70% opacity on top of its
        // text colour.
        descView.setAlpha((float) 0.7);
        descView.setGravity(Gravity.CENTER);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 46)));

        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scoreParams.topMargin = DensityUtils.dip2px(context, 10);
        scoreLayout.setLayoutParams(scoreParams);

        ratingBar = new StarRatingView(context);
        final View divider1 = new View(context);
        final View divider2 = new View(context);
        // Both dividers share this one params object: 1 dp wide, 8 dp tall, with 8 dp on each
        // side, so a later change to it affects both.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        dividerParams.leftMargin = DensityUtils.dip2px(context, 8);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 8);
        divider1.setLayoutParams(dividerParams);
        divider1.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 208)));
        divider2.setLayoutParams(dividerParams);
        divider2.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 28)));

        downloadCountView = new TextView(context);
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        downloadCountView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 198)));
        Drawable drawable = DrawableUtil.getDrawable(context, StringDecoder2.decode(new byte[]{}, 198));
        // When no drawable is found, the count is shown with no icon. Otherwise the bounds are
        // scaled through dip2px from the drawable's minimum width and intrinsic height, and it
        // sits to the right of the text with a 4 dp gap.
        if (drawable != null) {
            drawable.setBounds(0, 0, DensityUtils.dip2px(context, drawable.getMinimumWidth()), DensityUtils.dip2px(context, drawable.getIntrinsicHeight()));
            downloadCountView.setCompoundDrawables(null, null, drawable, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4));
        }

        appSizeView = new TextView(context);
        appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        appSizeView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 21)));

        // The row reads rating, divider, download count, divider, app size.
        scoreLayout.addView(ratingBar);
        scoreLayout.addView(divider1);
        scoreLayout.addView(downloadCountView);
        scoreLayout.addView(divider2);
        scoreLayout.addView(appSizeView);

        buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 200), DensityUtils.dip2px(context, 41));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);

        addView(iconView);
        addView(titleView);
        addView(descView);
        // createTipView adds the tip itself, so calling it here places the tip between the
        // description and the score row.
        createTipView();
        addView(scoreLayout);
    }

    private void createTipView() {
        tipView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 10);
        tipView.setLayoutParams(layoutParams);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tipView.setLines(1);
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        tipView.setTypeface(Typeface.DEFAULT_BOLD);
        tipView.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        // The tip starts as GONE, so it takes no space until showTip makes it visible.
        tipView.setVisibility(GONE);
        addView(tipView, layoutParams);
    }


    public void setDefaultDesc() {
        // Sets the description to the text that StringUtil.getText picks from four decoded
        // arguments, in place of a caller-supplied one.
        String adDesc = StringUtil.getText(StringDecoder2.decode(new byte[]{}, 65), StringDecoder2.decode(new byte[]{}, 106), StringDecoder2.decode(new byte[]{}, 209), StringDecoder2.decode(new byte[]{}, 37));
        descView.setText(adDesc);
    }

    public TextView getDescView() {
        return descView;
    }

    public TextView getTvTitle() {
        return titleView;
    }

    /**
     * Integer division truncates before the decoded suffix is added, e.g. 5,000,000 gives "4882".
     * Any exception here is swallowed, so the view keeps its earlier text.
     */
    public void setAppSize(long appSize) {
        try {
            appSizeView.setText(appSize / 1024 + StringDecoder2.decode(new byte[]{}, 194));
        } catch (Exception e) {
        }
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setDownloadCount(String downloadCount) {
        downloadCountView.setText(downloadCount);
    }

    public void setIcon(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    /**
     * With a null listener nothing is registered. Otherwise the wrapper passes the view and click
     * info on to the caller's listener unchanged.
     */
    public void setIconClick(final AdWidgetClickListener listener) {
        if (listener != null && iconView != null) {
            iconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onClick(View view, AdClickInfo adClickInfo) {
                    listener.onClick(view, adClickInfo);
                }
            });
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the row keeps its height and the views above it
     * do not shift.
     */
    public void setLlScoreState(boolean show) {
        if (show) {
            scoreLayout.setVisibility(View.VISIBLE);
        } else {
            scoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setScore(float score) {
        ratingBar.setRating(score);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The tip takes the description's place. No method shown here makes the description visible
     * again or hides the tip.
     */
    public void showTip(SpannableStringBuilder stringBuilder) {
        tipView.setText(stringBuilder);
        tipView.setVisibility(VISIBLE);
        descView.setVisibility(GONE);
    }

    /**
     * Passes the raw image bytes and the temporary file straight to the icon view, which handles
     * decoding or caching itself.
     */
    public void cacheIcon(byte[] bMatrix, File bTmpFile) {
        iconView.setImageData(bMatrix, bTmpFile);
    }

    /**
     * Has the same effect as setLlScoreState(false): the row is invisible but still takes up
     * layout space.
     */
    public void hideScoreLayout() {
        scoreLayout.setVisibility(View.INVISIBLE);
    }
}
