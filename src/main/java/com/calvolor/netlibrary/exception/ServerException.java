package com.calvolor.netlibrary.exception;

/**
 * The server answered with a code other than "0000".
 */
public class ServerException extends RuntimeException {

    public final String code;

    public ServerException(String code, String message) {
        super(message);
        this.code = code;
    }
}
