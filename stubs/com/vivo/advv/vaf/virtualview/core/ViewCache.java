// Stand-in for the template engine's data binding cache (com.vivo.advv, a relocated VirtualView):
// which attribute of which view takes which data key.
package com.vivo.advv.vaf.virtualview.core;

import java.util.ArrayList;
import java.util.List;

public class ViewCache {
    private final List<Object[]> bindings = new ArrayList<>();

    public void put(ViewBase view, int attrId, String expr, int type) {
        bindings.add(new Object[]{view, attrId, expr, type});
    }
}
