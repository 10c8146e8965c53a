/*
 * Base of the card components: it holds one Android view plus its layout element, and turns JSON
 * data into view state. parseJson passes the data to gesture handlers, animations and JSON
 * bindings. It then evaluates expressions, caches their results, and sends each changed value
 * through tryApplyAttribute, which tries applyProperty, then the size attributes, then the rule
 * matcher. applyProperty maps string keys onto view setters, or onto dispatcher checks that decide
 * whether to invalidate. Visibility is kept as a code from 0 to 2 and combined with parent layers
 * before observers hear of a change, while the animator and gesture listener are built lazily once
 * their prerequisites are set.
 */
package app.ui.component;

import app.card.render.ui.component.render.AdCardDecor;
import app.card.render.ui.component.render.AdCardRenderer;
import app.card.render.ui.component.event.EventHandler;
import app.card.render.ui.component.event.TouchHandler;
import app.ui.layout.element.BaseLayoutElement;
import app.ui.layout.element.ViewGroupLayoutElement;
import app.touch.gesture.action.ActionConfig;
import app.touch.gesture.action.GestureTouchListener;
import app.sdk.core.touch.gesture.TouchTarget;
import app.sdk.core.touch.gesture.clip.ClipLayer;
import app.card.render.ui.animation.Animation;
import app.card.render.ui.animation.Animator;
import app.card.render.ui.binding.PropertyKey;
import app.card.render.ui.model.AdCardProperty;
import app.card.render.ui.model.CardBinding;
import app.card.render.ui.model.CardExpression;
import app.card.render.ui.model.CardModelUtils;
import app.card.render.ui.model.CardValue;
import app.card.render.ui.model.CardValueFactory;
import app.card.render.ui.RenderContext;
import app.card.render.ui.VisibilityController;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 所有组件类的基类。
 * <p>
 * 对组件所持有 View 的操作（可见性、旋转、缩放、平移、重绘等）都由此类提供，
 * 属性值由 JSON 数据经表达式求值后施加到组件上。
 * </p>
 *
 * @param <T> 组件的布局元素类型
 * @param <V> 组件持有的视图类型
 */
public abstract class ViewComponent<T extends BaseLayoutElement<V>, V extends View> implements EventHandler, TouchTarget {

    public ViewGroupLayoutElement parentLayer;//布局父容器

    public V view;//组件持有的视图

    public T content;//内容物
    public PaddingSource ruleMatcher;//规则匹配

    public AttachListener callback;
    public Animator animator;
    /**
     * Animations configured for this component; ensureAnimator only builds an Animator when this
     * list is non-empty, and parseJson iterates it without a null check.
     */
    public List<Animation> animators;
    public int visibility;//0 可见，1 不可见，2 gone
    public int prevVisibility; //上次通知监听器时的可见性状态。

    public SizeParams attributes;//提供宽高等布局属性

    /**
     * Gesture action configs; each receives the raw JSON in parseJson, and a non-empty list is
     * required before ensureTransition creates the touch listener.
     */
    public List<ActionConfig> handlers;

    public List<ClipLayer> clipLayers;

    public GestureHandler spec;

    /**
     * Bindings whose evaluated result must be a JSON array string; see applyJsonValues.
     */
    public Map<PropertyKey, CardBinding> jsonBindings;

    /**
     * Static attribute values pushed to the view by applyAllAttributes, using the same fallback
     * chain as expression results.
     */
    public Map<String, CardValue> attributeMap;
    public Map<String, CardExpression> expressions;//表达式集
    public Map<String, CardValue> cachedValues;//表达式求值结果的缓存

    public List<PositionListener> observers;//可见性变化监听器。

    public TouchHandler touchHandler;//事件分发器
    public AdCardRenderer dispatcher;//渲染器

    public int rank;

    public RenderContext context;

    public GestureTouchListener transitionRunner;
    public Host hostLayout;
    public boolean cameraSet;//camera distance 只需设置一次

