package com.gmail.developers.nico.futseasons18;

import android.app.Application;
import android.content.Context;

/**
 * The application; it hands its context to code that runs outside any screen.
 */
public class MyApplication extends Application {

    /**
     * Set once in onCreate and null before then; static so code without a Context can reach it.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
