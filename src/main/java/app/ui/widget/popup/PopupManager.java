package app.ui.widget.popup;

import android.app.Activity;
import android.app.Dialog;
import android.support.util.xgtgU8lt;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import app.crypto.codec.StringDecoder2;
import app.sdk.bridge.ConfigRequest;
import app.sdk.bridge.ConfigResult;
import app.sdk.bridge.SdkCore;
import app.main.ui.base.dialog.BaseAdDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 弹框管理者
 */
public class PopupManager {
    private static PopupManager sInstance;

    static {
        xgtgU8lt.classes3Init0(174);
        sInstance = new PopupManager();
    }

    public boolean dismissOnBack = false;
    private Map<String, Integer> heightCache = new HashMap<>();

    private BaseAdDialog dialog;

    private boolean isShown;

    public static String appName = StringDecoder2.decodeAndDecrypt(
        new byte[]{},
        103
    );


    public native static PopupManager OO0o0OO();

    private native WindowManager.LayoutParams o0ooO(Dialog dialog, float dimAmount);

    public native WindowManager.LayoutParams OooOo0();

    private native void OOOo0();

    public native void O0o0oo0(boolean canceledOnTouchOutside);


    public native void OoOO(boolean cancelable);

    @RequiresApi(api = 17)
    public native void Oo0oo();
 


    public native void o0O0O0O0();


    private native int OooooO(String title, float textSize);

    private native int oOOooO0();

    private static final String TAG = StringDecoder2.decodeAndDecrypt(
        new byte[]{},
        69
    );

    
    /**
     * 针对指定 Activity 执行的任务
     */
    public static class ShowTask implements Runnable {
        @Override
        public native void run();

        public final Activity activity;

        static {
            xgtgU8lt.classes3Init0(258);
        }

        public final PopupManager popupManager;

        public ShowTask(PopupManager popupManager, Activity activity) {
            this.popupManager = popupManager;
            this.activity = activity;
        }

        public static class DismissTask implements Runnable {
            @Override
            public native void run();

            public final ShowTask showTask;

            static {
                xgtgU8lt.classes3Init0(553);
            }


            public DismissTask(ShowTask showTask) {
                this.showTask = showTask;
            }
        }


    }

    /**
     * 配置请求结果的回调
     */
    public static class ResultCallbackImpl implements SdkCore.InitCallback2 {
        @Override
        public native void oO0ooO0(ConfigRequest request, ConfigResult result);

        static {
            xgtgU8lt.classes3Init0(244);
        }

        public final boolean flag;

        public static class NestedTask implements Runnable {
            @Override
            public native void run();


            public final ResultCallbackImpl callback;

            static {
                xgtgU8lt.classes3Init0(90);
            }

            public NestedTask(ResultCallbackImpl callback) {
                this.callback = callback;
            }
        }

        public final PopupManager popupManager;

        public ResultCallbackImpl(PopupManager popupManager, boolean flag) {
            this.popupManager = popupManager;
            this.flag = flag;
        }


    }

    public static boolean setShown(PopupManager popupManager, boolean isShown) {
        return popupManager.isShown = isShown;
    }

    public static boolean isShown(PopupManager popupManager) {
        return popupManager.isShown;
    }
    public static int readStatusBarHeight(PopupManager popupManager) {
        return popupManager.oOOooO0();
    }
}
