/*
 * Provides the NativeAdAction service marked with @ServiceImpl, and every method is native. By
 * their parameters, the methods bind a view at a position with a cid and sid, report status and
 * visibility, check whether an ad can show given three flags, and reset.
 */
package ad.bridge;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

import app.registry.action.NativeAdAction;

import com.razerdp.annotations.modules.ServiceImpl;

/**
 * NativeAdActionImpl 原生广告操作实现类
 * 
 * 实现 NativeAdAction 接口，方法实现位于原生代码中
 * 
 */
@ServiceImpl
public class NativeAdActionImpl implements NativeAdAction {

    static {
        PFm5Lgp2X8.classes3Init0(381);
    }

    /**
     * 展示原生广告
     */
    @Override
    public native void bindView(View v, int position, String cid, String sid);

    /**
     * 查询当前广告状态
     */
    @Override
    public native int getStatus();

    /**
     * 查询广告是否可见
     */
    @Override
    public native boolean isVisible();

    /**
     * 检查广告是否可以展示
     */
    @Override
    public native boolean canShow(String cid, String sid, boolean showLoading, boolean showCache, boolean showError);

    /**
     * This method and oO0O0O0 are not part of the interface, and being final, this one cannot be
     * overridden.
     */
    public final native void OOOOooO0();

    public native void oO0O0O0();

    /**
     * 重置广告
     */
    @Override
    public native void reset();
}
