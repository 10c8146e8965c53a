/*
 * Sends a request whose parameters carry device info and whose response body is read, run through
 * UrlUtils.passThrough, parsed as JSON and handed to an optional JsonParser2. The constructor sets
 * the finished flag, which makes getUrl try the cipher steps. getUrl builds the URL once and
 * caches it in cachedContent. For request type 1 the parameters are appended to the URL and the
 * result is encrypted when possible. For other types the URL stays as is and the parameter map is
 * changed in place.
 */
package com.vivo.mobilead.net;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.parser.JsonParser2;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.EncryptUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedJsonRequest extends BaseRequest {

    /**
     * Never null after construction; getUrl may add entries to it and remove entries from it.
     */
    public HashMap<String, String> params;
    /**
     * Built URL; while it is null or empty, the next getUrl call rebuilds it, and afterwards later
     * parameter changes no longer affect the URL.
     */
    private String cachedContent;
    /**
     * May be null, in which case parse returns null after a successful JSON parse.
     */
    private JsonParser2 responseParser;

    public EncryptedJsonRequest(final int method, final String url,
                                final HashMap<String, String> params,
                                final ErrorListener listener,
                                final JsonParser2 parser) {
        super(method, url, listener);
        this.params = params;
        this.responseParser = parser;
        // Set before getUrl can run, so its isFinished checks take the encryption and decryption
        // branches.
        setFinished(true);
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        // Runs after the null replacement, so putDeviceInfo always gets a map.
        UrlParamUtils.putDeviceInfo(this.params);
    }

    @Override
    public Object parse(final NetworkResponse response) throws RequestException {
        try {
            // Stays empty if reading throws IOException, so the failure surfaces later as a decode
            // or parse error rather than here.
            byte[] body = new byte[0];
            try {
                body = UrlUtils.readAllBytes(response.inputStream);
            } catch (final IOException e) {
                e.printStackTrace();
            }
            // The charset comes from a response header; an unsupported name makes the String
            // constructor throw UnsupportedEncodingException, which ends in code 402121.
            final String charset = UrlUtils.getCookieValue(response.headers,
                    XorDecoder.decode(new byte[]{}, 170));
            final String json = new String(body, charset);
            final JSONObject jsonObject;
            try {
                final String decryptedJson = UrlUtils.passThrough(json);
                jsonObject = new JSONObject(decryptedJson);
                VADLog.d(XorDecoder.decode(new byte[]{}, 98), StringDecryptor.decryptString(new byte[]{}, 99)
                        + decryptedJson);
            } catch (final JSONException e) {
                    VADLog.e(StringDecryptor.decryptString(new byte[]{}, 247),
                        StringDecryptor.decryptString(new byte[]{}, 46), e);
                // A JSON syntax failure maps to 402120, and any other failure in decoding or
                // parsing maps to 402121.
                throw new RequestException(402120,
                        XorDecoder.decode(new byte[]{}, 45));
            } catch (final Exception e) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 204),
                        StringDecryptor.decryptString(new byte[]{}, 201), e);
                throw new RequestException(
                        402121,
                        XorDecoder.decode(new byte[]{}, 194));
            }
            if (responseParser != null) {
                return responseParser.parse(jsonObject);
            }
            return null;
        } catch (final UnsupportedEncodingException e) {
                VADLog.e(StringDecryptor.decryptString(new byte[]{}, 116),
                    StringDecryptor.decryptString(new byte[]{}, 220), e);
        } catch (final JSONException e) {
            VADLog.e(XorDecoder.decode(new byte[]{}, 27),
                    StringDecryptor.decryptString(new byte[]{}, 176), e);
        }
        throw new RequestException(
                402121,
                XorDecoder.decode(new byte[]{}, 197));
    }

    @Override
    public Map<String, String> getParams() {
        // Returns the live map, so getUrl's changes to it are visible to callers.
        return params;
    }

    @Override
    public String getUrl() {
        if (TextUtils.isEmpty(cachedContent)) {
            final EncryptUtils cipher = EncryptUtils.getInstance();
            final String url = super.getUrl();
            String cipherText = "";
            // Turns false only when a cipher step throws. Example: type 1, encryption throws, so
            // the plain branch runs and setCancelled(false) follows.
            boolean isSecure = true;
            // request type 1: parameters are encoded into the URL itself
            if (getRequestType() == 1) {
                // The parameters are merged into the URL string, and this string is what gets
                // encrypted.
                final String content = UrlParamUtils.appendParams(url, params);
                if (isFinished()) {
                    try {
                        cipherText = cipher.encrypt(content, cipher.getKey());
                        isSecure = true;
                    } catch (final Throwable e) {
                        isSecure = false;
                        final String exceptionMessage = StringDecryptor.decryptString(new byte[]{}, 208) + e.getMessage();
                        VADLog.w(StringDecryptor.decryptString(new byte[]{}, 168),
                                exceptionMessage);
                    }
                }

                // On success the cipher text is the base. Otherwise the plain content is used,
                // with requestWithParams told the text is plain and a differently decoded
                // parameter name.
                if (isFinished() && isSecure) {
                    final String result = UrlUtils.requestWithParams(content, false,
                            cipherText, false);
                    cachedContent = UrlUtils.appendEncodedParam(cipherText,
                            XorDecoder.decode(new byte[]{}, 79), result);

                } else {
                    final String result = UrlUtils.requestWithParams(content, true, "",
                            false);
                    cachedContent = UrlUtils.appendEncodedParam(content, XorDecoder.decode(new byte[]{}, 71), result);
                }
                VADLog.d(XorDecoder.decode(new byte[]{}, 229),
                        StringDecryptor.decryptString(new byte[]{}, 214) + cachedContent);
            } else {
                // For non-type-1 requests the URL is not changed, and the parameters travel
                // through the map.
                cachedContent = url;
                if (isFinished()) {
                    try {
                        final byte[] key = cipher.getKey();
                        final Map<String, String> decryptedParams = cipher.decryptToMap(
                                UrlParamUtils.filterKeys(params, UrlParamUtils.getNames()), key);
                        if (decryptedParams != null && decryptedParams.size() > 0) {
                            params.putAll(decryptedParams);
                        }
                    } catch (final Throwable e) {
                        isSecure = false;
                        String firstReported = "";
                        String secondReported = "";
                        String thirdReported = "";
                        // These three values are reported with the exception, and they stay empty
                        // if params is null.
                        if (params != null) {
                            firstReported = params.get(StringDecryptor.decryptString(new byte[]{}, 238));
                            secondReported = params.get(XorDecoder.decode(new byte[]{}, 150));
                            thirdReported = params.get(XorDecoder.decode(new byte[]{}, 110));
                        }
                        ReportManager.getInstance().reportException(e, true, firstReported,
                                secondReported, thirdReported);
                        final String exceptionMessage = XorDecoder.decode(new byte[]{}, 61) + e.getMessage();
                        VADLog.w(StringDecryptor.decryptString(new byte[]{}, 221),
                                exceptionMessage);
                    }
                }

                // Called before the removal below, so it still sees the getNames entries.
                UrlUtils.requestInto(cachedContent, params);
                // The getNames entries are removed only when decryption did not throw.
                if (isFinished() && isSecure) {
                    final String[] names = UrlParamUtils.getNames();
                    for (final String name : names) {
                        params.remove(name);
                    }
                }
            }

            // Receives true when no cipher step failed, and false otherwise.
            setCancelled(isSecure);
        }
        return cachedContent;
    }
}
