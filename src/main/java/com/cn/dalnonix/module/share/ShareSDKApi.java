/*
 * Builds share links and captions and runs ShareSDK shares. A link is a fixed page prefix followed
 * by an id, and the prefix is chosen by a type code (getShareUrl) or a class status
 * (getClassShare). The class, message and default-message share methods fill a caller-supplied
 * ShareParams, attach a listener that shows a toast with the result, and call share on the given
 * Platform. On completion, that listener also reports the share to XInstall under the stored
 * user's name. The one-key variant instead builds an OnekeyShare panel and passes the caller's
 * listener straight through.
 */
package com.cn.dalnonix.module.share;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.WanApp;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.socks.library.KLog;
import com.xinstall.XInstall;

import java.util.HashMap;

import per.goweii.basic.ui.toast.FFToast;

public class ShareSDKApi {

    /**
     * Each prefix takes an id appended as text; getShareUrl picks one of them by the Type_ codes
     * below.
     */
    public static final String MESSAGE_SHARE_ARTICLE_URL = "https://m.app.example/index.html?page=article&id=";
    public static final String MESSAGE_SHARE_QUESTION_URL = "https://m.app.example/index.html?page=question&id=";
    public static final String MESSAGE_SHARE_MESSAGE_URL = "https://m.app.example/index.html?page=message&id=";
    public static final String MESSAGE_SHARE_WORK_URL = "https://m.app.example/index.html?page=invitation&id=";

    public static final String TEACHER_SHARE_URL = "https://m.app.example/index.html?page=invitation&id=";
    public static final String PARENT_SHARE_URL = "https://m.app.example/index.html?page=invitation&id=";

    /**
     * The type codes that getShareUrl recognises; any other value yields no link.
     */
    public static final int Type_Message = 1;
    public static final int Type_Work = 2;
    public static final int Type_Question = 3;
    public static final int Type_Article = 4;
    public static final String SHARE_IMAGE="https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1535604437131&di=d0d8879213c8589fa9ccdb899b0f1ae8&imgtype=0&src=http%3A%2F%2Fpic36.photophoto.cn%2F20150804%2F0017029458743174_b.jpg";
    /**
     * Resolved once, when the class loads, from the external storage directory; shareImage is the
     * folder the one-key share reads image files from.
     */
    public static final String DIR= Environment.getExternalStorageDirectory()+"/footprint";
    public static final String shareImage=DIR+"/shareimage/";

    /**
     * Maps a type to its prefix and appends the id, e.g. getShareUrl(Type_Article, 42) returns
     * MESSAGE_SHARE_ARTICLE_URL followed by "42".
     */
    public static String getShareUrl(int Type, int id) {
        String MESSAGE_SHARE_URL = null;
        if (Type == Type_Message) {
            MESSAGE_SHARE_URL = MESSAGE_SHARE_MESSAGE_URL;
        } else if (Type == Type_Work) {
            MESSAGE_SHARE_URL = MESSAGE_SHARE_WORK_URL;
        } else if (Type == Type_Question) {
            MESSAGE_SHARE_URL = MESSAGE_SHARE_QUESTION_URL;
        } else if (Type == Type_Article) {
            MESSAGE_SHARE_URL = MESSAGE_SHARE_ARTICLE_URL;
        }
        String shareUrl = null;
        // With an unrecognised type the prefix stays null, so the method returns null rather than
        // a string such as "null42".
        if (MESSAGE_SHARE_URL != null) shareUrl = MESSAGE_SHARE_URL + id;
        return shareUrl;
    }


