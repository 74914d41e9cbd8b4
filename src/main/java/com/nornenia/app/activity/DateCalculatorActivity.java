/*
 * Counts the days between two dates chosen in date pickers. Each field's end icon opens a
 * DatePickerDialog that writes yyyy-MM-dd into that field. The button checks that both fields are
 * filled, then daysBetween parses them and the result line shows the absolute difference.
 */
package com.nornenia.app.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityDateCalculatorBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Days between two dates picked from calendars (the end icons); the end date may come first.
 */
public class DateCalculatorActivity extends BaseActivity<ActivityDateCalculatorBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("日期计算器");
        binding.ctl.setSubtitle("计算两个日期之间相差的天数");
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(0, this));
        binding.textInputLayout1.setEndIconOnClickListener(new EndIconListener(1, this));
        binding.textInputLayout2.setEndIconOnClickListener(new ActivityClickListener4(3, this));
        binding.button1.setOnClickListener(new ActivityClickListener3(3, this));
    }

    private void pickDate(TextInputEditText field) {
        Calendar c = Calendar.getInstance();
        // DatePicker months start at 0, hence month + 1. The zero-padded pattern matches the
        // yyyy-MM-dd that daysBetween parses, so year 2024, month 1, day 5 becomes 2024-02-05.
        new DatePickerDialog(this, (view, year, month, day) -> field.setText(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void onCalculateClick(View v) {
        if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
            binding.textInputLayout1.setError("请选择开始日期");
            return;
        }
        if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
            binding.textInputLayout2.setError("请选择结束日期");
            return;
        }
        // Errors from an earlier attempt are cleared only after both fields pass the empty check.
        binding.textInputLayout1.setErrorEnabled(false);
        binding.textInputLayout2.setErrorEnabled(false);
        try {
            long days = daysBetween(String.valueOf(binding.textInputEditText1.getText()), String.valueOf(binding.textInputEditText2.getText()));
            binding.result.setText("相差 " + days + " 天");
        } catch (ParseException e) {
            binding.textInputLayout1.setError("日期格式应为 yyyy-MM-dd");
        }
    }

    /** Parsed in UTC, so a daylight-saving change does not shorten a day. */
    static long daysBetween(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Strict parsing rejects a date such as 2023-02-30 instead of rolling it over into March.
        format.setLenient(false);
        // abs makes the order of the dates irrelevant. 2024-02-28 and 2024-03-01 give 2 days
        // either way, because 2024 has a 29 February.
        return Math.abs(TimeUnit.MILLISECONDS.toDays(format.parse(end).getTime() - format.parse(start).getTime()));
    }

    public static void onNavigationClick(DateCalculatorActivity instance, View view) {
        instance.onBackPressed();
    }

    public static void handleClick(DateCalculatorActivity instance, View view) {
        instance.onCalculateClick(view);
    }

    public static void onDynamicViewClick(DateCalculatorActivity instance, View view) {
        instance.pickDate(instance.binding.textInputEditText2);
    }

    public static void onClick(DateCalculatorActivity instance, View view) {
        instance.pickDate(instance.binding.textInputEditText1);
    }
}
