package app.ui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.card.render.ui.RenderContext;
import app.card.render.ui.animation.Animation;
import app.card.render.ui.component.render.AdCardRenderer;
import app.card.render.ui.model.CardExpression;
import app.sdk.core.touch.gesture.TouchTarget;
import app.touch.gesture.action.ActionConfig;
import app.ui.layout.element.ViewLayoutElement;

/** A card component: JSON data sets its view's properties; its touch actions fire through the host. */
@RunWith(RobolectricTestRunner.class)
public class CardGestureTest {

    private View view;
    private ViewComponent<ViewLayoutElement<View>, View> card;
    private final List<String> heard = new ArrayList<>();
    private long t;

    private final ViewComponent.Host host = new ViewComponent.Host() {
        @Override
        public boolean canStart(TouchTarget target, ActionConfig config) {
            heard.add("run " + config.type);
            return true;
        }

        @Override
        public void onActionStart(TouchTarget target, ActionConfig config) {
            heard.add("start " + config.type);
        }

        @Override
        public void onActionEnd(TouchTarget target, ActionConfig config) {
            heard.add("end " + config.type);
        }
    };

    @Before
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        view = new View(activity);
        parent.addView(view, new FrameLayout.LayoutParams(300, 200));
        activity.setContentView(parent, new FrameLayout.LayoutParams(400, 400));
        parent.layout(0, 0, 400, 400);
        view.layout(0, 0, 300, 200);

        card = new ViewComponent<ViewLayoutElement<View>, View>() {};
        card.view = view;
        card.content = new ViewLayoutElement<>();
        card.content.view = view;
        card.content.component = (ViewComponent) card;
        card.spec = new GestureHandler();
        card.spec.ready = true;
        card.context = new RenderContext();
        card.attributes = new SizeParams();
        card.ruleMatcher = new PaddingSource();
        card.dispatcher = new AdCardRenderer();
        card.handlers = new ArrayList<>();
        card.animators = new ArrayList<>();
        card.expressions = new HashMap<>();
        card.cachedValues = new HashMap<>();
        t = SystemClock.uptimeMillis();
    }

    private void touch(int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActionConfig bind(int type, String params) throws Exception {
        ActionConfig config = new ActionConfig(type, new JSONObject(params));
        card.handlers.add(config);
        card.setHostLayout(host);
        return config;
    }

    @Test
    public void dataSetsViewProperties() throws Exception {
        card.expressions.put("17", new CardExpression("alpha", 1));
        card.expressions.put("15", new CardExpression("hidden", 0));
        card.expressions.put("48", new CardExpression("offset", null));
        card.expressions.put("42", new CardExpression("turn", 0));

        card.parseJson(new JSONObject("{\"alpha\":0.5,\"hidden\":2,\"offset\":[10,null],\"turn\":30}"));
        assertEquals(0.5f, view.getAlpha(), 0f);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(10f, view.getTranslationX(), 0f);
        assertEquals(30f, view.getRotation(), 0f);

        // Later data changes only what it holds.
        card.parseJson(new JSONObject("{\"alpha\":0.25,\"hidden\":0}"));
        assertEquals(0.25f, view.getAlpha(), 0f);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(30f, view.getRotation(), 0f);
    }

    @Test
    public void contentAskingForLayoutIsLaidOutAgainInTheSameBounds() {
        FrameLayout box = new FrameLayout(view.getContext());
        View child = new View(view.getContext());
        box.addView(child, new FrameLayout.LayoutParams(100, 50));
        card.content.view = box;
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        card.measure(width, height);
        card.layout(true, 0, 0, 300, 200);
        assertEquals(100, child.getWidth());

        child.getLayoutParams().width = 150;
        child.requestLayout();
        card.measure(width, height);
        card.layout(false, 0, 0, 300, 200);
        assertEquals(150, child.getWidth());
    }

    @Test
    public void rootCardGetsItsAnimationsOnCallback() {
        Animation animation = new Animation();
        card.animators.add(animation);
        card.setCallback((component, attached) -> heard.add("attach " + (attached == animation)));
        assertEquals("[attach true]", heard.toString());
    }

    @Test
    public void plainClickRunsItsAction() throws Exception {
        bind(1, "{}");
        view.performClick();
        assertEquals("[run 1]", heard.toString());
    }

    @Test
    public void rippleTapStartsRunsAndEnds() throws Exception {
        card.context.bounds = new Rect(0, 0, 300, 200);
        bind(1, "{\"rr\":20}").enabled = true;
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_UP, 52, 51);
        assertEquals("[start 1, run 1, end 1]", heard.toString());
    }

    @Test
    public void rectClipRunsOnlyOverItsShare() throws Exception {
        bind(6, "{\"et\":50}");
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_MOVE, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertTrue(heard.isEmpty());

        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_MOVE, 300, 150);
        touch(MotionEvent.ACTION_UP, 300, 150);
        assertEquals("[run 6]", heard.toString());
    }

    @Test
    public void scratchRunsAtItsThreshold() throws Exception {
        // 300 x 200 with radius 25: 24 cells of 50 px; 50 % is 12 cells, two rows.
        bind(7, "{\"et\":50,\"er\":25}");
        touch(MotionEvent.ACTION_DOWN, 25, 25);
        for (int x = 25; x < 300; x += 50) {
            touch(MotionEvent.ACTION_MOVE, x, 25);
        }
        touch(MotionEvent.ACTION_UP, 275, 25);
        assertTrue(heard.isEmpty());

        touch(MotionEvent.ACTION_DOWN, 25, 75);
        for (int x = 25; x < 300; x += 50) {
            touch(MotionEvent.ACTION_MOVE, x, 75);
        }
        touch(MotionEvent.ACTION_UP, 275, 75);
        assertEquals("[run 7]", heard.toString());
    }

    @Test
    public void dragFollowsTheFingerInItsAreaAndSnaps() throws Exception {
        bind(3, "{\"dg\":1,\"dd\":1,\"da\":[0,0,400,400],\"adf\":1,\"aa\":[0,0,400,400]}");
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 180, 140);
        assertEquals(80f, view.getTranslationX(), 0f);
        assertEquals(0f, view.getTranslationY(), 0f);
        touch(MotionEvent.ACTION_MOVE, 400, 100);
        assertEquals(100f, view.getTranslationX(), 0f);

        touch(MotionEvent.ACTION_MOVE, 130, 100);
        touch(MotionEvent.ACTION_UP, 130, 100);
        // Centre 30 + 150 is left of the parent's middle: it snaps back to the left edge.
        assertEquals(0f, view.getTranslationX(), 0f);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void oneWayDragStopsAtItsStart() throws Exception {
        // Mode 3 drags only upwards, mode 5 only to the left; a finger back past the start leaves
        // the view at its start.
        bind(3, "{\"dg\":1,\"dd\":3,\"da\":[0,-200,400,400]}");
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 60);
        assertEquals(-40f, view.getTranslationY(), 0f);
        touch(MotionEvent.ACTION_MOVE, 100, 130);
        assertEquals(0f, view.getTranslationY(), 0f);

        setUp();
        bind(3, "{\"dg\":1,\"dd\":5,\"da\":[-300,0,400,400]}");
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 60, 100);
        assertEquals(-40f, view.getTranslationX(), 0f);
        touch(MotionEvent.ACTION_MOVE, 130, 100);
        assertEquals(0f, view.getTranslationX(), 0f);
    }
}
