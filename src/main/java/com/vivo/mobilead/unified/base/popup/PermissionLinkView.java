/*
 * Builds a single horizontal strip holding a one-line description taken from the ad's report info,
 * followed by three underlined links separated by thin dividers, each link opening an AdDialog on
 * its own tab. The constructor creates and wires every child once. bindAdInfo then stores the
 * config and dialog title, colors the views and sets the description text, or removes the strip
 * from layout when AdTypeUtils.shouldShowAppInfo rejects the config. Clicks go through the static
 * openDialogFromLink to showPermissionDialog, which uses the stored config, title and listener.
 */
package com.vivo.mobilead.unified.base.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Single row: a title followed by three underlined links, separated by dividers.
 */
public class PermissionLinkView extends LinearLayout {
    private TextView titleView;

    private TextView leftLinkView;
    private TextView middleLinkView;
    private TextView rightLinkView;

    private View leftDivider;
    private View middleDivider;
    private View rightDivider;

    /**
     * Saved by bindAdInfo and given to each dialog a link opens; both are null until bindAdInfo
     * runs.
     */
    private AdConfig adInfo;
    private String dialogTitle;
    private AdDialog.DialogStateListener permissionListener;

    public PermissionLinkView(Context context) {
        this(context, null);
    }

    public PermissionLinkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionLinkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        initViews(context);
    }

    /**
     * Tab index per link: leftLinkView opens 1, middleLinkView 0 and rightLinkView 2.
     */
    private void bindClickListeners() {
        this.leftLinkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogFromLink(PermissionLinkView.this, 1);
            }
        });

        this.middleLinkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogFromLink(PermissionLinkView.this, 0);
            }
        });

        this.rightLinkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogFromLink(PermissionLinkView.this, 2);
            }
        });
    }

    /**
     * Creates a new AdDialog on each click from the activity found for this view's context,
     * attaches the current listener and opens the requested tab.
     */
    private void showPermissionDialog(int tab) {
        AdDialog dialog = new AdDialog(ContextUtils.getActivityContext(getContext()), this.adInfo, this.dialogTitle);
        dialog.setListener(this.permissionListener);
        if (!dialog.isShowing()) {
            dialog.showTab(tab);
        }
    }

    private void initViews(Context context) {
        titleView = new TextView(context);
        leftLinkView = new TextView(context);
        middleLinkView = new TextView(context);
        rightLinkView = new TextView(context);

        titleView.setIncludeFontPadding(false);
        leftLinkView.setIncludeFontPadding(false);
        middleLinkView.setIncludeFontPadding(false);
        rightLinkView.setIncludeFontPadding(false);

        titleView.setMaxLines(1);
        // The title starts capped at 20 ems with an end ellipsis; bindAdInfo lowers the cap to 12
        // ems for the non-alt style.
        titleView.setMaxEms(20);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // All four labels use 9dp text; the dip unit keeps the size independent of the system font
        // scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        leftLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        middleLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        rightLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        leftLinkView.setPaintFlags(leftLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        middleLinkView.setPaintFlags(middleLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        rightLinkView.setPaintFlags(rightLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        String leftLinkText = StringDecoder.decode(new byte[]{}, 130);
        leftLinkView.setText(leftLinkText);
        String middleLinkText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 126);
        middleLinkView.setText(middleLinkText);
        String rightLinkText = StringDecoder.decode(new byte[]{}, 155);
        rightLinkView.setText(rightLinkText);

        leftDivider = new View(context);
        middleDivider = new View(context);
        rightDivider = new View(context);

        // One LayoutParams instance is shared by all three dividers, each a 1dp by 10dp bar with
        // 5dp on both sides; editing it later would change all of them.
        LayoutParams frontParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frontParams.height = DensityUtils.dip2px(context,10);
        frontParams.width = DensityUtils.dip2px(context,1);
        frontParams.leftMargin = DensityUtils.dip2px(context,5);
        frontParams.rightMargin = DensityUtils.dip2px(context,5);

        addView(titleView);
        addView(leftDivider, frontParams);
        // The middle link is added before the left link, so on screen the order is title,
        // middleLinkView (tab 0), leftLinkView (tab 1), rightLinkView (tab 2).
        addView(middleLinkView);
        addView(middleDivider, frontParams);
        addView(leftLinkView);
        addView(rightDivider, frontParams);
        addView(rightLinkView);

        // Listeners are attached only after all three link views exist, since each listener call
        // works on those fields.
        bindClickListeners();
    }

    private void bindTitle(AdConfig adConfig, String title) {
        if (adConfig != null && adConfig.getReportInfo() != null) {
            // Any exception while reading the report info or setting the text is caught and
            // ignored, leaving the previous title text in place.
            try {
                AdItemInfo itemData = adConfig.getReportInfo();
                titleView.setText(itemData.getContent());
            } catch (Exception e) {
            }
        }
    }

    public static void openDialogFromLink(PermissionLinkView view, int tab) {
        view.showPermissionDialog(tab);
    }

    public void bindAdInfo(AdConfig adConfig, boolean altStyle, String dialogTitle) {
        this.adInfo = adConfig;
        this.dialogTitle = dialogTitle;
        if (AdTypeUtils.shouldShowAppInfo(adConfig)) {
            // One decoded color set serves both styles here, and altStyle only changes the title's
            // width cap; each string goes through Color.parseColor, which throws
            // IllegalArgumentException on a value it cannot parse.
            String textColor = StringDecoder2.decodeAndDecrypt(new byte[]{}, 199);
            titleView.setTextColor(Color.parseColor(textColor));


            leftLinkView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 118)));
            middleLinkView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 74)));
            rightLinkView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 13)));

            leftDivider.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 87)));
            middleDivider.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 40)));
            rightDivider.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 201)));

            // With altStyle false the title is cut off with an ellipsis after about 12 ems; with
            // true it keeps the 20-em cap from initViews, unless an earlier bind on this view
            // already lowered it to 12.
            if (!altStyle) {
                titleView.setMaxEms(12);
            }
            bindTitle(adConfig, dialogTitle);
        } else {
            // GONE removes the strip from layout, so unlike INVISIBLE it takes no space in the
            // parent.
            setVisibility(View.GONE);
        }
    }

    /**
     * Only stored; it is attached to the next dialog a link opens.
     */
    public void setPermissionDialogListener(AdDialog.DialogStateListener listener) {
        this.permissionListener = listener;
    }

}
