// Stand-in for the template engine's node factory (com.vivo.advv, a relocated VirtualView): keeps the
// node builders registered by id.
package com.vivo.advv.vaf.framework;

import android.util.SparseArray;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

public class ViewFactory {
    private final SparseArray<ViewBase.IBuilder> builders = new SparseArray<>();

    public boolean registerBuilder(int id, ViewBase.IBuilder builder) {
        if (builder == null) {
            return false;
        }
        builders.put(id, builder);
        return true;
    }
}
