/*
 * Chooses a key from one of four tables by a state code and a size choice, then passes that key,
 * the target view and a bitmap built from a fixed string to the AdManager singleton for display.
 * The convenience loaders all end in loadImageForState with state 0. Items with a non-empty URL
 * have their slot submitted to the ad manager held by AppContext.
 */
package app.ad.util;

import android.text.TextUtils;
import android.widget.ImageView;
import app.crypto.strings.StringDecryptor;
import app.main.sdk.ad.core.model.AdItem;
import app.main.sdk.ad.core.runtime.AppContext;
import app.main.sdk.ad.core.display.AdManager;

public class ImageLoadHelper {

    /**
     * Each table is indexed by size: 0 for default, 1 for small, 2 for large.
     */
    public static final String[] keysPrimary = {
    };
    public static final String[] keysSecondary = {
    };
    public static final String[] keysTertiary = {
    };
    public static final String[] keysQuaternary = {
    };

    public static void loadImageForState(ImageView imageView, int state, boolean isLarge, boolean isSmall) {
        if (imageView == null) {
            return;
        }

        String resourceId = null;
        byte sizeModelIndex = 0;
        // Large is checked first, so it wins when both flags are true; with neither flag set,
        // index 0 is used.
        if (isLarge) {
            sizeModelIndex = 2; // Large
        } else if (isSmall) {
            sizeModelIndex = 1; // Small
        }

        // Any state outside 0..3 leaves the resource id null
        switch (state) {
            case 0:
                resourceId = keysPrimary[sizeModelIndex];
                break;
            case 1:
                resourceId = keysSecondary[sizeModelIndex];
                break;
            case 2:
                resourceId = keysTertiary[sizeModelIndex];
                break;
            case 3:
                resourceId = keysQuaternary[sizeModelIndex];
                break;
        }

        String placeholderString = StringDecryptor.decrypt(new byte[]{
        }, 163);

        // The resource id reaches show unchanged, including null when the state fell outside 0..3.
        AdManager.getInstance().show(
                resourceId,
                imageView,
                null,
                ResourceUtils.decodeBase64Bitmap(placeholderString)
        );
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so only an item with a real URL is
     * submitted and reported as true.
     */
    public static boolean submitIfValid(AdItem adItem) {
        if (adItem != null && !TextUtils.isEmpty(adItem.getUrl())) {
            AppContext.getInstance().getAdManager().submit(
                    StringDecryptor.decrypt(new byte[]{}, 132),
                    adItem.getSlotId(),
                    0
            );
            return true;
        }
        return false;
    }

    /**
     * Always uses state 0 and never the large size.
     */
    public static void loadImage(ImageView imageView, boolean isSmall) {
        loadImageForState(imageView, 0, false, isSmall);
    }

    /**
     * Returns 16 dp as pixels for the context held by AppContext, so the value scales with screen
     * density.
     */
    public static int getMemoryCacheSize() {
        return DensityUtils.dpToPx(AppContext.getInstance().getContext(), 16);
    }

    public static int getDiskCacheSize() {
        return DensityUtils.dpToPx(AppContext.getInstance().getContext(), 44);
    }

    /**
     * With isSmall false, this reads index 0 of keysPrimary.
     */
    public static void loadDefaultImage(ImageView imageView) {
        loadImage(imageView, false);
    }
}
