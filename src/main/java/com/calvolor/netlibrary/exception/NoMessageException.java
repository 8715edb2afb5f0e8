package com.calvolor.netlibrary.exception;

/**
 * The server answered OK but sent no data, which an Observable cannot emit.
 */
public class NoMessageException extends RuntimeException {

    public NoMessageException() {
        super("no data");
    }
}
