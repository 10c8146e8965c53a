package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.CommonUtil;

/** The end card's animated picture: a tap on it reaches its listener as an AdClickInfo. */
public class AnimationView extends ImageView implements View.OnClickListener {
    private AdWidgetClickListener clickListener;
    private int rawX;
    private int rawY;
    private int touchX;
    private int touchY;

    public AnimationView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            AdClickInfo info = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ClickType.CLICK)
                    .setJump(NativeManager.getInstance().handlerJump(view));
            CommonUtil.attachViewInfo(view, info);
            clickListener.onClick(view, info);
        }
    }
}
