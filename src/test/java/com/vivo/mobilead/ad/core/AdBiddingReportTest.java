package com.vivo.mobilead.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.ApiConfig;

import adserver.AdServerStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Bidding: a server-bidding ad (the hidden fields read as 2, so its bidding mode is 2 and its price
 * 2) gives its price, and its win or loss is reported once to the ad server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBiddingReportTest {
    private AdServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new AdServerStandIn();
        ApiConfig.REPORT_URL = server.url() + "/report";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void winAndLossAreReportedOnce() throws Exception {
        AdBiddingHandler winner = new AdBiddingHandler();
        winner.setAdData(new AdConfig(new JSONObject("{\"\":\"2\"}")), "t1");
        assertEquals(2, winner.getPrice());
        winner.sendWinNotification(1);
        winner.sendLossNotification(1, 1, 3, "late");

        List<String> received = server.awaitRequests(2, 5000);
        assertEquals(2, received.size());
        assertTrue(received.get(0) + received.get(1), (received.get(0) + received.get(1)).contains("event=bidding&win=1&price=1"));
        assertTrue((received.get(0) + received.get(1)).contains("token=t1"));

        AdBiddingHandler loser = new AdBiddingHandler();
        loser.setAdData(new AdConfig(new JSONObject("{\"\":\"2\"}")), "t2");
        loser.sendLossNotification(1, 1, 3, "lower");
        received = server.awaitRequests(4, 5000);
        assertEquals(4, received.size());
        String losses = received.get(2) + received.get(3);
        assertTrue(losses, losses.contains("event=biddingDetail&win=0&price=1&failType=1&winPrice=3&failMsg=lower"));
    }
}
