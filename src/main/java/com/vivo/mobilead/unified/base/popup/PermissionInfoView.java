/*
 * Builds a two-row strip of small text under an ad: the top row shows the app name, summary and
 * version from the ad's report info, and the bottom row holds three underlined links that each
 * open an AdDialog on a different tab. The constructor creates and lays out every child view once
 * through initViews. bindAdInfo later stores the ad config and dialog title, applies one of two
 * color sets and fills in the texts, or hides the view when AdTypeUtils.shouldShowAppInfo rejects
 * the config. Link clicks route through the static openDialogFromLink into showPermissionDialog,
 * which reads the stored config, title and listener, so bindAdInfo and setDialogListener need to
 * run before the user taps.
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
 * Two rows: name, summary and version on top; three underlined links below.
 */
public class PermissionInfoView extends LinearLayout {
    private TextView nameView;
    private TextView summaryView;
    private TextView versionView;
    private TextView firstLinkView;
    private TextView secondLinkView;
    private TextView thirdLinkView;

    private View firstDivider;
    private View secondDivider;
    private View thirdDivider;
    private View fourthDivider;

    /**
     * Ad config and title saved by bindAdInfo and handed to every new AdDialog; both stay null
     * until bindAdInfo runs.
     */
    private AdConfig adInfo;
    private String dialogTitle;
    /**
     * Listener attached to each dialog this view opens; it is set through setDialogListener and
     * passed on as is, even when null.
     */
    private AdDialog.DialogStateListener permissionListener;

    public PermissionInfoView(Context context) {
        this(context, null);
    }

