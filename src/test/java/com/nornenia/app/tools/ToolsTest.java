/*
 * Helpers that tool tests inherit or import statically: they open the tools screen or a screen
 * that a tap launched, find and tap chips by their text, feed fake sensor readings, and read
 * dialogs and the clipboard. Nearly every step drains the main looper afterwards, because click
 * and show listeners post their work there. A test taps, then calls dialog(), press() or open() to
 * see the outcome. open() depends on the launch intent that a preceding tap left behind.
 */
package com.nornenia.app.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.Chip;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.ToolsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** Shared steps of the tools tests: the tools screen's chips, dialogs and sensors. */
abstract class ToolsTest {
    /**
     * Set only by openTools(), and null until a subclass calls it. It is the screen that
     * tap(String) searches.
     */
    ToolsActivity tools;

    /**
     * Screens.server() runs before the activity is built, and setup() then takes the activity
     * through its full lifecycle.
     */
    void openTools() throws Exception {
        Screens.server();
        tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
    }

    /** Taps the chip with this title on the tools screen. */
    void tap(String title) {
        tap(tools, title);
    }

    /** Taps the chip with this title on a screen (the tools screen, or the home tabs). */
    static void tap(Activity screen, String title) {
        // The search starts from the decor view, so a chip anywhere in the screen's window counts.
        // A missing chip fails the test at once instead of being skipped.
        Chip chip = find(screen.getWindow().getDecorView(), title);
        if (chip == null) {
            throw new AssertionError("no chip " + title);
        }
        chip.performClick();
        idle();
    }

    /**
     * Walks depth-first with children in index order, so if two chips share a title the first one
     * found wins. contentEquals compares the title with the chip's CharSequence text without
     * converting it.
     */
    private static Chip find(View v, String title) {
        if (v instanceof Chip && title.contentEquals(((Chip) v).getText())) {
            return (Chip) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Chip c = find(((ViewGroup) v).getChildAt(i), title);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The screen the tap asked for, created with the sensors of the given types present. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Class<T> cls, int... sensors) {
        // Takes the intent that a preceding tap started. Asserting its class name first makes a
        // wrong launch fail here with a clear message, not later in a cast.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).create();
        // Sensors are registered after create() but before start() and resume(), so they exist
        // when the later lifecycle steps run. With no types given, none are added.
        for (int type : sensors) {
            shadowOf(sensors(c.get())).addSensor(ShadowSensor.newInstance(type));
        }
        return c.start().postCreate(null).resume().visible().get();
    }

    static SensorManager sensors(Context c) {
        return (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * The activity itself must implement SensorEventListener or the cast throws. The event carries
     * the default sensor of that type and the given values, and it is delivered synchronously.
     */
    static void send(Activity a, int type, float... values) {
        Sensor s = sensors(a).getDefaultSensor(type);
        ((SensorEventListener) a).onSensorChanged(SensorEventBuilder.newBuilder().setSensor(s).setValues(values).build());
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Presses a dialog button; its listener runs from the main looper. */
    static void press(android.app.Dialog d, int which) {
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.app.AlertDialog) d).getButton(which)).performClick();
        idle();
    }

    /** The dialog shown last, once its show listener has run. */
    static AlertDialog dialog() {
        // Draining first lets a show() posted by the last click run before the latest dialog is
        // read.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog d) {
        return String.valueOf(((TextView) d.findViewById(android.R.id.message)).getText());
    }

    /** The text field of a dialog built on DialogEditBinding. */
    static TextView field(AlertDialog d) {
        return d.findViewById(com.nornenia.app.R.id.textInputEditText);
    }

    static CharSequence error(AlertDialog d) {
        return ((com.google.android.material.textfield.TextInputLayout) d.findViewById(com.nornenia.app.R.id.textInputLayout)).getError();
    }

    static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return String.valueOf(cm.getPrimaryClip().getItemAt(0).getText());
    }
}
