/*
 * Binds Aria DownloadEntity rows with one view type. A card tap goes through a listener object to
 * a dialog for that entity, and the dialog's show listener wires the open and delete buttons.
 * openFile hands the file to another app through a FileProvider content URI, and deleteEntity
 * cancels the Aria task and drops the row. The static methods at the end give code outside the
 * class a way to reach the private handlers.
 */
package com.nornenia.app.adapter;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.nornenia.app.activity.ActivityClickListener;
import com.nornenia.app.activity.ItemActionClickListener;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemDownloadBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.ArrayList;

import toast.ToastUtils;

/**
 * Rows of Aria download tasks: name, size, state and progress. A tap offers to open or delete
 * the file.
 */
public class DownloadAdapter extends BaseAdapter<DownloadEntity> {

    public DownloadAdapter(ArrayList<DownloadEntity> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDownloadBinding.class;
    }

    @Override
    public int getItemViewType(int position, DownloadEntity item) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, DownloadEntity item, int position, int viewType, ArrayList<DownloadEntity> list) {
        ItemDownloadBinding binding = (ItemDownloadBinding) viewBinding;
        binding.name.setText(item.getFileName());
        binding.size.setText(item.getConvertFileSize());
        binding.state.setText(stateText(item.getState()));
        binding.progress.setProgress(item.getPercent());
        // The item is bound into a new listener on every bind, so a recycled card always acts on
        // its current task.
        binding.card.setOnClickListener(new ActivityClickListener(1, this, item));
    }

    /**
     * Any state value not listed falls to the default label.
     */
    private static String stateText(int state) {
        switch (state) {
            case IEntity.STATE_COMPLETE:
                return "已完成";
            case IEntity.STATE_RUNNING:
                return "下载中";
            case IEntity.STATE_FAIL:
                return "下载失败";
            case IEntity.STATE_STOP:
                return "已暂停";
            default:
                return "等待中";
        }
    }

    private void showEntityDialog(AbsEntity entity, View view) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(view.getContext())
                .setTitle(((DownloadEntity) entity).getFileName())
                .setMessage(((DownloadEntity) entity).getFilePath())
                .setPositiveButton("打开", null)
                .setNegativeButton("删除", null)
                .create();
        // Buttons are wired in the show listener because getButton returns them only once the
        // dialog is shown.
        dialog.setOnShowListener(new DialogShowListener(this, dialog, entity));
        dialog.show();
    }

    private void setupDialog(AlertDialog dialog, AbsEntity entity, DialogInterface dialogInterface) {
        // A listener set on a button replaces the dialog's own dismiss, so each handler calls
        // dismiss itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> openFile(dialog, entity, v));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new ItemActionClickListener(this, dialog, entity, 3));
    }

    private void openFile(AlertDialog dialog, AbsEntity entity, View view) {
        dialog.dismiss();
        File file = new File(((DownloadEntity) entity).getFilePath());
        // A task whose file is gone, for example one deleted from storage, gets a toast instead of
        // an Intent.
        if (!file.exists()) {
            ToastUtils.makeText(context, "文件不存在", 0).show();
            return;
        }
        // The authority, package name plus ".fileprovider", must match the provider declared for
        // the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeText(context, "没有可打开此文件的应用", 0).show();
        }
    }

    /** Cancels the task, deletes its file and drops the row. */
    private void deleteEntity(AlertDialog dialog, AbsEntity entity, View view) {
        dialog.dismiss();
        Aria.download(context).load(entity.getId()).cancel(true);
        // Removes the row by equality with the entity passed in, then redraws every row.
        list.remove(entity);
        notifyDataSetChanged();
    }

    public static void onEntityClick(DownloadAdapter adapter, AbsEntity entity, View view) {
        adapter.showEntityDialog(entity, view);
    }

    public static void onDialogShow(DownloadAdapter adapter, AlertDialog dialog, AbsEntity entity, DialogInterface dialogInterface) {
        adapter.setupDialog(dialog, entity, dialogInterface);
    }

    public static void onDeleteClick(DownloadAdapter adapter, AlertDialog dialog, AbsEntity entity, View view) {
        adapter.deleteEntity(dialog, entity, view);
    }
}
