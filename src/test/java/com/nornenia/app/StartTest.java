/*
 * Checks the app's start path against the replacement server. The splash loads the config and the
 * lanzou list, and a new user is sent to login. A matching account and password reach the main
 * screen and store the account in preferences. A wrong password returns to login with no token.
 * Empty fields are refused before any screen starts. Screens.server runs before each test, and the
 * screens are driven through Screens.
 */
package com.nornenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.nornenia.app.activity.FirstActivity;
import com.nornenia.app.activity.LoginActivity;
import com.nornenia.app.activity.MainActivity;
import com.nornenia.app.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: splash and config, sign-in, and the way to the home tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    private static SharedPreferences sp() {
        // The preferences file named sp, which the app writes the account into and these tests
        // read back.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    /** Opens the splash, waits for its config and taps 跳过. */
    private static Activity skipSplash() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The test takes the skip button getting a click listener as the sign that the config
        // reply was handled.
        Screens.until("config", 5000, () -> first.binding.skip.hasOnClickListeners());
        first.binding.skip.performClick();
        // 1.5 s without a new screen ends the chain that follows the splash.
        return Screens.settle(first, 1500);
    }

    private static Activity logIn(String qq, String password) throws Exception {
        // A fresh login screen, so each call starts from empty fields.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.account.setText(qq);
        login.binding.password.setText(password);
        login.binding.login.performClick();
        // LoginActivity goes back through the splash, whose login request decides.
        Activity splash = Screens.next();
        // Stops at once if the login went anywhere other than the splash.
        assertTrue(splash instanceof FirstActivity);
        Screens.until("config", 5000, () -> ((FirstActivity) splash).binding.skip.hasOnClickListeners());
        ((FirstActivity) splash).binding.skip.performClick();
        return Screens.settle(splash, 1500);
    }

    @Test
    public void newUserLandsOnLogin() throws Exception {
        Activity reached = skipSplash();
        assertTrue(reached instanceof LoginActivity);
        // The config map and the lanzou list are static fields on FirstActivity, filled from the
        // splash's reply.
        assertEquals("首页", FirstActivity.config.get("界面一标题"));
        assertEquals(2, FirstActivity.lanzou.size());
    }

    @Test
    public void accountFromServerDataReachesMain() throws Exception {
        Activity reached = logIn("10001", "123456");
        assertTrue(reached instanceof MainActivity);
        // The account is stored as typed and, with @qq.com added, as the email.
        assertEquals("10001", sp().getString("账号", ""));
        assertEquals("10001@qq.com", sp().getString("email", ""));
        assertEquals("false", sp().getString("user", ""));
        // Only the token's length of 32 characters is fixed, not its value.
        assertEquals(32, sp().getString("token", "").length());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The logged form shows the @ URL-encoded as %40 and the password sent as the code field.
        assertTrue(ReplacementServer.requests().stream().anyMatch(r ->
                r.startsWith("POST backend/api/login.php") && r.contains("email=10001%40qq.com") && r.contains("code=123456")));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity reached = logIn("10001", "wrong");
        assertTrue(reached instanceof LoginActivity);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // An empty string, the default here, means that no token was stored.
        assertEquals("", sp().getString("token", ""));
    }

    @Test
    public void emptyInputStaysOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the click shows a toast and starts no screen.
        login.binding.login.performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }
}
