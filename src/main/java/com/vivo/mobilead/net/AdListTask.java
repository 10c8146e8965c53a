/*
 * Builds one ad-list request and runs it as a Callable. The constructor gathers the caller's
 * arguments and device, app, size, session and location values into a single string map, then
 * wraps that map in an EncryptedJsonRequest aimed at ApiConfig.AD_REQUEST_URL with an AdListParser
 * chosen by adType and type. call() sends that prepared request through HttpRequest and reports
 * the parsed list, or the request error, to the listener before returning it.
 */
package com.vivo.mobilead.net;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdSize;
import com.vivo.ad.session.SessionProvider;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdSizeProvider;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.prefs.PrefsManager;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.parser.AdListParser;
import com.vivo.mobilead.util.AdIdHelper;
import com.vivo.mobilead.util.CommonUtil;
import com.vivo.mobilead.util.DeviceInfoUtils;
import com.vivo.mobilead.util.ViewLocationUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class AdListTask implements Callable<List<AdConfig>> {
    /**
     * Built once in the constructor and only read by call(), so each task object carries one fixed
     * request.
     */
    private EncryptedJsonRequest request;
    private AdListListener listener;

    public AdListTask( String posId,String source,int adType,int width,int adCount,int templateType,int version,String uuid,Map<String, String> extra
            ,HashMap<String,String> params, AdListListener listener,int type,int shake,String videoUrl,String csjJsonString, int splashAdHeight ,int splashAdWidth) {
        this.listener = listener;
        // The ad type is handed to CommonUtil before any other value is gathered, ahead of the
        // later CommonUtil and AdIdHelper lookups.
        CommonUtil.setAdType(adType);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(XorDecoder.decode(new byte[]{}, 230), posId);
        map.put(StringDecryptor.decryptString(new byte[]{}, 203), videoUrl);
        // extra is merged after posId and videoUrl, so it can replace those two entries, while any
        // later put with a matching key replaces extra's value.
        if(extra != null) {
            map.putAll(extra);
        }

        // A shake of -1 means no value, and the entry is left out entirely.
        if (shake != -1) {
            map.put(StringDecryptor.decryptString(new byte[]{}, 111), String.valueOf(shake));
        }
        if (!TextUtils.isEmpty(csjJsonString)) {
            map.put(XorDecoder.decode(new byte[]{}, 99), csjJsonString);
        }
        // A splash height of zero is omitted, but the width on the next line is always sent,
        // including when it is zero.
        if(0 != splashAdHeight){
            map.put(XorDecoder.decode(new byte[]{}, 145), String.valueOf(splashAdHeight));
        }
        map.put(XorDecoder.decode(new byte[]{}, 176), String.valueOf(splashAdWidth));
        // A null or empty source becomes "", so the source entry below never holds null.
        if (TextUtils.isEmpty(source) == true){
            source = "";
        }

        // Only one type-specific entry group is added: fill type from preferences for type 2
        // (default 1 if never stored), width for type 4, the type argument for type 5, and
        // otherwise the CommonUtil state.
        switch (adType) {
            case 2:
                int fillType = PrefsManager.getInstance().getPreferences().getInt(XorDecoder.decode(new byte[]{}, 59), 1);
                map.put(XorDecoder.decode(new byte[]{}, 183), String.valueOf(fillType));
                map.put(XorDecoder.decode(new byte[]{}, 75), StringDecryptor.decryptString(new byte[]{}, 245));
                break;
            case 4:
                map.put(StringDecryptor.decryptString(new byte[]{}, 101), String.valueOf(width));
                break;
            case 5:
                map.put(StringDecryptor.decryptString(new byte[]{}, 2), String.valueOf(type));
                break;
            default:
                map.put(XorDecoder.decode(new byte[]{}, 218), String.valueOf(CommonUtil.getState()));
                break;
        }

        map.put(XorDecoder.decode(new byte[]{}, 77), String.valueOf(CommonUtil.getState()));

        map.put(StringDecryptor.decryptString(new byte[]{}, 143), String.valueOf(adCount));

        map.put(XorDecoder.decode(new byte[]{}, 227), source);

        // Router params are serialized to JSON and URL-encoded, and the entry is added only when
        // the JSON string is non-empty.
        String routerInfo = UrlUtils.toJsonString(params);
        if(!TextUtils.isEmpty(routerInfo)) {
            map.put(XorDecoder.decode(new byte[]{}, 111), UrlUtils.urlEncode(routerInfo));
        }
        String ua = DeviceInfoUtils.getInstance().getUserAgent();
        map.put(XorDecoder.decode(new byte[]{}, 46), ua);

        // The ad id is added only on a vivo phone with ad id enabled in DeviceInfoUtils.
        if (SystemUtils.isVivoPhone() && DeviceInfoUtils.getInstance().isAdIdEnabled()) {
            String adid = AdIdHelper.getInstance().getAdId(adType);
            map.put(XorDecoder.decode(new byte[]{}, 252), adid);
        }

        // Without a context, both the ad size entries and the session entry are skipped.
        Context context = GalbeTecHelper.from().getContext();
        if (context != null) {
            AdSize adSize = AdSizeProvider.getInstance().getAdSize(context);
            if (adSize != null) {
                int csjWidth = adSize.getWidth();
                int csjHeight = adSize.getHeight();
                map.put(XorDecoder.decode(new byte[]{}, 114), String.valueOf(csjWidth));
                map.put(XorDecoder.decode(new byte[]{}, 193), String.valueOf(csjHeight));
            }
            if (SystemUtils.isVivoPhone()) {
                String currentSession = SessionProvider.getSessionId(context, null);
                map.put(XorDecoder.decode(new byte[]{}, 153), currentSession);
            }
        }
        // The template type is sent only when exactly 2 ads of type 5 are requested; for example
        // adCount 3 with adType 5 leaves it out.
        if(2 == adCount && 5 == adType) {
            map.put(XorDecoder.decode(new byte[]{}, 94), String.valueOf(templateType));
        }
        String appPackageName = GalbeTecHelper.from().getPackageName();
        map.put(XorDecoder.decode(new byte[]{}, 183), appPackageName);

        map.put(XorDecoder.decode(new byte[]{}, 200), String.valueOf(version));

        String location = ViewLocationUtil.getViewLocation();
        map.put(XorDecoder.decode(new byte[]{}, 249), location);

        // Request type 2 and a parser bound to the same adType and type make the response come
        // back as a list of AdConfig.
        request = new EncryptedJsonRequest(2, ApiConfig.AD_REQUEST_URL, map, null, new AdListParser(adType, type));
    }

    @Override
    public List<AdConfig> call() throws Exception {
        HttpRequest httpRequest = new HttpRequest(request);
        List<AdConfig> result = null;
        try {
            // The unchecked cast relies on the AdListParser from the constructor producing a
            // List<AdConfig>.
            result = (List<AdConfig>) httpRequest.execute();

            if(listener != null) {
                listener.onSuccess(result);
            }
            return result;
        } catch(RequestException e) {
            if(listener != null) {
                listener.onFailure(e.getErrorCode(), e.getErrorMessage());
            }
            return result;
        }
    }
}
