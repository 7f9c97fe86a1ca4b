/*
 * Gson fills both fields by reflection; status is not mapped, so it is dropped.
 */
package com.garnonex.facetoface.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The server's answer envelope {"status":int,"msg":String,"info":T}; msg and info are read.
 */
public class BaseInfoBean<T> {
    private String msg;
    private T info;

    public static <T> BaseInfoBean<T> fromJson(String json, Class<T> clazz) {
        // The parameterized type makes Gson build info as clazz rather than as a generic map.
        return new Gson().fromJson(json, TypeToken.getParameterized(BaseInfoBean.class, clazz).getType());
    }

    public String getMsg() {
        return msg;
    }

    public T getInfo() {
        return info;
    }
}
