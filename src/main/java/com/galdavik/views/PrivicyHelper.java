/*
 * Shows a consent dialog for the user agreement and privacy policy whenever no acceptance is
 * stored or the stored version code differs from the app's current one; otherwise it calls the
 * confirm listener at once. check() reads the two preference values, showPrivacy(boolean) builds
 * the dialog with tappable links, and its confirm button writes both values back, so consent is
 * remembered per app version. The version and flag fields are static and shared by every instance.
 * The confirm listener must be set before check() runs for the already-accepted path to reach it.
 */
package com.galdavik.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.bridge3.SdkManager;
import app.secure.store.LogBridge;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;
import app.sdk.util.AppInfoUtils;
import app.sdk.util.PreferenceUtils;
import app.sdk.util.ResourceUtils;

/**
 * 隐私协议相关的视图助手
 */
public class PrivicyHelper {

    private static String SP_PRIVACY = "sp_privacy";
    private static String SP_VERSION_CODE = "sp_version_code";
    private static long versionCode = 0;
    /**
     * App version read in check(); the confirm button persists this value, so if showPrivacy is
     * called without a prior check() it holds 0 or whatever an earlier check() left.
     */
    private static long currentVersionCode = 0;

    // 是否已同意过隐私协议
    private static boolean isCheckPrivacy = false;

    /**
     * 视图上下文
     */
    private Context act;

    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    /**
     * 构造方法
     *
     * @param act 视图上下文
     */
    public PrivicyHelper(Context act) {
        this.act = act;
    }

    /**
     * 检查当前版本是否已同意隐私协议，未同意则弹出隐私协议
     */
    public void check() {

        currentVersionCode = AppInfoUtils.getAppVersionCode(act);

        // Defaults to 0 when nothing is stored yet; the cast expects the stored value to be a
        // Long.
        versionCode = (long) PreferenceUtils.get(act, SP_VERSION_CODE, (long) 0);

        isCheckPrivacy = (boolean) PreferenceUtils.get(act, SP_PRIVACY, false);

        // Example: stored version 5 with acceptance true, current version 6, so the dialog is
        // shown again and acceptance must be repeated.
        if (!isCheckPrivacy || versionCode != currentVersionCode) {
            showPrivacy();
        } else {
            // When consent is already on record for this version, the confirm callback runs
            // synchronously without showing any dialog.
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick();
            }
        }
    }

    /**
     * 设置点击取消按钮的回调方法
     *
     * @param listener 取消点击回调
     * @return 当前助手
     */
    public PrivicyHelper setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    /**
     * 设置点击确定按钮的回调
     *
     * @param listener 确定点击回调方法
     * @return 当前助手
     */
    public PrivicyHelper setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    /**
     * 按钮点击回调方法
     */
    public interface OnSweetClickListener {
        public void onClick();
    }

    /**
     * 弹出隐私协议
     */
    public void showPrivacy() {
        LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 195), StringDecoder2.decodeAndDecrypt(new byte[]{}, 245));

        showPrivacy(true);
    }

    public void showPrivacy(boolean isCancelable) {
        LogBridge.log(StringDecoder.decodeAndDecrypt(new byte[]{}, 125), StringDecoder.decodeAndDecrypt(new byte[]{}, 136));

        PrivacyDialog dialog = new PrivacyDialog(act);
        // View ids are looked up by name at runtime through ResourceUtils using the application
        // context.
        TextView tvTip = dialog.findViewById(ResourceUtils.getId(act.getApplicationContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 212)));
        TextView tvMsg = dialog.findViewById(ResourceUtils.getId(act.getApplicationContext(), StringDecoder.decodeAndDecrypt(new byte[]{}, 96)));
        TextView tvConfirm = dialog.findViewById(ResourceUtils.getId(act.getApplicationContext(), StringDecoder.decodeAndDecrypt(new byte[]{}, 54)));

        // The dialog is shown before its text and window size are set; the later setAttributes
        // call applies the size to the visible window.
        dialog.show();

        String message = act.getResources().getString(ResourceUtils.getStringId(act.getApplicationContext(), StringDecoder.decodeAndDecrypt(new byte[]{}, 41)));
        String dgList = act.getResources().getString(ResourceUtils.getStringId(act.getApplicationContext(), StringDecoder.decodeAndDecrypt(new byte[]{}, 247)));
        String dtpy = act.getResources().getString(ResourceUtils.getStringId(act.getApplicationContext(), StringDecoder.decodeAndDecrypt(new byte[]{}, 252)));
        // Both link strings must occur inside message; indexOf returns -1 otherwise and setSpan
        // rejects the negative start.
        int dgLsInx = message.indexOf(dgList);
        int dtpyInx = message.indexOf(dtpy);
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceUtils.getColorId(act.getApplicationContext(), StringDecoder.decodeAndDecrypt(new byte[]{}, 43)))), dgLsInx, dgLsInx + dgList.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceUtils.getColorId(act.getApplicationContext(), StringDecoder.decodeAndDecrypt(new byte[]{}, 173)))), dtpyInx, dtpyInx + dtpy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag makes 18 a size in dip rather than pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), dgLsInx, dgLsInx + dgList.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), dtpyInx, dtpyInx + dtpy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Tapping the first link opens the user agreement through SdkManager; updateDrawState
        // turns off the default underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SdkManager.getInstance().openUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, dgLsInx, dgLsInx + dgList.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {// 重写此方法，可以监听文本的点击事件
                SdkManager.getInstance().openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, dtpyInx, dtpyInx + dtpy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
        // highlight hides the press background.
        tvTip.setHighlightColor(Color.TRANSPARENT);
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setText(spannableString);

        WindowManager wm = (WindowManager) act.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 78));
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Example: on a 1080x1920 display the width becomes 864 and y becomes -288, moving the
        // dialog up by that many pixels.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        p.y = -(int) (d.getHeight() * 0.15); // 向上偏移屏幕高度的0.15
        dialog.getWindow().setAttributes(p); // 设置生效

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, and acceptance with the current version is
                // saved only through this button.
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick();
                }
                dialog.dismiss();
                PreferenceUtils.put(act, SP_VERSION_CODE, currentVersionCode);
                PreferenceUtils.put(act, SP_PRIVACY, true);
            }
        });

    }
}
