package com.calvolor.cvs.util;

import android.app.Activity;

/**
 * 状态栏着色. The work is done by the SystemBarTint library
 * (com.readystatesoftware.systembartint); this class keeps the name the activities import.
 */
public class SystemBarTintManager extends com.readystatesoftware.systembartint.SystemBarTintManager {

    public SystemBarTintManager(Activity activity) {
        super(activity);
    }
}
