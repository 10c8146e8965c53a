/*
 * Keeps a PanelHeader field named window, an attached flag and a PopupListener whose five view,
 * touch and dismiss callbacks are all native. A shared instance lives in the nested Holder. The
 * native static O0o0OO0 returns a FloatWindowManager, while oO0ooO0 takes an Activity and ooo0o0O0
 * takes an AppInfo.
 */
package app.fenmenix.window;

import android.app.Activity;
import android.support.util.xgtgU8lt;
import android.view.MotionEvent;
import android.view.View;

import app.ui.listener.PopupListener;
import app.model.info.AppInfo;
import app.ui.panel.PanelHeader;

/**
 * 悬浮窗管理
 */
public class FloatWindowManager {

    public PanelHeader window;

    public boolean attached;

    public final PopupListener callback = new PopupListener() {
        {
            xgtgU8lt.classes2Init0(4);
        }

        @Override
        public native void onItemClick(View view);

        @Override
        public native void onItemLongClick(View view);

        @Override
        public native void dismiss();

        @Override
        public native void onItemTouch(View view, MotionEvent event);

        @Override
        public native void onItemSelected(View view);
    };

    static {
        xgtgU8lt.classes2Init0(73);
    }

    public FloatWindowManager() {
    }

    public static native FloatWindowManager O0o0OO0();

    public native void oO0ooO0(Activity activity);

    public native void ooo0o0O0(AppInfo info);

    /**
     * 单例持有者
     */
    public static final class Holder {
        /**
         * Class initialization of Holder runs once, on its first use, so this INSTANCE is built
         * exactly once and not before it is needed.
         */
        public static final FloatWindowManager INSTANCE = new FloatWindowManager();
    }

}
