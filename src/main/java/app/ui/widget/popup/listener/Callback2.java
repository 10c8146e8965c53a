package app.ui.widget.popup.listener;

/**
 * 回调接口
 */
public interface Callback2 {
    /**
     * 无参数的回调接口
     */
    void onComplete();
}
