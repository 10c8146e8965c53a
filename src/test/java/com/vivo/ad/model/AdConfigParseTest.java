package com.vivo.ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad model as the ad list's parser builds it: AdConfig(JSONObject) and the models it makes
 * from the nested objects. The field names are hidden strings (all ""), so the test's JSON holds
 * its values under the key "", and each field reads that value in its own type.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigParseTest {

    @Test
    public void readsTheFieldsAndBuildsTheNestedModels() throws Exception {
        AdConfig flat = new AdConfig(new JSONObject("{\"\":\"7\"}"));
        assertEquals("7", flat.getAppName());
        assertEquals("7", flat.getPackageName());
        assertEquals(7, flat.getMaterialType());
        assertEquals(7, flat.getWidth());
        assertEquals(7, flat.getRetryCount());
        assertNull(flat.getPolicy());
        assertNull(flat.getReportInfo());

        JSONObject inner = new JSONObject("{\"\":\"3\"}");
        AdConfig nested = new AdConfig(new JSONObject().put("", inner));
        assertEquals(0, nested.getMaterialType());
        assertEquals(3, nested.getRetryCount());
        assertNotNull(nested.getPolicy());
        assertEquals("3", nested.getPolicy().getTitle());
        assertEquals(3, nested.getBannerInfo().getCode());
        assertEquals("3", nested.getInteractInfo().getBrief());
        assertEquals("3", nested.getAppInfo().getPrivacyUrl());
        assertNotNull(nested.getReportInfo());
    }
}
