/*
 * Plain mutable settings for one float window: offset, horizontal padding, close and touch flags,
 * position limits, anchor view, ad ID and callback.
 */
package app.fenmenix.window;

import android.util.Pair;
import android.view.View;

import app.ui.listener.PopupListener;

/**
 * 悬浮窗参数封装
 */
public class WindowParams {

    /**
     * 偏移量
     */
    public Pair<Integer, Integer> offset = new Pair<>(0, 0);

    /**
     * 间距
     */
    public int paddingX = 0;

    /**
     * closeable and touchable have no initializer, so both start false.
     */
    public boolean closeable;

    public boolean touchable;

    /**
     * 位置限制
     */
    public int minX = -999;
    public int maxX = 9999;
    public int maxY = 9999;

    public View anchorView;
    public String adId;
    public PopupListener callback;
}
