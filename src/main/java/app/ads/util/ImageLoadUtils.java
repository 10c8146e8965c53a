/*
 * Loads images into an ImageView through the shared ImageLoader. The image source is picked from
 * one of four key tables, using a group number and a variant index built from two flags. The
 * convenience entry points all pass through loadImageInternal with group 0. Two size helpers turn
 * fixed dp values into pixels using the application context from AppContextHolder. loadIfValid
 * checks an ad's track URL before reporting its id through the holder's reporter.
 */
package app.ads.util;

import android.text.TextUtils;
import android.widget.ImageView;
import app.ads.core.lib.module.context.AppContextHolder;
import app.ads.core.lib.module.image.ImageLoader;
import app.ads.core.lib.module.model.AdInfo;
import app.crypto.codec.StringDecoder2;

public class ImageLoadUtils {

    public static final String[] primaryKeys = {};
    public static final String[] secondaryKeys = {};
    public static final String[] tertiaryKeys = {};
    public static final String[] quaternaryKeys = {};

    public static void loadImage(ImageView imageView) {
        loadImageWithFlag(imageView, false);
    }

    public static int getMemoryCacheSize() {
        return ScreenSize.dpToPx(
                AppContextHolder.getInstance().getContext(), 44);
    }

    /**
     * Always uses group 0 with the color filter off, so isEven alone picks variant 1 or 0.
     */
    public static void loadImageWithFlag(ImageView imageView, boolean isEven) {
        loadImageInternal(imageView, 0, false, isEven);
    }

    /**
     * Returns false without reporting when the ad is null or its track URL is null or empty.
     */
    public static boolean loadIfValid(AdInfo adInfo) {
        if (adInfo == null || TextUtils.isEmpty(adInfo.getTrackUrl())) {
            return false;
        }

        AppContextHolder.getInstance().getReporter()
                .report(StringDecoder2.decode(new byte[]{}, 59), adInfo.getAdId(), 0);

        throw null;
    }

    public static int getDiskCacheSize() {
        return ScreenSize.dpToPx(
                AppContextHolder.getInstance().getContext(), 16);
    }

    public static void loadImageInternal(final ImageView imageView, int errorResId, boolean useColorFilter, boolean isEven) {
        if (imageView == null) {
            return;
        }

        String url = null;

        // Variant index: 2 for color filter, 1 for the flag, otherwise 0
        int modeIdx = useColorFilter ? 2 : (isEven ? 1 : 0);

        // errorResId selects the key table, and the color filter outranks the flag, so (true,
        // true) gives variant 2. Values outside 0 to 3 leave url null, and that null is passed to
        // the loader unchanged.
        switch (errorResId) {
            case 0:
                url = ImageLoadUtils.primaryKeys[modeIdx];
                break;
            case 1:
                url = ImageLoadUtils.secondaryKeys[modeIdx];
                break;
            case 2:
                url = ImageLoadUtils.tertiaryKeys[modeIdx];
                break;
            case 3:
                url = ImageLoadUtils.quaternaryKeys[modeIdx];
                break;
        }

        // 调用单例加载图片
        ImageLoader.getInstance().load(url, imageView, null,
                ResourceUtils.getDrawableId(StringDecoder2.decode(new byte[]{}, 215)));
    }

}
