/*
 * Collects on-screen properties of ad views and turns a touch into click data. fillClickInfo
 * copies touch coordinates and component JSON from provider views into an AdClickInfo, stores the
 * clicked view's visible rectangle, then passes the result to resolveTouchArea. resolveTouchArea
 * checks the real view's alpha, size, scale, occlusion, custom regions and close-button areas
 * against the ad's strategy thresholds, and stores the matching area item with the highest
 * priority. The hierarchy helpers walk from a view up through its ViewGroup parents, and the
 * string and JSON builders serialise those same measurements; every method is static and keeps no
 * state between calls.
 */
package com.vivo.mobilead.util.sec;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vivo.ad.appinfo.EndingCardView;
import com.vivo.ad.dialog.AdLottieView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItemInfo2;
import com.vivo.ad.model.AdRect;
import com.vivo.ad.model.AdRectList;
import com.vivo.ad.model.AdSlotConfig2;
import com.vivo.ad.model.AdSplashInfo;
import com.vivo.ad.model.AdStrategy;
import com.vivo.mobilead.strings.IgnoredContainer;
import com.vivo.mobilead.strings.IgnoredView;
import com.vivo.mobilead.dialog.ClickInfoProvider;
import com.vivo.mobilead.dialog.AdCompntInfoProvider;
import com.vivo.mobilead.dialog.CloseCompntInfosProvider;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.smallcard.ActivityVisibilityManager;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.AdCacheUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * View 属性采集工具类
 */
public class ViewPropertyUtil {

