// Stand-in for the template engine's context (com.vivo.advv, a relocated VirtualView): the Android
// context views are built with, the string table and the view manager. No template renderer.
package com.vivo.advv.vaf.framework;

import android.content.Context;

import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.mobilead.unified.base.view.DynamicCondition;

public class VafContext {
    private final Context context;
    private final StringLoader stringLoader = new StringLoader();
    private final ViewManager viewManager = new ViewManager();
    private DynamicCondition dynamicCondition;

    public VafContext(Context context) {
        this.context = context;
    }

    public Context forViewConstruction() {
        return context;
    }

    public StringLoader getStringLoader() {
        return stringLoader;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    /** The SDK's conditions its template views adapt to (set by the ad loader). */
    public void setDynamicCondition(DynamicCondition dynamicCondition) {
        this.dynamicCondition = dynamicCondition;
    }

    public DynamicCondition getDynamicCondition() {
        return dynamicCondition;
    }

    private final ContainerService containerService = new ContainerService();
    private final com.vivo.advv.vaf.virtualview.event.EventManager eventManager =
            new com.vivo.advv.vaf.virtualview.event.EventManager();

    public com.vivo.advv.vaf.virtualview.event.EventManager getEventManager() {
        return eventManager;
    }
    private com.vivo.advv.vaf.virtualview.Helper.ImageLoader.DefaultImageLoaderAdapter imageLoaderAdapter;

    /** How the SDK fetches template images. */
    public void setImageLoaderAdapter(com.vivo.advv.vaf.virtualview.Helper.ImageLoader.DefaultImageLoaderAdapter adapter) {
        this.imageLoaderAdapter = adapter;
    }

    public ContainerService getContainerService() {
        return containerService;
    }
}
