package com.vivo.mobilead.unified.base.view.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.strings.BaseAdView;
import com.vivo.mobilead.unified.base.view.click.ConditionalBaseClickView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class FeedAdViewTest {

    @Test
    public void boundCardShowsTheAppAndHandsItsClicksOn() {
        AdConfig ad = AdModels.appAd("Puzzle Farm", "Acme Games", "1.2", 5 * 1024 * 1024, "Grow a farm");
        AdModels.set(ad, "materialType", 4);
        AdModels.set(ad, "iconUrl", "http://127.0.0.1:1/icon.png");
        AdDetailInfo detail = new AdDetailInfo(new JSONObject());
        AdModels.set(detail, "name", "Puzzle Farm HD");
        AdModels.set(detail, "source", "Acme");
        AdModels.set(ad, "interactInfo", detail);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdView card = new FeedAdView(activity);
        final List<String> calls = new ArrayList<>();
        final List<AdConfig> ads = new ArrayList<>();
        card.setAdCallback(new BaseAdView.AdCallback() {
            @Override
            public void onItemClick(View view, AdConfig adItem, AdClickInfo clickInfo) {
                calls.add("item");
                ads.add(adItem);
            }

            @Override
            public void onWidgetClick(View view, AdConfig adItem, AdClickInfo clickInfo) {
                calls.add("widget");
                ads.add(adItem);
            }

            @Override
            public void onCloseClick() {
                calls.add("close");
            }
        });
        card.bindData(ad, 0);
        activity.setContentView(card);

        assertEquals(View.VISIBLE, card.getVisibility());
        assertNotNull(find(card, TextView.class, "Puzzle Farm HD"));

        card.performClick();
        find(card, ConditionalBaseClickView.class, null).performClick();
        ViewGroup closeLayout = (ViewGroup) card.getChildAt(card.getChildCount() - 1);
        closeLayout.getChildAt(0).performClick();

        assertEquals("[item, widget, close]", calls.toString());
        assertSame(ad, ads.get(0));
        assertSame(ad, ads.get(1));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void cardWithoutPicturesKeepsItsTextTwentySevenDpFromTopAndBottom() {
        AdConfig ad = AdModels.appAd("Puzzle Farm", "Acme Games", "1.2", 5 * 1024 * 1024, "Grow a farm");
        AdModels.set(ad, "iconUrl", "http://127.0.0.1:1/icon.png");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdView card = new FeedAdView(activity);
        card.bindData(ad, 0);

        View textLayout = (View) find(card, TextView.class, "Grow a farm").getParent();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textLayout.getLayoutParams();
        assertEquals(54, params.topMargin);   // 27 dp at density 2
        assertEquals(54, params.bottomMargin);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
