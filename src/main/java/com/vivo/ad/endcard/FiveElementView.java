/*
 * Lays out a bar of small grey single-line texts in two centred horizontal rows. The first row
 * shows the app name and content from the ad's report info, plus a fixed prefix joined to its
 * getVideoUrl() value. The second row shows three underlined tabs. Tapping a tab records which one
 * was hit, reports the tap through AdActionUtils and opens an AdDialog on that tab. bindData must
 * run first, because the dialog is skipped while adData is null.
 */
package com.vivo.ad.endcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdDialog;
import com.vivo.ad.dialog.AdInfoBar;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItemInfo;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.error.ContextUtils;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class FiveElementView extends AdInfoBar implements S15View {

    private LinearLayout topRow;
    private TextView titleText;
    private TextView subtitleText;
    private String tagHintText = StringDecoder.decode(new byte[]{}, 242);
    private TextView countText;
    private LinearLayout bottomRow;
    private TextView firstTab;
    private TextView secondTab;
    private TextView thirdTab;
    /**
     * A new dialog replaces this one on every tab tap.
     */
    private AdDialog detailDialog;
    /**
     * Holds 0, 1 or 2 for the last tapped tab and is passed to AdDialog.showTab.
     */
    private int dialogStyle;
    private AdConfig adData;
    private String adSource;
    private String titleHintText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 95);
    private String descHintText = StringDecoder.decode(new byte[]{}, 48);

    public FiveElementView(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LayoutParams lineParam;
        //1、title pair
        {
            //title text
            topRow = new LinearLayout(context);
            topRow.setOrientation(LinearLayout.HORIZONTAL);
            lineParam = new LinearLayout.LayoutParams(-2, -2);
            lineParam.gravity = Gravity.CENTER_HORIZONTAL;
            addView(topRow, lineParam);

            titleText = new TextView(context);
            // Maximum widths are 90dp for the name, 180dp for the content and 90dp for the count;
            // the last item in each row gets no trailing separator.
            addTextItem(context, titleText, 90, topRow, true, false);

            subtitleText = new TextView(context);
            addTextItem(context, subtitleText, 180, topRow, true, false);

            countText = new TextView(context);
            addTextItem(context, countText, 90, topRow, false, false);
        }

        //2、tab pair
        {
            bottomRow = new LinearLayout(context);
            lineParam = new LinearLayout.LayoutParams(-2, -2);
            lineParam.gravity = Gravity.CENTER_HORIZONTAL;
            bottomRow.setOrientation(LinearLayout.HORIZONTAL);
            addView(bottomRow, lineParam);

            firstTab = new TextView(context);
            firstTab.setId(IdGenerator.generateId());
            // clickListener is a field initializer, so it is already assigned when this
            // constructor body runs after super().
            firstTab.setOnClickListener(clickListener);
            // A width of 0 leaves tabs unlimited, and the click flag underlines them; their ids
            // let the shared clickListener tell them apart.
            addTextItem(context, firstTab, 0, bottomRow, true, true);

            secondTab = new TextView(context);
            secondTab.setId(IdGenerator.generateId());
            secondTab.setOnClickListener(clickListener);
            addTextItem(context, secondTab, 0, bottomRow, true, true);

            thirdTab = new TextView(context);
            thirdTab.setId(IdGenerator.generateId());
            thirdTab.setOnClickListener(clickListener);
            addTextItem(context, thirdTab, 0, bottomRow, false, true);

        }
    }

    /**
     * The first row is only filled when getReportInfo() is non-null, while the tab labels are set
     * in either case.
     */
    public void bindData(AdConfig mAdItem, String adSource) {
        this.adData = mAdItem;
        this.adSource = adSource;
        AdItemInfo itemInfo = mAdItem.getReportInfo();
        if(itemInfo != null) {
            titleText.setText(itemInfo.getAppName());
            subtitleText.setText(itemInfo.getContent());
            countText.setText(StringDecoder.decode(new byte[]{}, 217) + itemInfo.getVideoUrl());
        }
        firstTab.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 96));
        secondTab.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 31));
        thirdTab.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 46));
    }

    @Override
    public void onClick(View v) {
        // Builds the click info from the touch coordinates inherited from AdInfoBar and
        // NativeManager's area and jump for the view, then forwards it only if a widget listener
        // is set.
        AdClickInfo info = AdClickInfo.create(downX,
                downY, upX, upY,
                false, AdModelType.AD_END_CARD).setArea(NativeManager.getInstance().getArea(v))
                .setJump(NativeManager.getInstance().handlerJump(v));
        if (widgetClickListener != null) {
            widgetClickListener.onClick(v, info);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int btnId = v.getId();
            // An id that matches no tab leaves dialogStyle at its previous value.
            if (btnId == firstTab.getId()) {
                dialogStyle = 0;
            } else if (btnId == secondTab.getId()) {
                dialogStyle = 1;
            } else if (btnId == thirdTab.getId()) {
                dialogStyle = 2;
            }
            // The tap is reported before showDialog, which may still return without a dialog when
            // adData is null.
            AdActionUtils.reportInfoClick(adData, adSource);
            showDialog();
        }
    };

    private void showDialog() {
        if(adData == null) {
            return;
        }
        // The dialog is built on the activity resolved from the view's context, since a dialog
        // window needs an activity.
        detailDialog = new AdDialog(ContextUtils.getActivityContext(getContext()), adData, adSource);

        if(!detailDialog.isShowing()) {
            detailDialog.showTab(dialogStyle);
        }
    }

    /**
     * Styles the text as a single ellipsized line in 9dp grey, optionally capped in width and
     * underlined, then appends it to the row. With needSpace it also appends a 1dp by 6dp
     * separator, vertically centred, with 6dp on each side.
     */
    private void addTextItem(Context context, TextView btn, int maxWidth, LinearLayout layout, boolean needSpace, boolean click) {
        View space;
        LayoutParams params;
        btn.setSingleLine(true);
        btn.setEllipsize(TextUtils.TruncateAt.END);
        // A maxWidth of 0 or below leaves the width unlimited.
        if (maxWidth > 0) {
            btn.setMaxWidth(DensityUtils.dip2px(context, maxWidth));
        }
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
        btn.setTextColor(Color.GRAY);
        if (click) {
            btn.setPaintFlags(btn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        LayoutParams tempParams = new LinearLayout.LayoutParams(-2, -2);
        layout.addView(btn, tempParams);

        if (needSpace) {
            int spaceMarginHorizontal = DensityUtils.dp2px(context, 6);
            space = new View(context);
            space.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 93)));
            params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), spaceMarginHorizontal);
            params.gravity = Gravity.CENTER;
            params.setMargins(spaceMarginHorizontal, 0, spaceMarginHorizontal, 0);
            layout.addView(space, params);
        }
    }
}
