/*
 * Checks the account, password and numeric step count, then POSTs them as "user", "password" and
 * "step" and toasts the "msg" field of the JSON reply. Checks stop at the first field that fails.
 * button2 instead empties all three fields. A loading dialog is shown before the request, and both
 * the success and error callbacks dismiss it.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityStepBinding;

import org.json.JSONObject;

import client.HttpClientFactory;
import http.HttpRequestBuilder;
import toast.ToastUtils;
import util.DialogHelper;
import util.Callback;

/**
 * Step changer form: account, password and a step count, posted to the step service at
 * data.example/step, which answers {"msg": …}.
 */
public class StepActivity extends BaseActivity<ActivityStepBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("步数修改");
        binding.ctl.setSubtitle("修改运动步数");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.button1.setOnClickListener(new ToolClickListener(15, this));
        binding.button2.setOnClickListener(new ButtonClickListener(15, this));
    }

    private void onClick(View v) {
        // button2 only resets the form; every other click goes through the checks and the request.
        if (v.getId() == R.id.button2) {
            binding.textInputEditText1.setText("");
            binding.textInputEditText2.setText("");
            binding.textInputEditText3.setText("");
            return;
        }
        // Only the first failing field gets an error, and earlier errors on other fields stay
        // until every check passes.
        if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
            binding.textInputLayout1.setError("请输入账号");
        } else if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
            binding.textInputLayout2.setError("请输入密码");
        } else if (!String.valueOf(binding.textInputEditText3.getText()).matches("\\d+")) {
            binding.textInputLayout3.setError("请输入步数");
        } else {
            // All three errors are cleared only once every check has passed.
            binding.textInputLayout1.setErrorEnabled(false);
            binding.textInputLayout2.setErrorEnabled(false);
            binding.textInputLayout3.setErrorEnabled(false);
            HttpRequestBuilder request = HttpClientFactory.newBuilder();
            request.setUrl("https://data.example/step");
            request.addParam("user", String.valueOf(binding.textInputEditText1.getText()));
            request.addParam("password", String.valueOf(binding.textInputEditText2.getText()));
            request.addParam("step", String.valueOf(binding.textInputEditText3.getText()));
            // Shown before enqueue, because both callback paths dismiss
            // DialogHelper.loadingDialog.
            DialogHelper.showLoading(context);
            request.post().enqueue(new Callback(1) {
                @Override
                public void onSuccess(Object result) {
                    DialogHelper.loadingDialog.dismiss();
                    try {
                        // A reply that is not JSON or has no "msg" throws and goes to onError,
                        // which shows the failure toast instead.
                        ToastUtils.makeText(context, new JSONObject(String.valueOf(result)).getString("msg"), 0).show();
                    } catch (Exception e) {
                        onError(e);
                    }
                }

                @Override
                public void onError(Exception e) {
                    DialogHelper.loadingDialog.dismiss();
                    ToastUtils.makeText(context, "修改失败", 0).show();
                }
            });
        }
    }

    public static void handleClick(StepActivity instance, View view) {
        instance.onClick(view);
    }
}
