package app.card.render.ui;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sdk.core.touch.BaseEffect;

/**
 * What the components of one card share: the card's data values, its touch settings (whether
 * touch is taken from scrolling parents, the card state, 2 = locked, its area, the touch mode) and
 * the optional effects and layer controller.
 */
public class RenderContext {

    public final DataSource dataSource = new DataSource();
    public boolean touchEnabled;
    public int state;
    public Rect bounds;
    public int touchMode;
    public BaseEffect rippleEffect;
    public BaseEffect highlightEffect;
    public VisibilityController visibilityController;

    public DataSource getDataSource() {
        return dataSource;
    }

    public VisibilityController getVisibilityController() {
        return visibilityController;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public int getState() {
        return state;
    }

    public Rect getBounds() {
        return bounds;
    }

    public int getTouchMode() {
        return touchMode;
    }

    public BaseEffect getRippleEffect() {
        return rippleEffect;
    }

    public BaseEffect getHighlightEffect() {
        return highlightEffect;
    }

    /** Named data values of the card; observers hear each change of their value. */
    public static class DataSource {

        public interface Observer {
            void onChanged(Object value);
        }

        private final Map<String, Object> values = new HashMap<>();
        private final Map<String, List<Observer>> observers = new HashMap<>();

        public void observe(String key, Observer observer) {
            List<Observer> list = observers.get(key);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(key, list);
            }
            list.add(observer);
        }

        public void put(String key, Object value) {
            Object old = values.put(key, value);
            if (old == null ? value == null : old.equals(value)) {
                return;
            }
            List<Observer> list = observers.get(key);
            if (list != null) {
                for (Observer observer : new ArrayList<>(list)) {
                    observer.onChanged(value);
                }
            }
        }
    }
}
