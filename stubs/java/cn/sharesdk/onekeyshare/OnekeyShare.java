// Stand-in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare); plain stand-in: keeps what it is given, shares nothing outside.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.PlatformActionListener;

/** Keeps the share values; show() opens nothing and the callback is not called. */
public class OnekeyShare {

    private final HashMap<String, Object> values = new HashMap<>();
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        values.put("disableSSO", true);
    }

    public void setTitle(String title) {
        values.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        values.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        values.put("text", text);
    }

    public void setImagePath(String imagePath) {
        values.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        values.put("url", url);
    }

    public void setSite(String site) {
        values.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        values.put("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
    }
}
