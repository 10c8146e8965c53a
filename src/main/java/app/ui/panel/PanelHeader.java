/*
 * A FrameLayout header that keeps a title TextView, a content View and a reference to a
 * PanelLayout. Each constructor passes its Context to the native oOOooO0, and OO0o0OO,
 * configuration changes, detaching and reset all run natively.
 */
package app.ui.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.support.util.xgtgU8lt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PanelHeader extends FrameLayout implements Resettable {

    private TextView titleLabel;
    private View contentView;
    private PanelLayout panel;

    // Native class initialisation
    static {
        xgtgU8lt.classes2Init0(176);
    }

    public PanelHeader(@NonNull Context context) {
        super(context);
        oOOooO0(context);
    }

    public PanelHeader(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        oOOooO0(context);
    }

    public PanelHeader(@NonNull Context context, @Nullable AttributeSet attr, int style) {
        super(context, attr, style);
        oOOooO0(context);
    }

    /**
     * No Java code assigns the panel field, so this returns null until native code sets it, and it
     * may differ from what OO0o0OO returns.
     */
    public static PanelLayout getPanel(PanelHeader header) {
        return header.panel;
    }

    private native void oOOooO0(Context context);

    public native PanelLayout OO0o0OO();

    @Override
    public native void onConfigurationChanged(Configuration config);

    @Override
    public native void onDetachedFromWindow();

    @Override
    public native void oO0ooO0();

}
