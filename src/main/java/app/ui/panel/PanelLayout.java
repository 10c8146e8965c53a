/*
 * A FrameLayout panel that holds a RecyclerView, several text views, an image view and an
 * AdItemAdapter, along with expanded, collapsed and pinned flags. Every constructor hands its
 * Context to the native O0OOo0. Touch handling, configuration changes, detaching, reset and the
 * view accessors also run in native methods. The public static getters and setters let other code
 * read and write the private fields without an instance method, and each setter returns the value
 * it stored.
 */
package app.ui.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.support.util.xgtgU8lt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.fenmenix.window.adapter.AdItemAdapter;
import app.model.info.AppInfo;

public class PanelLayout extends FrameLayout implements View.OnTouchListener, ItemViews, RecyclerSource<AppInfo> {

    private boolean collapsed;
    private RecyclerView recyclerView;
    private TextView badgeView;
    private TextView detailView;
    private View contentView;
    private TextView footerView;
    /**
     * Starts at 0 and changes only through setSelectedIndex or native code, with no range check,
     * so a negative or oversized index is stored as given.
     */
    private int selectedIndex;
    private TextView hintView;
    private TextView labelView;
    private ImageView iconView;
    private TextView summaryView;
    private TextView titleView;
    private boolean expanded;
    private TextView subtitleView;
    private TextView captionView;
    private boolean pinned;
    private AdItemAdapter dataSource;
    /**
     * Both flags start true and no Java setter exists for them, so only native code can turn
     * scrolling or swiping off; only swipeEnabled has a static reader.
     */
    private boolean scrollEnabled = true;
    private boolean swipeEnabled = true;

    // Native class initialisation
    static {
        // Runs once when the class is loaded, before any constructor or static method of
        // PanelLayout executes.
        xgtgU8lt.classes2Init0(123);
    }

    public PanelLayout(@NonNull Context ctx) {
        super(ctx);
        // Each constructor first lets the FrameLayout super constructor set up the view and then
        // passes the same Context to O0OOo0, so all three paths end in the same native setup.
        O0OOo0(ctx);
    }

    public PanelLayout(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        O0OOo0(context);
    }

    public PanelLayout(@NonNull Context context, @Nullable AttributeSet attr, int style) {
        super(context, attr, style);
        O0OOo0(context);
    }

    private native void O0OOo0(Context context);

    private native void o0O0O0O0(Context context);

    private native void o0OOo0O(Context context);

    private native void OOOo0();

    private native void Oo0oo(View view);

    public static boolean isPinned(PanelLayout panel) {
        return panel.pinned;
    }

    public static TextView getFooterView(PanelLayout panel) {
        return panel.footerView;
    }

    /**
     * Stores the index unchanged and returns it, so a caller can assign and use the value in one
     * expression; for example, setSelectedIndex(p, 3) yields 3.
     */
    public static int setSelectedIndex(PanelLayout panel, int index) {
        panel.selectedIndex = index;
        return index;
    }

    public static boolean isCollapsed(PanelLayout panel) {
        return panel.collapsed;
    }

    /**
     * Like the other static setters, this returns the flag it stored, so the call can sit directly
     * inside a condition.
     */
    public static boolean setCollapsed(PanelLayout panel, boolean collapsed) {
        panel.collapsed = collapsed;
        return collapsed;
    }

    public static boolean isSwipeEnabled(PanelLayout panel) {
        return panel.swipeEnabled;
    }

    public static View getContentView(PanelLayout panel) {
        return panel.contentView;
    }

    public static TextView getBadgeView(PanelLayout panel) {
        return panel.badgeView;
    }

    public static TextView getTitleView(PanelLayout panel) {
        return panel.titleView;
    }

    /**
     * No Java code here assigns the adapter, so this returns null until native code sets the
     * field.
     */
    public static AdItemAdapter getDataSource(PanelLayout panel) {
        return panel.dataSource;
    }

    public static TextView getHintView(PanelLayout panel) {
        return panel.hintView;
    }

    public static boolean setExpanded(PanelLayout panel, boolean expanded) {
        panel.expanded = expanded;
        return expanded;
    }

    public static TextView getSubtitleView(PanelLayout panel) {
        return panel.subtitleView;
    }

    public static RecyclerView getRecyclerView(PanelLayout panel) {
        return panel.recyclerView;
    }

    public static boolean isExpanded(PanelLayout panel) {
        return panel.expanded;
    }

    public static boolean setPinned(PanelLayout panel, boolean pinned) {
        panel.pinned = pinned;
        return pinned;
    }

    public static int getSelectedIndex(PanelLayout panel) {
        return panel.selectedIndex;
    }

    @Override
    public native View O0o0OO0();

    @Override
    public native View O0o0oo0();

    @Override
    public native View OooOo0();

    @Override
    public native View OooooO();

    @Override
    public native View ooo0o0O0();

    @Override
    public native int oOOooO0();

    @Override
    public native RecyclerView o0ooO();

    @Override
    public native void onConfigurationChanged(Configuration config);

    @Override
    public native void onDetachedFromWindow();

    @Override
    public native void oO0ooO0();

    public native void OOo0O0OO(AppInfo dataSource);

    /**
     * The cast makes any non-AppInfo argument throw ClassCastException before native code runs,
     * while null passes the cast and reaches OOo0O0OO as null.
     */
    public void setDataSourceUnchecked(Object dataSource) {
        this.OOo0O0OO((AppInfo) dataSource);
    }

    /**
     * Follows the View.OnTouchListener contract: returning true consumes the event, so the touched
     * view's own handling does not receive it.
     */
    @Override
    public native boolean onTouch(View v, MotionEvent event);

}
