/*
 * Looks up drawables and resource ids by name in the caller's own package, and turns Base64 text
 * into a Bitmap. The drawable and bitmap paths return null on bad input instead of throwing;
 * getResourceIdByName needs a non-null context.
 */
package app.ads.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ResourceUtils {

    public static Drawable getDrawableByName(Context context, String resourceName) {
        if (context == null || TextUtils.isEmpty(resourceName)) {
            return null;
        }
        Resources isPrivateDrawable = context.getResources();
        if (isPrivateDrawable == null) {
            return null;
        }
        try {
            // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws, which
            // lands in the catch below.
            return isPrivateDrawable.getDrawable(isPrivateDrawable.
                    getIdentifier(resourceName, StringDecoder.decode(new byte[]{}, 212), context.getPackageName()));
        } catch (Exception exception) {
            // The failure is shown as a toast through ToastUtils; the method still returns null.
            ToastUtils.showToastInBackground(StringDecoder2.decodeAndDecrypt(new byte[]{}, 5));
        }
        return null;
    }

    public static Bitmap decodeBase64Bitmap(String base64Str) {
        if (!TextUtils.isEmpty(base64Str)) {
            try {
                // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which
                // is caught below, and BitmapFactory returns null for bytes that are not a
                // decodable image.
                byte[] decodedBytes = Base64.decode(base64Str, 0);
                if ((decodedBytes != null) && (decodedBytes.length > 0)) {
                    return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                }
            } catch (Throwable ignored) {
                // Ignore decoding errors
            }
        }
        return null;
    }

    public static int getResourceIdByName(Context context, String resName) {
        Resources appResources = context.getResources();
        // Returns 0 when no resource of that name and type exists, so callers must check the id
        // before using it.
        return appResources.getIdentifier(resName,
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 218), context.getPackageName());
    }
}
