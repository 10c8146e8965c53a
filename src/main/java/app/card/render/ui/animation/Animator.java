package app.card.render.ui.animation;

import java.util.ArrayList;
import java.util.List;

import app.ui.component.ViewComponent;

/** Holds a component's animations and tells the component's listener of each one attached. */
public class Animator {

    public final ViewComponent component;
    public final ViewComponent.AttachListener listener;
    public final List<Animation> animations = new ArrayList<>();

    public Animator(ViewComponent component, ViewComponent.AttachListener listener) {
        this.component = component;
        this.listener = listener;
    }

    public void setAnimations(List<Animation> list) {
        animations.clear();
        animations.addAll(list);
        for (Animation animation : list) {
            listener.onAttached(component, animation);
        }
    }
}
