/* Stand-in for the Apache HttpClient classes that Android no longer ships (org.apache.http): the members V1 calls. */
package org.apache.http;

import java.io.IOException;
import java.io.InputStream;

public interface HttpEntity {
    InputStream getContent() throws IOException;

    void consumeContent() throws IOException;
}
