package com.vivo.mobilead.unified.base.popup.dialog.event;

import android.graphics.Rect;

/** Where a popup dialog was clicked: screen and view points, the clicked area and whether the click jumps. */
public class ClickEventInfo {
    public final int rawX;
    public final int rawY;
    public final int x;
    public final int y;
    public final Rect area;
    public final boolean jump;

    public ClickEventInfo(int rawX, int rawY, int x, int y) {
        this(rawX, rawY, x, y, null, false);
    }

    public ClickEventInfo(int rawX, int rawY, int x, int y, Rect area, boolean jump) {
        this.rawX = rawX;
        this.rawY = rawY;
        this.x = x;
        this.y = y;
        this.area = area;
        this.jump = jump;
    }
}
