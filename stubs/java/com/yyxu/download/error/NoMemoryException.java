/* Stand-in for the yyxu download library (com.yyxu.download), which no registry serves: the error types V1 tells apart. */
package com.yyxu.download.error;

public class NoMemoryException extends Exception {
    public NoMemoryException(String message) {
        super(message);
    }
}
