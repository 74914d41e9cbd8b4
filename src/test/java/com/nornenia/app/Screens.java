/*
 * Drives the app from tests the way a user would. server prepares networking and storage, and chip
 * taps a tool on the tools screen. next and settle build the activities the app asked to start,
 * until pumps the main looper while it waits for a condition, and pullUp fires a list's load-more.
 * Robolectric records started intents rather than opening screens, so next must follow every
 * action that navigates. The main looper likewise runs only when idle is called, which until and
 * settle do every 10 ms.
 */
package com.nornenia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.chip.Chip;
import com.nornenia.app.activity.ToolsActivity;
import com.nornenia.app.server.ReplacementServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Test support: runs the app as a user would, following the screens it starts. */
public final class Screens {
    private Screens() {
    }

    /** The replacement server (and, outside surefire, the URL routing) once per JVM; free space on the device. */
    public static void server() throws Exception {
        com.nornenia.app.net.LoopbackRouting.install();
        ReplacementServer.start();
        // The device's free space (Robolectric's StatFs reports none, and Aria checks it before a download).
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
    }

    /** The bytes the replacement server serves for this address. */
    public static byte[] served(String url) throws java.io.IOException {
        // Reads the whole body into memory; an HTTP error status surfaces as an IOException from
        // openStream.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Taps the chip with this title on 全部工具, as a user would; the screen it opened. */
    public static Activity chip(String title) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // Builds a fresh ToolsActivity on each call. FIND_VIEWS_WITH_TEXT matches text that
        // contains title, ignoring case, which is why an exact check follows.
        Robolectric.buildActivity(ToolsActivity.class).setup().get().binding.getRoot()
                .findViewsWithText(found, title, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) {
            // Only a chip whose whole text equals title is tapped, not one whose text merely
            // contains it.
            if (v instanceof Chip && title.contentEquals(((Chip) v).getText())) {
                v.performClick();
                // The click only records an intent, which next turns into the opened screen.
                return next();
            }
        }
        throw new AssertionError("no chip " + title);
    }

    /** Starts the activity the app asked for last, or null when it asked for none. */
    public static Activity next() {
        // Consumes the recorded intent, so each start is built into an activity only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup creates, starts and resumes the screen, so the requests its onCreate makes are
            // sent.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (background replies post to it) until cond holds. */
    public static void until(String what, long timeoutMs, BooleanSupplier cond) throws InterruptedException {
        // The deadline is checked only after cond, so a condition that already holds returns even
        // with a timeout of 0.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Background threads post their replies to the paused main looper, and idle runs them
            // before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The sleep gives the request threads time to make progress between looper runs.
            Thread.sleep(10);
        }
    }

    /** Follows the screens the app starts until none is started for quietMs; returns the last. */
    public static Activity settle(Activity current, long quietMs) throws InterruptedException {
        // The quiet window restarts with every new screen, so a chain of starts is followed to its
        // end.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < quietMs) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity started = next();
            if (started != null) {
                current = started;
                // For example, with quietMs 1500, a screen started at 1 s means the method returns
                // no earlier than 2.5 s.
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(10);
        }
        return current;
    }

    /**
     * The pull-up at the end of a list: calls the load-more listener the screen gave its refresh
     * layout (autoLoadMore's animation does not always start under Robolectric).
     */
    public static void pullUp(SmartRefreshLayout layout) throws ReflectiveOperationException {
        // The private field is read by its name; a screen that set no listener leaves it null, and
        // the cast call then throws NullPointerException.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
    }
}
