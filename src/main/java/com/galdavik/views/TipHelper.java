/*
 * Shows a one-button message dialog with a title and body in a TipDialog sized to 80% of the
 * screen width and raised by 15% of its height. Listeners are set through chained setters before a
 * show call, and the confirm listener runs when the button is tapped, before the dialog closes.
 */
package com.galdavik.views;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;
import app.sdk.util.ResourceUtils;

/**
 * 提示视图助手
 */
public class TipHelper {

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
    public TipHelper(Context act) {
        this.act = act;
    }

    /**
     * 设置点击取消按钮的回调
     */
    public TipHelper setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    /**
     * 设置点击确定按钮的回调
     */
    public TipHelper setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    /**
     * Callback with no arguments, invoked from the confirm button's click handler.
     */
    public interface OnSweetClickListener {
        public void onClick();
    }

    public void showTip(String title, String msg) {
    }

    /**
     * Looks up the title, message and button views by resource name, fills them, resizes the
     * window after show, then wires the confirm button.
     */
    public void showTip2(String title, String msg) {

        TipDialog dialog = new TipDialog(act);
        TextView tvTip = dialog.findViewById(ResourceUtils.getId(act.getApplicationContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 26)));
        TextView tvMsg = dialog.findViewById(ResourceUtils.getId(act.getApplicationContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 115)));
        TextView tvConfirm = dialog.findViewById(ResourceUtils.getId(act.getApplicationContext(), StringDecoder.decodeAndDecrypt(new byte[]{}, 117)));

        dialog.show();
        tvTip.setText(title);
        tvMsg.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod makes the message text react to taps on any ClickableSpan it carries;
        // the transparent highlight hides the press background.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsg.setText(msg);
        WindowManager wm = (WindowManager) act.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 167));
        Display display = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Example: a 720x1280 display gives a width of 576 and a y offset of -192 pixels.
        params.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        params.y = -(int) (display.getHeight() * 0.15); // 向上偏移屏幕高度的0.15
        dialog.getWindow().setAttributes(params); // 设置生效
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm listener may be null; the dialog closes on every tap either way.
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick();
                }
                dialog.dismiss();
            }
        });
    }
}
