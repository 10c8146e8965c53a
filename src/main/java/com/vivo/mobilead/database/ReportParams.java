/*
 * Holds four report values, request id, ad type, network and channel, and turns them into a
 * JSONObject under decoded keys. network and channel default to "", while requestId and adType
 * default to null. toJson logs any exception and returns null, so callers must allow for a null
 * result.
 */
package com.vivo.mobilead.database;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import com.vivo.mobilead.util.VADLog;

import org.json.JSONObject;

public class ReportParams {

    private String network = "";
    private String channel = "";

    private String requestId;
    private String adType;

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
    public void setAdType(String adType) {
        this.adType = adType;
    }


    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so an unset request id or ad type
            // is missing from the output and does not appear as null.
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 62), requestId);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 254), adType);
            jsonObject.put(XorDecoder.decode(new byte[]{}, 233), network);
            jsonObject.put(XorDecoder.decode(new byte[]{}, 167), channel);
            return jsonObject;
        } catch (Exception e) {
            String msg = StringDecryptor.decryptString(new byte[]{}, 0) + e;
            VADLog.error(XorDecoder.decode(new byte[]{}, 161), msg);
        }
        return null;
    }
}
