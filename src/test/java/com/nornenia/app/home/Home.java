/*
 * Helpers for the home tests. main gives a MainActivity built only after the splash screen has
 * fetched the shared config. tap, opened and dialogText report what a click led to as a short
 * string that tests compare directly. FirstActivity.config is static, so only the first call in a
 * process runs the splash. Recorded starts are consumed one per opened call, so taps and
 * assertions pair up in order.
 */
package com.nornenia.app.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornenia.app.Screens;
import com.nornenia.app.activity.FirstActivity;
import com.nornenia.app.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import util.DialogHelper;

/** Test support of the home area: the config loaded as the splash loads it, the tabs, what a tap opened. */
final class Home {
    private Home() {
    }

    /** The home shell after the splash has loaded the config, with nothing started yet. */
    static MainActivity main() throws Exception {
        server();
        // The config is a static field of FirstActivity, so the splash runs only while it is still
        // empty.
        if (FirstActivity.config.isEmpty()) {
            FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
            // The skip button gets its listener once the config has loaded, which is the signal
            // waited on.
            Screens.until("config", 5000, () -> first.binding.skip.hasOnClickListeners());
            // Stops the splash timer so it does not fire later in the test.
            first.timer.cancel();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the starts made while building MainActivity, so the first tap of a test reads its
        // own screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** The replacement server; waits while another test run on this machine holds its port. */
    static void server() throws Exception {
        // Retries once a second. After 900 failed binds, about fifteen minutes, the bind error is
        // rethrown.
        for (int tries = 0; ; tries++) {
            try {
                Screens.server();
                return;
            } catch (java.net.BindException e) {
                if (tries == 900) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    static <F extends Fragment> F tab(MainActivity main, Class<F> cls) {
        // Returns the first attached fragment of that class; a tab that the manager has not
        // attached is not found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    /** Taps the view and names the screen it started ("" for none), with its 网址 extra if any. */
    static String tap(View v) {
        v.performClick();
        return opened();
    }

    /** Names the screen the app started last ("" for none), with its 网址 extra if any. */
    static String opened() {
        // Idling the main looper first runs work that the click posted, so starts made from posted
        // code are counted.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null) {
            return "";
        }
        // Implicit intents have no component and are named by action and data. Explicit ones use
        // the class name after the last dot, so a nested class reads as Outer$Inner.
        String name = i.getComponent() == null ? i.getAction() + " " + i.getData()
                : i.getComponent().getClassName().substring(i.getComponent().getClassName().lastIndexOf('.') + 1);
        // The 网址 extra, when present, is appended after a space, so a browser screen reads as its
        // class name followed by its address.
        return i.hasExtra("网址") ? name + " " + i.getStringExtra("网址") : name;
    }

    /** Title and message of the dialog shown last. */
    static String dialogText() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null) {
            return "";
        }
        TextView title = d.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = d.findViewById(android.R.id.message);
        return (title == null ? "" : title.getText()) + "|" + (message == null ? "" : message.getText());
    }

    /** Row i of a list, laid out first where its window was not (dialogs). */
    static View row(androidx.recyclerview.widget.RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        // Lays out only when fewer than i + 1 children exist, as happens in dialogs. The index is
        // a child index, so row i must be among the rows laid out in 2000 pixels.
        if (list.getChildCount() <= i) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
        }
        return list.getChildAt(i);
    }

    static void closeLoading() {
        // The loading dialog is held in a static field, so it is dismissed here instead of
        // outliving the test's activity.
        if (DialogHelper.loadingDialog != null) {
            DialogHelper.loadingDialog.dismiss();
        }
    }
}
