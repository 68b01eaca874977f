/*
 * Describes one reply: its text, time and like state, the name it targets (targetName), and its
 * author, using CommentBean.CreatorInfo.
 */
package com.cn.dalnonix.module.message.model;

public class ReplyInfos {
    private int id;
    private String content;
    private long createTime;
    private int likeCount;
    private boolean liked;
    private String targetName;
    private CommentBean.CreatorInfo creatorInfo;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * likeCount and liked are the only fields with setters, so a local like toggle updates both in
     * the same step.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getTargetName() {
        return targetName;
    }

    public CommentBean.CreatorInfo getCreatorInfo() {
        return creatorInfo;
    }
}
