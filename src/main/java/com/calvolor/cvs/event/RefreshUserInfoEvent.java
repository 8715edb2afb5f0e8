/*
 * Carries a login flag; the no-argument constructor sets it to true explicitly, not to the boolean
 * default of false.
 */
package com.calvolor.cvs.event;

public class RefreshUserInfoEvent {

    private boolean isLogin;

    public RefreshUserInfoEvent() {
        this.isLogin = true;
    }

    public RefreshUserInfoEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
