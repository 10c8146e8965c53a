/*
 * Checks that a TLS peer's leaf certificate matches the requested host. verify() takes the first
 * peer certificate and routes IP literals to iPAddress subject alternative names and other hosts
 * to dNSName entries. DNS names are lowercased and must be printable ASCII. Wildcard patterns are
 * accepted only in a narrow form, and strictMode additionally rejects wildcards directly over a
 * single label.
 */
package com.vivo.unionsdk.hostname;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class StrictHostnameVerifier implements HostnameVerifier {
    private static final Pattern HOSTNAME_PATTERN = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 7));
    private final boolean strictMode;

    public StrictHostnameVerifier(boolean strictMode) {
        this.strictMode = strictMode;
    }

    /**
     * Uses matches(), so the whole host must fit the pattern, not just a part.
     */
    public static boolean isIpAddress(String host) {
        return HOSTNAME_PATTERN.matcher(host).matches();
    }

    /**
     * Case-insensitive comparison lets textual forms differing only in letter case, such as hex
     * digits, still match.
     */
    private boolean verifyIpAddress(String host, X509Certificate certificate) {
        // 7 is the iPAddress subject alternative name type
        List<String> subjectAltNames = getSubjectAltNames(certificate, 7);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (host.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyHostname(String host, X509Certificate certificate) {
        return isIpAddress(host) ? verifyIpAddress(host, certificate) : verifyDnsName(host, certificate);
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        // Element 0 is the peer's own certificate; an SSLException, for example when the peer is
        // unverified, counts as a mismatch.
        try {
            return verifyHostname(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    private boolean verifyDnsName(String host, X509Certificate certificate) {
        if (!isAsciiPrintable(host)) {
            return false;
        }
        String lowerCase = host.toLowerCase(Locale.US);
        // 2 is the dNSName subject alternative name type
        List<String> subjectAltNames = getSubjectAltNames(certificate, 2);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (matchesHostname(lowerCase, subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each entry is a list of an Integer type and its value; null, short, other-type or null-value
     * entries are skipped, and a missing extension or parse error yields an empty list, so the
     * host check fails.
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        String name;
        ArrayList names = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == type && (name = (String) list.get(1)) != null) {
                        names.add(name);
                    }
                }
            }
            return names;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    private boolean matchesHostname(String host, String pattern) {
        // Empty or null host or pattern, or one with a rejected start or end, never matches.
        if (!(host == null || host.length() == 0 || host.startsWith(StringDecryptor.decryptString(new byte[]{}, 246)) || host.endsWith(StringDecryptor.decryptString(new byte[]{}, 107))) && pattern != null && pattern.length() != 0 && !pattern.startsWith(XorDecoder.decode(new byte[]{-20}, 194)) && !pattern.endsWith(StringDecryptor.decryptString(new byte[]{}, 127))) {
            // Both sides get a trailing dot appended when they lack the checked ending, so they
            // are compared in one form.
            if (!host.endsWith(StringDecryptor.decryptString(new byte[]{}, 211))) {
                host = host + ".";
            }
            if (!pattern.endsWith(XorDecoder.decode(new byte[]{-32}, 206))) {
                pattern = pattern + ".";
            }
            if (!isAsciiPrintable(pattern)) {
                return false;
            }
            String lowerCase = pattern.toLowerCase(Locale.US);
            if (lowerCase.contains(StringDecryptor.decryptString(new byte[]{}, 145))) {
                // only a single wildcard in the leftmost label is accepted
                if (!lowerCase.startsWith(XorDecoder.decode(new byte[]{}, 133)) || lowerCase.indexOf(42, 1) != -1 || host.length() < lowerCase.length() || StringDecryptor.decryptString(new byte[]{}, 12).equals(lowerCase)) {
                    return false;
                }
                // The slice between the first two characters and the trailing dot must hold a '.';
                // for "*.com." the slice is "com", so strict mode rejects it.
                if (this.strictMode && lowerCase.substring(2, lowerCase.length() - 1).indexOf(46) < 0) {
                    return false;
                }
                String suffix = lowerCase.substring(1);
                if (!host.endsWith(suffix)) {
                    return false;
                }
                // the wildcard must not span more than one label
                int length = host.length() - suffix.length();
                return length <= 0 || host.lastIndexOf(46, length - 1) == -1;
            } else if (!host.equals(lowerCase)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Space, control characters and anything from 127 up fail, so non-ASCII names are rejected;
     * null also fails.
     */
    public static boolean isAsciiPrintable(String value) {
        if (value == null) {
            return false;
        }
        for (char c : value.toCharArray()) {
            if (c <= ' ' || c >= 127) {
                return false;
            }
        }
        return true;
    }
}
