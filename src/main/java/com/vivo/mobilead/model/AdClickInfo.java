package com.vivo.mobilead.model;

import android.graphics.Rect;
import android.view.View;

import com.vivo.ad.model.BaseAdInfo;
import com.vivo.mobilead.nnative.NativeManager;

/**
 * What a click on an ad view reports: the touch point (raw and in the view), how it was made,
 * the view and its area, and whether the view handles the jump.
 */
public class AdClickInfo {
    public float rawX;
    public float rawY;
    public float clickX;
    public float clickY;
    public boolean fromWidget;
    public int triggerType;
    public boolean jump;
    public Rect area;
    public View view;
    public double slideDistance = -1;
    public double slideAngle = -1;
    public double angle = -1;
    public double ratio = -1;
    public double scale = -1;
    public int type;
    /** The highest material level this click may show; -1 sets no limit. */
    public int levelLimit = -1;

    public static AdClickInfo create(float rawX, float rawY, float clickX, float clickY, boolean fromWidget, int triggerType) {
        AdClickInfo info = new AdClickInfo();
        info.rawX = rawX;
        info.rawY = rawY;
        info.clickX = clickX;
        info.clickY = clickY;
        info.fromWidget = fromWidget;
        info.triggerType = triggerType;
        return info;
    }

    public AdClickInfo setJump(boolean jump) {
        this.jump = jump;
        return this;
    }

    public AdClickInfo withJump(boolean jump) {
        return setJump(jump);
    }

    public AdClickInfo setArea(Rect area) {
        this.area = area;
        return this;
    }

    public AdClickInfo withArea(Rect area) {
        return setArea(area);
    }

    public AdClickInfo setView(View view) {
        this.view = view;
        return this;
    }

    public AdClickInfo withView(View view) {
        return setView(view);
    }

    public String clickTrackingUrl;

    public AdClickInfo setClickTrackingUrl(String url) {
        this.clickTrackingUrl = url;
        return this;
    }
    public AdClickInfo setJumpInfo(boolean jump) {
        return setJump(jump);
    }

    /** Takes the view, its area and whether it handles the jump. */
    public AdClickInfo fillFromView(View view) {
        return setView(view).setArea(NativeManager.getInstance().getArea(view))
                .setJump(NativeManager.getInstance().handlerJump(view));
    }

    public AdClickInfo fromView(View view) {
        return fillFromView(view);
    }

    public AdClickInfo setSlideDistance(double slideDistance) {
        this.slideDistance = slideDistance;
        return this;
    }

    public AdClickInfo setSlideAngle(double slideAngle) {
        this.slideAngle = slideAngle;
        return this;
    }

    public AdClickInfo setRatio(double ratio) {
        this.ratio = ratio;
        return this;
    }

    public AdClickInfo withRatio(double ratio) {
        return setRatio(ratio);
    }

    public AdClickInfo withScale(double scale) {
        this.scale = scale;
        return this;
    }

    public AdClickInfo withType(int type) {
        this.type = type;
        return this;
    }

    public AdClickInfo setAngle(double angle) {
        this.angle = angle;
        return this;
    }

    public boolean directClick;
    public String requestId;
    public BaseAdInfo adInfo;
    public int direction;
    public int createType = -1;

    public AdClickInfo setRawX(int rawX) {
        this.rawX = rawX;
        return this;
    }

    public AdClickInfo setRawY(int rawY) {
        this.rawY = rawY;
        return this;
    }

    public AdClickInfo setX(int x) {
        this.clickX = x;
        return this;
    }

    public AdClickInfo setY(int y) {
        this.clickY = y;
        return this;
    }

    /** A tap on the widget area itself rather than a slide or shake. */
    public AdClickInfo setDirectClick(boolean directClick) {
        this.directClick = directClick;
        return this;
    }

    /** The interaction type of the ad (BaseAdInfo.getType()). */
    public AdClickInfo setActionType(int type) {
        this.type = type;
        return this;
    }

    public AdClickInfo setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    /** How the click was made, as AdClickInfo.create's trigger. */
    public AdClickInfo setScene(int triggerType) {
        this.triggerType = triggerType;
        return this;
    }

    public AdClickInfo setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    public AdClickInfo setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public AdClickInfo setCreateType(int createType) {
        this.createType = createType;
        return this;
    }

    /** True when the click was on the ad's icon. */
    public boolean iconClick;

    /** The template's click area code of the node that was touched. */
    public String clickArea;
    /** 1 when the click was made by touch on the template's interactive node. */
    public int triggerMode;

    public AdClickInfo setClickArea(String clickArea) {
        this.clickArea = clickArea;
        return this;
    }

    public AdClickInfo setTriggerMode(int triggerMode) {
        this.triggerMode = triggerMode;
        return this;
    }

    /** The kind of click a widget reports (1 from a button or click view). */
    public int clickType;

    public AdClickInfo setClickType(int clickType) {
        this.clickType = clickType;
        return this;
    }
}