    public PermissionInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks the two rows that initViews adds, in the order they are
        // added.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initViews(context);
    }

    /**
     * Builds a fresh AdDialog on each call from the activity behind this view's context, using the
     * config and title stored by bindAdInfo, and opens it on the tab index supplied by the link
     * listeners (0, 1 or 2).
     */
    private void showPermissionDialog(int tab) {
        AdDialog dialog = new AdDialog(ContextUtils.getActivityContext(getContext()), this.adInfo, this.dialogTitle);
        dialog.setListener(this.permissionListener);
        if (!dialog.isShowing()) {
            dialog.showTab(tab);
        }
    }

    private void initViews(Context context) {
        nameView = new TextView(context);
        summaryView = new TextView(context);
        versionView = new TextView(context);
        firstLinkView = new TextView(context);
        secondLinkView = new TextView(context);
        thirdLinkView = new TextView(context);

        nameView.setIncludeFontPadding(false);
        summaryView.setIncludeFontPadding(false);
        versionView.setIncludeFontPadding(false);
        // Name and version are capped at 64dp and the summary at 136dp, each on one line with an
        // end ellipsis, so the top row stays within 64 + 136 + 64 = 264dp of text plus two 11dp
        // divider slots (1dp bar, 5dp margin each side), 286dp in all.
        versionView.setMaxWidth(DensityUtils.dip2px(context, 64));
        versionView.setEllipsize(TextUtils.TruncateAt.END);
        versionView.setSingleLine();

        firstLinkView.setIncludeFontPadding(false);
        secondLinkView.setIncludeFontPadding(false);
        thirdLinkView.setIncludeFontPadding(false);

        nameView.setMaxLines(1);
        nameView.setMaxWidth(DensityUtils.dip2px(context, 64));
        nameView.setEllipsize(TextUtils.TruncateAt.END);

        summaryView.setMaxLines(1);
        summaryView.setMaxWidth(DensityUtils.dip2px(context, 136));
        summaryView.setEllipsize(TextUtils.TruncateAt.END);

        // All six labels use 9dp text; the dip unit keeps the size independent of the user's font
        // scale.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        firstLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        secondLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        thirdLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        // OR-ing UNDERLINE_TEXT_FLAG into the current flags adds the underline without clearing
        // any paint flags already set.
        firstLinkView.setPaintFlags(firstLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        secondLinkView.setPaintFlags(secondLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        thirdLinkView.setPaintFlags(thirdLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Link labels come from the decoder helpers and are set only here; bindAdInfo recolors
        // them but never changes their text.
        String firstLinkText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 39);

        firstLinkView.setText(firstLinkText);

        String secondLinkText = StringDecoder.decode(new byte[]{}, 113);
        secondLinkView.setText(secondLinkText);
        String thirdLinkText = StringDecoder.decode(new byte[]{}, 196);
        thirdLinkView.setText(thirdLinkText);

        firstDivider = new View(context);
        secondDivider = new View(context);
        thirdDivider = new View(context);
        fourthDivider = new View(context);

        // One LayoutParams object serves all four dividers, making each a 1dp by 10dp vertical
        // bar, centered vertically, with 5dp on both sides; because the children share this
        // instance, editing it later would change every divider at once.
        LayoutParams frontParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frontParams.gravity = Gravity.CENTER_VERTICAL;
        frontParams.height = DensityUtils.dip2px(context, 10);
        frontParams.width = DensityUtils.dip2px(context, 1);
        frontParams.leftMargin = DensityUtils.dip2px(context, 5);
        frontParams.rightMargin = DensityUtils.dip2px(context, 5);

        LinearLayout rowTop = new LinearLayout(context);
        rowTop.setGravity(Gravity.CENTER);
        rowTop.setOrientation(HORIZONTAL);
        rowTop.addView(nameView);
        rowTop.addView(firstDivider, frontParams);
        rowTop.addView(summaryView);
        rowTop.addView(secondDivider, frontParams);
        rowTop.addView(versionView);
        LayoutParams linearParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(rowTop, linearParams);

        LinearLayout rowBottom = new LinearLayout(context);
        rowBottom.setGravity(Gravity.CENTER);
        rowBottom.setOrientation(HORIZONTAL);
        // The bottom row places secondLinkView first, so from left to right the links open tabs 0,
        // 1 and 2.
        rowBottom.addView(secondLinkView);
        rowBottom.addView(thirdDivider, frontParams);
        rowBottom.addView(firstLinkView);
        rowBottom.addView(fourthDivider, frontParams);
        rowBottom.addView(thirdLinkView);
        LayoutParams bottomParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 5dp top margin separates the link row from the info row.
        bottomParams.topMargin = DensityUtils.dip2px(context, 5);
        addView(rowBottom, bottomParams);

        // Each listener passes its own tab index to openDialogFromLink; firstLinkView opens tab 1.
        firstLinkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogFromLink(PermissionInfoView.this, 1);
            }
        });

        secondLinkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogFromLink(PermissionInfoView.this, 0);
            }
        });

        thirdLinkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogFromLink(PermissionInfoView.this, 2);
            }
        });
    }

    private void bindTitle(AdConfig adConfig, String title) {
        // The top row is filled only when both the config and its report info exist; otherwise the
        // labels keep whatever text they had.
        if (adConfig != null && adConfig.getReportInfo() != null) {
            AdItemInfo itemData = adConfig.getReportInfo();
            nameView.setText(itemData.getName());
            summaryView.setText(itemData.getContent());
            // The version label joins a decoded prefix with itemData.getVideoUrl(); string
            // concatenation turns a null result into the text "null".
            versionView.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 205) + itemData.getVideoUrl());
        }
    }

    /**
     * Static entry used by the click listeners; it forwards the tab index to this instance's
     * showPermissionDialog.
     */
    public static void openDialogFromLink(PermissionInfoView view, int tab) {
        view.showPermissionDialog(tab);
    }

    /**
     * Colors all six labels and four dividers with the first scheme, then fills the texts through
     * bindTitle; each color string goes through Color.parseColor, which throws
     * IllegalArgumentException on a value it cannot parse.
     */
    private void applyDefaultColors(AdConfig adConfig, String dialogTitle) {
        this.nameView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 159)));
        this.summaryView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 15)));
        this.versionView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 227)));
        this.firstLinkView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 55)));
        this.secondLinkView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 141)));
        this.thirdLinkView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 54)));
        this.firstDivider.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 202)));
        this.secondDivider.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 212)));
        this.thirdDivider.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 52)));
        this.fourthDivider.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 173)));
        bindTitle(adConfig, dialogTitle);
    }

    /**
     * Same steps as applyDefaultColors with a second set of decoded colors; bindAdInfo picks this
     * one when altStyle is true.
     */
    private void applyAltColors(AdConfig adConfig, String dialogTitle) {
        this.nameView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 193)));
        this.summaryView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 53)));
        this.versionView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 123)));
        this.firstLinkView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 108)));
        this.secondLinkView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 112)));
        this.thirdLinkView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 140)));
        this.firstDivider.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 106)));
        this.secondDivider.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 255)));
        this.thirdDivider.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 55)));
        this.fourthDivider.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 161)));
        bindTitle(adConfig, dialogTitle);
    }

    /**
     * Config and title are stored before the visibility check, so even a hidden view keeps them
     * for showPermissionDialog.
     */
    public void bindAdInfo(AdConfig adConfig, boolean altStyle, String dialogTitle) {
        this.adInfo = adConfig;
        this.dialogTitle = dialogTitle;
        if (AdTypeUtils.shouldShowAppInfo(adConfig)) {
            if (altStyle) {
                applyAltColors(adConfig, dialogTitle);
            } else {
                applyDefaultColors(adConfig, dialogTitle);
            }
        } else {
            // INVISIBLE hides the strip but keeps its space in the parent layout; colors and texts
            // are left unset in this branch.
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only stores the listener; it reaches a dialog on the next link click, so calling this after
     * a dialog has opened does not affect that dialog.
     */
    public void setDialogListener(AdDialog.DialogStateListener listener) {
        this.permissionListener = listener;
    }
}
