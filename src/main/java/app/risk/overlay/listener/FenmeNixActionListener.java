/*
 * Contract for overlay item actions: four methods take the view, touch also takes the MotionEvent,
 * and dismiss takes nothing.
 */
package app.risk.overlay.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * 悬浮广告操作监听器接口
 * 
 * 处理关闭、展开、删除等操作事件
 * 
 */
public interface FenmeNixActionListener {
    void onExpand(View v);
    void onItemTouch(View v, MotionEvent event);
    void onClose(View v);
    void onDelete(View v);
    void dismiss();
}
