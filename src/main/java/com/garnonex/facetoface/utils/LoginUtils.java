package com.garnonex.facetoface.utils;

import android.content.Context;

import com.garnonex.facetoface.bean.UserBean;

/**
 * Stores a login answer in "UserInfo" and marks the user logged in.
 */
public final class LoginUtils {

    public static void setUserInfo(Context context, UserBean userBean) {
        UserBean.InfoBean info = userBean.getInfo();
        SPUtils.putData(context, "UserInfo", "uid", info.getUid());
        SPUtils.putData(context, "UserInfo", "token", info.getToken());
        SPUtils.putData(context, "UserInfo", "nickname", info.getNickname());
        SPUtils.putData(context, "UserInfo", "picture", info.getPicture());
        SPUtils.putData(context, "UserInfo", "mobile", info.getMobile());
        SPUtils.putData(context, "UserInfo", "username", info.getUsername());
        SPUtils.putData(context, "UserInfo", "email", info.getEmail());
        SPUtils.putData(context, "UserInfo", "loginstatus", true);
    }
}
