package app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.util.xgtgU8lt;

import androidx.annotation.NonNull;

import com.yh.bbjs.vivo.R;

public class LoadingDialog extends Dialog {
    static {
        xgtgU8lt.classes3Init0(37);
    }

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.cmh);
        oO0ooO0();
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        oO0ooO0();
    }

 private native void oO0ooO0();

    public native void O0o0OO0();
}
