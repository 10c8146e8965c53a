package app.ads.util;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SDK 初始化状态标记。
 */
public class InitState {

    /** SDK 是否已完成初始化 */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    static {
        new AtomicBoolean(false);
    }

    /**
     * SDK 是否已完成初始化（走 AtomicBoolean 保证可见性）
     */
    public static boolean isInitialized() {
        return initialized.get();
    }

}
