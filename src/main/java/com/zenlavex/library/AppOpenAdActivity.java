/*
 * Creates an AdMobOpenAdWrapper for the application once the process starts, after the superclass
 * setup.
 */
package com.zenlavex.library;

import android.app.Application;

/** The app's Application. */
public class AppOpenAdActivity extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new AdMobOpenAdWrapper(this);
    }
}
