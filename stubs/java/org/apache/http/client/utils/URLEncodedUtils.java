/* Stand-in for the Apache HttpClient classes that Android no longer ships (org.apache.http): the members V1 calls. */
package org.apache.http.client.utils;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class URLEncodedUtils {

    /** The name=value pairs of the uri's query, decoded with the given encoding. */
    public static List<NameValuePair> parse(URI uri, String encoding) {
        List<NameValuePair> result = new ArrayList<NameValuePair>();
        String query = uri.getRawQuery();
        if (query == null || query.isEmpty()) {
            return result;
        }
        for (String part : query.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int equals = part.indexOf('=');
            String name = equals < 0 ? part : part.substring(0, equals);
            String value = equals < 0 ? null : part.substring(equals + 1);
            result.add(new Pair(decode(name, encoding), value == null ? null : decode(value, encoding)));
        }
        return result;
    }

    private static String decode(String text, String encoding) {
        try {
            return URLDecoder.decode(text, encoding != null ? encoding : "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Unlike the BasicNameValuePair objects that HttpClient's parse returns, these pairs have no
     * equals, hashCode or toString of their own, so two pairs with the same name and value are not
     * equal.
     */
    private static final class Pair implements NameValuePair {
        private final String name;
        private final String value;

        Pair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
