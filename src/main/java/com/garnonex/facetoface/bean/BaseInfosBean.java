package com.garnonex.facetoface.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The server's answer envelope with a list: {"status":int,"msg":String,"info":[T...]}.
 */
public class BaseInfosBean<T> {
    private int status;
    private String msg;
    private List<T> info;

    public static <T> BaseInfosBean<T> fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(BaseInfosBean.class, clazz).getType());
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getInfo() {
        return info;
    }
}
