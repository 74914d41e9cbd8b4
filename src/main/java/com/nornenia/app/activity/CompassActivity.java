/*
 * Turns accelerometer and magnetometer readings into a compass heading. Both sensors are
 * registered on resume and unregistered on pause. Each event overwrites its own three-value array,
 * and once the two arrays yield a rotation matrix, the azimuth is shown as 0–359 degrees and as
 * one of eight direction names.
 */
package com.nornenia.app.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityCompassBinding;

/**
 * Heading from the accelerometer and the magnetic field, shown in degrees and as one of eight
 * directions.
 */
public class CompassActivity extends BaseActivity<ActivityCompassBinding> implements SensorEventListener {
    /**
     * Ordered clockwise from north in 45° steps; the index computed in showHeading depends on this
     * order.
     */
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    private SensorManager sensorManager;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("指南针");
        binding.ctl.setSubtitle("请将手机水平放置并远离磁场干扰");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener5(0, this));
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // An event refreshes only its own sensor's latest reading, so the heading always combines
        // the newest value from each sensor.
        System.arraycopy(event.values, 0, event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? gravity : geomagnetic, 0, 3);
        float[] r = new float[9];
        // getRotationMatrix returns false when the two readings cannot give a rotation; the
        // display then keeps its previous value.
        if (SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(r, orientation);
            // The azimuth arrives in radians between -π and π. Adding 360 and taking the remainder
            // maps it into 0–359, so -90° becomes 270.
            showHeading((int) ((Math.toDegrees(orientation[0]) + 360) % 360));
        }
    }

    void showHeading(int degree) {
        binding.degree.setText(degree + "°");
        // Adding 22.5° centres each 45° sector on its direction. 350 gives 372.5 % 360 = 12.5,
        // index 0 (北); 100 gives 122.5 / 45 = 2.7, index 2 (东).
        binding.direction.setText(DIRECTIONS[(int) (((degree + 22.5) % 360) / 45)]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public static void handleClick(CompassActivity instance, View view) {
        instance.onBackPressed();
    }
}