    /**
     * 通过一键分享面板分享
     *
     * @param context
     */
    public static void showShare(final Context context, String title, String content, final String url, String ImageUrl,final PlatformActionListener listener) {
        // A new panel is built on every call, so no settings carry over from one share to the
        // next.
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // title标题
        if (TextUtils.isEmpty(title)) title = "青禾";
        oks.setTitle("" + title);
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(content);
        // imagePath是图片的本地路径
        if (ImageUrl != null && ImageUrl.contains("/")) oks.setImagePath(shareImage+ImageUrl.substring(ImageUrl.lastIndexOf("/")));
        oks.setUrl(url);
        // site是分享此内容的网站名称
        oks.setSite(title);
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.setCallback(listener);
        // The outcome reaches the caller's listener set above; this method adds no listener of its
        // own.
        oks.show(context);

        if(TextUtils.isEmpty(ImageUrl)){
        }
    }


    /**
     * Returns the invitation link for a class: status 1 uses TEACHER_SHARE_URL, status 2 uses
     * PARENT_SHARE_URL, and any other status uses the local prefix, each followed by classId.
     */
    public static final String getClassShare(int classId, String teacherName, String className,int classStatus) {
        FPUser user = new FPUserPrefUtils(WanApp.sApp).getUser();
        //加入班级分享地址
        final String CLASS_SHARE_URL = "https://m.app.example/index.html?page=invitation&id=";
        if (classStatus == 1) {
            return TEACHER_SHARE_URL + classId;
        } else if (classStatus == 2) {
            return PARENT_SHARE_URL + classId;
        } else {
            return CLASS_SHARE_URL + classId;
        }
    }


    /**
     * Builds a full invitation message from the stored user's school name, the class name and the
     * teacher name. A sentence chosen by status follows, and the message ends with
     * PARENT_SHARE_URL plus classId. The user is read from preferences on every call.
     */
    public static final String getClassShare2(int classId, String teacherName, String className,int classStatus) {
        FPUser user = new FPUserPrefUtils(WanApp.sApp).getUser();
        if (classStatus == 1) {
            return user.getSchoolName()+className + "的班主任" + teacherName + "老师邀请您加入【青禾教师群】——家校互动、信息必达、便捷组班、多维点评，尽在青禾APP。" +
                    "点击注册、下载使用青禾APP。"+PARENT_SHARE_URL + classId;
        } else if (classStatus == 2) {
            return user.getSchoolName()+className + "的班主任" + teacherName + "老师邀请您加入【青禾家长群】——家校互动、信息必达、便捷组班、多维点评，尽在青禾APP。" +
                    "点击注册、下载使用青禾APP。"+PARENT_SHARE_URL + classId;
        } else {
            return user.getSchoolName()+className + "的班主任" + teacherName + "老师邀请您加入【青禾教师群】——家校互动、信息必达、便捷组班、多维点评，尽在青禾APP。" +
                    "点击注册、下载使用青禾APP。"+PARENT_SHARE_URL + classId;
        }
    }

