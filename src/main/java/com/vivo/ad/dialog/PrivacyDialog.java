/*
 * Builds a rounded modal in code inside the constructor, with a title, a message of up to five
 * lines and a row holding cancel and confirm buttons. Callers set the ad data, a click tracking
 * URL, and the message plus a click listener after construction. The confirm handler reads those
 * fields only when it is tapped, so they must be set before the user can tap. The dismissable flag
 * records which button closed the dialog and is read back through isDismissable. show hands the
 * real display to ActivityUtils.postShow and does nothing if the dialog is already showing.
 */
package com.vivo.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;
import androidx.annotation.NonNull;
import com.vivo.mobilead.unified.base.view.widget.AdWidgetTextView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ShowCallback;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 带消息文本和取消、确认按钮的圆角弹窗
 */
public class PrivacyDialog extends Dialog {

    /**
     * 展示传入内容的文本视图
     */
    private TextView messageView;

    /**
     * Context passed to the constructor, kept so show can hand it to ActivityUtils.postShow.
     */
    private Context context;
    /**
     * Value DensityUtils.dp2px returns for 20, computed once in the constructor and copied into
     * every entry of cornerRadii.
     */
    private float cornerRadius;
    /**
     * Eight entries, one x/y radius pair per corner as GradientDrawable.setCornerRadii expects; it
     * must be filled before buildContentView reads it.
     */
    private float[] cornerRadii;
    /**
     * These three are set by setAdData and setClickTrackingUrl and read only when confirm is
     * tapped, so any left null reach AdActionUtils.reportAction and the AdClickInfo as null.
     */
    private AdConfig adInfo;
    private String adUnitId;
    private String clickTrackingUrl;
    /**
     * Stored by setContent; when null, confirm still dismisses and reports but forwards nothing.
     */
    private AdWidgetClickListener adListener;

    /**
     * 点击取消时为true，点击确认时为false
     */
    private boolean dismissable;

    /**
     * Theme id 0 makes Dialog fall back to the context's default dialog theme.
     */
    public PrivacyDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Window setup, background and content are all applied here rather than in onCreate;
     * cornerRadii is filled before buildContentView runs because the background reads it.
     */
    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.cornerRadius = DensityUtils.dp2px(getContext(), 20);
        this.dismissable = true;
        // The feature request has to come before setContentView below, which Android enforces by
        // throwing.
        this.requestWindowFeature(1);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setFitsSystemWindows(true);
        // The same attributes object is written back after the content is set.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.addFlags(67108864);
        window.addFlags(1024);

        cornerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        // A transparent window background lets only the rounded GradientDrawable of the content
        // show, so the corners stay visible.
        window.setBackgroundDrawable(new ColorDrawable(0));

        View contentView = buildContentView();
        setContentView(contentView);

