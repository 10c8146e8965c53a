/*
 * A RecyclerView adapter over an AppInfo list kept in the public final items field. Adding,
 * clearing, returning the list and finding a position by ad ID are native, as are the create, bind
 * and count overrides.
 */
package app.fenmenix.window.adapter;

import android.support.util.xgtgU8lt;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.info.AppInfo;

/**
 * 广告列表适配器
 */
public class AdItemAdapter extends RecyclerView.Adapter<AdItemViewHolder> {

    /**
     * The list reference never changes, but its contents can be changed by anyone through this
     * public field.
     */
    public final List<AppInfo> items = new ArrayList<>();

    static {
        xgtgU8lt.classes2Init0(33);
    }


    /**
     * 添加广告
     */
    public native void oO0ooO0(AppInfo item);

    /**
     * 清空列表
     */
    public native void O0o0OO0();

    public native List<AppInfo> ooo0o0O0();

    /**
     * 根据广告ID查找列表位置
     */
    public native int OooOo0(String adId);

    @Override
    public native AdItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public native void onBindViewHolder(AdItemViewHolder holder, int position);

    @Override
    public native int getItemCount();
}
