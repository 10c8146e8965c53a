// Stand-in for the template engine's node (com.vivo.advv, a relocated VirtualView): a template node
// takes its attributes by id (setAttribute) and keeps the Android view that shows it (__mNative).
// Plain values only: no expressions, no template files.
package com.vivo.advv.vaf.virtualview.core;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

public class ViewBase {
    protected VafContext mContext;
    protected ViewCache mViewCache;
    protected View __mNative;
    protected int mGravity;
    protected float mScaleFactor = 1f;
    protected int mBorderTopLeftRadius;
    protected int mBorderTopRightRadius;
    protected int mBorderBottomLeftRadius;
    protected int mBorderBottomRightRadius;
    protected int mClickArea;
    /** The engine's visibility values: 1 shown, 0 invisible, 2 gone. */
    public static final int VISIBILITY_INVISIBLE = 0;
    public static final int VISIBILITY_VISIBLE = 1;
    public static final int VISIBILITY_GONE = 2;
    protected int mVisibility = VISIBILITY_VISIBLE;
    protected String mName;
    protected String mAction;
    protected String mActionParam;

    public ViewBase(VafContext context, ViewCache viewCache) {
        this.mContext = context;
        this.mViewCache = viewCache;
    }

    public View getNativeView() {
        return __mNative;
    }

    public int getClickArea() {
        return mClickArea;
    }

    public ViewCache getViewCache() {
        return mViewCache;
    }

    public boolean isRtl() {
        return __mNative != null && __mNative.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public void setVisibility(int visibility) {
        mVisibility = visibility;
        if (__mNative != null) {
            __mNative.setVisibility(visibility == VISIBILITY_VISIBLE ? View.VISIBLE
                    : visibility == VISIBILITY_GONE ? View.GONE : View.INVISIBLE);
        }
    }

    /** The visibility the node ends with (its own, as no parent hides it here). */
    public int decideFinalVisibility() {
        return mVisibility;
    }

    protected boolean mAutoDL;
    protected boolean mClickable;

    /** Whether a click on this node starts the download at once. */
    public boolean isAutoDL() {
        return mAutoDL;
    }

    public boolean isClickable() {
        return mClickable;
    }

    /** Paints the node's background with the paint (e.g. a bitmap shader). */
    public void setShaderPaint(android.graphics.Paint paint) {
        if (__mNative != null && paint.getShader() != null) {
            android.graphics.drawable.ShapeDrawable drawable = new android.graphics.drawable.ShapeDrawable();
            drawable.getPaint().set(paint);
            __mNative.setBackground(drawable);
        }
    }

    public void setBackgroundImg(android.graphics.Bitmap bitmap) {
        if (__mNative != null) {
            __mNative.setBackground(new android.graphics.drawable.BitmapDrawable(__mNative.getResources(), bitmap));
        }
    }

    /** Template units (rp) in pixels for this screen. */
    protected int rp2px(double rp) {
        return mContext.getViewManager().rp2px(rp);
    }

    public boolean setAttribute(int key, int value) {
        return false;
    }

    public boolean setAttribute(int key, float value) {
        return false;
    }

    /** The node's own string attributes: its name, action and action parameter. */
    public boolean setAttribute(int key, String value) {
        if (key == "name".hashCode()) {
            mName = value;
        } else if (key == "action".hashCode()) {
            mAction = value;
        } else if (key == "actionParam".hashCode()) {
            mActionParam = value;
        } else {
            return false;
        }
        return true;
    }

    public String getName() {
        return mName;
    }

    public String getAction() {
        return mAction;
    }

    public String getActionParam() {
        return mActionParam;
    }

    /** This node when it has the name. */
    public ViewBase findViewBaseByName(String name) {
        return name != null && name.equals(mName) ? this : null;
    }

    public boolean setRPAttribute(int key, int value) {
        return false;
    }

    public boolean setRPAttribute(int key, float value) {
        return false;
    }

    public boolean setPXAttribute(int key, int value) {
        return false;
    }

    public void onParseValueFinished(float scaleFactor) {
        mScaleFactor = scaleFactor;
    }

    public void reset() {
    }

    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache viewCache);
    }

    protected Layout.Params mParams = new Layout.Params();
    protected org.json.JSONObject mVData;
    protected int mAutoDimX;
    protected int mAutoDimY;

    public Layout.Params getComLayoutParams() {
        return mParams;
    }

    public void setComLayoutParams(Layout.Params params) {
        this.mParams = params;
    }

    public int getVisibility() {
        return mVisibility;
    }

    /** The data a template binds into its nodes. */
    public void setVData(org.json.JSONObject data) {
        this.mVData = data;
    }

    /** The natural width and height of an image node's content. */
    public void setAutoDimX(int dimX) {
        this.mAutoDimX = dimX;
    }

    public void setAutoDimY(int dimY) {
        this.mAutoDimY = dimY;
    }

    protected int mBackground;

    /** The node's background colour. */
    public int getBackground() {
        return mBackground;
    }

    public void setBackground(int color) {
        mBackground = color;
        if (__mNative != null) {
            __mNative.setBackgroundColor(color);
        }
    }

    /** The measured size of the node's view. */
    public int getComMeasuredWidth() {
        return __mNative == null ? 0 : __mNative.getMeasuredWidth();
    }

    public int getComMeasuredHeight() {
        return __mNative == null ? 0 : __mNative.getMeasuredHeight();
    }
}
