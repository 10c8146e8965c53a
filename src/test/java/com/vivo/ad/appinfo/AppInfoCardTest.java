package com.vivo.ad.appinfo;

import static com.vivo.ad.testsupport.ViewTree.collect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.endcard.StarRatingView;
import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.AdClickContextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The app card shows icon, title, score and size, and its icon's click reaches the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class AppInfoCardTest {

    @Test
    public void cardShowsTheAppAndForwardsIconClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppInfoView card = new AppInfoView(activity);
        activity.setContentView(card);
        card.setTitle("Star Farm");
        card.setScore(4.5f);
        card.setAppSize(2048);
        card.setDownloadCount("10k");
        card.setIcon(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        final List<AdClickInfo> clicks = new ArrayList<>();
        card.setIconClick(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo clickInfo) {
                clicks.add(clickInfo);
            }
        });

        assertEquals("Star Farm", card.getTvTitle().getText().toString());
        List<View> views = new ArrayList<>();
        collect(card, views);
        List<String> texts = new ArrayList<>();
        StarRatingView stars = null;
        AdClickContextView icon = null;
        for (View v : views) {
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            } else if (v instanceof StarRatingView) {
                stars = (StarRatingView) v;
            } else if (v instanceof AdClickContextView) {
                icon = (AdClickContextView) v;
            }
        }
        assertTrue(texts.toString(), texts.contains("2"));       // 2048 bytes, shown in KB
        assertTrue(texts.toString(), texts.contains("10k"));
        assertEquals(4.5f, stars.getRating(), 0f);

        icon.performClick();
        assertEquals(1, clicks.size());
        assertNotNull(clicks.get(0));
    }
}
