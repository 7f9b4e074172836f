// Stand-in for YImagePicker (com.ypx.imagepicker, not served by any registry here): the gallery
// and camera picker. It opens nothing and returns no selection.
package com.ypx.imagepicker.bean;

/** Why a pick ended without a selection. */
public enum PickerError {
    CANCEL
}
