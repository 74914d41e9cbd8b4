/*
 * Encrypts or decrypts text with RC4 under a typed key, and can copy the result. The private
 * onClick handles all three buttons. Encrypt turns UTF-8 text into cipher bytes and then
 * single-line Base64. Decrypt takes Base64 back to bytes through the same rc4 call and then to
 * UTF-8 text. Both inputs must be non-empty before rc4 runs.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityRc4Binding;

import java.nio.charset.StandardCharsets;

import toast.ToastUtils;

/**
 * RC4 with the typed key: encryption shows the cipher bytes as Base64, decryption takes that
 * Base64 back to text.
 */
public class Rc4Activity extends BaseActivity<ActivityRc4Binding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("RC4加解密");
        binding.ctl.setSubtitle("使用密钥对文本进行RC4加密或解密");
        binding.toolbar.setNavigationOnClickListener(new ToolClickListener(12, this));
        binding.button1.setOnClickListener(new ViewClickListener(9, this));
        binding.button2.setOnClickListener(new ButtonClickListener(11, this));
        binding.button3.setOnClickListener(new ViewClickListener(9, this));
    }

    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button3) {
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", binding.result.getText()));
            ToastUtils.makeText(context, "复制成功", 0).show();
            return;
        }
        // Any view id other than the three buttons leads back to the previous screen.
        if (id != R.id.button1 && id != R.id.button2) {
            onBackPressed();
            return;
        }
        String text = String.valueOf(binding.textInputEditText1.getText());
        String key = String.valueOf(binding.textInputEditText2.getText());
        // The text is checked before the key, so with both empty only the content field shows an
        // error. The key check also guarantees a non-empty key, which rc4 needs because it
        // computes i % key.length.
        if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
            binding.textInputLayout1.setError("请输入内容");
            return;
        }
        if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
            binding.textInputLayout2.setError("请输入密钥");
            return;
        }
        binding.textInputLayout1.setErrorEnabled(false);
        binding.textInputLayout2.setErrorEnabled(false);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        if (id == R.id.button1) {
            // NO_WRAP keeps the Base64 on a single line, so the copied result has no embedded line
            // breaks.
            binding.result.setText(Base64.encodeToString(rc4(keyBytes, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
        } else {
            try {
                // Base64.DEFAULT decoding throws IllegalArgumentException on malformed input,
                // which is caught below. Bytes that are not valid UTF-8 after decryption raise no
                // error and become replacement characters.
                binding.result.setText(new String(rc4(keyBytes, Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                binding.textInputLayout1.setError("密文不是有效的Base64");
            }
        }
    }

    /** The same keystream XOR encrypts and decrypts. */
    static byte[] rc4(byte[] key, byte[] data) {
        // The state array is built fresh on every call, so each call restarts the keystream from
        // the key and calls never affect each other.
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        // Key scheduling shuffles the identity permutation using the key bytes, reused cyclically
        // and read as unsigned (byte -1 counts as 255). With key "a" (97), the first step sets j =
        // (0 + 0 + 97) & 0xff = 97 and swaps s[0] with s[97].
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        // Keystream generation starts with i = j = 0 and advances both once per data byte. Output
        // length therefore always equals input length, and an empty input gives an empty array.
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            // & 0xff keeps the index within 0..255, and the cast back to byte keeps only the low
            // eight bits of the XOR.
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    public static void handleClick(Rc4Activity instance, View view) {
        instance.onClick(view);
    }
}
