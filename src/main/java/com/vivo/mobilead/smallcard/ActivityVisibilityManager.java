package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The layer over an activity's content that holds its small cards; gone with its last card. */
public class ActivityVisibilityManager extends FrameLayout {

    public ActivityVisibilityManager(Context context) {
        super(context);
    }

    /** The layer on the activity's content, or null when it has none. */
    public static ActivityVisibilityManager getInstance(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof ActivityVisibilityManager) {
                    return (ActivityVisibilityManager) group.getChildAt(i);
                }
            }
        }
        return null;
    }

    public boolean isShowing() {
        return getParent() != null && getChildCount() > 0;
    }

    public void remove(View view) {
        removeView(view);
    }

    public void release() {
        if (getChildCount() == 0 && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
