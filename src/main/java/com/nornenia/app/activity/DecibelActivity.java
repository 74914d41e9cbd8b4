/*
 * Measures ambient loudness from the microphone. On start, a non-cancelable dialog explains the
 * microphone use; one of its buttons asks for RECORD_AUDIO and the other finishes the screen. Once
 * permission is granted, a background thread reads 16-bit mono audio at 8000 Hz, converts each
 * buffer to a dB value with decibel and posts it to the text and the gauge. The recording flag,
 * written on the UI thread and read by the recorder thread, pauses or ends that loop.
 */
package com.nornenia.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityDecibelBinding;
import com.nornenia.app.databinding.DialogPermissionBinding;

import java.util.ArrayList;
import java.util.Map;

import toast.ToastUtils;

/**
 * Measures the sound level from the microphone after asking for it in a dialog: the RMS of each
 * buffer as 20·log10, shown on the gauge.
 */
public class DecibelActivity extends BaseActivity<ActivityDecibelBinding> {
    private static final int RATE = 8000;
    /**
     * Volatile so that the recorder thread sees a pause or onDestroy on its next loop check.
     */
    private volatile boolean recording;
    /**
     * Created as a field because an activity result launcher must be registered before the
     * activity starts.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("分贝仪");
        binding.ctl.setSubtitle("测量环境声音的大小");
        // The navigation arrow and button1 share one listener kind; onClick tells them apart by
        // view id.
        binding.toolbar.setNavigationOnClickListener(new ToolClickListener(2, this));
        binding.button1.setOnClickListener(new ToolClickListener(2, this));
        binding.servant.setServantListener(new ResultFactory(0));

        DialogPermissionBinding dialogBinding = DialogPermissionBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new MaterialAlertDialogBuilder(this).setView(dialogBinding.getRoot()).setCancelable(false).create();
        dialogBinding.title.setText("权限申请");
        dialogBinding.subTitle.setText("分贝仪需要使用麦克风权限来测量环境声音");
        dialogBinding.button1.setText("取消");
        dialogBinding.button2.setText("确定");
        dialogBinding.button1.setOnClickListener(new DialogClickListener4(this, dialog, 0));
        dialogBinding.button2.setOnClickListener(new DialogButtonListener(this, dialog, 0));
        dialog.show();
    }

    private void onClick(View v) {
        if (v.getId() != R.id.button1) {
            onBackPressed();
        } else if (recording) {
            // Clearing the flag makes the recorder thread leave its loop and release the
            // microphone. Pressing 继续 asks for the permission again, and the grant starts a new
            // thread.
            recording = false;
            binding.button1.setText("继续");
        } else {
            permissionLauncher.launch(new String[]{Manifest.permission.RECORD_AUDIO});
        }
    }

    private void onPermissionResult(Map<String, Boolean> result) {
        ArrayList<String> granted = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : result.entrySet()) {
            if (e.getValue()) {
                granted.add(e.getKey());
            }
        }
        // all is true only when every requested permission came back granted.
        new ActivityAdapterCallbacks(0, this).onGranted(granted, granted.size() == result.size());
    }

    @SuppressLint("MissingPermission")
    private void onGranted(ArrayList permissions, boolean all) {
        if (!all) {
            ToastUtils.makeText(context, "未获得麦克风权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // A second grant while a thread is still running must not open another recorder on the
        // same microphone.
        if (recording) {
            return;
        }
        recording = true;
        binding.button1.setText("暂停");
        new Thread(() -> {
            // getMinBufferSize returns a negative error code for an unsupported format; the floor
            // of 1024 keeps the size positive in every case.
            int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 1024);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            short[] buffer = new short[size];
            try {
                record.startRecording();
                while (recording && !isFinishing()) {
                    int read = record.read(buffer, 0, size);
                    if (read > 0) {
                        int db = decibel(buffer, read);
                        runOnUiThread(() -> {
                            binding.decibel.setText(db + " dB");
                            binding.servant.setPointerDecibel(db);
                        });
                    }
                    // Gives about five readings a second.
                    Thread.sleep(200);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Releases the recorder on every exit, including when startRecording or read
                // throws.
                record.release();
            }
        }).start();
    }

    /** 20·log10 of the RMS amplitude; silence gives 0. */
    static int decibel(short[] buffer, int length) {
        double sum = 0;
        for (int i = 0; i < length; i++) {
            // Summed as double so that the running sum of squares over a whole buffer cannot
            // overflow the way an int would.
            sum += buffer[i] * (double) buffer[i];
        }
        double rms = Math.sqrt(sum / length);
        // If every sample is 1000, the RMS is 1000 and the result is 20 × 3 = 60 dB; full-scale
        // samples of 32767 give about 90. An RMS under 1 returns 0 instead of the negative value
        // log10 would give.
        return rms < 1 ? 0 : (int) Math.round(20 * Math.log10(rms));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the recorder thread, which would otherwise keep reading after the screen closes.
        recording = false;
    }

    public static void handleClick(DecibelActivity instance, View view) {
        instance.onClick(view);
    }

    public static void onDialogClick(DecibelActivity instance, AlertDialog dialog, View view) {
        dialog.dismiss();
        instance.permissionLauncher.launch(new String[]{Manifest.permission.RECORD_AUDIO});
    }

    public static void onDialogButtonClick(DecibelActivity instance, AlertDialog dialog, View view) {
        dialog.dismiss();
        instance.finish();
    }

    public static void onPermissionsGranted(DecibelActivity instance, ArrayList permissions, boolean all) {
        instance.onGranted(permissions, all);
    }
}
