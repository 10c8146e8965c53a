/*
 * Loader state that native code works with: a string map of extras, an optional update config and
 * a loading flag. Every behaviour method, including the static getInstance accessor, init, start
 * and the config lookup, is native; only the field defaults are set in Java.
 */
package ad.sdk.agent;

import android.content.Context;
import android.support.util.PFm5Lgp2X8;

import app.popup.UpdateConfig;
import app.ad.base.ComponentRegistry;
import app.crypto.codec.StringDecoder;

import java.util.HashMap;

public class AdLoader extends ComponentRegistry{
    public HashMap<String, String> extras;
    public UpdateConfig listener;
    public boolean loading;

    static {
        PFm5Lgp2X8.classes2Init0(89);
    }

    public AdLoader(){
        // The decoded value is not used
        StringDecoder.decode(new byte[]{54, 112, 114, 50, 108, 43, 83, 77, 122,
                89, 110, 69, 112, 99, 117, 113, 122, 97, 106, 97, 10}, 185);
        // Starts with an empty map, no config and loading false, so these fields hold defined
        // values before init or start is called.
        extras = new HashMap<>();
        listener = null;
        loading = false;
    }

    public native static AdLoader getInstance();

    public native void init(Context context);

    public native boolean isLoading();

    public final native String getKey();

    public native UpdateConfig getConfig(Context context);

    public native void start(Context context);

}
