// Stand-in for YImagePicker (com.ypx.imagepicker, not served by any registry here): the gallery
// and camera picker. A plain dialog lists the phone's shared pictures and videos; no camera.
package com.ypx.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.util.ArrayList;

/** Entry points of the picker: the gallery and the preview are plain dialogs; the camera is not served. */
public class ImagePicker {

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /** Would open the camera; no photo is taken, so the listener is not called. */
    public static void takePhoto(Activity activity, String imageName, boolean saveInDcim,
                                 OnImagePickCompleteListener listener) {
    }

    /**
     * Shows the items' file names, all ticked (the one at position first in view); 确定 hands the
     * listener a new list without the ones the user unticked. Backing out leaves the list as it is.
     */
    public static void preview(Activity activity, IPickerPresenter presenter,
                               final ArrayList<ImageItem> items, int position,
                               final OnImagePickCompleteListener listener) {
        String[] names = new String[items.size()];
        final boolean[] kept = new boolean[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(String.valueOf(items.get(i).getPath())).getName();
            kept[i] = true;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("大图浏览")
                .setMultiChoiceItems(names, kept, null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<ImageItem> left = new ArrayList<>();
                        for (int i = 0; i < kept.length; i++) {
                            if (kept[i]) {
                                left.add(items.get(i));
                            }
                        }
                        listener.onImagePickComplete(left);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        dialog.getListView().setSelection(position);
    }
}
