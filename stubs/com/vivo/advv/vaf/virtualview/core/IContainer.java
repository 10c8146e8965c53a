// Stand-in for the template engine's container (com.vivo.advv, a relocated VirtualView): an Android
// view that holds a template's root node.
package com.vivo.advv.vaf.virtualview.core;

public interface IContainer {
    ViewBase getVirtualView();
}
