/*
 * Creates the app-wide preferences holder when the process starts, before any screen runs.
 */
package com.market.lovetotal;

import android.app.Application;

import unnamed.PrefsManager;

public class TotalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsManager.init(this);
    }
}
