package com.calvolor.netlibrary.exception;

/**
 * Every failure of an API call reaches subscribers as this exception. message is the text to show
 * (the server's own text for a ServerException, "" for a NoMessageException); throwable, also the
 * cause, is what went wrong (ServerException, NoMessageException, an IOException, a
 * retrofit2.HttpException, a parse error).
 */
public class ApiException extends RuntimeException {

    public String message;
    public Throwable throwable;

    public ApiException(String message, Throwable throwable) {
        super(message, throwable);
        this.message = message;
        this.throwable = throwable;
    }
}
