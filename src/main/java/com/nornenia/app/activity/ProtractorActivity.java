/*
 * Shows a tilt angle from the accelerometer after a permission step. A non-cancelable dialog
 * either starts the camera permission request or closes the screen. The result map is reduced to
 * the granted names and an all-granted flag, and only when every request was granted does the
 * activity register itself for accelerometer updates. Each reading updates the angle text until
 * onDestroy unregisters the listener.
 */
package com.nornenia.app.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityProtractorBinding;

import java.util.ArrayList;
import java.util.Map;

import toast.ToastUtils;

/**
 * Asks for the camera first; once granted, shows the angle the phone's edge makes with the
 * horizontal.
 */
public class ProtractorActivity extends BaseActivity<ActivityProtractorBinding> implements SensorEventListener {
    private SensorManager sensorManager;
    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("量角器");
        binding.ctl.setSubtitle("测量物体的倾斜角度");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // setCancelable(false) makes the user pick one of the two buttons.
        new MaterialAlertDialogBuilder(this)
                .setTitle("权限申请")
                .setMessage("量角器需要使用相机权限")
                .setCancelable(false)
                .setPositiveButton("确定", new RootDialogClickListener2(0, this))
                .setNegativeButton("取消", new RootDialogClickListener(this, 0))
                .show();
    }

    private void onPermissionResult(Map<String, Boolean> result) {
        ArrayList<String> granted = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : result.entrySet()) {
            if (e.getValue()) {
                granted.add(e.getKey());
            }
        }
        // all is true when every requested permission came back granted.
        new DispatchCallback(0, this).onGranted(granted, granted.size() == result.size());
    }

    private void onGranted(ArrayList permissions, boolean all) {
        if (!all) {
            ToastUtils.makeText(context, "未获得相机权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // Updates arrive at the UI rate and each one runs onSensorChanged.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // atan2(x, y) is the angle of gravity from the phone's long axis, shown unsigned and
        // rounded to whole degrees. Upright (x 0, y 9.8) reads 0°, lying on its side (x 9.8, y 0)
        // reads 90°, and x 5, y 5 reads 45°.
        binding.angle.setText(Math.round(Math.abs(Math.toDegrees(Math.atan2(event.values[0], event.values[1])))) + "°");
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Static bridges: the positive button launches the request, the negative button finishes the
     * screen, and the permission result goes to onGranted.
     */
    public static void onButtonClick(ProtractorActivity instance, DialogInterface dialog, int which) {
        instance.permissionLauncher.launch(new String[]{Manifest.permission.CAMERA});
    }

    public static void onChoiceDialogClick(ProtractorActivity instance, DialogInterface dialog, int which) {
        instance.finish();
    }

    public static void onPermissionsGranted(ProtractorActivity instance, ArrayList permissions, boolean all) {
        instance.onGranted(permissions, all);
    }
}
