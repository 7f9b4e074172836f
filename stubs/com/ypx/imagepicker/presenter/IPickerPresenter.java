// Stand-in for YImagePicker (com.ypx.imagepicker, not served by any registry here): the gallery
// and camera picker. A plain dialog lists the phone's shared pictures and videos; no camera.
package com.ypx.imagepicker.presenter;

/**
 * The app's customisation of the picker screens (image loading, texts);
 * the stand-in's plain dialogs ask nothing of it.
 */
public interface IPickerPresenter {
}
