/*
 * RecyclerView adapter over a list of Options items that produces FenmeNixViewHolder rows.
 * Creating holders, binding them and counting items are all native.
 */
package fenmenix.ui;

import android.support.util.PFm5Lgp2X8;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.risk.overlay.layout.Options;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮广告数据适配器
 * 
 * 方法实现位于原生代码中
 * 
 */
public class FenmeNixAdapter extends RecyclerView.Adapter<FenmeNixViewHolder> {

    /** 广告项列表 */
    public final List<Options> items = new ArrayList<>();

    static {
        // This class calls classes2Init0, unlike the ad.bridge classes, which call classes3Init0.
        PFm5Lgp2X8.classes2Init0(52);
    }

    /**
     * Returns a List of Options. The items field is final, so the list object stays the same while
     * its contents can change.
     */
    public native List<Options> O0O0o0OO();

    @Override
    public native void onBindViewHolder(FenmeNixViewHolder holder, int position);

    public native void OOoo0o0();

    public native void OOooO0oo(Options item);

    @Override
    public native int getItemCount();

    @Override
    public native FenmeNixViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public native int oo0O0O(String sid);
}
