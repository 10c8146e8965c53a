package com.vivo.secboxsdk.util;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class UrlParams {
    // Returns null when a parameter is malformed or a key repeats.
    public static Map<String, String> parseQuery(String str) {
        String query;
        LinkedHashMap params = new LinkedHashMap();
        if (TextUtils.isEmpty(str)) {
            return params;
        }
        if (str.contains(XorDecoder.decode(new byte[]{}, 144))) {
            String[] parts = str.split(StringDecryptor.decryptString(new byte[]{}, 188), 2);
            if (parts != null && 2 == parts.length) {
                query = parts[1];
                if (!TextUtils.isEmpty(query)) {
                    Scanner scanner = null;
                    try {
                        scanner = new Scanner(query);
                        scanner.useDelimiter(StringDecryptor.decryptString(new byte[]{}, 210));
                        while (scanner.hasNext()) {
                            String[] parts2 = scanner.next().split(XorDecoder.decode(new byte[]{}, 107), 2);
                            if (parts2.length > 2) {
                                throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 0), -1000);
                            }
                            String str2 = parts2[0];
                            String str3 = parts2.length == 1 ? "" : parts2[1];
                            if (params.containsKey(str2)) {
                                throw new SecBoxCipherException(StringDecryptor.decryptString(new byte[]{}, 171), -1000);
                            }
                            params.put(str2, str3);
                        }
                    } catch (Exception e) {
                        SecLog.logError(StringDecryptor.decryptString(new byte[]{}, 112), StringDecryptor.decryptString(new byte[]{}, 164) + e.getMessage());
                        params = null;
                    } finally {
                        if (scanner != null) {
                            scanner.close();
                        }
                    }
                }
                return params;
            }
        }
        return params;
    }

    public static String buildQuery(Map<String, String> map) throws UnsupportedEncodingException {
        List arrayList = new ArrayList(map.keySet());
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < arrayList.size(); i++) {
            String str = (String) arrayList.get(i);
            String str2 = map.get(str);
            if (!TextUtils.isEmpty(str)) {
                str = URLEncoder.encode(str, StringDecryptor.decryptString(new byte[]{}, 253));
            }
            if (!TextUtils.isEmpty(str2)) {
                str2 = URLEncoder.encode(str2, XorDecoder.decode(new byte[]{}, 9));
            }
            if (i == arrayList.size() - 1) {
                stringBuilder.append(str).append(StringDecryptor.decryptString(new byte[]{}, 6)).append(str2);
            } else {
                stringBuilder.append(str).append(XorDecoder.decode(new byte[]{}, 100)).append(str2).append(XorDecoder.decode(new byte[]{}, 235));
            }
        }
        return URLEncoder.encode(stringBuilder.toString(), StringDecryptor.decryptString(new byte[]{}, 173));
    }
}
