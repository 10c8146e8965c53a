package com.vivo.mobilead.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vivo.mobilead.net.RequestException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad server's answer as the ad-list parser reads it. Its field names are hidden strings (all
 * ""), so the code and the ad list share one key: an answer either carries a code or a list.
 * A refused answer (code other than 1) gives its code as mapped; an answer without a list gives
 * 402121.
 */
@RunWith(RobolectricTestRunner.class)
public class AdListAnswerTest {

    @Test
    public void refusedAndBrokenAnswersGiveTheirCodes() throws Exception {
        assertEquals(40218, codeOf(new JSONObject("{\"\":40218}")));
        assertEquals(402121, codeOf(new JSONObject("{\"\":1}")));
    }

    private static int codeOf(JSONObject answer) throws Exception {
        try {
            new AdListParser(1, 0).parse(answer);
        } catch (RequestException e) {
            return e.getErrorCode();
        }
        fail("the answer was taken as an ad list");
        return 0;
    }
}
