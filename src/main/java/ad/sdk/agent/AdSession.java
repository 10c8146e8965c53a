/*
 * Session record for one ad slot: a label, the current item, an integer state, a visibility flag
 * and a listener for attach, bind, show, hide, visibility, reset, close and load events. Lifecycle
 * calls such as load, attach, pause, resume, refresh and destroy run natively.
 */
package ad.sdk.agent;

import android.support.util.PFm5Lgp2X8;

public class AdSession {
    public String label;
    public AdItem info;
    public int state;
    public AdSessionListener listener;
    public boolean visible;

    static {
        PFm5Lgp2X8.classes2Init0(248);
    }

    public interface AdSessionListener {

        void onAttach(AdInfo info);
        void onShow();
        void onHide();
        void onBind(AdInfo info);
        void onReset();
        void onVisibilityChanged(boolean visible);
        void onClose();
        void onLoaded();

    }

    /**
     * A new session has an empty label, no item and no listener, is not visible, and has state -1.
     */
    public AdSession() {
        label = "";
        info = null;
        listener = null;
        state = -1;
        visible = false;
    }

    public native String getLabel();

    public native void pause();

    public native void resume();

    public native void destroy();

    public native void refresh();

    public native void load(AdInfo info2);

    public native void attach(AdItem item);


    public native void hide();

    public native int getState();

    public native AdItem getItem();

    public native  void reset();

    public native void setItem(AdItem adItem);

    public native void removeItem(AdItem adItem);

    public native void onAttach(AdInfo info2);
}
