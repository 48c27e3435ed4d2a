/*
 * Keeps the application object in a static field, so that code outside any activity, such as
 * BoostManager and PromptController, can reach a context.
 */
package com.jb.networkeng;

import android.app.Application;
import android.content.Context;

/**
 * The application. It hands its context to code that runs outside any activity.
 */
public class TheApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
