/*
 * Stores itself in a static field during onCreate so getInstance can return it; before onCreate
 * runs, getInstance returns null.
 */
package com.nornenia.app.application;

/**
 * The app's Application: keeps itself reachable for the helpers that have no Context of their own
 * (the backend address setting is read through it).
 */
public class Application extends android.app.Application {
    public static int position;
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
