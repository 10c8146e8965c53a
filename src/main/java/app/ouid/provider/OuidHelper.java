/*
 * Static helpers that fetch the ValueSyncService singleton and return null or false when none is
 * obtained.
 */
package app.ouid.provider;

import android.content.Context;

public class OuidHelper {

    public static String readOuid(Context context){
        ValueSyncService service= ValueSyncService.getInstance(context);
        if(service==null)return null;
        return service.getOuid();
    }
    public static boolean isAvailable(Context context){
        ValueSyncService service= ValueSyncService.getInstance(context);
        if(service==null)return false;
        // Readiness is checked statically; the instance serves only as a null guard.
        return ValueSyncService.isReady();
    }


}
