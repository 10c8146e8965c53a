package app.risk.overlay.listener;

/**
 * 悬浮广告标记接口
 * 
 */
public interface FenmeNixMarker {
}
