package app.ads.sdk.media.core.player.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yh.bbjs.vivo.R;

/** The play and pause button images. */
public class Icons {
    public static Bitmap playIcon(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ad_play);
    }

    public static Bitmap pauseIcon(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ad_pause);
    }
}
