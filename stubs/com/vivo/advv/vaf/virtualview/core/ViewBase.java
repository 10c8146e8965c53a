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
    protected int mVisibility = View.VISIBLE;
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
            __mNative.setVisibility(visibility);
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
}
