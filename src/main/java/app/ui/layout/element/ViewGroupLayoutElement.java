/*
 * A component whose view is a ViewGroup and which forwards drawing, host, callback, events and
 * JSON parsing to every entry of children. The order differs by call: drawing, host and callback
 * handle this component first, while events and JSON go to the children first. Child layout params
 * come from this component's content through createLayoutParams.
 */
package app.ui.layout.element;

import app.card.render.ui.model.AdCardProperty;
import app.sdk.core.touch.gesture.group.TargetGroup;
import app.ui.component.SizeParams;
import app.ui.component.ViewComponent;

import android.graphics.Canvas;
import android.view.ViewGroup;

import java.util.List;

import org.json.JSONObject;

/**
 * Component whose view is a {@link ViewGroup}; passes drawing, host, events,
 * callbacks and parsed attributes on to its children.
 */
public abstract class ViewGroupLayoutElement<L extends BaseLayoutElement<V>, V extends ViewGroup> extends ViewComponent<L, V> implements TargetGroup {
    /**
     * Must be set before any forwarding method runs; each one iterates it without a null check.
     */
    public List<ViewComponent> children;
    /**
     * Defaults to true; in the code shown, isAnimatable is its only reader.
     */
    public boolean animatable = true;

    public boolean isAnimatable() {
        return animatable;
    }

    @Override // app.ui.component.ViewComponent
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The children draw after super.onDraw, so they paint over this component's own drawing.
        for (ViewComponent viewComponent : this.children) {
            viewComponent.draw(canvas);
        }
    }

    @Override // app.ui.component.ViewComponent
    public void setHostLayout(ViewComponent.Host host) {
        super.setHostLayout(host);
        for (ViewComponent viewComponent : this.children) {
            viewComponent.setHostLayout(host);
        }
    }

    @Override // app.ui.component.ViewComponent
    public void onEvent(String command, JSONObject jsonObject) {
        for (ViewComponent viewComponent : this.children) {
            // Children that are not ready miss the event, and nothing queues it for them.
            if (viewComponent.isReady()) {
                viewComponent.onEvent(command, jsonObject);
            }
        }
        super.onEvent(command, jsonObject);
    }

    @Override // app.ui.component.ViewComponent
    public void setCallback(ViewComponent.AttachListener attachListener) {
        super.setCallback(attachListener);
        for (ViewComponent viewComponent : this.children) {
            viewComponent.setCallback(attachListener);
        }
    }

    public ViewComponent getChild(int i) {
        // An index out of range gives null, not an exception, so callers must check.
        if (i >= 0 && i < this.children.size()) {
            return this.children.get(i);
        }
        return null;
    }

    public final int getChildCount() {
        return this.children.size();
    }

    @Override // app.ui.component.ViewComponent
    public void releaseContent() {
        super.releaseContent();
        // Once the content is released, clears willNotDraw when the flag is on and a view exists,
        // so the ViewGroup's own onDraw is still called.
        if (FeatureFlags.isWillNotDrawEnabled() && getView() != null) {
            ((ViewGroup) getView()).setWillNotDraw(false);
        }
    }

    @Override // app.ui.component.ViewComponent
    public void parseJson(JSONObject jsonObject) {
        // Null, empty or ignored JSON stops parsing for the children too, not only for this
        // component.
        if (jsonObject == null || jsonObject.length() <= 0 || getSpec().shouldIgnore(jsonObject)) {
            return;
        }
        for (ViewComponent viewComponent : this.children) {
            viewComponent.parseJson(jsonObject);
        }
        super.parseJson(jsonObject);
    }

    public ViewGroup.LayoutParams createChildLayoutParams(SizeParams sizeParams) {
        return this.content.createLayoutParams(sizeParams);
    }

    @Override // app.ui.component.ViewComponent
    public boolean tryApplyProperty(String key, AdCardProperty adCardProperty) {
        // Property "60" switches child clipping of the wrapped view.
        if ("60".equals(key)) {
            L content = this.content;
            // Handled only when the content is a ViewLayoutElement: an int of 1 turns clipping on,
            // and any other value turns it off. Otherwise the key passes to super.
            if (content instanceof ViewLayoutElement) {
                ((ViewLayoutElement) content).setClipChildren2(adCardProperty.getIntValue() == 1);
                return true;
            }
        }
        return super.tryApplyProperty(key, adCardProperty);
    }
}
