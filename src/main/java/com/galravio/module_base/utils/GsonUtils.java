/*
 * Shares one Gson for converting between JSON strings, maps and beans. The Gson is created in the
 * same branch as the singleton, so any instance from getInstance has it set.
 */
package com.galravio.module_base.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GsonUtils {
    private static GsonUtils instance;
    private static Gson gson;

    private GsonUtils() {
    }

    public static GsonUtils getInstance() {
        if (instance == null) {
            instance = new GsonUtils();
            gson = new Gson();
        }
        return instance;
    }

    public Gson getGson(){
        return gson;
    }

    public HashMap<String, Object> fromJson(String json) {
        // Values come back as Gson's generic types, so a JSON number 5 appears as the Double 5.0.
        return gson.fromJson(json, HashMap.class);
    }


    public String toJson(Map<String,Object> map) {
        return gson.toJson(map);
    }

    public <T> T map2Bean(Map<String,Object> map,Class<T> beanClass) {
        // Goes through a JSON string, so map keys must match the bean's field names.
        return gson.fromJson(toJson(map),(Type) beanClass);
    }

    public <T> T json2Bean(String json,Class<T> beanClass) {
        return gson.fromJson(json,(Type) beanClass);
    }


}
