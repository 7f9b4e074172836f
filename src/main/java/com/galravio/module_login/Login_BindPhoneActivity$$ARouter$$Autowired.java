/*
 * Fills the two public fields of a Login_BindPhoneActivity from the intent that launched it. The
 * "map" extra is a string that the router's SerializationService parses into a Map<String,
 * String>; otherLoginType is copied straight from its string extra. If no SerializationService is
 * registered, map is left unchanged and only an error is logged.
 */
package com.galravio.module_login;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

public class Login_BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Login_BindPhoneActivity substitute = (Login_BindPhoneActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full generic type Map<String, String> at
      // runtime, so the parser builds a string-to-string map rather than an untyped object.
      substitute.map = (Map<java.lang.String, java.lang.String>) serializationService.parseObject(substitute.getIntent().getStringExtra("map"), new TypeWrapper<Map<java.lang.String, java.lang.String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'map' in class 'Login_BindPhoneActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // This runs whether or not the service was found; a missing extra leaves otherLoginType null.
    substitute.otherLoginType = substitute.getIntent().getStringExtra("otherLoginType");
  }
}