    /**
     * 依据条件填充广告点击属性
     *
     * @param adConfig  广告条目信息
     * @param realView  真实 View，可为 null
     * @param clickView 触摸事件接收 View，可为 null
     */
    public static AdClickInfo fillClickInfo(AdConfig adConfig, AdClickInfo adInfo, View realView, View clickView) {
        // The caller's object is reused when one is given, so fields this method does not
        // overwrite keep their values, including visibleRatio and checkOcclusion, which
        // resolveTouchArea reads later. A new AdClickInfo is built only on null.
        AdClickInfo result = adInfo == null ? new AdClickInfo() : adInfo;
        // 1. 从可点击元素提供者读取点击信息
        View __ci_src = realView instanceof ClickInfoProvider ? realView : clickView;
        // The touch source is realView when it supplies click info, and clickView otherwise. If
        // neither does, or getClickInfo returns null, the touch fields are left as they were.
        if (__ci_src instanceof ClickInfoProvider) {
            ViewClickInfo ci = ((ClickInfoProvider) __ci_src).getClickInfo();
            if (ci != null) {
                result.downX = ci.getDownX();
                result.downY = ci.getDownY();
                result.upX = ci.getUpX();
                result.clickX = ci.getUpLocalX();
                result.clickY = ci.getUpLocalY();
                result.upY = ci.getUpY();
                // rawX and rawY take the same up coordinates as upX and upY, so the raw point that
                // resolveTouchArea tests against screen rectangles is the release point. clickX
                // and clickY hold the view-local release point instead.
                result.rawX = ci.getUpX();
                result.rawY = ci.getUpY();
                result.clickDuration = ci.getDuration();
                // Flags are stored as 1 or 0 integers rather than booleans.
                result.userClick = ci.isTouchFinished() ? 1 : 0;
                result.slide = ci.isSlide() ? 1 : 0;
                result.pressure = ci.getPressure();
                result.touchSize = ci.getTouchSize();
            }
        }
        // 2. 从广告组件信息提供者读取组件/关闭/按钮组件信息
        if (clickView instanceof AdCompntInfoProvider) {
            // Component info is read only from clickView, never from realView, unlike the touch
            // data above.
            AdCompntInfoProvider cip = (AdCompntInfoProvider) clickView;
            JSONObject ai = cip.getAdCompntInfo();
            if (ai != null) {
                // Each single component object is wrapped in a one-element JSONArray, which
                // replaces any array the result already held.
                result.adCompntInfos = new JSONArray().put(ai);
            }
            JSONObject ci = cip.getCloseCompntInfo();
            if (ci != null) {
                try {
                    // The close area string is read under a key from StringDecoder2. If the key is
                    // absent or getString throws, closeArea is left unchanged, and the object is
                    // still added to closeCompntInfos below.
                    String key = StringDecoder2.decodeAndDecrypt(new byte[]{}, 172);
                    result.closeArea = ci.getString(key);
                } catch (Throwable t) {
                    // ignore
                }
                result.closeCompntInfos = new JSONArray().put(ci);
            }
            // For providers with several close components, each entry's area string goes into
            // closeAreas and the entry is appended to closeCompntInfos, after the single object
            // from getCloseCompntInfo if one was set. Any exception stops the loop, and entries
            // added before it are kept.
            if (cip instanceof CloseCompntInfosProvider) {
                try {
                    JSONArray cinfos = ((CloseCompntInfosProvider) cip).getCloseCompntInfos();
                    if (cinfos != null && cinfos.length() > 0) {
                        for (int i = 0; i < cinfos.length(); i++) {
                            JSONObject cinfo = cinfos.getJSONObject(i);
                            if (cinfo != null) {
                                String carea = cinfo.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 179));
                                result.closeAreas.add(carea);
                                if (result.closeCompntInfos == null) {
                                    result.closeCompntInfos = new JSONArray();
                                }
                                result.closeCompntInfos.put(cinfo);
                            }
                        }
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
            // The button info is assigned exactly as returned, so a null here clears any earlier
            // value.
            result.btnCompntInfos = cip.getBtnCompntInfos();
        }
        if (clickView != null) {
            // The boolean returned by getGlobalVisibleRect is ignored, so a rect is stored even
            // when the view has no visible area.
            Rect rect = new Rect();
            clickView.getGlobalVisibleRect(rect);
            result.viewRect = rect;
        }
        // Touch-area classification runs on realView, not clickView, using viewRect and the touch
        // points gathered above.
        resolveTouchArea(adConfig, realView, result);
        return result;
    }

    /**
     * Picks one AdItemInfo2 describing where or how the touch landed, and writes its type and the
     * item itself into info. On any early return, the touch area fields in info are left
     * untouched. A main item in the splash info overrides every check and gets type -1. Otherwise,
     * each failed check adds the list item with that check's type number to a priority-ordered
     * map, and the highest-priority item wins.
     */
    public static void resolveTouchArea(AdConfig adItem, View clickView, AdClickInfo info) {
        if (adItem == null || clickView == null || info == null) {
            return;
        }
        // In this method, views marked with IgnoredView or IgnoredContainer are never classified.
        if (clickView instanceof IgnoredView || clickView instanceof IgnoredContainer) {
            return;
        }
        // These five measurements are taken before the config null checks, so they run even when
        // the method then returns without using them.
        int alpha = ViewPropertyUtil.getMinAlphaPercent(clickView);
        int effectiveWidth = ViewPropertyUtil.getEffectiveWidth(clickView);
        int effectiveHeight = ViewPropertyUtil.getEffectiveHeight(clickView);
        double scaleX = ViewPropertyUtil.getEffectiveScaleX(clickView);
        double scaleY = ViewPropertyUtil.getEffectiveScaleY(clickView);
        AdConfig2 item2 = adItem.getPolicy();
        if (item2 == null) {
            return;
        }
        AdExtraInfo adExtraInfo = item2.getBidConfig();
        if (adExtraInfo == null) {
            return;
        }
        AdSplashInfo adSplashInfo = adExtraInfo.getExtraInfo();
        if (adSplashInfo == null) {
            return;
        }
        AdItemInfo2 mainItem = adSplashInfo.getMainItem();
        if (mainItem != null) {
            info.touchAreaType = -1;
            info.touchAreaItem = mainItem;
            return;
        }
        AdStrategy strategy = adExtraInfo.getVideoInfo();
        List<AdItemInfo2> itemList = adSplashInfo.getItems();
        if (itemList == null || itemList.isEmpty() || strategy == null) {
            return;
        }
        // Items are keyed by type, so if two items share a type, the later one in the list
        // replaces the earlier one.
        Map<Integer, AdItemInfo2> itemMap = new HashMap<Integer, AdItemInfo2>();
        for (AdItemInfo2 curItem : itemList) {
            itemMap.put(curItem.getType(), curItem);
        }
        // 按优先级从高到低排序
        TreeMap<AdItemInfo2, Integer> itemTree = new TreeMap<AdItemInfo2, Integer>(new Comparator<AdItemInfo2>() {
            @Override
            public int compare(AdItemInfo2 o1, AdItemInfo2 o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                }
                // Comparing o2 with o1 sorts by descending priority, so firstKey is the
                // highest-priority item; for example, priorities 5 and 2 put 5 first. Items with
                // equal priority compare as 0, so the TreeMap treats them as one key: a later put
                // keeps the existing key and only replaces its Integer value.
                return Integer.valueOf(o2.getPriority()).compareTo(o1.getPriority());
            }
        });
        // Every threshold check below uses inclusive bounds, so a value equal to a min or max
        // counts as failing. Here, a visibleRatio at or below the minimum adds the type 4 item.
        if (info.visibleRatio <= strategy.getMinVisibleRatio()) {
            AdItemInfo2 maxVisibleRatio = itemMap.get(4);
            if (maxVisibleRatio != null) {
                itemTree.put(maxVisibleRatio, 4);
            }
        }
        // A -1 from getMinAlphaPercent, returned when reading alpha throws, is at or below any
        // non-negative threshold, so it adds the type 8 item.
        if (alpha <= strategy.getMinAlpha()) {
            AdItemInfo2 adInvisible = itemMap.get(8);
            if (adInvisible != null) {
                itemTree.put(adInvisible, 8);
            }
        }
        // Width and height both map to type 7. getEffectiveWidth and getEffectiveHeight return -1
        // for a view that is not VISIBLE, which falls under any non-negative minimum, so a hidden
        // view gets the size item.
        if (effectiveWidth <= strategy.getMinWidth() || effectiveWidth >= strategy.getMaxWidth()) {
            AdItemInfo2 viewSizeError = itemMap.get(7);
            if (viewSizeError != null) {
                itemTree.put(viewSizeError, 7);
            }
        }
        if (effectiveHeight <= strategy.getMinHeight() || effectiveHeight >= strategy.getMaxHeight()) {
            AdItemInfo2 viewSizeError = itemMap.get(7);
            if (viewSizeError != null) {
                itemTree.put(viewSizeError, 7);
            }
        }
        // The scale checks use clamped cumulative scales. For example, a view at 0.5 inside a
        // parent at 0.5 gives 0.25, which trips type 6 when minScaleX is 0.3.
        if (scaleX <= strategy.getMinScaleX() || scaleX >= strategy.getMaxScaleX()) {
            AdItemInfo2 scaleError = itemMap.get(6);
            if (scaleError != null) {
                itemTree.put(scaleError, 6);
            }
        }
        if (scaleY <= strategy.getMinScaleY() || scaleY >= strategy.getMaxScaleY()) {
            AdItemInfo2 scaleError = itemMap.get(6);
            if (scaleError != null) {
                itemTree.put(scaleError, 6);
            }
        }
        // The occlusion checks run only when checkOcclusion is set in info, and only when
        // getOccludingRects finds at least one intersecting view above this one.
        if (info.checkOcclusion) {
            List<Rect> covered = ViewPropertyUtil.getOccludingRects(clickView);
            if (covered != null && !covered.isEmpty()) {
                AdItemInfo2 floatingAreaItem = itemMap.get(9);
                if (floatingAreaItem != null) {
                    // A floating cover counts only when the raw release point lies inside one of
                    // the covering rectangles. Rect.contains excludes the right and bottom edges.
                    for (Rect rect : covered) {
                        if (rect != null && rect.contains((int) info.rawX, (int) info.rawY)) {
                            itemTree.put(floatingAreaItem, 9);
                            break;
                        }
                    }
                }
                AdItemInfo2 adLabelItem = itemMap.get(11);
                // The ad label item is added whenever something covers the view and the strategy
                // flag is 1, wherever the touch landed.
                if (strategy.getAdLabelFlag() == 1 && adLabelItem != null) {
                    itemTree.put(adLabelItem, 11);
                }
                AdItemInfo2 globalBorderItem = itemMap.get(10);
                if (globalBorderItem != null && strategy.getBorderTolerance() > 0) {
                    // The border box is a square around the raw point. For example, rawX 100, rawY
                    // 200 and tolerance 10 give (90,190,110,210); any covering rectangle that
                    // intersects this box adds type 10.
                    Rect rect = new Rect();
                    rect.left = (int) info.rawX - strategy.getBorderTolerance();
                    rect.top = (int) info.rawY - strategy.getBorderTolerance();
                    rect.right = (int) info.rawX + strategy.getBorderTolerance();
                    rect.bottom = (int) info.rawY + strategy.getBorderTolerance();
                    for (Rect floatScreenRect : covered) {
                        if (floatScreenRect != null && Rect.intersects(floatScreenRect, rect)) {
                            itemTree.put(globalBorderItem, 10);
                        }
                    }
                }
            }
        }
        // Custom regions are matched with the view-local clickX and clickY, while the close checks
        // below use rawX and rawY.
        matchPointInRegions(strategy.getExtra(), info.viewRect, itemTree, (int) info.clickX, (int) info.clickY, itemMap.get(12));
        if (info.closeArea != null) {
            String ori = info.closeArea;
            Rect rect = null;
            try {
                // closeArea must split into at least four integer parts, read as left, top, right
                // and bottom. Too few parts or a non-number makes rect null, which skips both
                // close checks.
                String[] split = ori.split(StringDecoder2.decodeAndDecrypt(new byte[]{}, 47));
                rect = new Rect();
                rect.left = Integer.parseInt(split[0]);
                rect.top = Integer.parseInt(split[1]);
                rect.right = Integer.parseInt(split[2]);
                rect.bottom = Integer.parseInt(split[3]);
            } catch (Throwable ignore) {
                rect = null;
            }
            if (rect != null) {
                AdItemInfo2 closeItem = itemMap.get(1);
                if (closeItem != null && rect.contains((int) info.rawX, (int) info.rawY)) {
                    itemTree.put(closeItem, 1);
                }
                // The margin ring is the close rect grown by the tolerance on every side. For
                // example, a close rect of (0,0,50,50) with tolerance 5 gives (-5,-5,55,55), so a
                // touch at (52,10) lies outside the button but inside the ring and adds type 13.
                AdItemInfo2 closeMarginItem = itemMap.get(13);
                int closeTolerance = strategy.getCloseTolerance();
                if (closeMarginItem != null && closeTolerance > 0) {
                    Rect rectMagin = new Rect();
                    rectMagin.left = rect.left - closeTolerance;
                    rectMagin.top = rect.top - closeTolerance;
                    rectMagin.right = rect.right + closeTolerance;
                    rectMagin.bottom = rect.bottom + closeTolerance;
                    if (!rect.contains((int) info.rawX, (int) info.rawY)
                            && rectMagin.contains((int) info.rawX, (int) info.rawY)) {
                        itemTree.put(closeMarginItem, 13);
                    }
                }
            }
        }
        if (info.closeAreas != null && !info.closeAreas.isEmpty()) {
            List<Rect> closeRectList = null;
            // Empty strings are skipped. One malformed entry aborts parsing, but the rectangles
            // parsed before it stay in closeRectList and are still checked.
            try {
                closeRectList = new ArrayList<Rect>();
                for (int cri = 0; cri < info.closeAreas.size(); cri++) {
                    String cro = info.closeAreas.get(cri);
                    Rect closeTempRect = null;
                    if (!TextUtils.isEmpty(cro)) {
                        String[] split = cro.split(StringDecoder2.decodeAndDecrypt(new byte[]{}, 213));
                        closeTempRect = new Rect();
                        closeTempRect.left = Integer.parseInt(split[0]);
                        closeTempRect.top = Integer.parseInt(split[1]);
                        closeTempRect.right = Integer.parseInt(split[2]);
                        closeTempRect.bottom = Integer.parseInt(split[3]);
                        closeRectList.add(closeTempRect);
                    }
                }
            } catch (Throwable ignore) {
                // ignore
            }
            if (closeRectList != null && !closeRectList.isEmpty()) {
                AdItemInfo2 closeItem = itemMap.get(1);
                AdItemInfo2 closeMarginItem = itemMap.get(13);
                int closeTolerance = strategy.getCloseTolerance();
                // Every rectangle is tested. Because the same items are put under the same keys,
                // several hits give the same result as one.
                for (int j = 0; j < closeRectList.size(); j++) {
                    Rect target = closeRectList.get(j);
                    if (closeItem != null && target.contains((int) info.rawX, (int) info.rawY)) {
                        itemTree.put(closeItem, 1);
                    }
                    if (closeMarginItem != null && closeTolerance > 0) {
                        Rect rectMagin = new Rect();
                        rectMagin.left = target.left - closeTolerance;
                        rectMagin.top = target.top - closeTolerance;
                        rectMagin.right = target.right + closeTolerance;
                        rectMagin.bottom = target.bottom + closeTolerance;
                        if (!target.contains((int) info.rawX, (int) info.rawY)
                                && rectMagin.contains((int) info.rawX, (int) info.rawY)) {
                            itemTree.put(closeMarginItem, 13);
                        }
                    }
                }
            }
        }
        // Only the key of the first entry is used; the Integer values stored in the map are not
        // read.
        if (!itemTree.isEmpty()) {
            AdItemInfo2 first = itemTree.firstKey();
            if (first != null) {
                info.touchAreaType = first.getType();
                info.touchAreaItem = first;
            }
        }
    }

