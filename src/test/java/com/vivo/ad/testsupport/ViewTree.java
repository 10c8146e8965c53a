package com.vivo.ad.testsupport;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** The views of a screen, for the tests to look through. */
public final class ViewTree {

    private ViewTree() {
    }

    /** Adds the view and all its descendants, depth first. */
    public static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
