// Stand-in for the template engine's container service (com.vivo.advv, a relocated VirtualView): it
// would build the Android view of a loaded template; there is no template renderer here, so it
// builds none.
package com.vivo.advv.vaf.framework;

import android.view.View;

public class ContainerService {

    public View getContainer(String name, boolean create, float densityRatio) {
        return null;
    }
}
