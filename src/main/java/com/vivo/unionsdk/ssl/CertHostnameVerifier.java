/*
 * Checks that a TLS peer's leaf certificate matches the host name being connected to. verify takes
 * the first certificate from the session and routes hosts that fully match ipAddressPattern to IP
 * matching and all others to DNS matching. Both compare only against subject alternative names of
 * a single type, 7 or 2, and never read the subject's common name. DNS matching demands printable
 * ASCII, lowercases, normalizes trailing characters and then applies wildcard rules, which
 * strictWildcard tightens further.
 */
package com.vivo.unionsdk.ssl;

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

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class CertHostnameVerifier implements HostnameVerifier {

    /**
     * Compiled once for all instances; isIpAddress uses matches(), so the whole host must fit the
     * pattern and a null host throws.
     */
    private static final Pattern ipAddressPattern =
            Pattern.compile(StringDecoder.decode(new byte[] {  }, 193));
    /**
     * When true, a wildcard pattern must contain a further '.' after its first two characters.
     */
    private final boolean strictWildcard;

    public CertHostnameVerifier(boolean strictWildcard) {
        this.strictWildcard = strictWildcard;
    }

    public static boolean isIpAddress(String sessionHost) {
        return ipAddressPattern.matcher(sessionHost).matches();
    }

    /**
     * Comparison ignores case, so hex digits in an address written in mixed case still match.
     */
    private boolean verifyIpAddress(String hostname, X509Certificate x509Certificate) {
        for (String san : getSubjectAltNames(x509Certificate, /* iPAddress */ 7)) {
            if (hostname.equalsIgnoreCase(san)) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyHostname(String hostname, X509Certificate x509Certificate) {
        return isIpAddress(hostname)
                ? verifyIpAddress(hostname, x509Certificate)
                : verifyDnsName(hostname, x509Certificate);
    }

    /**
     * Only the first peer certificate is checked; an SSLException, including an unverified peer,
     * yields false instead of propagating.
     */
    @Override
    public boolean verify(String s, SSLSession sslSession) {
        try {
            X509Certificate x509Certificate =
                    (X509Certificate) sslSession.getPeerCertificates()[0];
            return verifyHostname(s, x509Certificate);
        } catch (SSLException e) {
            return false;
        }
    }

    private boolean verifyDnsName(String hostname, X509Certificate certificate) {
        if (!isPlainAscii(hostname)) {
            return false;
        }
        // Locale.US keeps lowercasing independent of the device locale, which for some languages
        // maps letters differently.
        String expirationHostname = hostname.toLowerCase(Locale.US);
        for (String san : getSubjectAltNames(certificate, /* dNSName */ 2)) {
            if (matchesDomainName(expirationHostname, san)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the string value of each alternative-name entry whose type tag equals san; entries
     * with fewer than two elements or null parts are skipped, and a parse failure gives an empty
     * list.
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int san) {
        List<String> result = new ArrayList<String>();
        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> subjectAltName : subjectAltNames) {
                if (subjectAltName != null && subjectAltName.size() >= 2) {
                    Integer type = (Integer) subjectAltName.get(0);
                    if (type != null) {
                        if (type == san) {
                            String name = (String) subjectAltName.get(1);
                            if (name != null) {
                                result.add(name);
                            }
                        }
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Both names are rejected when null, empty, or starting or ending with the checked strings;
     * each is then brought to the same trailing form before comparison.
     */
    private boolean matchesDomainName(String hostname, String domainName) {
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(StringDecoder.decode(new byte[] {  }, 249)) || hostname.endsWith(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 205))) {
            return false;
        }
        if (domainName == null || domainName.length() == 0 || domainName.startsWith(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 24)) || domainName.endsWith(StringDecoder.decode(new byte[] {  }, 125))) {
            return false;
        }
        if (!hostname.endsWith(StringDecoder.decode(new byte[] {  }, 213))) {
            hostname += '.';
        }
        if (!domainName.endsWith(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 255))) {
            domainName += '.';
        }
        if (!isPlainAscii(domainName)) {
            return false;
        }
        domainName = domainName.toLowerCase(Locale.US);
        // A pattern without the checked substring must equal the host exactly.
        if (!domainName.contains(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 136))) {
            return hostname.equals(domainName);
        }
        // A wildcard is only accepted once, at the start of the pattern
        if (!domainName.startsWith(StringDecoder.decode(new byte[] {  }, 61)) || domainName.indexOf('*', 1) != -1) {
            return false;
        }
        // A host shorter than the pattern can never end with the pattern's suffix.
        if (hostname.length() < domainName.length()) {
            return false;
        }
        if (StringDecoder.decode(new byte[] {  }, 3).equals(domainName)) {
            return false;
        }
        // The span runs from index 2 to just before the final character.
        if (strictWildcard && domainName.substring(2, domainName.length() - 1).indexOf('.') < 0) {
            return false;
        }
        // Drops the pattern's first character; what remains must be a suffix of the host.
        String firstVersionCap = domainName.substring(1);
        if (!hostname.endsWith(firstVersionCap)) {
            return false;
        }
        // The wildcard must not span more than one label
        int prefixLength = hostname.length() - firstVersionCap.length();
        if (prefixLength > 0 && hostname.lastIndexOf('.', prefixLength - 1) != -1) {
            return false;
        }
        return true;
    }

    /**
     * Rejects null and any character at or below space (controls included) or at 127 and above
     * (DEL and non-ASCII); an empty string passes.
     */
    public static boolean isPlainAscii(String hostname) {
        if (hostname == null) {
            return false;
        }
        for (char c : hostname.toCharArray()) {
            if (c <= ' ' || c >= 127) {
                return false;
            }
        }
        return true;
    }
}
