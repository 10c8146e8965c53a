/*
 * Asks the server for plugin update information and reports the outcome to an optional listener.
 * The constructor builds an EntityRequest with id, version and URL-encoded request info, parsed by
 * RawJsonParser. call() runs it through AdHttpExecutor, re-parses the returned string and, on
 * status 1, passes the nested data object as a string to onSuccess. A RequestException goes to
 * onFailure.
 */
package com.vivo.mobilead.plugin;

import android.net.Uri;

import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.EntityRequest;
import com.vivo.mobilead.parser.RawJsonParser;

import java.util.HashMap;
import java.util.concurrent.Callable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginUpdateTask implements Callable<Void> {
    private final EntityRequest request;
    private PluginInterface.OnPluginUpdateListener listener;

    public PluginUpdateTask(int id, int version, PluginInterface.OnPluginUpdateListener listener) {
        this.listener = listener;
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00ec), String.valueOf(id));
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x00b0), String.valueOf(version));
        // String.valueOf turns a null request info into the text "null" before Uri.encode
        // percent-escapes it for the query.
        String info = Uri.encode(String.valueOf(GalbeTecHelper.from().getRequestInfo()));
        map.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x003d), info);
        request = new EntityRequest(2, AdModelType.PLUGIN_UPDATE, map, null,
                new RawJsonParser());
    }

    @Override
    public Void call() throws JSONException {
        AdHttpExecutor adHttpExecutor = new AdHttpExecutor(request);
        try {
            // The cast holds because RawJsonParser returns the response as a String.
            String ret = (String) adHttpExecutor.execute();
            JSONObject result = new JSONObject(ret);
            // optInt yields 0 when the field is missing, which counts as failure here.
            int code = result.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x0095));
            // A null listener, or a missing data object, ends the call with no callback at all.
            if (code == 1 && listener != null) {
                JSONObject dataJson = result.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x00c4));
                if (dataJson != null) {
                    listener.onSuccess(dataJson.toString());
                }
            }
        } catch (RequestException e) {
            if (listener != null) {
                listener.onFailure(e.getErrorCode(), e.getErrorMessage());
            }
        }
        return null;
    }
}
