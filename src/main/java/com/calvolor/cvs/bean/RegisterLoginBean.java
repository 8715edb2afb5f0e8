package com.calvolor.cvs.bean;

/**
 * Answer to a registration. The app reads nothing from it: a success is followed by a normal
 * login, which returns the user.
 */
public class RegisterLoginBean {
}
