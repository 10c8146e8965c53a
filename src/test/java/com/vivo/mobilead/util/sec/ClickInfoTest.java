package com.vivo.mobilead.util.sec;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItemInfo2;
import com.vivo.ad.model.AdSplashInfo;
import com.vivo.ad.model.AdStrategy;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ViewClickInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** What a click on an ad view records: the touch it took, and the ad's touch-area rule it falls in. */
@RunWith(RobolectricTestRunner.class)
public class ClickInfoTest {

    @Test
    public void snapshotKeepsTheTouchPressureAndSizeAndClearsThem() {
        ViewClickInfo info = new ViewClickInfo();
        info.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        info.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, 20f, 0.6f, 0.3f, 0, 1f, 1f, 0, 0));

        ViewClickInfo snapshot = info.snapshotAndReset();
        assertEquals(0.6f, snapshot.getPressure(), 0.001f);
        assertEquals(0.3f, snapshot.getTouchSize(), 0.001f);
        assertEquals(0f, info.getPressure(), 0.001f);
        assertEquals(0f, info.getTouchSize(), 0.001f);
    }

    @Test
    public void clickOnTheCloseButtonOnScreenMatchesTheCloseRule() throws Exception {
        AdItemInfo2 closeRule = new AdItemInfo2(new JSONObject("{\"\":1}"));
        AdSplashInfo rules = new AdSplashInfo(new JSONObject());
        AdModels.set(rules, "items", Collections.singletonList(closeRule));
        AdExtraInfo extra = new AdExtraInfo(new JSONObject());
        AdModels.set(extra, "extraInfo", rules);
        AdModels.set(extra, "videoInfo", new AdStrategy(new JSONObject()));
        AdConfig2 policy = new AdConfig2(new JSONObject(), 0, false);
        AdModels.set(policy, "bidConfig", extra);
        AdConfig ad = new AdConfig();
        AdModels.set(ad, "policy", policy);

        // the finger went up at (7,7) on screen, (2,2) in a view placed at (5,5)
        AdClickInfo click = AdClickInfo.create(7f, 7f, 2f, 2f, false, 0);
        // the close button's screen rectangle (5,5)-(9,9); its separator is hidden (empty) in this build
        click.closeArea = "5599";
        ViewPropertyUtil.resolveTouchArea(ad, new View(RuntimeEnvironment.getApplication()), click);
        assertEquals(1, click.touchAreaType);
    }
}
