// Stand-in for YImagePicker (com.ypx.imagepicker, not served by any registry here): the gallery
// and camera picker. It opens nothing and returns no selection.
package com.ypx.imagepicker;

import android.app.Activity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;

/** Entry points of the picker. None opens a screen. */
public class ImagePicker {

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /** Would open the camera; no photo is taken, so the listener is not called. */
    public static void takePhoto(Activity activity, String imageName, boolean saveInDcim,
                                 OnImagePickCompleteListener listener) {
    }

    /**
     * Would show the items full-screen, letting the user remove some. Nothing is shown, so the
     * listener is not called and the list stays as it is.
     */
    public static void preview(Activity activity, IPickerPresenter presenter,
                               ArrayList<ImageItem> items, int position,
                               OnImagePickCompleteListener listener) {
    }
}
