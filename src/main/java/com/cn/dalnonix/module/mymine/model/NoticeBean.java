/*
 * Holds the two message settings, invitation and message, as plain booleans with getters and
 * setters; both start as false until set.
 */
package com.cn.dalnonix.module.mymine.model;

/**
 * 消息设置
 */

public class NoticeBean {
    private boolean invitation;//邀请被关注
    private boolean message;//被回答消息

    public boolean isInvitation() {
        return invitation;
    }

    public void setInvitation(boolean invitation) {
        this.invitation = invitation;
    }

    public boolean isMessage() {
        return message;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }
}
