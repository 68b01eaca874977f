// Stand-in for ShareSDK (cn.sharesdk.tencent.qq); plain stand-in: only the platform name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
