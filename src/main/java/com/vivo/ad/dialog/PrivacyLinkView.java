/*
 * Lays out a row of three small tappable text links. A tap records which link was chosen as index
 * 0, 1 or 2, reports the click, and opens the matching privacy content. setData must supply the ad
 * config first; a tap before that still calls the report but opens nothing. When the config is
 * preloaded the content opens in PrivacyPermissionActivity; otherwise a new AdDialog is built on
 * the activity context and shown at the chosen tab. The remaining public methods restyle the three
 * links and can add dividers between them.
 */
package com.vivo.ad.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.adinterface.PluginResoures;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vivo.mobilead.unified.base.error.ContextUtils;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.dialogactivity.PrivacyPermissionActivity;
import com.yh.bbjs.vivo.R;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 三个可点击的链接文本，点击时上报并打开对应页面或弹窗
 */
public class PrivacyLinkView extends LinearLayout {
    /**
     * The three links are created in initViews during construction and never reassigned, so the
     * null checks in the setters always pass.
     */
    private TextView agreementLink;
    private TextView privacyLink;
    private TextView permissionLink;

    private AdConfig adInfo;
    /**
     * Empty until setData runs, so a report sent before then carries an empty position id.
     */
    private String posId = "";
    /**
     * Last tapped link: 0 agreement, 1 privacy, 2 permission; passed on as the tab or page index.
     */
    private int selectedIndex;

    /**
     * Replaced by a new AdDialog on every tap that takes the non-preloaded path.
     */
    private AdDialog dialog;

    /**
     * Optional; attached to each new AdDialog when it is created.
     */
    private AdDialog.DialogStateListener dialogListener;

