/*
 * Decides whether a URL's host falls under a set of allowed domains by suffix matching. isAllowed
 * checks for two accepted URL prefixes and supplies a fixed two-entry list. matchesWhitelist
 * requires a further prefix, rewrites ten listed characters through CHAR_REPLACEMENTS and parses
 * the result with java.net.URI. It then compares the prefixed host against each normalized entry.
 */
package com.vivo.unionsdk.cookie;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class UrlWhitelist {

    /**
     * Filled once at class load with ten single-character keys; decodeReplacements looks them up
     * by exact character.
     */
    private static final HashMap<Character, String> CHAR_REPLACEMENTS = new HashMap<>();

    static {
        CHAR_REPLACEMENTS.put('|', StringDecoder2.decodeAndDecrypt(new byte[]{}, 15));
        CHAR_REPLACEMENTS.put('>', StringDecoder2.decodeAndDecrypt(new byte[]{}, 145));
        CHAR_REPLACEMENTS.put('<', StringDecoder2.decodeAndDecrypt(new byte[]{}, 167));
        CHAR_REPLACEMENTS.put('%', StringDecoder2.decodeAndDecrypt(new byte[]{}, 17));
        CHAR_REPLACEMENTS.put('{', StringDecoder.decode(new byte[]{}, 115));
        CHAR_REPLACEMENTS.put('}', StringDecoder.decode(new byte[]{}, 98));
        CHAR_REPLACEMENTS.put('^', StringDecoder2.decodeAndDecrypt(new byte[]{}, 235));
        CHAR_REPLACEMENTS.put('`', StringDecoder.decode(new byte[]{}, 65));
        CHAR_REPLACEMENTS.put(' ', StringDecoder.decode(new byte[]{}, 225));
        CHAR_REPLACEMENTS.put('"', StringDecoder.decode(new byte[]{}, 152));
    }

    public static boolean matchesWhitelist(String url, ArrayList<String> allowedDomains) throws URISyntaxException {
        // A URL lacking this prefix is rejected before any rewriting or parsing.
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, 217))) return false;
        String decoded = decodeReplacements(url);
        // A string that is still malformed after rewriting throws URISyntaxException to the
        // caller; a URI with no host is rejected on the next line.
        URI uri = new URI(decoded);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) return false;
        StringBuilder prefix = new StringBuilder();
        prefix.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 38));
        prefix.append(host);
        String hostWithPrefix = prefix.toString();
        // A null allowedDomains throws here. An entry that does not start with one decoded string
        // has another decoded string prepended, and the first normalized entry that is at least
        // two characters long and a suffix of the prefixed host returns true.
        for (String entry : allowedDomains) {
            String current = entry;
            if (!current.startsWith(StringDecoder.decode(new byte[]{}, 22))) {
                current = StringDecoder.decode(new byte[]{}, 222) + current;
            }
            if (hostWithPrefix.endsWith(current) && current.length() >= 2) return true;
        }
        return false;
    }

    // Replaces every character that has an entry in CHAR_REPLACEMENTS with its mapped string.
    private static String decodeReplacements(String url) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (CHAR_REPLACEMENTS.containsKey(c)) sb.append(CHAR_REPLACEMENTS.get(c));
            else sb.append(c);
        }
        return sb.toString();
    }

    public static boolean isAllowed(String url) {
        // Null or empty URLs are rejected first, and only URLs that start with one of two decoded
        // prefixes reach the whitelist check.
        if (TextUtils.isEmpty(url)) return false;
        if (!url.startsWith(StringDecoder2.decodeAndDecrypt(new byte[]{}, 66)) && !url.startsWith(StringDecoder2.decodeAndDecrypt(new byte[]{}, 112))) {
            return false;
        }
        ArrayList<String> whitelist = new ArrayList<>();
        whitelist.add(StringDecoder2.decodeAndDecrypt(new byte[]{}, 102));
        whitelist.add(StringDecoder.decode(new byte[]{}, 80));
        try {
            return matchesWhitelist(url, whitelist);
        } catch (Exception e) {
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 239), e);
            return false;
        }
    }

}
