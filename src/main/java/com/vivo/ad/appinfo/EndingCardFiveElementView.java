/*
 * Shows a compact row of ad facts (title, description and price) above three underlined text
 * buttons, for use on an ending card. setAdData must run first: it stores the ad and tag and fills
 * the texts. A tap on any button records which one was hit, reports a click and opens a dialog on
 * the matching tab. A tap on the view itself builds click details from the last touch and hands
 * them to the widget click listener, if one is set.
 */
package com.vivo.ad.appinfo;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.view.ClickableLinearLayout;
import com.vivo.ad.dialog.AdDialog;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.CommonUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ViewIdUtil;

public class EndingCardFiveElementView extends ClickableLinearLayout implements S15View {

    private String presetText = XorDecoder.decode(new byte[]{}, 10);
    private String presetSubText = StringDecryptor.decryptString(new byte[]{}, 18);
    private String presetExtraText = XorDecoder.decode(new byte[]{}, 190);

    private LinearLayout infoLayout;
    private LinearLayout buttonLayout;

    private TextView titleView;
    private TextView descView;
    private TextView priceView;

    private TextView firstButton;
    private TextView secondButton;
    private TextView thirdButton;

    private AdDialog dialog;

    private AdConfig adModel;
    private String adTag;

    /**
     * Index of the last tapped button, 0 to 2, passed to the dialog as the tab to open; it is 0
     * until a button is tapped and keeps its old value if the clicked id matches none of the
     * three.
     */
    private int selectedIndex;

    /**
     * One listener serves all three buttons and tells them apart by the ids generated in the
     * constructor. The click is reported before showDetailDialog runs, so the report is made even
     * when no ad has been set yet.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == firstButton.getId()) {
                selectedIndex = 0;
            } else if (id == secondButton.getId()) {
                selectedIndex = 1;
            } else if (id == thirdButton.getId()) {
                selectedIndex = 2;
            }
            AdReportUtil.reportClick(adModel, adTag);
            showDetailDialog();

        }
    };

    /**
     * Builds two centered horizontal rows: title, description and price first, then the three
     * buttons. The last view of each row passes needDivider false, so dividers appear only between
     * items and never after the final one.
     */
    public EndingCardFiveElementView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(HORIZONTAL);
        LayoutParams infoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        infoParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(infoLayout, infoParams);

        titleView = new TextView(context);
        configureTextView(context, titleView, 90, infoLayout, true, false);
        descView = new TextView(context);
        configureTextView(context, descView, 180, infoLayout, true, false);
        priceView = new TextView(context);
        configureTextView(context, priceView, 90, infoLayout, false, false);

        buttonLayout = new LinearLayout(context);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        buttonLayout.setOrientation(HORIZONTAL);
        addView(buttonLayout, buttonParams);

        firstButton = new TextView(context);
        // Each button gets its own generated id, and the shared listener relies on these ids to
        // map a tap to index 0, 1 or 2.
        firstButton.setId(ViewIdUtil.generateViewId());
        firstButton.setOnClickListener(itemClickListener);
        configureTextView(context, firstButton, 0, buttonLayout, true, true);
        secondButton = new TextView(context);
        secondButton.setId(ViewIdUtil.generateViewId());
        secondButton.setOnClickListener(itemClickListener);
        configureTextView(context, secondButton, 0, buttonLayout, true, true);
        thirdButton = new TextView(context);
        thirdButton.setId(ViewIdUtil.generateViewId());
        thirdButton.setOnClickListener(itemClickListener);
        configureTextView(context, thirdButton, 0, buttonLayout, false, true);
    }

    /**
     * Stores the ad and tag for later click reports and the dialog. The title, description and
     * price are filled only when the ad has detail data; otherwise they keep any earlier text. The
     * button labels are set on every call, and the price text is a fixed prefix followed by the
     * price value.
     */
    public void setAdData(AdConfig adItem, String tag) {
        this.adModel = adItem;
        this.adTag = tag;
        AdDetail detail = adItem.getAdDetail();
        if (detail != null) {
            titleView.setText(detail.getTitle());
            descView.setText(detail.getDesc());
            priceView.setText(StringDecryptor.decryptString(new byte[]{}, 157) + detail.getPrice());
        }
        firstButton.setText(XorDecoder.decode(new byte[]{}, 173));
        secondButton.setText(StringDecryptor.decryptString(new byte[]{}, 18));
        thirdButton.setText(StringDecryptor.decryptString(new byte[]{}, 213));
    }

    @Override
    public void onClick(View v) {
        // Combines the last raw and view-local touch coordinates with the area and jump data that
        // NativeManager gives for the tapped view, then adds view data through CommonUtil.
        com.vivo.mobilead.model.AdClickInfo info = com.vivo.mobilead.model.AdClickInfo.create(lastRawTouchX, lastRawTouchY, lastTouchX, lastTouchY, false, ApiConfig.ClickType.CLICK)
                .setArea(NativeManager.getInstance().getArea(v))
                .setHandlerJump(NativeManager.getInstance().handlerJump(v));
        CommonUtil.fillClickInfo(v, info);
        // With no widget listener set, the click details are built but not delivered anywhere.
        if (widgetClickListener != null) {
            widgetClickListener.onClick(v, info);
        }
    }

    /**
     * maxWidth is given in dp, and 0 means no cap: buttons pass 0, title and price 90, description
     * 180. Every text is single-line with an ellipsis at the end and 9 dp gray type. When asked
     * for, the divider is 1 dp wide, and the converted 6-dp value serves as both its height and
     * its left and right margins, so it sits centered between neighbours with even spacing.
     */
    private void configureTextView(Context context, TextView view, int maxWidth, LinearLayout container, boolean needDivider, boolean needUnderlines) {
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        if (maxWidth > 0) {
            view.setMaxWidth(DensityUtils.dip2px(context, maxWidth));
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        view.setTextColor(Color.GRAY);
        if (needUnderlines) {
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        container.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (needDivider) {
            int height = DensityUtils.dp2px(context, 6);
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 23)));
            LayoutParams dividerParams = new LayoutParams(DensityUtils.dip2px(context, 1), height);
            dividerParams.gravity = Gravity.CENTER;
            dividerParams.setMargins(height, 0, height, 0);
            container.addView(divider, dividerParams);
        }
    }

    // Opens the dialog at the entry of the clicked link.
    private void showDetailDialog() {
        // When setAdData has not run yet, a tapped button reports the click but opens no dialog.
        if (adModel == null) {
            return;
        }
        // A new dialog is built on each call from the current ad and tag, and showTab receives the
        // index chosen by the click listener.
        dialog = new AdDialog(getContext(), adModel, adTag);

        if (!dialog.isShowing()) {
            dialog.showTab(selectedIndex);
        }
    }
}
