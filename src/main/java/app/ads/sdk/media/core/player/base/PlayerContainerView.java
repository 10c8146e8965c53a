package app.ads.sdk.media.core.player.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The frame a player's controls sit in; a tap on it is passed to its host. */
public abstract class PlayerContainerView extends FrameLayout {
    private Host host;

    public PlayerContainerView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.onShow();
                }
            }
        });
    }

    public void bindControls(Host host) {
        this.host = host;
    }

    /** Told when the frame is tapped. */
    public interface Host {
        void onShow();
    }
}
