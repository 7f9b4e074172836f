/*
 * A lazily created singleton that lets the user take a photo or pick one from the gallery.
 * openTypeChooseDialog checks the permission needed for the chosen option, then either starts the
 * matching intent or requests that permission. The request uses the same code the result will
 * later carry: 1 for the camera and 2 for the album. Both intents go through start, which turns a
 * missing handler into a short toast instead of an uncaught exception.
 */
package com.galravio.module_base.utils.camera;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 拍照 / 相册选图。结果回到 Activity 的 onActivityResult：拍照为 MAKE_PHOTO(1)，照片写在
 * dir + fileName；相册为 TAKE_PHOTO(2)，data.getData() 为所选图片。缺权限时先按同样的请求码申请，
 * 由 Activity 的 onRequestPermissionsResult 再调 openCamera / openSystemAlbum。
 */
public class CameraUtils {

    public static final int MAKE_PHOTO = 1;
    public static final int TAKE_PHOTO = 2;
    private static CameraUtils instance;

    private CameraUtils() {
    }

    public static synchronized CameraUtils getInstance() {
        if (instance == null) {
            instance = new CameraUtils();
        }
        return instance;
    }

    /** 选择 拍照 / 从相册选择 */
    public void openTypeChooseDialog(final Activity activity, final String dir, final String fileName) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        if (granted(activity, Manifest.permission.CAMERA)) {
                            openCamera(activity, dir, fileName);
                        } else {
                            // Nothing is opened here. The caller needs dir and fileName again when
                            // it retries openCamera after permission is granted.
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, MAKE_PHOTO);
                        }
                    } else {
                        if (granted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            openSystemAlbum(activity);
                        } else {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, TAKE_PHOTO);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** 打开相机，照片保存为 dir + fileName（经 FileProvider "包名.fileprovider" 交给相机） */
    public void openCamera(Activity activity, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // Missing folders, including parents, are created before the file is handed to the
            // provider.
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        // The authority is built from the package name. The manifest's provider must declare the
        // same authority and a path that covers dir, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image to that file, so the caller
        // reads the photo from dir + fileName.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Both grant flags let the camera app write through a content URI it otherwise could not
        // access.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, MAKE_PHOTO);
    }

    /** 打开系统相册选一张图片 */
    public void openSystemAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, TAKE_PHOTO);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // No app can handle the intent, so no result will arrive for this request code.
            Toast.makeText(activity, "没有可用的应用", Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean granted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
