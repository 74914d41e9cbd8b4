/*
 * Drives the device tools: sensor readers, the microphone meter, camera-gated screens, display
 * tools and commands that need root. Sensor screens are opened with the sensor types they register
 * and fed readings through send, then the shown text is checked against the expected angle or
 * level. Root tools are checked through a log file: setUp deletes it and the deny marker so each
 * test starts with no recorded commands, and su() reads what was run. The audio source installed
 * for the meter is cleared after each test so later tests read no samples from it.
 */
package com.nornenia.app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.activity.ClockActivity;
import com.nornenia.app.activity.CompassActivity;
import com.nornenia.app.activity.DecibelActivity;
import com.nornenia.app.activity.FontSizeActivity;
import com.nornenia.app.activity.LedActivity;
import com.nornenia.app.activity.LevelActivity;
import com.nornenia.app.activity.MetalDetectingActivity;
import com.nornenia.app.activity.PianoActivity;
import com.nornenia.app.activity.ProtractorActivity;
import com.nornenia.app.activity.RulerActivity;
import com.nornenia.app.activity.ScreenActivity;
import com.nornenia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/** Device tools: sensors, microphone and camera, screen tools and the root tools. */
@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest extends ToolsTest {
    /**
     * Commands run through su are read back from this file.
     */
    private static final Path SU_LOG = Paths.get("target", "su.log");
    /**
     * When this file exists, the root request fails, as deniedRootShowsNoRootDialog checks.
     */
    private static final Path SU_DENY = Paths.get("target", "su.deny");

    @Before
    public void setUp() throws Exception {
        openTools();
        // A log left by an earlier test would let the contains checks pass without a new command.
        Files.deleteIfExists(SU_LOG);
        Files.deleteIfExists(SU_DENY);
    }

    @After
    public void tearDown() throws Exception {
        Files.deleteIfExists(SU_DENY);
        // The fake microphone source is static, so it must be reset or the next test would read
        // the same samples.
        ShadowAudioRecord.clearSource();
    }

    private static List<String> su() throws Exception {
        // No log means no su command ran, reported as an empty list.
        return Files.exists(SU_LOG) ? Files.readAllLines(SU_LOG, StandardCharsets.UTF_8) : Arrays.asList();
    }

    @Test
    public void compassShowsHeadingFromSensors() {
        tap("指南针");
        CompassActivity a = open(CompassActivity.class, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        // Gravity along z alone means the phone lies flat, so only the magnetic reading sets the
        // heading.
        send(a, Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
        // With x at -30 and no y part the field points along the negative x axis, which the screen
        // shows as 90° east.
        send(a, Sensor.TYPE_MAGNETIC_FIELD, -30, 0, -40);
        assertEquals("90°", String.valueOf(((TextView) a.findViewById(R.id.degree)).getText()));
        assertEquals("东", String.valueOf(((TextView) a.findViewById(R.id.direction)).getText()));
    }

    @Test
    public void levelShowsTilt() {
        tap("水平仪");
        LevelActivity a = open(LevelActivity.class, Sensor.TYPE_ACCELEROMETER);
        // The vector has length 9.8, and 4.9 / 9.8 = 0.5 gives asin 30° for both tilt axes.
        send(a, Sensor.TYPE_ACCELEROMETER, -4.9f, 4.9f, 6.93f);
        assertEquals("前后：30.0°", String.valueOf(((TextView) a.findViewById(R.id.pitch)).getText()));
        assertEquals("左右：30.0°", String.valueOf(((TextView) a.findViewById(R.id.roll)).getText()));
    }

    @Test
    public void metalDetectorReadsFieldStrength() {
        tap("金属探测器");
        MetalDetectingActivity a = open(MetalDetectingActivity.class, Sensor.TYPE_MAGNETIC_FIELD);
        // A field of length 50 (3-4-5 triangle) reads as no metal.
        send(a, Sensor.TYPE_MAGNETIC_FIELD, 0, 30, 40);
        assertEquals("未检测到金属", String.valueOf(((TextView) a.findViewById(R.id.state)).getText()));
        // A field of 120 μT is shown as its value and reads as metal, so the threshold lies
        // between 50 and 120.
        send(a, Sensor.TYPE_MAGNETIC_FIELD, 0, 0, 120);
        assertEquals("120 μT", String.valueOf(((TextView) a.findViewById(R.id.value)).getText()));
        assertEquals("检测到金属", String.valueOf(((TextView) a.findViewById(R.id.state)).getText()));
    }

    @Test
    public void protractorMeasuresOnceCameraIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap("量角器");
        // The camera permission is granted first, so the dialog that follows is the one the screen
        // asks before measuring.
        ProtractorActivity a = open(ProtractorActivity.class, Sensor.TYPE_ACCELEROMETER);
        AlertDialog asked = dialog();
        press(asked, AlertDialog.BUTTON_POSITIVE);
        // atan(4.9 / 8.487) is 30°, the angle of gravity within the screen plane.
        send(a, Sensor.TYPE_ACCELEROMETER, 4.9f, 8.487f, 0);
        assertEquals("30°", String.valueOf(((TextView) a.findViewById(R.id.angle)).getText()));
    }

    @Test
    public void decibelMeterShowsMicrophoneLevel() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Every sample is 1000, and 20·log10(1000) = 60, the level the test waits for.
                Arrays.fill(data, offset, offset + size, (short) 1000);
                return size;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap("分贝仪");
        DecibelActivity a = open(DecibelActivity.class);
        // The reading starts only after the second button of the opening dialog is pressed.
        dialog().findViewById(R.id.button2).performClick();
        TextView shown = a.findViewById(R.id.decibel);
        try {
            until("a reading", () -> "60 dB".contentEquals(shown.getText()));
            a.findViewById(R.id.button1).performClick();
            // Pausing the meter turns the first button into the resume label.
            assertEquals("继续", String.valueOf(((TextView) a.findViewById(R.id.button1)).getText()));
        } finally {
            // Finishing the activity in all cases stops the meter's recording.
            a.finish();
        }
    }

    @Test
    public void micAndCameraRefusedShowNoReading() {
        tap("分贝仪");
        DecibelActivity a = open(DecibelActivity.class);
        dialog().findViewById(R.id.button2).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Denial is fed straight into the result callback, since no permission was granted here.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未获得麦克风权限", ShadowToast.getTextOfLatestToast());
        assertEquals("0 dB", String.valueOf(((TextView) a.findViewById(R.id.decibel)).getText()));
        tap("量角器");
        ProtractorActivity p = open(ProtractorActivity.class);
        // Refusing the camera prompt closes the protractor.
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(p.isFinishing());
    }

    @Test
    public void rulerPianoAndScreenTools() {
        tap("刻度尺");
        assertNotNull(open(RulerActivity.class));
        tap("电子琴");
        PianoActivity piano = open(PianoActivity.class);
        // The piano builds eight key views.
        assertEquals(8, ((android.view.ViewGroup) piano.findViewById(R.id.keys)).getChildCount());
        tap("屏幕坏点检测");
        ScreenActivity screen = open(ScreenActivity.class);
        View s = screen.findViewById(R.id.screen);
        // One tap turns the screen black and hides the controls for the dead-pixel check.
        s.performClick();
        assertEquals(Color.BLACK, ((android.graphics.drawable.ColorDrawable) s.getBackground()).getColor());
        assertEquals(View.GONE, screen.findViewById(R.id.ctl).getVisibility());
    }

    @Test
    public void clockTicksAndHidesTitle() {
        tap("时间屏幕");
        ClockActivity a = open(ClockActivity.class);
        TextView time = a.findViewById(R.id.time);
        // The clock shows time as two-digit hours, minutes and seconds.
        assertTrue(String.valueOf(time.getText()).matches("\\d\\d:\\d\\d:\\d\\d"));
        time.performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ctl).getVisibility());
    }

    @Test
    public void ledScrollsTypedTextFullScreen() {
        tap("LED滚动字幕");
        LedActivity a = open(LedActivity.class);
        com.google.android.material.textfield.TextInputLayout layout = a.findViewById(R.id.textInputLayout);
        // An empty subtitle is refused with an error on the layout.
        layout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals("请输入字幕内容", String.valueOf(layout.getError()));
        ((TextView) a.findViewById(R.id.textInputEditText)).setText("欢迎光临");
        layout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals("欢迎光临", String.valueOf(((TextView) a.findViewById(R.id.led)).getText()));
        a.findViewById(R.id.button1).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ctl).getVisibility());
        // Tapping the running text brings the controls back without leaving the screen.
        a.findViewById(R.id.led).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ctl).getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void fontSizeWritesSystemScale() {
        tap("系统字体大小调节");
        FontSizeActivity a = open(FontSizeActivity.class);
        com.google.android.material.textfield.TextInputLayout layout = a.findViewById(R.id.textInputLayout);
        ((TextView) a.findViewById(R.id.textInputEditText)).setText("5");
        layout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals("请输入0.5到3.0之间的数值", String.valueOf(layout.getError()));
        ((TextView) a.findViewById(R.id.textInputEditText)).setText("1.5");
        layout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // The accepted value is written to the system font scale.
        assertEquals(1.5f, Settings.System.getFloat(a.getContentResolver(), Settings.System.FONT_SCALE, 0), 0.001f);
        assertEquals("已修改为1.5倍", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batteryDisguiseRunsThroughSu() throws Exception {
        tap("电量伪装");
        AlertDialog d = dialog();
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals("请输入电量值", String.valueOf(error(d)));
        field(d).setText("0");
        press(d, AlertDialog.BUTTON_POSITIVE);
        // Zero and non-numeric text give the same error, so both fail the greater-than-zero check.
        assertEquals("请输入＞0的数值", String.valueOf(error(d)));
        field(d).setText("五十");
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals("请输入＞0的数值", String.valueOf(error(d)));
        field(d).setText("50");
        press(d, AlertDialog.BUTTON_POSITIVE);
        // A valid level is passed to dumpsys through su.
        assertTrue(su().contains("dumpsys battery set level 50"));
        tap("电量伪装");
        // The negative button of the same dialog runs the reset instead.
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(su().contains("dumpsys battery reset"));
    }

    @Test
    public void rebootStatusBarAndDpiRunThroughSu() throws Exception {
        tap("高级重启");
        // Each dialog is confirmed with its preset value, so density 440 comes from that preset.
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        tap("隐藏状态栏/导航栏");
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        tap("DPI修改");
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        List<String> log = su();
        assertTrue(log.toString(), log.contains("setprop ctl.restart zygote"));
        assertTrue(log.toString(), log.contains("settings put global policy_control immersive.status=*"));
        assertTrue(log.toString(), log.contains("wm density 440"));
    }

    @Test
    public void deniedRootShowsNoRootDialog() throws Exception {
        Files.createDirectories(SU_DENY.getParent());
        Files.createFile(SU_DENY);
        tap("高级重启");
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        // The no-root dialog is posted after su fails, so the main looper must run before it can
        // be read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog noRoot = dialog();
        assertEquals("无Root权限", String.valueOf(((TextView) noRoot.findViewById(R.id.title)).getText()));
        assertFalse(su().contains("setprop ctl.restart zygote"));
    }

    @Test
    public void deviceInfoAndSystemUi() {
        tap("查看设备信息");
        // Expects the running SDK level, 35, in the device information text.
        assertTrue(message(dialog()).contains("SDK版本：35"));
        tap("系统界面调节");
        // The system UI tool opens the SystemUI demo mode screen.
        Intent demo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.systemui.DemoMode", demo.getComponent().getClassName());
    }

    /**
     * Waits up to five seconds with the shared polling helper.
     */
    private static void until(String what, java.util.function.BooleanSupplier cond) throws InterruptedException {
        com.nornenia.app.Screens.until(what, 5000, cond);
    }
}
