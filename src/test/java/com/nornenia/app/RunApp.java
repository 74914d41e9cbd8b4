/*
 * Starts the app headless. main runs the nested Robolectric class through JUnitCore. That class
 * boots the launcher activity against the replacement server and follows the screens it opens
 * until none starts for six seconds. It then prints the screen reached and draws the window to a
 * PNG. Failures are printed as traces, and the exit code is 0 only when the run succeeded.
 */
package com.nornenia.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: runs the app under Robolectric from its launcher activity, with the replacement
 * server, until it settles; prints the screen reached and writes target/screen.png.
 * {@code PATH=$PWD/stubs/bin:$PATH mvn -q test-compile exec:java}
 */
public final class RunApp {
    public static void main(String[] args) {
        // Running Launch through JUnitCore makes the Robolectric runner build its sandbox, even
        // though surefire never picks this class up.
        Result result = new JUnitCore().run(Launch.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Robolectric leaves non-daemon threads behind; exec:java would wait for them forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Not a test (nested, no *Test name): surefire skips it. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {
        @Test
        public void launch() throws Exception {
            // Must come before the activity starts, so that the first requests find the server and
            // the free space.
            Screens.server();
            android.content.Context app = RuntimeEnvironment.getApplication();
            // Uses the activity the manifest marks as launcher, so the start screen follows the
            // manifest.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup creates, starts and resumes the activity; settle then follows each screen it
            // opens.
            Activity activity = Screens.settle(Robolectric.buildActivity(cls, intent).setup().get(), 6000);
            View ctl = activity.findViewById(R.id.ctl);
            // Screens with a collapsing toolbar show their title there, so that title is used
            // before the activity's own.
            CharSequence title = ctl instanceof com.google.android.material.appbar.CollapsingToolbarLayout
                    ? ((com.google.android.material.appbar.CollapsingToolbarLayout) ctl).getTitle() : activity.getTitle();
            System.out.println("screen: " + activity.getClass().getName() + " title=\"" + title + "\"");
            View root = activity.getWindow().getDecorView();
            // Sized from the decor view's laid-out size; a width or height of 0 makes createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target folder must already
            // exist for the stream to open.
            File png = new File("target/screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getPath());
        }
    }
}
