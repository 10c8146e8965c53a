/*
 * Contract for a component that initializes against the Application and reports whether it
 * succeeded as a boolean.
 */
package sdk.analytics.core;

import android.app.Application;

public abstract class SdkInitializer {
    public abstract boolean init(Application application);
}
