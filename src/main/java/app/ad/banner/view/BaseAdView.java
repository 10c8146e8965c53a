/*
 * Abstract FrameLayout base for ad views built from an AdNativeView model. When the model carries
 * an AdItem param, the constructor stores it and calls the subclass hook o0Ooooo. It implements
 * AdListener, onClick and onDetachedFromWindow with native methods. Hooks that build content, such
 * as O0OO0o, OOO0o0O, o0O0o0 and ooOO0o0, are left abstract. State lives in public fields that
 * subclasses and helper tasks such as BaseAdView$UpdateTask share: the native view list, animator,
 * close listener, layout params, expanded flag, bitmap and item list.
 */
package app.ad.banner.view;

import app.ads.bridge.view.AdLayoutHolder;
import app.ads.bridge.view.AdNativeView;
import ad.sdk.agent.AdContainer;
import ad.sdk.agent.AdItem;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdView extends FrameLayout implements AdListener {

    public List<AdNativeView> nativeViews;
    public Animator animator;
    public CloseListener closeListener;
    public AdLayoutHolder.AdLayoutParams adParamHolder;
    public boolean expanded;
    public Bitmap imageBitmap;
    public List<AdItem> itemList;
    /**
     * childViews is the only field given an initialiser here. It runs after the FrameLayout super
     * call and before the body, so the list is already non-null when o0Ooooo runs.
     */
    public List<View> childViews = new ArrayList<>();
    public AdNativeView nativeView;
    public AdItem adItem;

    static {
        PFm5Lgp2X8.classes2Init0(62);
    }

    public BaseAdView(@NonNull Context context, AdNativeView model) {
        this(context, null, model);

    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, AdNativeView model) {
        this(context, attrs, 0, model);

    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdNativeView model) {
        super(context, attrs, defStyleAttr);
        // nativeView is assigned even when model is null, so later code may find it null.
        this.nativeView = model;
        // o0Ooooo runs only when both the model and its ad param are non-null; otherwise adItem
        // stays null. Because it is called from this constructor, subclass field initialisers have
        // not run yet.
        if (model != null && model.getADParam() != null) {
            this.nativeView = model;
            adItem = model.getADParam();
            o0Ooooo();
        }
    }

    @Override
    public native void O0O0o0OO(AdContainer param);

    public abstract void O0OO0o(AdContainer param);

    public native boolean OOO0O0O();

    public abstract void OOO0o0O(Bitmap bitmap);

    public native void OOOOooO0(int value);

    public abstract void OOo0o0o0(AdLayoutHolder param);

    @Override
    public native void OOoo0o0(CloseListener listener);

    @Override
    public native void OOooO0oo();

    public abstract void o0O0o0(View view);

    public abstract void o0Ooooo();

    public abstract void o0ooOOoo(AdContainer param);

    public abstract void oO0O0O0(AdContainer param, String msg);

    @Override
    public native void onClick();

    @Override
    public native void onDetachedFromWindow();

    public abstract String oo0O0O();

    public abstract boolean ooOO0o0();
}
