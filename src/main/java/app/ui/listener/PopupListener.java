/*
 * Callbacks for a popup's dismissal and for clicks, long clicks, selection and touches on its
 * items.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

public interface PopupListener {
    void dismiss();

    void onItemClick(View itemView);

    void onItemLongClick(View itemView);

    void onItemSelected(View view);

    void onItemTouch(View itemView, MotionEvent event);
}
