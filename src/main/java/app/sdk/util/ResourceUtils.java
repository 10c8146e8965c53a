/*
 * Looks up resource IDs by name within the app's own package through Resources.getIdentifier. Each
 * method passes a different decoded resource type string as the type argument. getIdentifier
 * returns 0 when no resource with that name and type exists, so a result of 0 means the lookup
 * failed.
 */
package app.sdk.util;

import android.content.Context;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ResourceUtils {

    public static int getId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, StringDecoder.decodeAndDecrypt(new byte[]{}, 230), context.getPackageName());
    }

    public static int getColorId(Context context, String resName){
        return  context.getResources().getIdentifier(resName, StringDecoder.decodeAndDecrypt( new byte[]{}, 112), context.getPackageName());
    }
    public static int getLayoutId(Context context, String layoutRes){
        return  context.getResources().getIdentifier(layoutRes, StringDecoder.decodeAndDecrypt( new byte[]{}, 123), context.getPackageName());
    }
    public static int getStringId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, StringDecoder.decodeAndDecrypt(new byte[]{}, 66), context.getPackageName());
    }
    public static int getDrawableId(Context context,String resName){
        return context.getResources().getIdentifier(resName,StringDecoder.decodeAndDecrypt(new byte[]{}, 5),context.getPackageName());
    }

    /**
     * The parameter named defType is passed as the resource name, and the type comes from the
     * decoded string.
     */
    public static int getRawId(Context context, String defType) {
        return context.getResources().getIdentifier(defType, StringDecoder.decodeAndDecrypt(new byte[]{}, 221), context.getPackageName());
    }
    /**
     * This method uses StringDecoder2 for its type string, while every other method here uses
     * StringDecoder.
     */
    public static int getStyleId(Context context, String defType) {
        return context.getResources().getIdentifier(defType, StringDecoder2.decodeAndDecrypt(new byte[]{}, 8), context.getPackageName());
    }
}
