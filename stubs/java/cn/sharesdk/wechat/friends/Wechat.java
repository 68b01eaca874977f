// Stand-in for ShareSDK (cn.sharesdk.wechat.friends); plain stand-in: only the platform name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
