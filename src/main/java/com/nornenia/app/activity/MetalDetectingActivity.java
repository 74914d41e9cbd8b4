/*
 * Turns magnetometer readings into one field strength and a yes/no metal verdict, listening only
 * between onResume and onPause.
 */
package com.nornenia.app.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityMetalDetectingBinding;

/**
 * Shows the magnetic field strength in μT; well above the Earth's field (about 25–65 μT) means
 * metal is near.
 */
public class MetalDetectingActivity extends BaseActivity<ActivityMetalDetectingBinding> implements SensorEventListener {
    private SensorManager sensorManager;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("金属探测器");
        binding.ctl.setSubtitle("将手机靠近被测物体");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here stops sensor updates while the screen is hidden.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // The length of the three-axis vector, truncated to whole μT: (30, 40, 0) gives 50.
        int strength = (int) Math.sqrt(x * x + y * y + z * z);
        binding.value.setText(strength + " μT");
        // The test is strictly above 80, so a truncated 80 still reads as no metal. (60, 60, 30)
        // gives 90 and reports metal.
        binding.state.setText(strength > 80 ? "检测到金属" : "未检测到金属");
    }

    /**
     * Accuracy changes are ignored, and every reading is shown as is.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
