/*
 * Profile summary of an answer author: avatar, nickname, follower count and published count.
 * followStatus is the only field with a setter, so the follow state can be changed in place
 * without reloading the profile.
 */
package com.cn.dalnonix.module.message.model;

public class AnswerUserInfoBaseBean {
    private String avatar;
    private String nickname;
    private int followCount;
    private int followStatus;
    private int publishCount;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getPublishCount() {
        return publishCount;
    }
}
