package app.card.render.ui;

import android.view.View;

/** Sets a component view's layer: 0 none, 1 software, 2 hardware; other values are ignored. */
public class VisibilityController {

    public void applyVisibility(View view, int layer) {
        if (layer >= View.LAYER_TYPE_NONE && layer <= View.LAYER_TYPE_HARDWARE) {
            view.setLayerType(layer, null);
        }
    }
}
