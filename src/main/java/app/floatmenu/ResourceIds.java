/*
 * Resolves resource ids by name at run time in the calling app's own package. Each method fixes
 * one resource type and passes that decoded type string to Resources.getIdentifier. Because lookup
 * is by name rather than by generated R constants, ids resolve against whatever package
 * context.getPackageName returns.
 */
package app.floatmenu;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;

public class ResourceIds {

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, so callers must check
     * for 0 before using the id.
     */
    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, XorDecoder.decode(new byte[]{}, 182), context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, XorDecoder.decode(new byte[]{}, 21), context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, XorDecoder.decode(new byte[]{}, 63), context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, StringDecryptor.decryptString(new byte[]{}, 134), context.getPackageName());
    }

    public static int getRawId(Context context, String name) {
        return context.getResources().getIdentifier(name, XorDecoder.decode(new byte[]{}, 51), context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, StringDecryptor.decryptString(new byte[]{}, 209), context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, XorDecoder.decode(new byte[]{}, 229), context.getPackageName());
    }
}
