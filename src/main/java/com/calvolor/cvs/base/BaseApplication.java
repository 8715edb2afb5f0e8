package com.calvolor.cvs.base;

import android.app.Application;

import com.calvolor.cvs.R;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.util.InitUtil;
import com.calvolor.cvs.util.ShareUtil;
import com.calvolor.netlibrary.api.APIManager;

import java.io.File;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application: fills the request header values, sets up sharing and push, gives
 * RxCache its folder (Values.file) and the network layer its base URL.
 * <p>
 * Base URL: the string resource base_url (res/values/values_net.xml), unless the JVM system
 * property cvs.baseUrl is set, which wins (the tests and the start command use it to point the
 * app at the backend stand-in, e.g. -Dcvs.baseUrl=http://127.0.0.1:PORT/). It must end with "/".
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        InitUtil.init(this);
        ShareUtil.init(this);
        JPushInterface.init(this);

        File cache = new File(getCacheDir(), "rxcache");
        cache.mkdirs();
        Values.file = cache;

        APIManager.init(this, System.getProperty("cvs.baseUrl", getString(R.string.base_url)));
    }
}