    /**
     * Shares a class invitation as a web page. The text and title name the class and the teacher,
     * both the title URL and the URL come from getClassShare, and the image is the bundled logo.
     */
    public static void showShare(Platform.ShareParams sp, Platform plat, String teacherName, String className, final Context mContext,int classStatus,int classId) {
        sp.setText("邀您加入" + className + "青禾班级群，让了解学生成为可能。");
        sp.setTitle("来自" + teacherName + "老师的邀请");
        sp.setTitleUrl(getClassShare(classId, teacherName, className, classStatus));
        sp.setUrl(getClassShare( classId,teacherName, className, classStatus));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The logo bitmap is decoded from the application's resources each time this runs.
        sp.setImageData(BitmapFactory.decodeResource(WanApp.sApp.getResources(), R.mipmap.ff_logo_new));
        // The listener is attached before plat.share so that it receives the outcome of this
        // share.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 分享成功的回调
                FFToast.makeTextView(platform.getName() + "分享成功");
                // Only a completed share is reported, keyed by the stored user's name; an error or
                // a cancel only shows a toast.
                XInstall.reportShareByXinShareId(new FPUserPrefUtils(WanApp.getAppContext()).getUser().getName());
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                FFToast.makeTextView(platform.getName() + "分享失败:" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 取消分享的回调
                FFToast.makeTextView(platform.getName() + "分享取消");
            }
        });
        // Starts the share; the result arrives later through the listener above.
        plat.share(sp);
    }

    public static String getMessageShare(String messageId){

        // The message id is appended exactly as given, with no encoding.
        return MESSAGE_SHARE_MESSAGE_URL+messageId;

    }

    /**
     * The same link, preceded by a caption naming the class and the sender.
     */
    public static String getMessageShare2(String senderName,String className,String messageId){

        return className+"的"+senderName+"发布了新消息"+MESSAGE_SHARE_MESSAGE_URL+messageId;

    }


    /**
     * Follows the class-share flow for a message. The title names the class and the sender, and
     * the caller's text is the body. getMessageShare(messageId) supplies both the title URL and
     * the URL.
     */
    public static void showMessageShare(Platform.ShareParams sp, Platform plat, String senderName, String className, final Context mContext,String text, String messageId) {
        sp.setTitle(className+"的"+senderName+"发布了新消息");
        sp.setText(text);
        sp.setTitleUrl(getMessageShare(messageId));
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 分享成功的回调
                if (platform.getName().equals(Wechat.NAME)) {
                    FFToast.makeTextView("微信分享成功");
                } else if (platform.getName().equals(WechatMoments.NAME)) {
                    FFToast.makeTextView("朋友圈分享成功");
                } else if (platform.getName().equals(QQ.NAME)) {
                    FFToast.makeTextView("QQ分享成功");
                }
                XInstall.reportShareByXinShareId(new FPUserPrefUtils(WanApp.getAppContext()).getUser().getName());
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // A failure on a platform other than these three shows nothing.
                if (platform.getName().equals(Wechat.NAME)) {
                    FFToast.makeTextView("微信分享失败");
                } else if (platform.getName().equals(WechatMoments.NAME)) {
                    FFToast.makeTextView("朋友圈分享失败");
                } else if (platform.getName().equals(QQ.NAME)) {
                    FFToast.makeTextView("QQ分享失败");
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 取消分享的回调
                FFToast.makeTextView(platform.getName() + "分享取消");
            }
        });
        // The image, URL and share type are set after the listener, but still before share is
        // called.
        sp.setImageData(BitmapFactory.decodeResource(WanApp.sApp.getResources(), R.mipmap.ff_logo_new));
        sp.setUrl(getMessageShare(messageId));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        plat.share(sp);
    }

    /**
     * 按类型分享默认消息，链接由type和id生成
     */
    public static void shareDefaultMessage(Platform.ShareParams sp, Platform plat, String title, String text, String imageUrl,int type,int id) {
        // The link comes from getShareUrl(type, id), so an unknown type leaves both the
        // title URL and the URL null.
        sp.setTitle(title);
        sp.setText(text);
        sp.setTitleUrl(getShareUrl(type, id));

        // The log line evaluates getShareUrl again to show the link that was computed.
        KLog.d("shareDefaultMessage title "+title+"  content   "+text+"  getShareUrl  "+getShareUrl(type, id));
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 分享成功的回调
                FFToast.makeTextView(platform.getName() + "分享成功");
                // As in the other listeners, only a completed share is reported to XInstall.
                XInstall.reportShareByXinShareId(new FPUserPrefUtils(WanApp.getAppContext()).getUser().getName());
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                FFToast.makeTextView(platform.getName() + "分享失败");

            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 取消分享的回调
                FFToast.makeTextView(platform.getName() + "取消分享");

            }
        });
        // Every default-message share uses the bundled logo as its image data.
        sp.setImageData(BitmapFactory.decodeResource(WanApp.sApp.getResources(), R.mipmap.ff_logo_new));
        sp.setUrl(getShareUrl(type, id));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Starts the share; the outcome is delivered to the listener attached above.
        plat.share(sp);
    }
}
