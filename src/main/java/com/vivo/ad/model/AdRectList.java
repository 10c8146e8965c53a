/*
 * Parses a JSON array of four-number arrays into AdRect objects holding left, top, right and
 * bottom in that order. Parse errors are logged rather than thrown, so the list is never null but
 * may be empty or partial.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdRectList implements Serializable {
    private List<AdRect> rectList;

    public AdRectList(JSONObject json) {
        this.rectList = new ArrayList<AdRect>();
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 252), json);
        try {
            final JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecoder2.decodeAndDecrypt(new byte[]{}, 207), json);
            // A missing or empty array leaves the list empty.
            if (jsonArray != null && jsonArray.length() > 0) {
                // getJSONArray or getInt throws when an element is not an array or a value is not
                // numeric. That leaves the loop at once, and the rects added before it stay in the
                // list.
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONArray jsonArray2 = jsonArray.getJSONArray(i);
                    // only entries with exactly four values are taken
                    if (jsonArray2 != null && jsonArray2.length() == 4) {
                        final AdRect rect = new AdRect();
                        rect.setLeft(jsonArray2.getInt(0));
                        rect.setTop(jsonArray2.getInt(1));
                        rect.setRight(jsonArray2.getInt(2));
                        rect.setBottom(jsonArray2.getInt(3));
                        this.rectList.add(rect);
                    }
                }
            }
        } catch (Throwable t) {
            // Only the message is logged; the exception is not rethrown, so construction always
            // completes.
            final String string = StringDecoder.decode(new byte[]{}, 58) + t.getMessage();
            VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 106), string);
        }
    }

    public List<AdRect> getRectList() {
        return this.rectList;
    }
}
