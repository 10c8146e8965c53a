package com.vivo.mobilead.model;

import android.graphics.Rect;
import android.view.View;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.vivo.ad.model.AdItemInfo2;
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

    /** The clicked ad's place in a row of ads. */
    public int adPosition = -1;

    public AdClickInfo setAdPosition(int adPosition) {
        this.adPosition = adPosition;
        return this;
    }

    public AdClickInfo setClickType(int clickType) {
        this.clickType = clickType;
        return this;
    }

    /** Screen points where the finger went down and up, as the clicked view recorded them. */
    public float downX = -999;
    public float downY = -999;
    public float upX = -999;
    public float upY = -999;
    public long clickDuration;
    /** 1 when a finger touched the view, 1 when it slid. */
    public int userClick;
    public int slide;
    public float pressure;
    public float touchSize;
    /** The clicked view's parts, described for the reports. */
    public JSONArray adCompntInfos;
    public JSONArray closeCompntInfos;
    public JSONArray btnCompntInfos;
    /** The close button's screen rectangle(s) as "left,top,right,bottom". */
    public String closeArea;
    public List<String> closeAreas = new ArrayList<>();
    public Rect viewRect;
    /** The ad's touch-area rule that the click matched (-1 its main rule). */
    public int touchAreaType;
    public AdItemInfo2 touchAreaItem;
    public float visibleRatio;
    public boolean checkOcclusion;
    /** Clicks allowed before the jump is held back; -1 without a limit. */
    public int clickLimit = -1;
    /** Bid prices of the clicked ad, and the extra note the click report carries. */
    public int minPrice;
    public int maxPrice;
    public String extra;
    public String sourceAppend;
    public String reportKey;
    public BackUrlInfo backUrlInfo;
    public int clickSource;
    public int requestType;
    public int realClickAction;

    public AdClickInfo setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AdClickInfo setReportKey(String reportKey) {
        this.reportKey = reportKey;
        return this;
    }

    public AdClickInfo setBackUrlInfo(BackUrlInfo backUrlInfo) {
        this.backUrlInfo = backUrlInfo;
        return this;
    }

    public AdClickInfo setClickSource(int clickSource) {
        this.clickSource = clickSource;
        return this;
    }

    public AdClickInfo setRequestType(int requestType) {
        this.requestType = requestType;
        return this;
    }

    public AdClickInfo setRealClickAction(int realClickAction) {
        this.realClickAction = realClickAction;
        return this;
    }

    /** The parts of the clicked view (ad, close, button) for the reports, in that order, or null without any. */
    public JSONArray getExtraData() {
        if (adCompntInfos == null && closeCompntInfos == null && btnCompntInfos == null) {
            return null;
        }
        return new JSONArray().put(adCompntInfos).put(closeCompntInfos).put(btnCompntInfos);
    }

    /** Whether the click starts the app's download at once. */
    public boolean autoDownload;
    /** What the click handler did (ClickHandler's result), for the click report. */
    public int clickResult;
    public double deltaX;
    public double deltaY;
    /** 1 a click on the button, 2 on the card. */
    public int clickMode;
    public int sourceType;
    public boolean directJump;
    /** How the click's page opens (2: at once); the extra point and data the monitor report carries. */
    public int openMode;
    public float extraX;
    public float extraY;
    public String reportData;

    public AdClickInfo setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
        return this;
    }

    public AdClickInfo setClickResult(int clickResult) {
        this.clickResult = clickResult;
        return this;
    }

    public AdClickInfo setDeltaX(double deltaX) {
        this.deltaX = deltaX;
        return this;
    }

    public AdClickInfo setDeltaY(double deltaY) {
        this.deltaY = deltaY;
        return this;
    }

    public AdClickInfo setTriggerType(int triggerType) {
        return setScene(triggerType);
    }

    public AdClickInfo setClickMode(int clickMode) {
        this.clickMode = clickMode;
        return this;
    }

    public AdClickInfo setClickArea(int clickArea) {
        return setClickArea(String.valueOf(clickArea));
    }

    public AdClickInfo setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public AdClickInfo setDirectJump(boolean directJump) {
        this.directJump = directJump;
        return this;
    }

    public AdClickInfo setSlide(boolean slide) {
        this.slide = slide ? 1 : 0;
        return this;
    }

    public boolean autoClick;
    public String posId;
    public String reportUrl;
    public int index;
    public int adStyle;
    public boolean rewardVerify;
    public int regionType;
    public Map<String, String> extraParams;

    public AdClickInfo setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
        return this;
    }

    public AdClickInfo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public AdClickInfo setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
        return this;
    }

    public AdClickInfo setIndex(int index) {
        this.index = index;
        return this;
    }

    public AdClickInfo setAdStyle(int adStyle) {
        this.adStyle = adStyle;
        return this;
    }

    public AdClickInfo setRewardVerify(boolean rewardVerify) {
        this.rewardVerify = rewardVerify;
        return this;
    }

    public AdClickInfo setRegionType(int regionType) {
        this.regionType = regionType;
        return this;
    }

    /** Takes from the ad where its clicks are reported. */
    public AdClickInfo fromAdData(com.vivo.ad.model.AdConfig ad) {
        if (ad != null) {
            this.reportUrl = ad.getReportUrl();
        }
        return this;
    }
}