    /**
     * Static helper so the anonymous data-source listeners below can trigger a redraw that also
     * clears the will-not-draw flag.
     */
    public static void forceRedraw(ViewComponent component) {
        component.refreshDrawing();
    }

    /**
     * Called once at the end of parseJson when at least one expression result was applied, so the
     * content restyles once per data update rather than once per key.
     */
    public void releaseContent() {
        this.content.applyStyle();
    }

    public void measureContent(int widthSpec, int heightSpec) {
        this.content.measure(widthSpec, heightSpec);
    }

    public void layoutContent(boolean changed, int left, int top, int right, int bottom) {
        this.content.layout(left, top, right, bottom);
    }


    /**
     * Final entry point; the changed flag is passed on, but the default layoutContent does not use
     * it and only forwards the bounds to the content.
     */
    public final void layout(boolean changed, int l, int t, int r, int b) {
        layoutContent(changed, l, t, r, b);
    }


    /**
     * Resolves sizes against the width and height currently held by the size attributes, so
     * relative values depend on those being set first.
     */
    public boolean tryApplyProperty(String key, AdCardProperty value) {
        return applyProperty(key, value, this.attributes.getWidth(), this.attributes.getHeight());
    }

    /**
     * Null or empty data is ignored, as is data the gesture spec rejects; otherwise the order is
     * handlers, animations, JSON bindings, then expressions.
     */
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() <= 0) {
            return;
        }
        if (this.spec.shouldIgnore(jsonObject)) {
            return;
        }
        boolean hasMatch = false;
        for (ActionConfig ga : this.handlers) {
            ga.applyJson(jsonObject);
        }

        for (Animation animation : this.animators) {
            animation.applyJson(jsonObject);
        }

        applyJsonValues(jsonObject);

        if (this.expressions != null && this.expressions.size() != 0) {
            // On the first pass every non-null result is cached and applied; on later passes a key
            // is applied only if its new value differs from the cached one.
            boolean cacheEmpty = this.cachedValues.size() == 0;//缓存为空时按表达式值建立缓存，否则只在值变化时更新

            for (Map.Entry<String, CardExpression> e : this.expressions.entrySet()) {
                // An empty cache uses the expression's evaluator; otherwise the expression itself
                // is evaluated.
                AdCardProperty expValue = cacheEmpty ? e.getValue().getEvaluator() : e.getValue();
                Object value = expValue.evaluate(jsonObject);
                // A null result leaves both the cache and the view untouched for that key, so the
                // previous value stays in effect.
                if (value == null) continue;
                CardValue param = CardValueFactory.of(value);
                String key = e.getKey();
                if (!cacheEmpty && param.equals(this.cachedValues.get(key))) continue;
                this.cachedValues.put(key, param);
                tryApplyAttribute(key, param);
                hasMatch = true;
            }
            if (hasMatch) {
                releaseContent();
            }
        }
    }

    /**
     * Applies every stored attribute without comparing it to earlier values; keys that no handler
     * in the chain accepts are silently dropped.
     */
    public void applyAllAttributes() {
        if (this.attributeMap != null && this.attributeMap.size() > 0) {
            for (Map.Entry<String, CardValue> e : this.attributeMap.entrySet()) {
                tryApplyAttribute(e.getKey(), e.getValue());
            }
        }
    }

    public final RenderContext getContext() {
        return context;
    }

    /**
     * Each binding result is turned into a string and parsed as a JSON array; any failure, whether
     * a non-array string or a throwing binding, is swallowed, so one bad binding does not stop the
     * rest.
     */
    public final void applyJsonValues(JSONObject jsonObject) {
        if (this.jsonBindings != null && this.jsonBindings.size() > 0) {
            for (Map.Entry<PropertyKey, CardBinding> entry : this.jsonBindings.entrySet()) {
                CardBinding binding = entry.getValue();
                if (binding == null) continue;
                Object evaluateResult = binding.getExpression().evaluate(jsonObject);
                if (evaluateResult == null) continue;
                try {
                    JSONArray arr = new JSONArray(evaluateResult.toString());
                    binding.apply(arr);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Short-circuit chain: the first handler that reports the key as handled wins, so a key known
     * to applyProperty never reaches the size attributes or the rule matcher.
     */
    public final boolean tryApplyAttribute(String key, AdCardProperty param) {
        return tryApplyProperty(key, param) || this.attributes.applyAttribute(key, param) || this.ruleMatcher.applyRule(key, param);
    }

    /**
     * Returns null if the view is missing, not shown, or has no visible part; otherwise returns
     * its visible rect shifted from window to screen coordinates.
     */
    public Rect getScreenRect() {
        V view = getView();
        if (view == null || !view.isShown()) {
            return null;
        }
        Rect result = new Rect();
        boolean visible = view.getGlobalVisibleRect(result);
        if (!visible) return null;
        int[] onScreen = new int[2];
        view.getLocationOnScreen(onScreen);
        int[] inWindow = new int[2];
        view.getLocationInWindow(inWindow);
        // Example: window at screen position (0, 72) and view at window position (10, 20) gives a
        // screen position of (10, 92), so deltaY is 72 and top and bottom each move down by 72.
        int deltaX = onScreen[0] - inWindow[0];
        if (deltaX != 0) {
            result.right += deltaX;
            result.left += deltaX;
        }
        int deltaY = onScreen[1] - inWindow[1];
        if (deltaY != 0) {
            result.bottom += deltaY;
            result.top += deltaY;
        }
        return result;
    }

    /**
     * Setting the callback may complete the prerequisites for the animator, so creation is retried
     * here.
     */
    public void setCallback(AttachListener callback) {
        this.callback = callback;
        this.ensureAnimator();
    }

    /**
     * Setting the host may complete the prerequisites for the gesture listener, so creation is
     * retried here.
     */
    public void setHostLayout(Host host) {
        this.hostLayout = host;
        ensureTransition();
    }

    public void onDraw(Canvas canvas) {

    }

    public final void draw(Canvas canvas) {
        onDraw(canvas);
    }

    @Override
    public void onEvent(String command, JSONObject param) {

    }

    public final void measure(int widthSpec, int heightSpec) {
        measureContent(widthSpec, heightSpec);
    }

    /**
     * Runs at most once per component; the flag is set as soon as a view exists, so on SDK levels
     * below 16 later calls are skipped without changing anything.
     */
    public final void adjustCameraDistance() {
        if (cameraSet) return;
        V view = this.view;
        if (view != null) {
            cameraSet = true;
            if (Build.VERSION.SDK_INT >= 16) {
                float cameraDistance = view.getCameraDistance();
                if (cameraDistance <= 0) {
                    // A non-positive distance falls back to 1920 before scaling, giving 1920 ×
                    // 2.56576 = 4926.2592.
                    cameraDistance = 1920;
                }
                float cameraZ = cameraDistance * 2.56576f;
                view.setCameraDistance(cameraZ);
            }
        }
    }

    public boolean isReady() {
        return spec.isReady();
    }

    /**
     * A null decorator is ignored; otherwise it is bound to the renderer that later decides which
     * changes invalidate the view.
     */
    public void bindEvent(AdCardDecor decorator) {
        if (decorator == null) return;
        this.dispatcher.bind(decorator);
    }

    /**
     * Null observers are ignored and the list is created on first use; adding the same observer
     * twice notifies it twice.
     */
    public void addObserver(PositionListener ob) {
        if (ob == null) return;
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(ob);
    }

    /**
     * Returns true for every key listed here, even if the view is null and nothing changes, and
     * false for any other key, which lets tryApplyAttribute fall through to the next handler.
     */
    public final boolean applyProperty(String key, AdCardProperty param, int width, int height) {
        switch (key) {
            case "45": {
                rank = param.getIntValue();
                break;
            }
            case "15": {
                setVisibility(param.getIntValue());
                break;
            }
            case "18": {
                // Size values are resolved against the width and height passed in before the
                // renderer decides whether to invalidate; pivots below use the same resolution.
                invalidateIfNeeded(param.getSize().resolve(width, height));
                break;
            }
            case "20": {
                onRectChanged(CardModelUtils.toRect(param, width, height));
                break;
            }
            case "16": {
                onFlagsChanged(CardModelUtils.toInt(param));
                break;
            }
            case "47": {
                applyTextProperty(param.toString());
                break;
            }
            case "67": {
                onIndicesChanged(CardModelUtils.toIndices(param, width, height));
                break;
            }
            case "19": {
                applyTransition(param);
                break;
            }
            case "17": {
                setAlpha(param.getFloatValue());
                break;
            }
            case "48": {
                // A null pair leaves the translation unchanged, and either component may be null
                // to change only one axis; scale below behaves the same way.
                Pair<Float, Float> pair = CardModelUtils.toTranslation(param);
                if (pair != null) {
                    setTranslation(pair.first, pair.second);
                }
                break;
            }
            case "26": {
                applyLayer(param.getIntValue());
                break;
            }
            case "42": {
                setRotation(param.getFloatValue());
                break;
            }
            case "65": {
                setRotationX(param.getFloatValue());
                break;
            }
            case "66": {
                setRotationY(param.getFloatValue());
                break;
            }
            case "40": {
                setPivotX(param.getSize().resolve(width, height));
                break;
            }
            case "41": {
                setPivotY(param.getSize().resolve(width, height));
                break;
            }
            case "49": {
                Pair<Float, Float> pair = CardModelUtils.toScale(param);
                if (pair != null) {
                    setScale(pair.first, pair.second);
                }
                break;
            }
            case "viewTag": {
                V view = getView();
                if (view != null) {
                    view.setTag(param.toString());
                }
                break;
            }
            case "37": {
                applyAnimation(param);
                break;
            }
            default:
                return false;
        }
        return true;
    }

    public void invalidateOnValue(int value) {
        if (this.dispatcher.shouldInvalidateValue(value)) {
            invalidateView();
        }
    }

    /**
     * Empty or null text is ignored; otherwise the text is wrapped as a value and observed against
     * the context's data source, and each new int triggers a forced redraw if the renderer's flag
     * check accepts it.
     */
    public void applyTextProperty(String text) {
        if (TextUtils.isEmpty(text)) return;
        CardValue paramT = CardValueFactory.of(text);
        CardModelUtils.observe(paramT, context.getDataSource(), new CardModelUtils.IntListener() {
            @Override
            public void onValueChanged(int value) {
                if (dispatcher.shouldInvalidateFlags(value)) {
                    forceRedraw(ViewComponent.this);
                }
            }
        });
    }

    /**
     * Like applyTextProperty but observes the given value directly and uses the renderer's value
     * check to decide on a forced redraw.
     */
    public void applyTransition(AdCardProperty param){
        CardModelUtils.observe(param, getContext().getDataSource(), new CardModelUtils.IntListener() {
            @Override
            public void onValueChanged(int value) {
                if (dispatcher.shouldInvalidateValue(value)){
                    forceRedraw(ViewComponent.this);
                }
            }
        });
    }

    /**
     * Unlike invalidateView, refreshDrawing also re-enables drawing on the view before
     * invalidating.
     */
    public void onIndicesChanged(int[] indices) {
        if (this.dispatcher.shouldInvalidateIndices(indices)) {
            refreshDrawing();
        }
    }

    public int getContentWidth() {
        return content.getMeasuredWidth();
    }

    public int getContentState() {
        return content.getMeasuredHeight();
    }

    public List<ActionConfig> getHandlers() {

        return this.handlers;
    }

    /**
     * Builds the gesture listener once only, when the spec is ready, a host is set and handlers
     * exist; once built, it is never replaced by later calls.
     */
    public void ensureTransition() {
        if (isReady() && hostLayout != null && this.transitionRunner == null && this.handlers.size() > 0) {
            this.transitionRunner = new GestureTouchListener(this, hostLayout);
            this.transitionRunner.setupActions(this.handlers);
        }
    }

    public AdCardDecor getDispatcher() {
        return this.dispatcher;
    }

    /**
     * The raw code is stored as given; 1 maps to INVISIBLE, 2 to GONE, and any other value shows
     * the view, though isVisible is true only for 0.
     */
    public void setVisibility(int visible) {
        visibility = visible;
        V view = getView();
        if (view != null) {
            switch (visibility) {
                case 1: {
                    view.setVisibility(View.INVISIBLE);
                    break;
                }
                case 2: {
                    view.setVisibility(View.GONE);
                    break;
                }
                default: {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void onFlagsChanged(int flags) {
        if (this.dispatcher.shouldInvalidateFlags(flags)) {
            invalidateView();
        }
    }

    public T getContent() {
        return this.content;
    }

    /**
     * Does nothing without a view or without a visibility controller on the context; otherwise the
     * controller applies the given layer value to the view.
     */
    public final void applyLayer(int i) {
        V view = getView();
        if (view == null) return;
        VisibilityController visibilityController = this.context.getVisibilityController();
        if (visibilityController == null) return;
        visibilityController.applyVisibility(view, i);
    }

    /**
     * Observes an array-valued property and forces a redraw whenever the renderer reports that the
     * new array requires one.
     */
    public final void applyAnimation(AdCardProperty animations) {
        CardModelUtils.observeArray(animations, this.getContext().getDataSource(), new CardModelUtils.ArrayListener() {
            @Override
            public void onArrayChanged(Object[] array) {
                if (dispatcher.shouldInvalidateArray(array)) {
                    forceRedraw(ViewComponent.this);
                }
            }
        });
    }

    public void invalidateIfNeeded(int value) {
        if (this.dispatcher.shouldInvalidate(value)) {
            invalidateView();
        }
    }

    public final boolean isVisible() {
        return visibility == 0;
    }

    /**
     * Observers hear only real changes of the combined code; prevVisibility is updated after all
     * of them have run, so during the callbacks it still holds the old value.
     */
    public final void updateVisibility(View container, int newVisibility) {
        if (observers == null || observers.size() <= 0) return;
        int v = resolveVisibility(newVisibility);
        if (v == prevVisibility) return;
        for (PositionListener ob : observers) {
            ob.onPositionChanged(this, prevVisibility, v);
        }
        prevVisibility = v;
    }

    // 结合自身与所有父容器的状态，取最不可见的一个
    public final int resolveVisibility(int visibility) {
        // Uses the same 0/1/2 scale as the visibility field, so a larger number means less
        // visible.
        if (visibility == View.GONE) return 2;
        int result = this.visibility;
        if (result == 2) return 2;
        if (visibility == View.INVISIBLE) {
            result = 1;
        }
        ViewComponent comp = this;
        // Example: own code 0, incoming VISIBLE, parent 1, grandparent 2 gives 0, then 1, then 2,
        // and the walk stops at 2 without going further up.
        do {
            comp = comp.getParentLayer();
            if (comp == null) break;
            visibility = comp.getVisibility();
            if (visibility > result) {
                result = visibility;
            }
            if (result == 2) {
                break;
            }
        } while (true);
        return result;
    }

    public final void setRotationX(float rotationX) {
        View view = getView();
        if (view == null) return;
        // Rotation about the X or Y axis uses the camera distance, so it is adjusted before the
        // first such rotation.
        adjustCameraDistance();
        view.setRotationX(rotationX);
    }

    public final void setRotation(float rotation) {
        View view = getView();
        if (view == null) return;
        view.setRotation(rotation);
    }

    public final void setAlpha(float alpha) {
        View view = getView();
        if (view == null) return;
        view.setAlpha(alpha);
    }

    /**
     * Boxed arguments let a caller change one axis only by passing null for the other; translation
     * follows the same rule.
     */
    public final void setScale(Float x, Float y) {
        View view = getView();
        if (view == null) return;
        if (x != null) {
            view.setScaleX(x);
        }
        if (y != null) {
            view.setScaleY(y);
        }
    }

    public final void setTranslation(Float x, Float y) {
        View view = getView();
        if (view == null) return;
        if (x != null) {
            view.setTranslationX(x);
        }
        if (y != null) {
            view.setTranslationY(y);
        }
    }

    public final void setRotationY(float rotationY) {
        View view = getView();
        if (view == null) return;
        adjustCameraDistance();
        view.setRotationY(rotationY);
    }

    public final void setPivotY(int pivotY) {
        View view = getView();
        if (view == null) return;
        view.setPivotY(pivotY);
    }

    public final void setPivotX(int pivotX) {
        View view = getView();
        if (view == null) return;
        view.setPivotX(pivotX);
    }

    public final void invalidateView() {
        View view = getView();
        if (view == null) return;
        view.invalidate();
    }

    /**
     * A view flagged as not drawing would skip onDraw, so the flag is cleared before invalidating
     * to make the redraw take effect.
     */
    public final void refreshDrawing() {
        View view = getView();
        if (view == null) return;
        if (view.willNotDraw()) {
            view.setWillNotDraw(false);
        }
        invalidateView();
    }

    public final int getVisibility() {
        return this.visibility;
    }

    public V getView() {
        return view;
    }

    public final ViewGroupLayoutElement getParentLayer() {
        return parentLayer;
    }

    public PaddingSource getRuleMatcher() {
        return this.ruleMatcher;
    }

    public void onRectChanged(int[] values) {
        if (this.dispatcher.shouldInvalidateRect(values)) {
            invalidateView();
        }
    }

    /**
     * Needs a ready spec, a callback, no existing animator and at least one animation. The
     * animations are attached only when there is no parent layer or the parent is animatable;
     * otherwise the animator is still created without them, and because it is no longer null,
     * later calls do not attach them.
     */
    public final void ensureAnimator() {
        if (!isReady() || this.callback == null) return;
        if (this.animator != null) return;
        if (this.animators == null || this.animators.size() <= 0) return;
        this.animator = new Animator(this, this.callback);
        if (this.parentLayer == null || this.parentLayer.isAnimatable()) {
            this.animator.setAnimations(this.animators);
        }
    }

    public SizeParams getAttributes() {
        return attributes;
    }

    public GestureHandler getSpec() {
        return spec;
    }

    public TouchHandler getTouchHandler() {
        return touchHandler;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Reports rank, the value set through key "45", as the touch target's state.
     */
    @Override
    public int getState() {
        return rank;
    }

    /**
     * Delegates to getScreenRect, so it may return null when the view is hidden or off screen.
     */
    @Override
    public Rect getBounds() {
        return getScreenRect();
    }

    @Override
    public RenderContext getManager() {
        return context;
    }

    /**
     * The list is created on first use; layers are appended in call order with no duplicate check.
     */
    @Override
    public void addClipLayer(ClipLayer layer) {
        if (clipLayers == null) {
            clipLayers = new ArrayList<>();
        }
        clipLayers.add(layer);
    }

    public interface Marker{}

    public interface Host extends TouchTarget.ActionController {

    }

    public interface AttachListener {
        void onAttached(ViewComponent component, Animation animation);
    }

    /**
     * Receives the previous and new combined visibility codes (0, 1 or 2) computed by
     * resolveVisibility.
     */
    public interface PositionListener {
        void onPositionChanged(ViewComponent component, int oldVisibility, int newVisibility);
    }
}
