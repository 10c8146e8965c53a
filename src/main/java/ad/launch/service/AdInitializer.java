/*
 * Abstract initialization step: init takes a Context and reports success as a boolean.
 */
package ad.launch.service;

import android.content.Context;

public abstract class AdInitializer {
    public abstract boolean init(Context context);
}
