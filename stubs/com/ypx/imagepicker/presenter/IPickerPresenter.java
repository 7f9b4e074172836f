// Stand-in for YImagePicker (com.ypx.imagepicker, not served by any registry here): the gallery
// and camera picker. It opens nothing and returns no selection.
package com.ypx.imagepicker.presenter;

/**
 * The app's customisation of the picker screens (image loading, texts). No screen is shown here,
 * so the stand-in asks nothing of it.
 */
public interface IPickerPresenter {
}
