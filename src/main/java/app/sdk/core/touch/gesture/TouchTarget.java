package app.sdk.core.touch.gesture;

import android.graphics.Rect;
import android.view.View;

import app.card.render.ui.RenderContext;
import app.sdk.core.touch.gesture.clip.ClipLayer;
import app.touch.gesture.action.ActionConfig;

/**
 * A part of a card that takes touch actions: its view, its state (0 = takes no hit), its bounds
 * on screen, and the card's render context that holds the touch settings.
 */
public interface TouchTarget {

    View getView();

    int getState();

    Rect getBounds();

    RenderContext getManager();

    /** Registers the clip layer of an action, which clips and draws over the target's view. */
    void addClipLayer(ClipLayer layer);

    /** Told when a target's action starts and ends, and asked whether an action may run. */
    interface ActionController extends ActionListener {
    }
}
