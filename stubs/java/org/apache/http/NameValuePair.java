/* Stand-in for the Apache HttpClient classes that Android no longer ships (org.apache.http): the members V1 calls. */
package org.apache.http;

public interface NameValuePair {
    String getName();

    String getValue();
}
