// Stand-in for the maker's base library (not served by any registry): the app's Application,
// holding the application context for code that has none at hand, and starting the push SDK's
// stand-in.
package com.venus.library.baselibrary.base;

import android.app.Application;
import android.content.Context;

import com.venus.library.util.app.ActivityLifecycleManager;

import standin.PushSdkStandIn;

public class BaseApplication extends Application {
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        registerActivityLifecycleCallbacks(ActivityLifecycleManager.INSTANCE);
        PushSdkStandIn.INSTANCE.start(this);
    }
}
