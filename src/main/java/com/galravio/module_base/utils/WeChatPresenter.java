package com.galravio.module_base.utils;

import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * 图片选择器（微信样式）的界面定制，交给 ImagePicker.withMulti / preview 使用。
 */
public class WeChatPresenter implements IPickerPresenter {
}
