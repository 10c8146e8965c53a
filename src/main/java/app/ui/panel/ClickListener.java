/*
 * A View click listener bound to one PanelHeader that is fixed at construction; onClick runs
 * natively.
 */
package app.ui.panel;

import android.support.util.xgtgU8lt;
import android.view.View;

public class ClickListener implements View.OnClickListener {
    public final PanelHeader header;

    static {
        xgtgU8lt.classes2Init0(37);
    }

    public ClickListener(PanelHeader header) {
        this.header = header;
    }

    @Override
    public native void onClick(View v);
}