        window.setAttributes(lp);
        // Closing by an outside tap or back press leaves dismissable at whatever value it last
        // had.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Makes a solid-color rounded shape; corners must hold eight values, as setCornerRadii
     * requires.
     */
    private Drawable createBackground(int backColor, float[] corners) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backColor);
        gradientDrawable.setCornerRadii(corners);
        return gradientDrawable;
    }

    /**
     * The message view is kept in a field so setContent can fill it later; the title and buttons
     * stay local and are never changed after this.
     */
    private LinearLayout buildContentView() {
        LinearLayout contentView = new LinearLayout(getContext());
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setBackgroundDrawable(createBackground(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 150)), cornerRadii));

        TextView titleTextView = new TextView(getContext());
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleTextView.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 84));
        titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleTextView.setTextColor(-15264234);
        // Shared 28dp horizontal inset for the title, message and button bar, also reused as the
        // message's top margin.
        int marginH = DensityUtils.dip2px(getContext(),28);
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParam.gravity = Gravity.CENTER_HORIZONTAL;
        int topMargin = DensityUtils.dip2px(getContext(),40);
        titleParam.topMargin = topMargin;
        titleParam.leftMargin = marginH;
        titleParam.rightMargin = marginH;
        contentView.addView(titleTextView, titleParam);


        messageView = new TextView(getContext());
        messageView.setTextColor(Color.BLACK);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Text longer than five lines is cut off rather than making the dialog taller.
        messageView.setMaxLines(5);

        LinearLayout.LayoutParams messageParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParam.gravity = Gravity.CENTER_HORIZONTAL;
        messageParam.leftMargin = marginH;
        messageParam.rightMargin = marginH;
        messageParam.topMargin = marginH;
        contentView.addView(messageView, messageParam);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView cancelTextView = new TextView(getContext());
        cancelTextView.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{},183)));
        cancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        cancelTextView.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 200));
        cancelTextView.setGravity(Gravity.CENTER);
        cancelTextView.setIncludeFontPadding(false);
        // Cancel only sets the flag and closes; it never calls the listener or reports an action.
        cancelTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismissable = true;
                dismiss();
            }
        });

        AdWidgetTextView confirmButton = new AdWidgetTextView(getContext());
        confirmButton.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{},151)));
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        confirmButton.setText(StringDecoder.decodeAndDecrypt(new byte[]{},90));
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setIncludeFontPadding(false);
        // Confirm first marks dismissable false and closes the dialog, then forwards the click;
        // the report at the end runs whether or not a listener is set.
        confirmButton.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View widget, AdClickInfo info) {
                dismissable = false;
                dismiss();
                if (adListener != null) {
                    // The widget is tagged before it is handed to the listener, so a listener that
                    // reads this tag key finds it set.
                    widget.setTag(538120240, 538120240);
                    if (info != null) {
                        // When info is null the tracking URL is dropped and the listener receives
                        // null.
                        info.setClickTrackingUrl(clickTrackingUrl);
                    }
                    adListener.onClick(widget, info);
                }
                AdActionUtils.reportAction(adInfo, adUnitId, 4, 1);
            }
        });

        // Equal 0.5 weights split the bar evenly, and the two 10dp inner margins leave a 20dp gap
        // between the buttons.
        LinearLayout.LayoutParams leftParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParam.weight = 0.5f;
        leftParam.rightMargin = DensityUtils.dip2px(getContext(),10);
        LinearLayout.LayoutParams rightParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParam.weight = 0.5f;
        rightParam.leftMargin = DensityUtils.dip2px(getContext(),10);
        linearLayout.addView(cancelTextView, leftParam);
        linearLayout.addView(confirmButton, rightParam);

        // The button bar is a fixed 46dp tall, with 32dp above it and 16dp below.
        LinearLayout.LayoutParams toolBarParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(),46));
        toolBarParam.weight = 1;
        toolBarParam.topMargin = DensityUtils.dip2px(getContext(),32);
        toolBarParam.bottomMargin = DensityUtils.dip2px(getContext(),16);
        toolBarParam.leftMargin = marginH;
        toolBarParam.rightMargin = marginH;

        contentView.addView(linearLayout, toolBarParam);

        return contentView;
    }

    public void setAdData(AdConfig adInfo, String posId) {
        this.adInfo = adInfo;
        this.adUnitId = posId;
    }

    public void setClickTrackingUrl(String url) {
        this.clickTrackingUrl = url;
    }

    /**
     * messageView is assigned during construction, so the text is applied on every call; the
     * listener is replaced even with null, which stops forwarding on confirm.
     */
    public void setContent(String content, AdWidgetClickListener adWidgetClickListener) {
        if (messageView != null) {
            messageView.setText(content);
        }
        adListener = adWidgetClickListener;
    }

    /**
     * True after cancel or before any button press, false after confirm.
     */
    public boolean isDismissable() {
        return dismissable;
    }

    /**
     * If the dialog is already visible the call is ignored; otherwise Dialog.show runs only when
     * ActivityUtils invokes the callback.
     */
    @Override
    public void show() {
        // 交给工具类回调后再调用父类的show
        if (!this.isShowing()) {
            ActivityUtils.postShow(new ShowCallback() {
                @Override
                public void show() {
                    PrivacyDialog.super.show();
                }
            }, context);
        }
    }
}
