/*
 * Resolves resources by name in the app's own package, loads drawables from those ids and decodes
 * bitmaps from Base64 text. getDrawable and decodeBase64Bitmap return null on missing input or on
 * failure instead of throwing. getResourceId has no null checks.
 */
package app.ad.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import app.crypto.strings.StringDecryptor;

public class ResourceUtils {
    public static int getResourceId(Context context, String name) {
        // getIdentifier returns 0 when no resource of that name and type exists; the type argument
        // comes from StringDecryptor.
        return context.getResources().getIdentifier(name, StringDecryptor.decryptString(new byte[]{}, 16), context.getPackageName());
    }


    public static Drawable getDrawable(Context context, String name) {
        if (null == context || TextUtils.isEmpty(name)) {
            return null;
        }

        Resources resources = context.getResources();
        if (null == resources) {
            return null;
        }

        try {
            int nId = resources.getIdentifier(name, StringDecryptor.decryptString(new byte[]{}, 171), context.getPackageName());
            // An id of 0 makes getDrawable throw Resources.NotFoundException. The catch turns that
            // into a logged error and a null result.
            return resources.getDrawable(nId);
        } catch (Exception e) {
            AdLogger.logError(StringDecryptor.decryptString(new byte[]{}, 225));
        }

        return null;
    }


    public static Bitmap decodeBase64Bitmap(String bitmap) {
        if (!TextUtils.isEmpty(bitmap)) {
            try {
                // Malformed Base64 makes decode throw IllegalArgumentException, which is caught
                // and yields null. BitmapFactory also returns null when the bytes are not a
                // decodable image.
                byte[] bitmapArray = Base64.decode(bitmap, Base64.DEFAULT);
                if (bitmapArray != null && bitmapArray.length > 0) {
                    return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                }
            } catch (Throwable e) {
            }
        }
        return null;
    }

}
