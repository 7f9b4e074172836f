/*
 * Converts objects passed through ARouter to and from JSON with a single Gson instance.
 * object2Json produces the string that travels in the routing extras. json2Object and parseObject
 * rebuild it on the receiving side, the second for generic types. ARouter finds this class through
 * its @Route registration.
 */
package com.galravio.module_login;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * ARouter 的对象参数序列化：Postcard.withObject 把对象写成 JSON 字符串放进 extra，
 * 注入类（如 Login_BindPhoneActivity$$ARouter$$Autowired 的 map）再用 parseObject 读回。用 Gson。
 */
@Route(path = "/module_login/SerializationService")
public class JsonSerializationService implements SerializationService {

    /**
     * One Gson instance is reused by every conversion; Gson is thread-safe, so concurrent routes
     * can share it.
     */
    private final Gson gson = new Gson();

    /**
     * Left empty because Gson needs no Context or other setup.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return gson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return gson.toJson(instance);
    }

    /**
     * Takes a Type instead of a Class so that generic targets, such as a parameterised Map, keep
     * their type arguments when they are read back.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        return gson.fromJson(input, clazz);
    }
}
