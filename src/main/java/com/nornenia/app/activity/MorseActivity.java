/*
 * Converts text to Morse code and back with two parallel tables, CHARS and CODES, where entry i of
 * one matches entry i of the other. Buttons one and two encode or decode the input, button three
 * clears both fields, and any other routed click goes back. Tapping the result copies it to the
 * clipboard.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityMorseBinding;

import java.util.HashMap;
import java.util.Locale;

import toast.ToastUtils;

/**
 * International Morse code both ways: letters are separated by a space and words by " / ".
 * Tapping the result copies it.
 */
public class MorseActivity extends BaseActivity<ActivityMorseBinding> {
    /**
     * Upper case only: encode upper-cases its input first, and decoded text always comes out in
     * upper case.
     */
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.,?'!/()&:;=+-_\"$@";
    /**
     * Holds 54 codes, one for each CHARS character and in the same order. decode reads
     * CHARS.charAt(i) for every code, so the two tables must keep the same length.
     */
    private static final String[] CODES = {".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--",
            "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--..", "-----", ".----", "..---",
            "...--", "....-", ".....", "-....", "--...", "---..", "----.", ".-.-.-", "--..--", "..--..", ".----.", "-.-.--", "-..-.",
            "-.--.", "-.--.-", ".-...", "---...", "-.-.-.", "-...-", ".-.-.", "-....-", "..--.-", ".-..-.", "...-..-", ".--.-."};

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("摩斯电码");
        binding.ctl.setSubtitle("文本与摩斯电码互相转换");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener5(5, this));
        binding.button1.setOnClickListener(new ActivityClickListener5(5, this));
        binding.button2.setOnClickListener(new ToolClickListener(5, this));
        binding.button3.setOnClickListener(new ButtonClickListener(6, this));
        binding.result.setOnClickListener(new HomeMenuClickListener(4, this));
    }

    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button3) {
            binding.textInputEditText.setText("");
            binding.result.setText("");
        } else if (id == R.id.button1 || id == R.id.button2) {
            // Input made only of whitespace passes this check, and encode then returns an empty
            // string.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError("请输入内容");
                return;
            }
            binding.textInputLayout.setErrorEnabled(false);
            String text = String.valueOf(binding.textInputEditText.getText());
            binding.result.setText(id == R.id.button1 ? encode(text) : decode(text));
        } else {
            onBackPressed();
        }
    }

    private void onResultClick(View v) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", binding.result.getText()));
        ToastUtils.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /** Characters with no code are left out. */
    static String encode(String text) {
        StringBuilder sb = new StringBuilder();
        // Trimmed input is split on runs of whitespace: "a b" becomes the words A and B, encoded
        // as CODES[0] + " / " + CODES[1].
        for (String word : text.trim().toUpperCase(Locale.ROOT).split("\\s+")) {
            // The separator is added for each word before its letters, so a word with no known
            // characters leaves two separators in a row: "a ~ b" gives CODES[0] + " /  / " +
            // CODES[1].
            if (sb.length() > 0) {
                sb.append(" / ");
            }
            StringBuilder letters = new StringBuilder();
            for (char c : word.toCharArray()) {
                int i = CHARS.indexOf(c);
                if (i >= 0) {
                    letters.append(letters.length() > 0 ? " " : "").append(CODES[i]);
                }
            }
            sb.append(letters);
        }
        return sb.toString();
    }

    /** Unknown groups become "?". */
    static String decode(String code) {
        HashMap<String, Character> table = new HashMap<>();
        for (int i = 0; i < CODES.length; i++) {
            table.put(CODES[i], CHARS.charAt(i));
        }
        StringBuilder sb = new StringBuilder();
        // Words are split on a slash with any spaces around it, and letters on spaces. The empty
        // word between doubled separators adds only a space, so that "a ~ b" output decodes to "A
        // B".
        for (String word : code.trim().split("\\s*/\\s*")) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            for (String letter : word.trim().split("\\s+")) {
                if (!letter.isEmpty()) {
                    Character c = table.get(letter);
                    // Groups not in the table, including any text that is not Morse, become '?'.
                    sb.append(c == null ? '?' : c);
                }
            }
        }
        return sb.toString();
    }

    public static void handleClick(MorseActivity instance, View view) {
        instance.onClick(view);
    }

    public static void onViewClick(MorseActivity instance, View view) {
        instance.onResultClick(view);
    }
}
