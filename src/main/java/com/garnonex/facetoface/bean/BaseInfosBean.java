package com.garnonex.facetoface.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The server's answer envelope with a list: {"status":int,"msg":String,"info":[T...]}; info is read.
 */
public class BaseInfosBean<T> {
    private List<T> info;

    public static <T> BaseInfosBean<T> fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(BaseInfosBean.class, clazz).getType());
    }

    public List<T> getInfo() {
        return info;
    }
}
