// Stand-in for the ShareSDK Sina Weibo platform: only its name is used (ShareSDK.getPlatform(NAME)).
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
