package com.vivo.mobilead.unified.base.view.floatlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.FloatLayerInfo;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.callback.ViewCallback;

/**
 * One float layer over an ad's video: its material (an image cached under its id) with a close mark. A tap or a
 * slide on it is the ad's click; the slide's angle (from straight up), distance and speed are kept for
 * reports.
 */
public class FloatLayerController {
    private static final float TOUCH_SLOP = 24f;

    private final Context context;
    private final AdWidgetClickListener clickListener;
    private final FloatLayerInfo info;
    private FloatLayerSpeedupListener listener;
    private boolean motionEnabled = true;
    private float downX;
    private float downY;
    private long downTime;
    private double angle;
    private double distance;
    private double speed;

    public FloatLayerController(Context context, AdConfig adModel, int orientation, AdWidgetClickListener clickListener,
                                FloatLayerInfo info, ViewCallback viewCallback) {
        this.context = context;
        this.clickListener = clickListener;
        this.info = info;
    }

    public void setListener(FloatLayerSpeedupListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
    }

    public void setMotionEnabled(boolean motionEnabled) {
        this.motionEnabled = motionEnabled;
    }

    /** The layer's view, or null when its material is not a cached image. */
    public RelativeLayout createLayout() {
        Bitmap bitmap = info == null ? null : DiskCache.getInstance().getBitmap(info.getMaterialId());
        if (bitmap == null) {
            return null;
        }
        final RelativeLayout layout = new RelativeLayout(context);
        ImageView material = new ImageView(context);
        material.setScaleType(ImageView.ScaleType.FIT_CENTER);
        material.setImageBitmap(bitmap);
        layout.addView(material, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        material.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onLayerTouch(layout, event);
            }
        });

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x80000000);
        close.setPadding(12, 4, 12, 4);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(close, closeParams);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFloatLayerClosed();
                }
            }
        });
        return layout;
    }

    private boolean onLayerTouch(View layout, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            downTime = event.getEventTime();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getRawX() - downX;
            float dy = event.getRawY() - downY;
            distance = Math.sqrt(dx * dx + dy * dy);
            angle = Math.toDegrees(Math.atan2(Math.abs(dx), -dy));
            long duration = Math.max(1, event.getEventTime() - downTime);
            speed = distance / duration;
            if (motionEnabled && clickListener != null) {
                int trigger = distance > TOUCH_SLOP ? ClickType.SLIDE : ClickType.CLICK;
                AdClickInfo clickInfo = AdClickInfo.create(event.getRawX(), event.getRawY(), event.getX(), event.getY(),
                        false, trigger).setSlideDistance(distance).setSlideAngle(angle).setView(layout);
                clickListener.onClick(layout, clickInfo);
            }
        }
        return true;
    }

    public double getAngle() {
        return angle;
    }

    public double getDistance() {
        return distance;
    }

    public double getSpeed() {
        return speed;
    }

    /** The layer takes no more gestures and tells no one. */
    public void release() {
        motionEnabled = false;
        listener = null;
    }
}
