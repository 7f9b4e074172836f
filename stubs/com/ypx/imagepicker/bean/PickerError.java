// Stand-in for YImagePicker (com.ypx.imagepicker, not served by any registry here): the gallery
// and camera picker. A plain dialog lists the phone's shared pictures and videos; no camera.
package com.ypx.imagepicker.bean;

/** Why a pick ended without a selection. */
public enum PickerError {
    CANCEL
}
