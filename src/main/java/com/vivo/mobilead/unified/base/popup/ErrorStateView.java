/*
 * Lays out a centered vertical column made of an error icon, a title and a rounded retry button,
 * all built in code when the view is constructed. The only behavior it exposes is the retry click
 * listener.
 */
package com.vivo.mobilead.unified.base.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.ShapeDrawableFactory;
import androidx.annotation.Nullable;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ErrorStateView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView retryButton;

    public ErrorStateView(Context context) {
        this(context, null);
    }

    public ErrorStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        iconView = new ImageView(context);
        titleView = new TextView(context);
        retryButton = new TextView(context);

        LayoutParams iconLp, titleLp, retryLp;
        iconView.setImageBitmap(ImageUtils.loadBitmap(context, StringDecoder2.decode(new byte[]{}, 71)));
        // The icon is a fixed 65x70dp box; the title and button wrap their content.
        iconLp = new LayoutParams(DensityUtils.dip2px(context, 65), DensityUtils.dip2px(context, 70));

        titleView.setText(StringDecoder2.decode(new byte[]{}, 154));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setTextColor(Color.WHITE);
        titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = DensityUtils.dip2px(context, 30);

        retryButton.setText(StringDecoder.decode(new byte[]{}, 74));
        retryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        retryButton.setTextColor(Color.WHITE);
        // A 20.67dp corner radius on the round rect gives the button its pill shape; the large
        // horizontal padding below sets most of its width.
        retryButton.setBackground(ShapeDrawableFactory.createRoundRect(context, 20.67f, StringDecoder2.decode(new byte[]{}, 206)));
        int paddingV = DensityUtils.dip2px(context, 12.67f);
        int paddingH = DensityUtils.dip2px(context, 69.71f);
        retryButton.setPadding(paddingH, paddingV, paddingH, paddingV);
        retryLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        retryLp.topMargin = DensityUtils.dip2px(context, 20);

        // The order of these calls sets the top-to-bottom order in the vertical layout.
        addView(iconView, iconLp);
        addView(titleView, titleLp);
        addView(retryButton, retryLp);
    }

    public void setReryClickListener(OnClickListener listener) {
        // The button is created in the constructor, so this check only matters if the method runs
        // before initViews has finished.
        if (retryButton != null) {
            retryButton.setOnClickListener(listener);
        }
    }
}
