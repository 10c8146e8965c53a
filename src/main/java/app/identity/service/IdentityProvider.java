package app.identity.service;

import android.content.Context;

import app.ouid.provider.ProviderClient;

/** Reads ids from the id service's content provider. */
public class IdentityProvider {

    /** The value stored under name, or null when the service has none. */
    public String getToken(Context context, String name) {
        return new ProviderClient(context).queryValue(1, name);
    }

    /** Whether the id service answers on this device. */
    public boolean isInstalled(Context context) {
        return new ProviderClient(context).queryValue(0, null) != null;
    }
}