    /**
     * Only this constructor is public, so the view is created in code; the private chain ends in
     * initViews.
     */
    public PrivacyLinkView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    private PrivacyLinkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private PrivacyLinkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Spacing example: the agreement link's 3.5dp right margin plus the privacy link's 3.5dp left
     * margin give 7dp between neighbouring links, and the row's 7dp left padding matches that gap.
     */
    private void initViews() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);

        agreementLink = new TextView(this.getContext());
        privacyLink = new TextView(this.getContext());
        permissionLink = new TextView(this.getContext());

        agreementLink.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 151)));
        agreementLink.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 186));
        agreementLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        privacyLink.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{},67)));
        privacyLink.setText(StringDecoder.decodeAndDecrypt(new byte[]{}, 249));
        privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        permissionLink.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{},98)));
        permissionLink.setText(StringDecoder.decodeAndDecrypt(new byte[]{}, 18));
        permissionLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        LinearLayout.LayoutParams agreementParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        agreementParams.gravity = Gravity.CENTER_VERTICAL;
        agreementParams.rightMargin = DensityUtils.dp2px(getContext(),3.5f);

        LinearLayout.LayoutParams privacyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        privacyParams.gravity = Gravity.CENTER_VERTICAL;
        privacyParams.leftMargin = DensityUtils.dp2px(getContext(),3.5f);
        privacyParams.rightMargin = DensityUtils.dp2px(getContext(),3.5f);

        LinearLayout.LayoutParams permissionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        permissionParams.gravity = Gravity.CENTER_VERTICAL;
        permissionParams.leftMargin = DensityUtils.dp2px(getContext(),3.5f);

        this.addView(agreementLink, agreementParams);
        this.addView(privacyLink, privacyParams);
        this.addView(permissionLink, permissionParams);

        // Each listener sets selectedIndex before calling showPrivacyDialog, which reads it, so
        // the assignment must stay ahead of that call.
        agreementLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 0;
                AdActionUtils.reportPrivacyClick(adInfo, posId);
                showPrivacyDialog();
            }
        });
        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 1;
                AdActionUtils.reportPrivacyClick(adInfo, posId);
                showPrivacyDialog();
            }
        });
        permissionLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 2;
                AdActionUtils.reportPrivacyClick(adInfo, posId);
                showPrivacyDialog();
            }
        });

        int paddingLeft = DensityUtils.dp2px(getContext(), 7);
        this.setPadding(paddingLeft, 0, 0, 0);
    }

    /**
     * Chooses where to show the content from adInfo.isPreloaded; with no adInfo it returns
     * silently, after the click has already been reported.
     */
    private void showPrivacyDialog() {
        if (adInfo == null) {
            return;
        }
        if (adInfo.isPreloaded()) {
            PrivacyPermissionActivity.start(this.getContext(), adInfo, posId, selectedIndex);
        } else {
            Context context = this.getContext();
            // The view's context may not be an activity, so it is resolved through ContextUtils
            // before the dialog is created.
            context = ContextUtils.getActivityContext(context);
            dialog = new AdDialog(context, adInfo, posId);
            if (dialogListener != null) {
                dialog.setListener(dialogListener);
            }

            // showTab opens the newly built dialog at selectedIndex.
            if (!dialog.isShowing()) {
                dialog.showTab(selectedIndex);
            }
        }
    }

    /**
     * Applies one shadow to all three links; divider views are not affected.
     */
    public void setShadow(float shadowRadius, float shadowDx, float shadowDy, int shadowColor) {
        if (agreementLink != null) {
            agreementLink.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        if (privacyLink != null) {
            privacyLink.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        if (permissionLink != null) {
            permissionLink.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
    }

    /**
     * 设置链接的颜色、字号和下划线，并在链接之间加入分割线
     */
    public void setLinkStyle(int color, int textSize) {
        // Link margins drop to 0 because each inserted divider carries 4dp side margins, so a 1dp
        // divider plus two 4dp margins leaves 9dp between links.
        if (agreementLink != null) {
            agreementLink.setTextColor(color);
            agreementLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            TextPaint paint = agreementLink.getPaint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
            LinearLayout.LayoutParams agreementParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            agreementParams.gravity = Gravity.CENTER_VERTICAL;
            agreementParams.leftMargin = 0;
            agreementParams.rightMargin = 0;
            agreementLink.setLayoutParams(agreementParams);
        }
        View divier;
        Context context = getContext();

        divier = new View(context);
        // Each divider is a 1dp by 8dp bar, centered vertically.
        LinearLayout.LayoutParams devierParam = new LayoutParams(DensityUtils.dip2px(context,1), DensityUtils.dip2px(context,8));
        devierParam.leftMargin = DensityUtils.dip2px(context,4);
        devierParam.rightMargin = DensityUtils.dip2px(context,4);
        devierParam.gravity = Gravity.CENTER_VERTICAL;
        divier.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 116)));
        // Index 1 puts the divider after the agreement link; after this insert privacy sits at 2
        // and permission at 3, so the second divider goes in at index 3 to land before permission.
        // Each call inserts two more dividers.
        this.addView(divier, 1, devierParam);

        if (privacyLink != null) {
            privacyLink.setTextColor(color);
            privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            TextPaint paint = privacyLink.getPaint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
            LinearLayout.LayoutParams privacyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            privacyParams.gravity = Gravity.CENTER_VERTICAL;
            privacyParams.leftMargin = 0;
            privacyParams.rightMargin = 0;
            privacyLink.setLayoutParams(privacyParams);
        }

        divier = new View(context);
        devierParam = new LayoutParams(DensityUtils.dip2px(context,1), DensityUtils.dip2px(context,8));
        devierParam.leftMargin = DensityUtils.dip2px(context,4);
        devierParam.rightMargin = DensityUtils.dip2px(context,4);
        devierParam.gravity = Gravity.CENTER_VERTICAL;
        divier.setBackgroundColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{},164)));
        this.addView(divier, 3, devierParam);

        if (permissionLink != null) {
            permissionLink.setTextColor(color);
            permissionLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            TextPaint paint = permissionLink.getPaint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
            LinearLayout.LayoutParams permissionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            permissionParams.gravity = Gravity.CENTER_VERTICAL;
            permissionParams.leftMargin = 0;
            permissionParams.rightMargin = 0;
            permissionLink.setLayoutParams(permissionParams);
        }

    }

    /**
     * Must be called before any tap for the links to open anything; a null posId here replaces the
     * empty default.
     */
    public void setData(AdConfig adInfo, String posId) {
        this.adInfo = adInfo;
        this.posId = posId;
    }

    /**
     * Uses LinearLayout's own divider drawing between children, separate from the views
     * setLinkStyle inserts; false clears both the drawable and the mode.
     */
    public void setVisibleDivider(boolean show) {
        Drawable drawable = PluginResoures.getInstance().getDrawable(this.getContext(), R.drawable.mto);
        setDividerDrawable(show ? drawable : null);
        setShowDividers(show ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
    }

    /**
     * Takes effect on the next tap, since the listener is attached only when a dialog is created.
     */
    public void setDialogListener(AdDialog.DialogStateListener listener) {
        this.dialogListener = listener;
    }

    /**
     * privacyAndPermission字符尺寸设置
     */
    public void setPrivacyAndPermissionFontSize(float fp) {
        // Applies the size in dip units to all three links, the same as setTextSize.
        if (agreementLink != null) {
            agreementLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fp);
        }
        if (privacyLink != null) {
            privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fp);
        }
        if (permissionLink != null) {
            permissionLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fp);
        }
    }

    /**
     * Changes text color only; unlike setLinkStyle it leaves the paint, underline and layout
     * alone.
     */
    public void setTextColor(int color) {
        if (agreementLink != null) {
            agreementLink.setTextColor(color);
        }
        if (privacyLink != null) {
            privacyLink.setTextColor(color);
        }
        if (permissionLink != null) {
            permissionLink.setTextColor(color);
        }
    }
    /**
     * The size is taken as dip, so 11 here matches the default set in initViews.
     */
    public void setTextSize(float textSize) {
        if (agreementLink != null) {
            agreementLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
        if (privacyLink != null) {
            privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
        if (permissionLink != null) {
            permissionLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }
}
