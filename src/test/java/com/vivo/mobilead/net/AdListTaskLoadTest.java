package com.vivo.mobilead.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import adserver.AdServerStandIn;

/**
 * An ad-list request as the net layer sends it (AdListTask, EncryptedJsonRequest, HttpRequest) with
 * the ad server's address pointed at the stand-in. The request's parameters are sealed with the
 * SecBox cipher before it is sent; the list of parameter names to seal is empty in this build
 * (UrlParamUtils), the cipher refuses an empty map (and its crypto is a native library this project
 * does not hold), so the request stays unsealed and is refused with 402127 before a byte leaves:
 * the listener hears that code and the server receives nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AdListTaskLoadTest {
    private AdServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new AdServerStandIn();
        server.serveAdList(200, "{\"\":1}");
        ApiConfig.AD_REQUEST_URL = server.url() + "/ad/list";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unsealedRequestIsRefusedBeforeItIsSent() throws Exception {
        final int[] failure = {0};
        final Object[] ads = {null};
        AdListTask task = new AdListTask("pos-1", "", 3, 0, 1, 0, 1, "", null, new HashMap<String, String>(),
                new AdListListener() {
                    @Override
                    public void onSuccess(List<AdConfig> list) {
                        ads[0] = list;
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        failure[0] = code;
                    }
                }, 0, -1, "", "", 0, 0);

        assertNull(task.call());
        assertNull(ads[0]);
        assertEquals(402127, failure[0]);
        assertTrue(server.awaitRequests(1, 300).isEmpty());
    }
}
