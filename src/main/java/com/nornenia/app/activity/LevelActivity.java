package com.nornenia.app.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityLevelBinding;

/**
 * Front-back and left-right tilt in degrees from the accelerometer. The settings menu calibrates
 * the current position as level or clears the calibration.
 */
public class LevelActivity extends BaseActivity<ActivityLevelBinding> implements SensorEventListener {
    private SensorManager sensorManager;
    private float pitch, roll, pitchOffset, rollOffset;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("水平仪");
        binding.ctl.setSubtitle("将手机放在被测平面上");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.button1.setOnClickListener(new ActivityClickListener4(6, this));
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        pitch = (float) Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));
        roll = (float) Math.toDegrees(Math.atan2(-x, Math.sqrt(y * y + z * z)));
        binding.pitch.setText(String.format("前后：%.1f°", pitch - pitchOffset));
        binding.roll.setText(String.format("左右：%.1f°", roll - rollOffset));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void showMenu(View v) {
        PopupMenu menu = new PopupMenu(this, v);
        menu.getMenu().add("校准为水平");
        menu.getMenu().add("清除校准");
        menu.setOnMenuItemClickListener(item -> {
            boolean calibrate = "校准为水平".contentEquals(item.getTitle());
            pitchOffset = calibrate ? pitch : 0;
            rollOffset = calibrate ? roll : 0;
            return true;
        });
        menu.show();
    }

    public static void showSettingsMenu(LevelActivity instance, View view) {
        instance.showMenu(view);
    }
}
