/*
 * Shows a modal two-button confirmation dialog for an ad item. The constructor builds a title-less
 * Dialog whose content is a DialogContentLayout: a title above a row holding a left button, a thin
 * divider and a right button. It sizes the window and wires both buttons. The left button reports
 * action code 2 through AdActionUtils and then dismisses. The right button dismisses and then
 * hands the click URL, ad item and report flag to CommonHelper.handleClick. show3 defers the
 * actual show through ActivityUtils.postShow, and dismiss only acts while ActivityUtils.isAlive
 * accepts the context.
 */
package com.vivo.mobilead.unified.base.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ShowCallback;

import app.crypto.codec.StringDecoder2;
import app.crypto.strings.StringDecryptor;

public class ConfirmDialog {

    private String clickUrl;
    private Dialog dialog;
    private Context context;
    private DialogContentLayout contentView;
    private boolean reportEnabled;
    private AdConfig adItem;

    /**
     * The button listeners capture the constructor parameters clickUrl, adItem and reportEnabled
     * directly, so the values given here are the ones used on every click.
     */
    public ConfirmDialog(Context context, String title, String clickUrl, AdConfig adItem, boolean reportEnabled) {
        this.context = context;
        this.clickUrl = clickUrl;
        this.reportEnabled = reportEnabled;
        this.adItem = adItem;
        dialog = new Dialog(context);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        contentView = new DialogContentLayout(context, title);
        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the platform's default dialog window background with the drawable from
            // IdGenerator.createDialogBackground.
            window.setBackgroundDrawable(IdGenerator.createDialogBackground(context));
            WindowManager.LayoutParams wl = window.getAttributes();
            if (wl != null) {
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Width is fixed at 328dp, converted to pixels by DensityUtils.dip2px. Height
                // wraps the content, so a two-line title makes the dialog taller.
                wl.width = DensityUtils.dip2px(context, 328);
                window.setAttributes(wl);
            }
        }

        // Touches outside the dialog do not close it; only the buttons or the Dialog's default
        // cancel behaviour do.
        dialog.setCanceledOnTouchOutside(false);

        contentView.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is sent before dismissing, so it still goes out when dismiss skips a
                // dead context.
                AdActionUtils.reportAction(adItem, reportEnabled, 2);
                dismiss();
            }
        });
        contentView.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first so the dialog is gone before CommonHelper.handleClick acts on
                // the click URL.
                dismiss();
                CommonHelper.handleClick(clickUrl, adItem, reportEnabled
                );
            }
        });
    }

    public void dismiss() {
        // Dismissal is skipped when ActivityUtils.isAlive rejects the context, and also when no
        // dialog exists.
        if (dialog != null && ActivityUtils.isAlive(context)) {
            dialog.dismiss();
        }
    }

    /**
     * The isShowing check runs when the show is posted, not when ShowCallback.show later runs. A
     * null context makes the whole call a no-op.
     */
    public void show3() {
        if (dialog != null && !dialog.isShowing() && context != null) {
            ActivityUtils.postShow(new ShowCallback() {
                @Override
                public void show() {
                    dialog.show();
                }
            }, context);
        }
    }

    /**
     * Title plus button-row layout. Its children exist only when it is built through the (Context,
     * String) constructor.
     */
    public static class DialogContentLayout extends LinearLayout {
        private TextView titleView;
        private LinearLayout buttonRow;
        private TextView leftButton;
        private TextView rightButton;

        private String title;

        public DialogContentLayout(Context context) {
            this(context, null, 0);
        }

        /**
         * Neither this constructor nor the single-argument one calls initViews. With them,
         * leftButton and rightButton stay null, and the listener setters silently do nothing.
         */
        public DialogContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public DialogContentLayout(Context context, String title) {
            this(context);
            // A non-empty title is inserted with String.format into the pattern returned by
            // StringDecryptor for key 145. A null or empty title uses the fixed string for key 65
            // instead. The title is assigned before initViews because initViews reads it.
            this.title = !TextUtils.isEmpty(title) ? String.format(StringDecryptor.decryptString(new byte[]{}, 145), title) : StringDecryptor.decryptString(new byte[]{}, 65);
            initViews(context);
        }

        private void initViews(Context context) {
            setOrientation(VERTICAL);
            setBackgroundColor(Color.WHITE);

            titleView = new TextView(context);
            buttonRow = new LinearLayout(context);
            buttonRow.setOrientation(HORIZONTAL);
            leftButton = new TextView(context);
            rightButton = new TextView(context);

            //标题
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 98)));
            titleView.setIncludeFontPadding(false);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            // The same 26.67dp padding is used on the left and right; the top gets 32dp and the
            // bottom 20dp before the button row.
            int ph = DensityUtils.dip2px(context, 26.67f);
            titleView.setPadding(ph, DensityUtils.dip2px(context, 32), ph, DensityUtils.dip2px(context, 20));
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(title);
            // Long titles are cut to two lines with a trailing ellipsis.
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            addView(titleView);

            addView(buttonRow);
            // Both buttons share this one params object. With MATCH_PARENT and weight 1 in a
            // horizontal row, the negative excess is split evenly, so each button ends up with
            // half of the width left after the 1dp divider.
            LinearLayout.LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            buttonParams.weight = 1;
            int pv = DensityUtils.dip2px(context, 17.3f);
            //左按钮
            leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // colour it recognises. The same applies to the other parseColor calls here.
            leftButton.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 211)));
            leftButton.setIncludeFontPadding(false);
            leftButton.setText(StringDecryptor.decryptString(new byte[]{}, 101));
            leftButton.setGravity(Gravity.CENTER);
            leftButton.setPadding(0, pv, 0, pv);
            buttonRow.addView(leftButton, buttonParams);

            //中间的竖线
            View verticalLine = new View(context);
            verticalLine.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 118)));
            // The divider is 1dp wide and 20dp tall. It is bottom-aligned and lifted 16dp, so it
            // sits between the buttons' text rather than at the row's edge.
            LinearLayout.LayoutParams lineParams = new LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 20));
            lineParams.gravity = Gravity.BOTTOM;
            lineParams.bottomMargin = DensityUtils.dip2px(context, 16);
            buttonRow.addView(verticalLine, lineParams);

            //右按钮
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            rightButton.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 170)));

            rightButton.setIncludeFontPadding(false);
            rightButton.setText(StringDecryptor.decryptString(new byte[]{}, 255));
            rightButton.setGravity(Gravity.CENTER);
            rightButton.setPadding(0, pv, 0, pv);
            buttonRow.addView(rightButton, buttonParams);
        }

        /**
         * The null check covers layouts created without initViews.
         */
        public void setLeftButtonClickListener(OnClickListener listener) {
            if (leftButton != null) {
                leftButton.setOnClickListener(listener);
            }
        }

        public void setRightButtonClickListener(OnClickListener listener) {
            if (rightButton != null) {
                rightButton.setOnClickListener(listener);
            }
        }
    }
}
