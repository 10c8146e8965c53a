package app.risk.overlay.listener;

import android.view.MotionEvent;

/**
 * 悬浮广告触摸监听器接口
 * 
 */
public interface FenmeNixTouchListener {
    /**
     * 触摸事件回调
     * 
     * @param event 触摸事件对象
     */
    void onTouch(MotionEvent event);
}
