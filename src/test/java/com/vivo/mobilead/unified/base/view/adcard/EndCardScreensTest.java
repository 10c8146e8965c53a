package com.vivo.mobilead.unified.base.view.adcard;

import static com.vivo.ad.testsupport.ViewTree.collect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.appinfo.RewardEndingCardLayout;
import com.vivo.ad.endcard.StarRatingView;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.ad.view.AnimationView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.view.click.AdButtonView;
import com.vivo.mobilead.unified.base.view.listener.AdClickListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward video's end-card screens: bound to an app ad, each lays its card beside (landscape) or below (portrait)
 * the video, showing the app's title, score, size and download button; a tap on the button reaches the callback as
 * an AdClickInfo with the area tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class EndCardScreensTest {

    private final List<String> calls = new ArrayList<>();
    private final List<AdClickInfo> clicks = new ArrayList<>();

    private final AdBaseView.Callback callback = new AdBaseView.Callback() {
        @Override
        public void onButtonClick(AdClickInfo clickInfo, int area) {
            calls.add("button " + area);
            clicks.add(clickInfo);
        }

        @Override
        public void onAdClick(AdClickInfo clickInfo, int area) {
            calls.add("card " + area);
            clicks.add(clickInfo);
        }
    };

    private static AdConfig starFarm() {
        AdConfig ad = AdModels.appAd("Star Farm", "Farm Games Ltd", "2.1", 0, "Grow a farm among the stars");
        AdModels.set(ad.getReportInfo(), "ratio", 4.5f);
        AdModels.set(ad.getReportInfo(), "subTitle", "Casual");
        AdModels.set(ad.getReportInfo(), "buttonText", "Install");
        AdModels.set(ad, "url", "http://127.0.0.1/starfarm.apk");
        AdModels.set(ad, "packageName", "com.example.starfarm");
        AdAppInfo app = new AdAppInfo(new JSONObject());
        AdModels.set(app, "fileSize", 3 * 1024 * 1024);
        AdModels.set(ad, "dataInfo", app);
        return ad;
    }

    private static <T> T find(View root, Class<T> type) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View v : views) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        List<String> texts = new ArrayList<>();
        for (View v : views) {
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void rewardEndCardShowsTheAppBelowTheVideoAndForwardsItsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardEndCardView screen = new RewardEndCardView(activity);
        activity.setContentView(screen);
        screen.setAdCallback(callback);

        screen.bindData(starFarm(), null, "pos-1", 0, Configuration.ORIENTATION_PORTRAIT, false);

        EndCardInfoView card = find(screen, EndCardInfoView.class);
        assertNotNull(card);
        List<String> texts = texts(card);
        assertTrue(texts.toString(), texts.contains("Star Farm"));
        assertTrue(texts.toString(), texts.contains("Casual"));
        assertTrue(texts.toString(), texts.contains("3072"));      // 3 MB, shown in KB
        assertTrue(texts.toString(), texts.contains("Install"));
        assertEquals(4.5f, find(card, StarRatingView.class).getRating(), 0f);

        find(card, AdButtonView.class).performClick();
        card.performClick();
        assertEquals("[button 0, card 4]", calls.toString());
        assertNotNull(clicks.get(0).view);
    }

    @Test
    public void actionCardShowsTheAppBesideTheVideoAndForwardsItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionCardView screen = new ActionCardView(activity);
        activity.setContentView(screen);
        screen.setAdCallback(callback);

        screen.bindData(starFarm(), null, "pos-1", 0, Configuration.ORIENTATION_LANDSCAPE, false);

        AppCardView card = find(screen, AppCardView.class);
        assertNotNull(card);
        List<String> texts = texts(card);
        assertTrue(texts.toString(), texts.contains("Star Farm"));
        assertTrue(texts.toString(), texts.contains("4.5"));
        assertTrue(texts.toString(), texts.contains("Casual"));
        assertTrue(texts.toString(), texts.contains("3072"));
        assertTrue(texts.toString(), texts.contains("Install"));

        find(card, AdButtonView.class).performClick();
        assertEquals("[button 0]", calls.toString());
        assertNotNull(clicks.get(0).view);
    }

    @Test
    public void interactiveEndingCardHandsItsWidgetsTapToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardEndingCardLayout layout = new RewardEndingCardLayout(activity);
        activity.setContentView(layout);
        layout.setCallbacks(new AdClickListener() {
            @Override
            public void onClick(AdClickInfo clickInfo) {
                clicks.add(clickInfo);
            }

            @Override
            public void onViewClick(View view, AdClickInfo clickInfo) {
                calls.add("view");
            }
        }, null);
        AdConfig ad = starFarm();
        AdModels.set(ad, "interactConfig", new AdInfo());
        layout.bindAd(ad, false, "");

        layout.showEndingCard();
        AnimationView widget = find(layout, AnimationView.class);
        assertNotNull(widget);
        assertEquals(View.VISIBLE, widget.getVisibility());

        widget.performClick();
        assertEquals(1, clicks.size());
        assertSame(widget, clicks.get(0).view);
        assertTrue(calls.isEmpty());
    }
}
