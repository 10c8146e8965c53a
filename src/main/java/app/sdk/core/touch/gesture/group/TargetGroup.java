package app.sdk.core.touch.gesture.group;

import app.sdk.core.touch.gesture.TouchTarget;

/** A touch target that holds child targets, searched for hits from the last one. */
public interface TargetGroup extends TouchTarget {

    int getChildCount();

    TouchTarget getChild(int index);
}
