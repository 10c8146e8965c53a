/*
 * Runs one ad request as a Callable. The constructor puts the ad id and a UUID into a parameter
 * map and wraps it in an EncryptedJsonRequest with a SingleAdParser. call executes it through
 * HttpRequest and reports the outcome both to the optional callback and through its return value.
 */
package com.vivo.mobilead.net;

import app.crypto.strings.StringDecryptor;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.parser.SingleAdParser;
import com.vivo.mobilead.util.CommonUtil;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class RequestTask implements Callable<AdModel> {
    private ResponseCallback callback;
    private EncryptedJsonRequest request;

    public RequestTask(String encryptedAdId, ResponseCallback callback) {
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[]{}, 0xa1), encryptedAdId);
        String uuid = String.valueOf(CommonUtil.getUuid());
        params.put(StringDecryptor.decryptString(new byte[]{}, 0xda), uuid);
        request = new EncryptedJsonRequest(2,
                                           ApiConfig.AD_REQUEST_URL,
                                           params,
                                           null,
                                           new SingleAdParser());
    }

    @Override
    public AdModel call() throws Exception {
        HttpRequest httpReq = new HttpRequest(request);
        try {
            // If the result is not an AdModel, the cast throws ClassCastException. It is not
            // caught, so it leaves call without notifying the callback.
            AdModel res = (AdModel) httpReq.execute();
            // Callback is optional; when it is null, the result is only returned.
            if (callback != null) {
                callback.onSuccess(res);
            }
            return res;
        } catch (RequestException e) {
            if (callback != null) {
                callback.onFailure(e.getCode(), e.getErrorMessage());
            }
        }
        return null;
    }

}
