/*
 * Inspects an Android view and its chain of ViewGroup ancestors to report visibility, alpha and
 * overlapping views as strings, JSON or ints, plus a level check on whether an ad item may be
 * shown. The overlap methods climb from the target and, at each level, examine the siblings placed
 * after the current view, keeping those whose absolute global visible rectangle intersects the
 * target's. Reported coordinates come from getLocationOnScreen plus width and height. Alpha is
 * reported as a truncated percentage, with 0 counted as 1. Every method is static and no state is
 * kept.
 */
package com.vivo.mobilead.util.view;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.mobilead.model.AdClickInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewHelper {

    /**
     * 物料等级低于点击信息中的上限，或无需限制时返回 true
     */
    public static boolean isAllowedToShow(AdConfig adItem, AdClickInfo clickInfo) {
        // Any null input or a levelLimit of -1 means no limit applies, so the item is allowed.
        if (adItem == null || clickInfo == null || clickInfo.levelLimit == -1) {
            return true;
        }
        AdConfig2 material = adItem.getPolicy();
        // A missing policy or a force-enabled one also bypasses the level check.
        if (material == null || material.isForceEnabled()) {
            return true;
        }
        // Strict comparison: sceneLevel 2 with levelLimit 3 passes, while sceneLevel 3 with limit
        // 3 fails.
        return material.getSceneLevel() < clickInfo.levelLimit;
    }

    /**
     * 获取视图及其各级父视图的类名与 alpha 描述字符串
     */
    public static String getViewHierarchy(View view) {
        // Only the view's own visibility is checked here, not its ancestors'.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The view's own summary comes first, then one segment per ViewGroup ancestor, nearest
        // first.
        sb.append(getViewSummary(view));

        View parent = view;
        while (parent.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) parent.getParent();
            sb.append(
                XorDecoder.decode(new byte[] { 112 }, 75)
            );
            // Each ancestor segment is class name, a decoded separator and alpha percent; alpha 0
            // is reported as 100, and 0.335 truncates to 33.
            sb
                .append(parent.getClass().getSimpleName())
                .append(StringDecryptor.decryptString(new byte[] {  }, 108))
                .append(
                    (int) (
                        (
                            parent.getAlpha() == 0.0f
                                ? 1.0f
                                : parent.getAlpha()
                        ) *
                        100.0f
                    )
                );
        }
        return sb.toString();
    }

    /** 获取视图自身 alpha 百分比（alpha 为 0 时按 1 计），遍历父级出现异常时返回 -1 */
    public static int getAncestorAlpha(View view) {
        if (view == null) {
            return -1;
        }
        try {
            // The returned percent uses only the view's own alpha (0 counted as 1); the ancestor
            // walk ends at the first parent with lower alpha, and an exception during it yields
            // -1.
            float baseAlpha = (view.getAlpha() == 0.0f) ? 1.0f : view.getAlpha();
            View current = view;
            while (current.getParent() instanceof ViewGroup) {
                current = (ViewGroup) current.getParent();
                if (current.getAlpha() < baseAlpha) {
                    break;
                }
            }
            return (int) (baseAlpha * 100.0f);
        } catch (Exception e) {
            return -1;
        }
    }

    /** 获取自身 alpha 百分比 */
    public static int getAlphaPercent(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return -1;
        }
        // Alpha 0 reports 100 and 0.5 reports 50; null or non-VISIBLE views give -1.
        float alpha = view.getAlpha() == 0.0f ? 1.0f : view.getAlpha();
        return (int) (alpha * 100.0f);
    }

    /** 获取覆盖视图的 JSON 数组 */
    public static JSONArray getCoveringViewsJson(View view) {
        // Returns null rather than an empty array when the view is null, not VISIBLE, or has no
        // visible area on screen.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        Rect rectangle = new Rect();
        boolean visible = view.getGlobalVisibleRect(rectangle);
        if (!visible) {
            return null;
        }
        // The target rectangle is taken once and reused unchanged against siblings at every
        // ancestor level.
        rectangle = new Rect();
        view.getGlobalVisibleRect(rectangle);
        makeRectAbsolute(rectangle);
        JSONArray jsonArray = new JSONArray();
        ViewGroup parent;
        // Climbs while the parent is a ViewGroup, so the walk ends at the root of the view tree.
        while (view.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) view.getParent();
            // A non-VISIBLE ancestor discards everything gathered so far and returns null.
            if (parent.getVisibility() != View.VISIBLE) {
                return null;
            }
            // Only children after the current view's index are checked, since in default ordering
            // they draw above it; if the view is not found, the index equals the child count and
            // no sibling is checked.
            int index = indexOfChild(view, parent);
            for (int i = index + 1; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                Rect siblingRect = new Rect();
                sibling.getGlobalVisibleRect(siblingRect);
                makeRectAbsolute(siblingRect);
                // Rect.intersects needs a strictly positive overlap: target 0,0,100,100 and
                // sibling 100,0,200,100 only touch and are not recorded.
                if (Rect.intersects(rectangle, siblingRect)) {
                    JSONObject record = buildViewRectJson(sibling);
                    // Non-VISIBLE siblings yield null from buildViewRectJson and are skipped.
                    if (record != null) {
                        jsonArray.put(record);
                    }
                }
            }
            // Moving up one level lets the next pass check the parent's later siblings, catching
            // overlays anywhere higher in the tree.
            view = parent;
        }
        return jsonArray;
    }

    /** 构建单个视图的 JSON 记录，以类名为键、屏幕坐标为值 */
    private static JSONObject buildViewRectJson(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] location = new int[2];
        // Screen position plus measured size: left 10, top 20, width 50, height 30 gives right 60
        // and bottom 50.
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        StringBuilder sb = new StringBuilder();
        sb
            .append(left)
            .append(XorDecoder.decode(new byte[] { 79 }, 99))
            .append(top)
            .append(XorDecoder.decode(new byte[] { 123 }, 87))
            .append(right)
            .append(XorDecoder.decode(new byte[] { -128 }, 172))
            .append(bottom);
        // The result is a one-entry object keyed by the view's simple class name; any failure
        // while building it returns null.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(view.getClass().getSimpleName(), sb.toString());
            return jsonObject;
        } catch (Exception e) {
            return null;
        }
    }

    /** 获取视图实际矩形坐标字符串 */
    public static String getViewRectString(View view) {
        // Same coordinate math as buildViewRectJson, but the four values are joined by decoded
        // separators; a null or non-VISIBLE view gives an empty string.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        StringBuilder sb = new StringBuilder();
        sb
            .append(left)
            .append(XorDecoder.decode(new byte[] { -52 }, 224))
            .append(top)
            .append(StringDecryptor.decryptString(new byte[] {  }, 110))
            .append(right)
            .append(StringDecryptor.decryptString(new byte[] {  }, 147))
            .append(bottom);
        return sb.toString();
    }

    /** 获取覆盖视图描述字符串 */
    public static String getCoveringViewsDesc(View view) {
        // A null list (target hidden, off-screen or under a hidden ancestor) yields an empty
        // string.
        List<String> descriptions = getCoveringViewDescriptions(view);
        if (descriptions == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (String desc : descriptions) {
            // Empty descriptions come from non-VISIBLE siblings; skipping them and counting only
            // appended entries keeps each separator strictly between two real entries.
            if (TextUtils.isEmpty(desc)) {
                continue;
            }
            if (count > 0) {
                sb.append(StringDecryptor.decryptString(new byte[] {  }, 140));
            }
            sb.append(desc);
            count++;
        }
        return sb.toString();
    }

    /** 获取视图描述字符串：类名与屏幕坐标 */
    private static String describeView(View view) {
        // Null or non-VISIBLE views give an empty string, which getCoveringViewsDesc then drops.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        // Class name first, then left, top, right and bottom computed as in buildViewRectJson,
        // separated by decoded strings.
        return view
            .getClass()
            .getSimpleName() +
            StringDecryptor.decryptString(new byte[] {  }, 124) +
            left +
            XorDecoder.decode(new byte[] { -94 }, 142) +
            top +
            XorDecoder.decode(new byte[] { 106 }, 70) +
            right +
            StringDecryptor.decryptString(new byte[] {  }, 28) +
            bottom;
    }

    /** 沿父级链获取所有与当前视图相交的覆盖视图描述列表 */
    private static List<String> getCoveringViewDescriptions(View view) {
        // Mirrors getCoveringViewsJson step for step, returning string descriptions instead of
        // JSON records, including null for a hidden target or any hidden ancestor.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        Rect rectangle = new Rect();
        boolean visible = view.getGlobalVisibleRect(rectangle);
        if (!visible) {
            return null;
        }
        rectangle = new Rect();
        view.getGlobalVisibleRect(rectangle);
        makeRectAbsolute(rectangle);
        List<String> result = new ArrayList<>();
        ViewGroup parent;
        while (view.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) view.getParent();
            if (parent.getVisibility() != View.VISIBLE) {
                return null;
            }
            int index = indexOfChild(view, parent);
            for (int i = index + 1; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                Rect siblingRect = new Rect();
                sibling.getGlobalVisibleRect(siblingRect);
                makeRectAbsolute(siblingRect);
                if (Rect.intersects(rectangle, siblingRect)) {
                    // Unlike the JSON variant, empty descriptions of non-VISIBLE siblings stay in
                    // the list and are filtered by the caller.
                    result.add(describeView(sibling));
                }
            }
            view = parent;
        }
        return result;
    }

    /** 获取视图的实际可见性（沿父级链判断） */
    public static int getEffectiveVisibility(View view) {
        // A null view counts as GONE.
        if (view == null) {
            return View.GONE;
        }
        int visibility = view.getVisibility();
        View parent = view;
        // The view's own non-VISIBLE state is returned before any ancestor is looked at.
        if (visibility != View.VISIBLE) {
            return view.getVisibility();
        }
        while (parent.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) parent.getParent();
            // The nearest non-VISIBLE ancestor decides: an INVISIBLE parent under a GONE
            // grandparent reports INVISIBLE.
            if (parent.getVisibility() != View.VISIBLE) {
                return parent.getVisibility();
            }
        }
        return View.VISIBLE;
    }

    /** 判断视图及其所有祖先是否都可见 */
    public static boolean isVisibleInTree(View view) {
        // Boolean form of getEffectiveVisibility: true only when the view and every ViewGroup
        // ancestor are VISIBLE; null gives false.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        while (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            view = parent;
            if (parent.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** 生成单个视图的摘要字符串：类名与 alpha 百分比 */
    private static String getViewSummary(View view) {
        // Used as the first segment of getViewHierarchy; alpha 0 is reported as 100, as elsewhere
        // in this class.
        if (view == null) {
            return "";
        }
        return view
            .getClass()
            .getSimpleName() +
            XorDecoder.decode(new byte[] { 1 }, 59) +
            (
                (int) (
                    (view.getAlpha() == 0.0f ? 1.0f : view.getAlpha()) *
                    100.0f
                )
            );
    }

    /** 将 Rect 的各坐标取绝对值 */
    private static void makeRectAbsolute(Rect rect) {
        if (rect == null) {
            return;
        }
        // Flips negative coordinates of rectangles reaching past the top or left of the screen:
        // (-20, 5, 80, 60) becomes (20, 5, 80, 60).
        int left = Math.abs(rect.left);
        int top = Math.abs(rect.top);
        int right = Math.abs(rect.right);
        int bottom = Math.abs(rect.bottom);
        rect.set(left, top, right, bottom);
    }

    /** 获取子视图在 ViewGroup 中的索引，未找到时返回子视图数量 */
    private static int indexOfChild(View child, ViewGroup parent) {
        // Compares by identity, not equals.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) == child) {
                return i;
            }
        }
        // Returning the count instead of -1 makes the caller's loop starting at index + 1 run zero
        // times.
        return parent.getChildCount();
    }
}
