package com.NorvoRio.iPhone12ProRingtones.utility;

import android.app.Application;

/**
 * The application; a() gives it to code that has no Context of its own.
 */
public class AppController extends Application {
    private static AppController instance;

    public static AppController a() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
