/*
 * Spirit level from the accelerometer: readings are taken only while the screen is in the
 * foreground, and each one is turned into two angles shown with one decimal.
 */
package com.nornenia.app.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityLevelBinding;

/**
 * Front-back and left-right tilt in degrees from the accelerometer.
 */
public class LevelActivity extends BaseActivity<ActivityLevelBinding> implements SensorEventListener {
    private SensorManager sensorManager;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("水平仪");
        binding.ctl.setSubtitle("将手机放在被测平面上");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so the sensor does not run while the
        // screen is hidden.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Angle of the y axis above the plane of x and z. Flat on a table, (0, 0, 9.81) gives 0°;
        // standing upright with y = 9.81 gives 90°.
        float pitch = (float) Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));
        // Same method for x with the sign flipped: x = 9.81, y = z = 0 gives a roll of -90°.
        float roll = (float) Math.toDegrees(Math.atan2(-x, Math.sqrt(y * y + z * z)));
        binding.pitch.setText(String.format("前后：%.1f°", pitch));
        binding.roll.setText(String.format("左右：%.1f°", roll));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** ActivityClickListener4 kind 6 calls this; it does nothing. */
    public static void showSettingsMenu(LevelActivity instance, View view) {
    }
}
