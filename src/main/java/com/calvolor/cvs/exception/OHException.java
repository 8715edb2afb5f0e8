/*
 * Unchecked exception whose constructors each pass straight to the matching RuntimeException
 * constructor, so methods that throw it need no throws clause.
 */
package com.calvolor.cvs.exception;

public class OHException extends RuntimeException {

    public OHException() {
        super();
    }

    public OHException(String message) {
        super(message);
    }

    public OHException(String message, Throwable cause) {
        super(message, cause);
    }

    public OHException(Throwable cause) {
        super(cause);
    }

    /**
     * Lets the caller switch off suppressed-exception recording and stack-trace capture for this
     * instance.
     */
    public OHException(String message, Throwable cause,
                          boolean enableSuppression,
                          boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
