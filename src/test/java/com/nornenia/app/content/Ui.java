/*
 * Shared helpers for the content tests. await pumps the main looper with its clock advancing until
 * a condition holds. row, count, text, started and dialog then read lists, activity starts and
 * dialogs. Because row waits first, a slow reply shows up as a timed-out wait that names what was
 * awaited, rather than as a null view.
 */
package com.nornenia.app.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test support of the content screens: waiting with the clock running, rows, hosts, dialogs. */
final class Ui {
    private Ui() {
    }

    /** Runs the main looper, its clock moving (refresh animations, delayed posts), until cond holds. */
    static void await(String what, BooleanSupplier cond) throws InterruptedException {
        // The deadline is ten seconds of real time. Each round moves the looper clock 50 ms and
        // then sleeps 5 ms, so background threads such as network replies can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    static int count(RecyclerView rv) {
        // A list with no adapter yet counts as empty.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Waits for n rows and returns row i, laid out so that it can be tapped. */
    static View row(RecyclerView rv, int n, int i) throws InterruptedException {
        // The wait is for exactly n rows, so a list that settles above n also times out.
        await(n + " rows", () -> count(rv) == n);
        // Measuring at a fixed 1080 by 20000 pixels and laying out makes the list bind its rows
        // even though no window has laid it out. Row i must fit in that height, or
        // findViewHolderForAdapterPosition returns null.
        rv.measure(1080 | View.MeasureSpec.EXACTLY, 20000 | View.MeasureSpec.EXACTLY);
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    /** A tab of the home screen in an activity of its own. */
    static <F extends Fragment> F host(F fragment) {
        // A bare AppCompatActivity is the host; commitNow attaches the fragment and creates its
        // view before returning, so its binding is ready at once.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The screen the app asked for last; its class is checked. */
    static Intent started(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // When nothing was started, the expected name is compared with null, so the assertion
        // fails instead of a NullPointerException being thrown.
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Title and message of the dialog on screen. */
    static String dialog() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d == null) {
            return "";
        }
        // Alert dialogs hold the title in alertTitle and the message in android.R.id.message. A
        // missing part becomes an empty string, so a dialog without a title reads as "|message".
        TextView title = d.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = d.findViewById(android.R.id.message);
        return (title == null ? "" : title.getText()) + "|" + (message == null ? "" : message.getText());
    }
}
