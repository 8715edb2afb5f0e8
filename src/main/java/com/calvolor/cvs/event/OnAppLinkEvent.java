/*
 * Carries one Android Intent in a public field set by the constructor.
 */
package com.calvolor.cvs.event;

import android.content.Intent;

public class OnAppLinkEvent {
    public Intent intent;

    public OnAppLinkEvent(Intent intent) {
        this.intent = intent;
    }
}
