/*
 * Turns an integer list into a JSON array string.
 */
package com.vivo.adloadsdk.manager.entity;

import java.util.Collections;
import java.util.List;

import app.crypto.codec.StringDecoder;

import com.vivo.adloadsdk.AdLog;

import org.json.JSONArray;

public class IntListConverter {

    public String toJsonString(List<Integer> list) {
        String jsonString = null;
        // Any failure is logged and the method returns null instead of a string.
        try {
            jsonString = new JSONArray(list).toString();
        } catch (Exception e) {
            AdLog.d(StringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 21), e);
        }
        return jsonString;
    }


    public List<Integer> parseIntList(String list) {
        List<Integer> modelList = Collections.emptyList();
        return modelList;
    }
}
