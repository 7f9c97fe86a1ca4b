// Stand-in for the ShareSDK WeChat platform: only its name is used (ShareSDK.getPlatform(NAME)).
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
