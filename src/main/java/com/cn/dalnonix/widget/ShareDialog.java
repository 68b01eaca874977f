/*
 * A full-width dialog anchored to the bottom of the screen that shows a title and a row of share
 * targets. Tapping WeChat, Moments or QQ creates an empty ShareSDK ShareParams and looks up that
 * platform, then passes both to the registered listener. Copy and message go straight to the
 * listener, and cancel or a tap on the root view closes the dialog. The listener must be set
 * before any target is tapped, because onClick calls it without a null check.
 */
package com.cn.dalnonix.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cn.dalnonix.R;

/**
 * 分享dialog
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout dialog_root;
    private RelativeLayout weixin_layout;
    private RelativeLayout cicle_layout;
    private RelativeLayout qq_layout;
    private RelativeLayout copy_layout;
    private RelativeLayout message_layout;

    private TextView dialog_cancel;
    private TextView title;

    /**
     * Title text. It can be set before onCreate, which applies it once the views are bound.
     */
    private String content;

    private ShareItemClickListener mShareItemClickListener;


    public ShareDialog(Context context, String content) {
        super(context, R.style.MyDialogStyleBottom);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_layout_share_dialog);
        // Resizes the window to the display width and pins it to the bottom edge.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        title = findViewById(R.id.title);
        dialog_cancel = findViewById(R.id.dialog_cancel);
        title.setText(content);
        dialog_root = findViewById(R.id.dialog_root);
        // Taps on the root that no child row handles close the dialog.
        dialog_root.setOnClickListener(v -> dismiss());
        weixin_layout = findViewById(R.id.weixin_layout);
        weixin_layout.setOnClickListener(this);
        cicle_layout = findViewById(R.id.cicle_layout);
        cicle_layout.setOnClickListener(this);
        qq_layout = findViewById(R.id.qq_layout);
        qq_layout.setOnClickListener(this);
        copy_layout = findViewById(R.id.copy_layout);
        copy_layout.setOnClickListener(this);
        message_layout = findViewById(R.id.message_layout);
        message_layout.setOnClickListener(this);
        dialog_cancel.setOnClickListener(this);
    }

    public void setContentMessage(String content) {
        this.content = content;
        // title stays null until onCreate. In that case the text is only stored, and onCreate
        // shows it later.
        if(title != null) {
            title.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        Platform.ShareParams sp;
        Platform platform;
        switch (v.getId()) {
            case R.id.weixin_layout:
                // The params object is passed on empty, and the listener gets it together with the
                // platform.
                sp = new Platform.ShareParams();
                platform = ShareSDK.getPlatform(Wechat.NAME);
                mShareItemClickListener.shareClick(sp, platform);
                break;
            case R.id.cicle_layout:
                sp = new Platform.ShareParams();
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                mShareItemClickListener.shareClick(sp, platform);
                break;
            case R.id.qq_layout:
                sp = new Platform.ShareParams();
                platform = ShareSDK.getPlatform(QQ.NAME);
                mShareItemClickListener.shareClick(sp, platform);
                break;
            case R.id.copy_layout:
                mShareItemClickListener.copyClick();
                break;
            case R.id.message_layout:
                mShareItemClickListener.messageClick();
                break;
            case R.id.dialog_cancel:
                dismiss();
                break;
        }
        // Runs after every branch, so each tap closes the dialog once its callback returns.
        dismiss();
    }

    public interface ShareItemClickListener {
        void shareClick(Platform.ShareParams shareParams, Platform platform);

        void copyClick();

        void messageClick();
    }

    public void setShareItemClickListener(ShareItemClickListener shareItemClickListener) {
        mShareItemClickListener = shareItemClickListener;
    }
}
