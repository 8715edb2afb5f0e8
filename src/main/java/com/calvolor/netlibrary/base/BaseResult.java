package com.calvolor.netlibrary.base;

/**
 * The server envelope around every payload: {"code": "0000", "message": "success", "data": ...}.
 * Any code other than "0000" is a business error whose message is meant for the user. Only
 * APIManager reads it; callers see the unwrapped data.
 */
public class BaseResult<T> {

    public static final String CODE_OK = "0000";

    public String code;
    public String message;
    public T data;

    public boolean isOk() {
        return CODE_OK.equals(code);
    }
}
