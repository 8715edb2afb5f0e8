package com.calvolor.netlibrary.exception;

/**
 * The server answered with a code other than "0000".
 */
public class ServerException extends RuntimeException {

    public ServerException(String message) {
        super(message);
    }
}
