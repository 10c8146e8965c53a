/*
 * Decides whether a URL's host ends with one of a list of suffixes. isTrustedUrl checks the URL's
 * start and supplies two fixed suffixes. hostMatches then requires its own prefix, rewrites the
 * characters listed in charEscapes through replaceEscapes, parses the host with java.net.URI and
 * compares it with each suffix. Any exception in isTrustedUrl ends in false.
 */
package com.vivo.unionsdk.security;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class UrlHostMatcher {

    /**
     * Ten characters, '%' among them, each mapped to a replacement string; replaceEscapes works
     * one input character at a time, so inserted text is never rescanned.
     */
    private static final HashMap<Character, String> charEscapes;

    static {
        charEscapes = new HashMap<>();
        charEscapes.put('|', XorDecoder.decode( new byte[]{}, 248));
        charEscapes.put('>', XorDecoder.decode( new byte[]{}, 178));
        charEscapes.put('<', StringDecryptor.decryptString(new byte[]{}, 218));
        charEscapes.put('%', StringDecryptor.decryptString(new byte[]{}, 136));
        charEscapes.put('{', StringDecryptor.decryptString(new byte[]{}, 89));
        charEscapes.put('}', XorDecoder.decode( new byte[]{}, 113));
        charEscapes.put('^', XorDecoder.decode( new byte[]{}, 166));
        charEscapes.put('`', StringDecryptor.decryptString(new byte[]{}, 135));
        charEscapes.put(' ', StringDecryptor.decryptString(new byte[]{}, 58));
        charEscapes.put('\"', XorDecoder.decode(new byte[]{}, 27));
    }

    public static boolean hostMatches(String url, ArrayList<String> suffixes) throws URISyntaxException {
        if(!url.startsWith(StringDecryptor.decryptString(new byte[]{}, 105))) {
            return false;
        } else {
            // The rewrite must come before new URI, which throws URISyntaxException on malformed
            // input; that exception propagates to the caller.
            String escaped = replaceEscapes(url);
            URI uri = new URI(escaped);
            String host = uri.getHost();
            if(TextUtils.isEmpty(host)) {
                return false;
            } else {
                host = XorDecoder.decode( new byte[]{}, 104) + host;
                Iterator iterator = suffixes.iterator();

                String suffix;
                // Returns true at the first suffix that the prefixed host ends with and that is at
                // least two characters long; an empty list, or no such suffix, returns false.
                do {
                    if(!iterator.hasNext()) {
                        return false;
                    }

                    suffix = (String)iterator.next();
                    if(!suffix.startsWith(StringDecryptor.decryptString(new byte[]{}, 239))) {
                        suffix = StringDecryptor.decryptString(new byte[]{}, 21) + suffix;
                    }
                } while(!host.endsWith(suffix) || suffix.length() < 2);

                return true;
            }
        }
    }

    private static String replaceEscapes(String string) {
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < string.length(); ++i) {
            char c = string.charAt(i);
            // Characters outside the map are appended unchanged.
            if (charEscapes.containsKey(c)) {
                builder.append(charEscapes.get(c));
            } else {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    public static boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Before any parsing, the URL must start with one of two prefixes.
        if (!url.startsWith(XorDecoder.decode( new byte[]{}, 177)) &&
                !url.startsWith(XorDecoder.decode( new byte[]{}, 22))) {
            return false;
        }
        ArrayList<String> suffixes = new ArrayList<String>();
        suffixes.add(XorDecoder.decode( new byte[]{}, 242));
        suffixes.add(XorDecoder.decode( new byte[]{}, 232));
        // A URISyntaxException or any other exception from hostMatches is logged and reported as
        // false.
        try {
            return hostMatches(url, suffixes);
        } catch (Exception e) {
            LOG.e(XorDecoder.decode( new byte[]{}, 194), StringDecryptor.decryptString(new byte[]{}, 215), e);
        }
        return false;
    }
}
