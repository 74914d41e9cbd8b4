/*
 * Handles a login server reply by parsing the JSON text into a map and treating a msg that
 * contains 成功 as success. On success it writes the reply's email, token, notice, user and time to
 * the sp preferences and opens the main screen. Otherwise, or when the text cannot be parsed, it
 * shows a failure toast and opens the login screen again.
 */
package com.nornenia.app.activity;

import android.content.Intent;

import java.util.HashMap;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import toast.ToastUtils;

public final class LoginCallback extends util.Callback {
    public final FirstActivity.ConfigCallback outer;

    public LoginCallback(FirstActivity.ConfigCallback callback) {
        super(1);
        this.outer = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        try {
            // Malformed JSON throws JsonSyntaxException, a subclass of JsonParseException, so it
            // reaches the catch below.
            HashMap hashMap = (HashMap) new Gson().fromJson((String) str, new MapTypeTokenSix().getType());
            // String.valueOf turns a missing msg into the text "null", which does not contain 成功,
            // so that case counts as a failed login.
            if (String.valueOf(hashMap.get("msg")).contains("成功")) {
                this.outer.outer.getSharedPreferences("sp", 0).edit().putString("账号", String.valueOf(this.outer.outer.getSharedPreferences("sp", 0).getString("账号", ""))).apply();
                this.outer.outer.getSharedPreferences("sp", 0).edit().putString("密码", String.valueOf(this.outer.outer.getSharedPreferences("sp", 0).getString("密码", ""))).apply();
                // Each key gets its own edit and apply, and apply writes asynchronously. A field
                // missing from the reply is stored as the text "null".
                this.outer.outer.getSharedPreferences("sp", 0).edit().putString("email", String.valueOf(hashMap.get("email"))).apply();
                this.outer.outer.getSharedPreferences("sp", 0).edit().putString("token", String.valueOf(hashMap.get("token"))).apply();
                this.outer.outer.getSharedPreferences("sp", 0).edit().putString("notice", String.valueOf(hashMap.get("notice"))).apply();
                this.outer.outer.getSharedPreferences("sp", 0).edit().putString("user", String.valueOf(hashMap.get("user"))).apply();
                this.outer.outer.getSharedPreferences("sp", 0).edit().putString("time", String.valueOf(hashMap.get("time"))).apply();
                ToastUtils.makeText(this.outer.outer, (CharSequence) "登录成功").show();
                this.outer.outer.startActivity(new Intent(this.outer.outer, MainActivity.class));
            } else {
                ToastUtils.makeText(this.outer.outer, (CharSequence) "登录失败").show();
                this.outer.outer.startActivity(new Intent(this.outer.outer, LoginActivity.class));
            }
        } catch (JsonParseException e) {
            // A reply that fails to parse is a failed login too.
            e.printStackTrace();
            ToastUtils.makeText(this.outer.outer, (CharSequence) "登录失败").show();
            this.outer.outer.startActivity(new Intent(this.outer.outer, LoginActivity.class));
        }
    }

    @Override
    public final void onFailure(Exception exception) {
    }
}