    /**
     * Asks the slot config for region lists matching the view's rectangle, and adds the custom
     * area item under type 12 if any region contains the click point, stopping at the first hit.
     * Nothing changes when any argument is null, including the item.
     */
    private static void matchPointInRegions(AdSlotConfig2 reconfigWrapper, Rect viewRect, TreeMap<AdItemInfo2, Integer> touchAreaMap, int clickX, int clickY, AdItemInfo2 customAreaItem) {
        if (reconfigWrapper == null || viewRect == null || touchAreaMap == null || customAreaItem == null) {
            return;
        }
        List<AdRectList> customAreaList = reconfigWrapper.getMatchedItems(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom);
        if (customAreaList == null || customAreaList.isEmpty()) {
            return;
        }
        for (AdRectList adRects : customAreaList) {
            if (adRects != null) {
                List<AdRect> rects = adRects.getRectList();
                if (rects != null && !rects.isEmpty()) {
                    for (AdRect rectItem : rects) {
                        if (rectItem != null && rectItem.contains(clickX, clickY)) {
                            touchAreaMap.put(customAreaItem, 12);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * A clickLimit of -1, a missing config or a limit flag of 0 each allow the click. Otherwise
     * the click is allowed only while limitCount is strictly below clickLimit: limitCount 3 with
     * clickLimit 5 allows it, and 5 with 5 does not.
     */
    public static boolean isAllowedByLimit(AdConfig adConfig, AdClickInfo result) {
        if (adConfig == null || result == null || result.clickLimit == -1) {
            return true;
        }
        AdConfig2 config = adConfig.getPolicy();
        if (config == null) {
            return true;
        }
        if (config.getLimitFlag() == 0) {
            return true;
        }
        return config.getLimitCount() < result.clickLimit;
    }

    /**
     * 获取 View 及其全部父容器的最小 alpha
     */
    public static int getMinAlphaPercent(View view) {
        if (view == null) {
            return -1;
        }
        try {
            // Starts from the view's own alpha and keeps the smallest alpha seen on the way to the
            // root, not the product. For example, a view at 1.0 under a parent at 0.4 gives 40;
            // the int cast truncates, so 0.999 becomes 99.
            float minAlpha = view.getAlpha();
            ViewParent parent = view.getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) parent;
                if (vg.getAlpha() < minAlpha) {
                    minAlpha = vg.getAlpha();
                }
                parent = vg.getParent();
            }
            return (int) (minAlpha * 100);
        } catch (Exception ignore) {
            return -1;
        }
    }

    /**
     * 获取 View 及其全部父容器的累积 X 轴缩放
     */
    public static double getEffectiveScaleX(View view) {
        if (view == null) {
            return -1;
        }
        try {
            // Unlike alpha, scales are multiplied up the chain, with each factor clamped first and
            // the product clamped again. For example, a view at 0.5 in a parent at 2.0 gives 1.0.
            // A zero scale anywhere makes the result 0.
            double effectiveScale = clampRatio(view.getScaleX());
            ViewParent parent = view.getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) parent;
                effectiveScale *= clampRatio(vg.getScaleX());
                parent = vg.getParent();
            }
            return clampRatio(effectiveScale);
        } catch (Throwable ex) {
            String msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 45) + ex.getMessage();
            VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 191), msg);
        }
        // -1 means either a null view or a failure that was logged above.
        return -1;
    }

    /**
     * 同上，获取Y轴缩放
     */
    public static double getEffectiveScaleY(View view) {
        if (view == null) {
            return -1;
        }
        try {
            // Same clamped product as getEffectiveScaleX, computed over scaleY.
            double effectiveScale = clampRatio(view.getScaleY());
            ViewParent parent = view.getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) parent;
                effectiveScale *= clampRatio(vg.getScaleY());
                parent = vg.getParent();
            }
            return clampRatio(effectiveScale);
        } catch (Throwable ex) {
            String msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 193) + ex.getMessage();
            VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 250), msg);
        }
        return -1;
    }

    /**
     * 获取 View 及其全部父容器的最小宽度
     */
    public static int getEffectiveWidth(View view) {
        // Views that are INVISIBLE or GONE return -1. Ancestor visibility is not checked here.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return -1;
        }
        try {
            // The result is the smallest layout width on the chain, so a view wider than its
            // parent reports the parent's width; for example, 800 inside 600 gives 600. Scale is
            // not applied.
            int minW = view.getWidth();
            ViewParent parent = view.getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) parent;
                minW = Math.min(minW, vg.getWidth());
                parent = vg.getParent();
            }
            return minW;
        } catch (Throwable ex) {
            String msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 118) + ex.getMessage();
            VADLog.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 74), msg);
        }
        return -1;
    }

    /**
     * 获取 View 及其全部父容器的最小高度
     */
    public static int getEffectiveHeight(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return -1;
        }
        try {
            // Same minimum as getEffectiveWidth, taken over layout heights.
            int minH = view.getHeight();
            ViewParent parent = view.getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) parent;
                minH = Math.min(minH, vg.getHeight());
                parent = vg.getParent();
            }
            return minH;
        } catch (Throwable ex) {
            String msg = StringDecoder2.decodeAndDecrypt(new byte[]{}, 23) + ex.getMessage();
            VADLog.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 208), msg);
        }
        return -1;
    }

    /**
     * 获取 View 自身的可见度,0-100，不可见时返回 -1
     */
    public static int getVisibleAlphaPercent(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return -1;
        }
        // Only the view's own alpha and visibility count here, unlike getMinAlphaPercent, which
        // also looks at every ancestor.
        return (int) (view.getAlpha() * 100);
    }

    /**
     * Returns the first non-VISIBLE value met from the view upward, so an INVISIBLE parent reports
     * INVISIBLE even when the view itself is VISIBLE. A null view counts as GONE.
     */
    public static int getEffectiveVisibility(View view) {
        if (view == null) {
            return View.GONE;
        }
        ViewParent currentParent;
        int visibility = view.getVisibility();

        if (visibility != View.VISIBLE) {
            return visibility;
        }

        currentParent = view.getParent();
        while (currentParent instanceof ViewGroup) {
            View element = (View) currentParent;
            if (element.getVisibility() != View.VISIBLE) {
                return element.getVisibility();
            }
            currentParent = element.getParent();
        }

        return View.VISIBLE;
    }

    public static String getScreenRectString(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Screen bounds come from getLocationOnScreen plus the unscaled layout width and height,
        // joined by separators from StringDecoder.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x1 = location[0];
        int y1 = location[1];
        int x2 = x1 + view.getWidth();
        int y2 = y1 + view.getHeight();
        return x1 + StringDecoder.decodeAndDecrypt(new byte[]{}, 169) + y1 + StringDecoder.decodeAndDecrypt(new byte[]{}, 197) + x2 + StringDecoder.decodeAndDecrypt(new byte[]{}, 61) + y2;
    }

    public static String getScaleString(View view) {
        if (view == null) {
            return "";
        }
        // Both scales are clamped before formatting, so a zero or negative scale prints as 0.0.
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 184) + clampRatio(view.getScaleX()) + StringDecoder2.decodeAndDecrypt(new byte[]{}, 133) + clampRatio(view.getScaleY()) + StringDecoder.decodeAndDecrypt(new byte[]{}, 61);
    }

    public static String getViewPath(View view) {
        if (view == null) {
            return "";
        }
        StringBuilder path = new StringBuilder();
        // The view's own scale string comes first, then up to seven ancestors' strings, each
        // preceded by a separator, so the path shows at most eight levels.
        int nestLevel = 1;

        path.append(ViewPropertyUtil.getScaleString(view));
        ViewParent parent = view.getParent();
        while (parent instanceof ViewGroup && nestLevel < 8) {
            nestLevel++;
            view = (ViewGroup) parent;
            path.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 34));
            path.append(ViewPropertyUtil.getScaleString(view));
            parent = view.getParent();
        }
        return path.toString();
    }

    /**
     * Works like getOccludingRects, but records each covering view as a JSON object mapping its
     * class name to its screen bounds, and skips no view type. Returns null when the view or any
     * ancestor is not VISIBLE, or when the view has no visible area.
     */
    public static JSONArray getSiblingViewInfos(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        Rect viewRect = new Rect();
        if (!view.getGlobalVisibleRect(viewRect)) {
            return null;
        }
        viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        JSONArray array = new JSONArray();
        ViewParent parent = view.getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            if (parentGroup.getVisibility() != View.VISIBLE) {
                return null;
            }
            // Only children after the current view's index are compared. indexOfChild returns the
            // child count when the view is not found, so the loop then does nothing.
            int selfIdx = indexOfChild(view, parentGroup);
            for (int i = selfIdx + 1; i < parentGroup.getChildCount(); i++) {
                View childView = parentGroup.getChildAt(i);
                Rect childRect = new Rect();
                childView.getGlobalVisibleRect(childRect);
                if (Rect.intersects(viewRect, childRect)) {
                    JSONObject info = buildViewBounds(childView);
                    if (info != null) {
                        array.put(info);
                    }
                }
            }
            // Moving up one level makes the parent the reference for the sibling index, while
            // viewRect stays the original view's rectangle.
            view = parentGroup;
            parent = parentGroup.getParent();
        }
        return array;
    }

    /**
     * Returns null for a child that is not VISIBLE, so such children are left out of the sibling
     * array. Otherwise the single key is the view's simple class name, such as TextView.
     */
    private static JSONObject buildViewBounds(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int width = view.getWidth();
        int height = view.getHeight();
        int right = left + width;
        int bottom = top + height;
        String bounds = left + StringDecoder.decodeAndDecrypt(new byte[]{}, 198) + top + StringDecoder.decodeAndDecrypt(new byte[]{}, 61) + right + StringDecoder2.decodeAndDecrypt(new byte[]{}, 215) + bottom;
        try {
            JSONObject result = new JSONObject();
            result.put(view.getClass().getSimpleName(), bounds);
            return result;
        } catch (Exception ignore) {

        }
        return null;
    }

    /**
     * Each property is put under a key from StringDecoder or StringDecoder2, and any failure
     * returns null rather than a partial object. A null sibling array from getSiblingViewInfos
     * makes org.json drop that key instead of failing.
     */
    public static JSONObject buildViewInfo(View view) {
        if (view == null) {
            return null;
        }
        JSONObject output = null;
        try {
            output = new JSONObject();
        } catch (Exception ignore) {
            return null;
        }

        String rectKey = StringDecoder.decodeAndDecrypt(new byte[]{}, 120);
        try {
            output.put(rectKey, ViewPropertyUtil.getScreenRectString(view));
        } catch (Exception ignore) {
            return null;
        }

        String visibilityKey = StringDecoder.decodeAndDecrypt(new byte[]{}, 255);
        try {
            // The effective visibility is passed through AdCacheUtil.convertVisibility before it
            // is stored.
            output.put(visibilityKey, AdCacheUtil.convertVisibility(ViewPropertyUtil.getEffectiveVisibility(view)));
        } catch (Exception ignore) {
            return null;
        }

        String alphaKey = StringDecoder.decodeAndDecrypt(new byte[]{}, 8);
        try {
            output.put(alphaKey, ViewPropertyUtil.getMinAlphaPercent(view));
        } catch (Exception ignore) {
            return null;
        }

        String siblingsKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 249);
        try {
            output.put(siblingsKey, ViewPropertyUtil.getSiblingViewInfos(view));
        } catch (Exception ignore) {
            return null;
        }

        String pathKey = StringDecoder.decodeAndDecrypt(new byte[]{}, 34);
        try {
            output.put(pathKey, ViewPropertyUtil.getViewPath(view));
        } catch (Exception ignore) {
            return null;
        }
        return output;
    }

    /**
     * Builds a fresh AdClickInfo holding only component fields for an AdCompntInfoProvider, and
     * returns null for any other view. Unlike fillClickInfo, it reads neither closeArea nor the
     * list of close components.
     */
    public static AdClickInfo buildCompntInfo(View view) {
        AdClickInfo reslt = null;
        if (view instanceof AdCompntInfoProvider) {
            reslt = new AdClickInfo();
            AdCompntInfoProvider cip = (AdCompntInfoProvider) view;
            JSONObject ai = cip.getAdCompntInfo();
            if (ai != null) {
                reslt.adCompntInfos = new JSONArray().put(ai);
            }
            JSONObject ci = cip.getCloseCompntInfo();
            if (ci != null) {
                reslt.closeCompntInfos = new JSONArray().put(ci);
            }
            reslt.btnCompntInfos = cip.getBtnCompntInfos();
        }
        return reslt;
    }

    /**
     * 获取层级中出现在当前View上方且与其相交的View的矩形数组
     *
     * @param view 目标View
     * @return 出现在当前View上方且与其相交的View的矩形数组
     */
    public static List<Rect> getOccludingRects(View view) {
        // Returns null when the view or any ancestor is not VISIBLE or the view has no visible
        // area, and an empty list when nothing covers it.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        Rect origin = new Rect();
        if (!view.getGlobalVisibleRect(origin)) {
            return null;
        }
        // At each level up the hierarchy, the global visible rects of later siblings that
        // intersect the view's own visible rect are collected. The rectangles are not merged, so
        // overlapping covers appear separately.
        List<Rect> extra = new ArrayList<>();
        ViewParent parent = view.getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            if (parentGroup.getVisibility() != View.VISIBLE) {
                return null;
            }
            int selfIdx = indexOfChild(view, parentGroup);
            for (int i = selfIdx + 1; i < parentGroup.getChildCount(); i++) {
                View childView = parentGroup.getChildAt(i);
                // Children of these four types never count as covering the view.
                if (childView instanceof NativeVideoView || childView instanceof AdLottieView || childView instanceof EndingCardView || childView instanceof ActivityVisibilityManager) {
                    continue;
                }
                Rect childRect = new Rect();
                childView.getGlobalVisibleRect(childRect);
                if (Rect.intersects(origin, childRect)) {
                    extra.add(childRect);
                }
            }
            view = parentGroup;
            parent = parentGroup.getParent();
        }
        return extra;
    }

    /**
     * Maps any ratio to 0 or into the range 0.0001 to 10000. For example, -1 gives 0.0, 0.00005
     * gives 0.0001, 20000 gives 10000, and 1.5 stays 1.5.
     */
    public static double clampRatio(double v) {
        if (v <= 0) {
            return 0.0;  // 非正值
        } else if (v <= 0.0001) {
            return 0.0001; // 极小值
        } else if (v >= 10000) {
            return 10000;  // 极大值
        } else {
            return v;
        }
    }

    /**
     * 返回 child 在 parent 中的下标，未找到时返回子 View 数量
     */
    private static int indexOfChild(View child, ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Children are matched by reference, not by equals.
            if (parent.getChildAt(i) == child) {
                return i;
            }
        }
        return parent.getChildCount();
    }
}
