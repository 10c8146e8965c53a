/*
 * Entry points that read the OUID token through IdentityClient's provider; init must run first, or
 * every other call throws.
 */
package app.ouid.sdk;

import app.identity.service.FeatureFlags;
import app.identity.service.IdentityClient;

import android.content.Context;

public class OuidSdk{

    public static String getOuid(Context context){
        validate();
        return  IdentityClient.INSTANCE.provider.getToken(context.getApplicationContext(),"OUID");
    }

    public static boolean isInitialized(){
        validate();
        return FeatureFlags.enabled;
    }
    public static void init(Context context){
        FeatureFlags.enabled=IdentityClient.INSTANCE.provider.isInstalled(context.getApplicationContext());
        // The debug flag marks init as done, even when the provider is not installed.
        FeatureFlags.debug=true;
    }
    private static void validate(){
        if(!FeatureFlags.debug){
            throw new RuntimeException("SDK Need Init First!");
        }
    }

}
