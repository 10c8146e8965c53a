package com.vivo.mobilead.nnative;

import android.graphics.Rect;
import android.view.View;

/**
 * Reads the facts of a clicked view that go into a click report: whether the view
 * handles the jump itself and the area it covers on screen.
 */
public class NativeManager {
    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    public boolean handlerJump(View view) {
        return view != null && view.hasOnClickListeners();
    }

    public Rect getArea(View view) {
        Rect rect = new Rect();
        if (view != null) {
            view.getGlobalVisibleRect(rect);
        }
        return rect;
    }
}
