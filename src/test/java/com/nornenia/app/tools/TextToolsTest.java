/*
 * Drives the text and code tools, checking each encoder in both directions, the date difference,
 * the random number list and the input checks of each form. Each test opens one tool from the
 * tools screen, types into its fields with the helpers below, presses a button and reads the
 * result field, the layout's error or the clipboard. Forms that reach the network, the step form
 * and the translator, are waited on with Screens.until for their reply.
 */
package com.nornenia.app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.nornenia.app.R;
import com.nornenia.app.Screens;
import com.nornenia.app.activity.Base64Activity;
import com.nornenia.app.activity.DateCalculatorActivity;
import com.nornenia.app.activity.MorseActivity;
import com.nornenia.app.activity.RandomActivity;
import com.nornenia.app.activity.Rc4Activity;
import com.nornenia.app.activity.RubbishActivity;
import com.nornenia.app.activity.SpecialActivity;
import com.nornenia.app.activity.StepActivity;
import com.nornenia.app.activity.TranslationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Text and code tools: both ways of each code, the date difference, the forms' checks. */
@RunWith(RobolectricTestRunner.class)
public class TextToolsTest extends ToolsTest {

    @Before
    public void setUp() throws Exception {
        openTools();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity a, int id) {
        // String.valueOf turns a null text into "null", so an unexpected null fails the equality
        // check visibly.
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    private static String error(android.app.Activity a, int id) {
        // Reads the error shown on a Material input layout; a layout with no error reads as
        // "null".
        return String.valueOf(((TextInputLayout) a.findViewById(id)).getError());
    }

    private static void endIcon(android.app.Activity a, int layout) {
        // Clicks the Material end icon inside the given layout, which several tools use as their
        // action or copy button.
        a.findViewById(layout).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }

    @Test
    public void rc4BothWays() {
        tap("RC4加解密");
        Rc4Activity a = open(Rc4Activity.class);
        type(a, R.id.textInputEditText1, "Plaintext");
        a.findViewById(R.id.button1).performClick();
        // A missing key is reported on the key field before anything is encrypted.
        assertEquals("请输入密钥", error(a, R.id.textInputLayout2));
        type(a, R.id.textInputEditText2, "Key");
        a.findViewById(R.id.button1).performClick();
        // Encryption output is Base64 text, and decrypting it with the same key restores the
        // plaintext.
        assertEquals("u/MW6NlArwrT", text(a, R.id.result));
        type(a, R.id.textInputEditText1, "u/MW6NlArwrT");
        a.findViewById(R.id.button2).performClick();
        assertEquals("Plaintext", text(a, R.id.result));
        type(a, R.id.textInputEditText1, "a");
        a.findViewById(R.id.button2).performClick();
        // One character cannot form a Base64 group, so decryption rejects it before using the key.
        assertEquals("密文不是有效的Base64", error(a, R.id.textInputLayout1));
    }

    @Test
    public void morseBothWaysAndCopy() {
        tap("摩斯电码");
        MorseActivity a = open(MorseActivity.class);
        a.findViewById(R.id.button1).performClick();
        assertEquals("请输入内容", error(a, R.id.textInputLayout));
        type(a, R.id.textInputEditText, "sos hi");
        a.findViewById(R.id.button1).performClick();
        // Letters are separated by spaces and words by a slash.
        assertEquals("... --- ... / .... ..", text(a, R.id.result));
        type(a, R.id.textInputEditText, "... --- ... / .... ..");
        a.findViewById(R.id.button2).performClick();
        // Decoding gives upper-case letters whatever the case of the input.
        assertEquals("SOS HI", text(a, R.id.result));
        a.findViewById(R.id.result).performClick();
        assertEquals("SOS HI", clip());
    }

    @Test
    public void base64BothWays() {
        tap("Base64加解密");
        Base64Activity a = open(Base64Activity.class);
        a.findViewById(R.id.button1).performClick();
        assertEquals("请输入内容", error(a, R.id.textInputLayout1));
        type(a, R.id.textInputEditText1, "你好");
        a.findViewById(R.id.button1).performClick();
        // The encoding is taken over the UTF-8 bytes of the text.
        assertEquals("5L2g5aW9", text(a, R.id.textInputEditText2));
        type(a, R.id.textInputEditText1, "5L2g5aW9");
        a.findViewById(R.id.button2).performClick();
        assertEquals("你好", text(a, R.id.textInputEditText2));
        // The end icon of the output layout copies its text.
        endIcon(a, R.id.textInputLayout2);
        assertEquals("你好", clip());
    }

    @Test
    public void specialTextStrikesThrough() {
        tap("特殊文本生成");
        SpecialActivity a = open(SpecialActivity.class);
        type(a, R.id.textInputEditText, "ab");
        a.findViewById(R.id.button1).performClick();
        // U+0336 is placed after each character, drawing a line through it.
        assertEquals("a\u0336b\u0336", text(a, R.id.result));
        a.findViewById(R.id.button3).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dateDifference() {
        tap("日期计算器");
        DateCalculatorActivity a = open(DateCalculatorActivity.class);
        a.findViewById(R.id.button1).performClick();
        assertEquals("请选择开始日期", error(a, R.id.textInputLayout1));
        endIcon(a, R.id.textInputLayout1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 0 is January.
        picker.updateDate(2024, 0, 1);
        press(picker, DatePickerDialog.BUTTON_POSITIVE);
        assertEquals("2024-01-01", text(a, R.id.textInputEditText1));
        type(a, R.id.textInputEditText2, "2024-03-01");
        a.findViewById(R.id.button1).performClick();
        // From 2024-01-01 to 2024-03-01 is 31 days of January plus 29 of February in the leap
        // year, 60 days.
        assertEquals("相差 60 天", text(a, R.id.result));
        type(a, R.id.textInputEditText2, "2024/03/01");
        a.findViewById(R.id.button1).performClick();
        // Slashes fail the yyyy-MM-dd parse, and the error is shown on the first field.
        assertEquals("日期格式应为 yyyy-MM-dd", error(a, R.id.textInputLayout1));
    }

    @Test
    public void randomNumbersInRange() {
        tap("随机数生成");
        RandomActivity a = open(RandomActivity.class);
        a.findViewById(R.id.button2).performClick();
        assertEquals("请输入最小值", error(a, R.id.textInputLayout1));
        type(a, R.id.textInputEditText1, "5");
        type(a, R.id.textInputEditText2, "3");
        a.findViewById(R.id.button2).performClick();
        // A maximum below the minimum is reported on the maximum field.
        assertEquals("最大值不能小于最小值", error(a, R.id.textInputLayout2));
        type(a, R.id.textInputEditText2, "9");
        ((android.widget.SeekBar) a.findViewById(R.id.seekbar1)).setProgress(4);
        a.findViewById(R.id.button2).performClick();
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(4, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // Clicking a row copies its number, which must lie within the inclusive range 5 to 9.
        rv.getChildAt(0).performClick();
        int n = Integer.parseInt(clip());
        assertTrue(n >= 5 && n <= 9);
        // a range that ends at zero
        type(a, R.id.textInputEditText1, "-5");
        type(a, R.id.textInputEditText2, "0");
        a.findViewById(R.id.button2).performClick();
        assertEquals(4, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.getChildAt(0).performClick();
        n = Integer.parseInt(clip());
        assertTrue(n >= -5 && n <= 0);
        // The first button clears the inputs.
        a.findViewById(R.id.button1).performClick();
        assertEquals("", text(a, R.id.textInputEditText1));
    }

    @Test
    public void formsCheckTheirInputAndStepsArePosted() throws Exception {
        tap("Q绑查询");
        RubbishActivity q = open(RubbishActivity.class);
        q.findViewById(R.id.button1).performClick();
        assertEquals("请输入QQ号", error(q, R.id.textInputLayout));
        tap("步数修改");
        StepActivity s = open(StepActivity.class);
        type(s, R.id.textInputEditText1, "13800000000");
        type(s, R.id.textInputEditText2, "pw");
        type(s, R.id.textInputEditText3, "abc");
        s.findViewById(R.id.button1).performClick();
        // Non-numeric steps give the same error as empty steps.
        assertEquals("请输入步数", error(s, R.id.textInputLayout3));
        type(s, R.id.textInputEditText3, "12000");
        s.findViewById(R.id.button1).performClick();
        // The result arrives as a toast after the request completes, so it is polled for.
        Screens.until("the reply", 5000, () -> "修改成功，当前步数：12000".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void translationBothWays() throws Exception {
        tap("Google翻译");
        TranslationActivity t = open(TranslationActivity.class);
        t.findViewById(R.id.button1).performClick();
        assertEquals("请输入要翻译的内容", error(t, R.id.textInputLayout));
        type(t, R.id.textInputEditText, "你好世界");
        t.findViewById(R.id.button1).performClick();
        // Chinese input is translated into English, and English input into Chinese.
        Screens.until("the translation", 5000, () -> "hello world".equals(text(t, R.id.result)));
        t.findViewById(R.id.button2).performClick();
        type(t, R.id.textInputEditText, "thank you");
        t.findViewById(R.id.button1).performClick();
        Screens.until("the translation", 5000, () -> "谢谢".equals(text(t, R.id.result)));
    }
}
