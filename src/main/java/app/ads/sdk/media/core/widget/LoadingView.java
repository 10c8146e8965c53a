package app.ads.sdk.media.core.widget;

import android.content.Context;
import android.widget.ProgressBar;

/** The spinner shown while a video loads; it turns only between start and stop. */
public class LoadingView extends ProgressBar {
    public LoadingView(Context context) {
        super(context);
        setIndeterminate(false);
    }

    public void start() {
        setIndeterminate(true);
    }

    public void stop() {
        setIndeterminate(false);
    }
}
